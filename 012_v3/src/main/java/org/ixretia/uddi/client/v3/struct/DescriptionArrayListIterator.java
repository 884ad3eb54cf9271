/*
 * Gives two-way traversal over a DescriptionArrayList by wrapping a java.util.ListIterator and
 * casting each element it yields to Description. The constructor is protected, so outside code
 * gets one from descriptionArrayListIterator.
 */
package org.ixretia.uddi.client.v3.struct;

public class DescriptionArrayListIterator implements java.io.Serializable {
	private java.util.ListIterator listIterator;

	protected DescriptionArrayListIterator(java.util.ListIterator listIterator) {
		this.listIterator = listIterator;
	}

	public boolean hasNext() {
		return listIterator.hasNext();
	}

	public Description next() {
		return (Description) listIterator.next();
	}

	public boolean hasPrevious() {
		return listIterator.hasPrevious();
	}

	public Description previous() {
		return (Description) listIterator.previous();
	}

	public int nextIndex() {
		return listIterator.nextIndex();
	}

	public int previousIndex() {
		return listIterator.previousIndex();
	}

	/**
	 * Like set, this works only after next() or previous() has returned an element, as the
	 * ListIterator contract requires.
	 */
	public void remove() {
		listIterator.remove();
	}

	public void set(Description description) {
		listIterator.set(description);
	}

	public void add(Description description) {
		listIterator.add(description);
	}
}
