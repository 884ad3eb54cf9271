/*
 * Gives AddressLine-typed access to a ListIterator, forwarding each call to it and casting
 * returned elements. AddressLineArrayList builds it from its backing list, so remove, set and add
 * change that list directly.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * AddressLineArrayListIterator
 *
 * @see org.ixretia.uddi.client.v2.struct.AddressLine
 * @see org.ixretia.uddi.client.v2.struct.AddressLineArrayList
 */
public class AddressLineArrayListIterator implements Serializable {

    /**
     * Holds all cursor state; this wrapper keeps none of its own.
     */
    private ListIterator listIterator;

    protected AddressLineArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() {
        return listIterator.hasNext();
    }

    /**
     * Throws ClassCastException if the list holds a non-AddressLine element.
     */
    public AddressLine next() {
        return (AddressLine) listIterator.next();
    }

    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    public AddressLine previous() {
        return (AddressLine) listIterator.previous();
    }

    public int nextIndex() {
        return listIterator.nextIndex();
    }

    public int previousIndex() {
        return listIterator.previousIndex();
    }

    /**
     * Per the ListIterator contract, needs a preceding next or previous, else
     * IllegalStateException.
     */
    public void remove() {
        listIterator.remove();
    }

    public void set(AddressLine address) {
        listIterator.set(address);
    }

    public void add(AddressLine address) {
        listIterator.add(address);
    }
}
