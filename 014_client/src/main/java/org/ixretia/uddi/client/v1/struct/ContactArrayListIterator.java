/*
 * Wraps a java.util.ListIterator obtained from ContactArrayList and casts each element it returns
 * to Contact. remove, set and add go to the wrapped iterator and so change the underlying list,
 * subject to ListIterator's rules on call order, such as calling next or previous before remove or
 * set.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class ContactArrayListIterator implements Serializable {
    private ListIterator listIterator;

    protected ContactArrayListIterator(final ListIterator listIterator) {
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
        listIterator.remove();
    }

    public void set(final Contact contact) {
        listIterator.set(contact);
    }

    public void add(final Contact contact) {
        listIterator.add(contact);
    }
}
