/*
 * Wraps a ListIterator over a KeyedReferenceArrayList and casts each element it returns to
 * KeyedReference, so callers need no casts. Every method forwards directly, so rules such as
 * calling next or previous before remove or set come from ListIterator.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class KeyedReferenceArrayListIterator implements Serializable {
	private ListIterator listIterator;

	/**
	 * Protected, so only this package or subclasses create it, normally through
	 * KeyedReferenceArrayList.
	 */
	protected KeyedReferenceArrayListIterator(ListIterator listIterator) {
		this.listIterator = listIterator;
	}

    public boolean hasNext() {
        return listIterator.hasNext();
    }

    public KeyedReference next() {
        return (KeyedReference) listIterator.next();
    }

    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    public KeyedReference previous() {
        return (KeyedReference) listIterator.previous();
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

    public void set(KeyedReference keyedReference) {
        listIterator.set(keyedReference);
    }

    public void add(KeyedReference keyedReference) {
        listIterator.add(keyedReference);
    }

}
