/*
 * Wraps a ListIterator taken from a PhoneArrayList and casts each returned element to Phone. Its
 * constructor is protected, so instances come from phoneArrayListIterator(). Every call forwards
 * to the wrapped iterator, so remove and set need a prior next or previous under the ListIterator
 * contract.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class PhoneArrayListIterator implements Serializable {

    private ListIterator listIterator;

    protected PhoneArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() {
        return listIterator.hasNext();
    }

    public Phone next() {
        return (Phone) listIterator.next();
    }

    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    public Phone previous() {
        return (Phone) listIterator.previous();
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

    public void set(Phone phone) {
        listIterator.set(phone);
    }

    public void add(Phone phone) {
        listIterator.add(phone);
    }
}
