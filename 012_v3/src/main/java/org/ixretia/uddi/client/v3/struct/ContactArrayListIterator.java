/*
 * Wraps a ListIterator over a ContactArrayList's backing list, with Contact-typed next, previous,
 * set and add that cast each element as it is read.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class ContactArrayListIterator implements Serializable {

    private ListIterator listIterator;

    /**
     * Built by ContactArrayList.contactArrayListIterator, which passes in the list's ListIterator
     * already positioned.
     */
    protected ContactArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() {
        return listIterator.hasNext();
    }

    public Contact next() {
        return (Contact) listIterator.next();
    }

    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    public Contact previous() {
        return (Contact) listIterator.previous();
    }

    public int nextIndex() {
        return listIterator.nextIndex();
    }

    public int previousIndex() {
        return listIterator.previousIndex();
    }

    public void remove() {
        // As ListIterator requires, this is valid only once after next or previous and before any
        // add.
        listIterator.remove();
    }

    public void set(Contact obj) {
        listIterator.set(obj);
    }

    public void add(Contact obj) {
        listIterator.add(obj);
    }

}
