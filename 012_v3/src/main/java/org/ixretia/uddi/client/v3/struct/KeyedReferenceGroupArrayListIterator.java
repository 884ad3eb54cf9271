/*
 * Adapts a java.util.ListIterator so that elements come back typed as KeyedReferenceGroup; each
 * call passes straight to the wrapped iterator. KeyedReferenceGroupArrayList builds instances from
 * its own list.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class KeyedReferenceGroupArrayListIterator implements Serializable{

    private ListIterator listIterator;

    protected KeyedReferenceGroupArrayListIterator(ListIterator listIterator) {
        super();
        this.listIterator = listIterator;
    }

    public boolean hasNext() {
        return listIterator.hasNext();
    }

    public KeyedReferenceGroup next() {
        return (KeyedReferenceGroup) listIterator.next();
    }

	public boolean hasPrevious() { return listIterator.hasPrevious(); }
	public KeyedReferenceGroup previous() {
		return (KeyedReferenceGroup) listIterator.previous();
	}
	public int nextIndex() {
		return listIterator.nextIndex();
	}
	public int previousIndex() {
		return listIterator.previousIndex();
	}
	/**
	 * As with ListIterator, remove and set act on the element last returned by next or previous,
	 * so one of those must be called first.
	 */
	public void remove() {
		listIterator.remove();
	}
	public void set(KeyedReferenceGroup keyedReferenceGroup) {
		listIterator.set(keyedReferenceGroup);
	}
	public void add(KeyedReferenceGroup keyedReferenceGroup) {
		listIterator.add(keyedReferenceGroup);
	}

}
