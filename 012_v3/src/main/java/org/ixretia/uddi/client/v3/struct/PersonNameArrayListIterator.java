/*
 * Wraps a java.util.ListIterator so callers get PersonName values without casting; each method
 * forwards to that iterator. The constructor is protected, and PersonNameArrayList creates
 * instances from its list's iterators.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;

/**	 
 * <tt>PersonName</tt> array list iterator implementation.
 *	
 */
public class PersonNameArrayListIterator implements Serializable {
	/**
	 * Every method delegates to this iterator.
	 */
	private java.util.ListIterator listIterator;

	protected PersonNameArrayListIterator(java.util.ListIterator listIterator) {
		this.listIterator = listIterator;
	}

	public boolean hasNext() {
		return listIterator.hasNext();
	}

	public PersonName next() {
		// The cast throws ClassCastException if the list holds an element that is not a
		// PersonName.
		return (PersonName) listIterator.next();
	}

	public boolean hasPrevious() {
		return listIterator.hasPrevious();
	}

	public PersonName previous() {
		return (PersonName) listIterator.previous();
	}

	public int nextIndex() {
		return listIterator.nextIndex();
	}
	
	public int previousIndex() {
		return listIterator.previousIndex();
	}

	/**
	 * As with ListIterator, remove and set need a preceding next or previous call.
	 */
	public void remove() {
		listIterator.remove();
	}

	public void set(PersonName item) {
		listIterator.set(item);
	}
	
	public void add(PersonName item) {
		listIterator.add(item);
	}
}
