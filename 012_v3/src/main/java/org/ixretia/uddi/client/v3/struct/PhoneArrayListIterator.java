/*
 * Wraps a java.util.ListIterator, casting each element it returns to Phone and forwarding every
 * move, query and edit to the list the iterator came from.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;

public class PhoneArrayListIterator implements Serializable {

	private java.util.ListIterator listIterator;

	/**
	 * Protected, so only PhoneArrayList's factories, package code or subclasses create instances.
	 */
	protected PhoneArrayListIterator(java.util.ListIterator li) {
		listIterator = li;
	}

	public boolean hasNext() {
		return listIterator.hasNext();
	}

	public Phone next() {
		return (Phone)listIterator.next();
	}

	public boolean hasPrevious() {
		return listIterator.hasPrevious();
	}

	public Phone previous() {
		return (Phone)listIterator.previous();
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

	public void set(Phone arg) {
		listIterator.set(arg);
	}

	public void add(Phone arg) {
		listIterator.add(arg);
	}
}
