/*
 * Exposes a java.util ListIterator over Email items. It casts each element it returns to Email and
 * accepts only Email for set and add.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class EmailArrayListIterator implements Serializable {

    private ListIterator listIterator;

    /**
     * Protected, so outside its package only subclasses can call it; EmailArrayList builds it from
     * its own list.
     */
    protected EmailArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() {
        return listIterator.hasNext();
    }

    public Email next() {
        return (Email) listIterator.next();
    }

    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    public Email previous() {
        return (Email) listIterator.previous();
    }

    public int nextIndex() {
        return listIterator.nextIndex();
    }

    public int previousIndex() {
        return listIterator.previousIndex();
    }

    public void remove() {
        // Follows the ListIterator rules: allowed once after each next or previous, and not after
        // an add.
        listIterator.remove();
    }

    public void set(Email o) {
        listIterator.set(o);
    }

    public void add(Email o) {
        listIterator.add(o);
    }

}
