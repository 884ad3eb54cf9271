/*
 * Wraps a ListIterator taken from an EmailArrayList and casts each element it returns to Email.
 * Its remove, set and add write through to the list the iterator came from.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * This is iterator specific for the type Email.
 */
public class EmailArrayListIterator
                                                    implements Serializable
{
    private ListIterator listIterator;

    /**
     * Protected, so callers get instances from EmailArrayList.emailArrayListIterator rather than
     * building them.
     */
    protected EmailArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() {
        return listIterator.hasNext();
    }

    public Email next() {
        return (Email)listIterator.next();
    }

    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    public Email previous() {
        return (Email)listIterator.previous();
    }

    public int nextIndex() {
        return listIterator.nextIndex();
    }

    public int previousIndex() {
        return listIterator.previousIndex();
    }

    /**
     * As with any ListIterator, remove and set need a preceding next or previous call.
     */
    public void remove() {
        listIterator.remove();
    }

    public void set(Email item) {
        listIterator.set(item);
    }

    public void add(Email item) {
        listIterator.add(item);
    }

}
