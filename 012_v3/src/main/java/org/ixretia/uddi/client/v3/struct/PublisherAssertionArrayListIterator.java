/*
 * Adapter around a java.util.ListIterator that returns PublisherAssertion instead of Object and
 * forwards every cursor move, index query and edit unchanged to the wrapped iterator.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;

public class PublisherAssertionArrayListIterator implements Serializable {

	private java.util.ListIterator listIterator;

	/**
	 * Protected: instances come from PublisherAssertionArrayList's iterator factories or from
	 * package and subclass code.
	 */
	protected PublisherAssertionArrayListIterator(java.util.ListIterator li) {
		listIterator = li;
	}

	public boolean hasNext() {
		return listIterator.hasNext();
	}

	/**
	 * The cast throws ClassCastException if the underlying list holds another type.
	 */
	public PublisherAssertion next() {
		return (PublisherAssertion)listIterator.next();
	}

	public boolean hasPrevious() {
		return listIterator.hasPrevious();
	}

	public PublisherAssertion previous() {
		return (PublisherAssertion)listIterator.previous();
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

	public void set(PublisherAssertion arg) {
		listIterator.set(arg);
	}

	public void add(PublisherAssertion arg) {
		listIterator.add(arg);
	}
}
