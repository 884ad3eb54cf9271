/*
 * Gives typed access to a ListIterator over a ContactArrayList, forwarding every call unchanged
 * and casting returned elements to Contact. Its protected constructor limits creation to this
 * package and subclasses, and ContactArrayList creates it that way.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class ContactArrayListIterator
        implements Serializable {

    private ListIterator listIterator;

    protected ContactArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }


    public boolean hasNext() {
        return listIterator.hasNext();
    }

    public Contact next() {
        return (Contact)listIterator.next();
    }

    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    public Contact previous() {
        return (Contact)listIterator.previous();
    }

    public int nextIndex() {
        return listIterator.nextIndex();
    }

    public int previousIndex() {
        return listIterator.previousIndex();
    }

    /**
     * Removes the element last returned by next or previous from the underlying list, following
     * the ListIterator.remove contract.
     */
    public void remove() {
        listIterator.remove();
    }

    public void set(Contact contact) {
        listIterator.set(contact);
    }

    public void add(Contact contact) {
        listIterator.add(contact);
    }

}
