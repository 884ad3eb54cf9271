/*
 * A typed wrapper over a ListIterator taken from TModelInfoArrayList. Each method delegates
 * directly, casting returned elements to TModelInfo and accepting only TModelInfo in set and add.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class TModelInfoArrayListIterator implements Serializable {
	private ListIterator listIterator;

	/**
	 * Protected, so instances come from TModelInfoArrayList's iterator methods or from other code
	 * in this package.
	 */
	protected TModelInfoArrayListIterator(ListIterator listIterator) {
		this.listIterator = listIterator;
	}

	public boolean hasNext() {
		return listIterator.hasNext();
	}

	public TModelInfo next() {
		return (TModelInfo)listIterator.next();
	}
	
	public boolean hasPrevious() {
		return listIterator.hasPrevious();
	}

	public TModelInfo previous() {
		return (TModelInfo)listIterator.previous();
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

	public void set(TModelInfo tModelInfo) {
		listIterator.set(tModelInfo);
	}

	public void add(TModelInfo tModelInfo) {
		listIterator.add(tModelInfo);
	}
}
