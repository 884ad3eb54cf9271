/*
 * A typed list of PublisherAssertion items built on UDDIList. Nearly every method narrows a
 * parameter or return type to PublisherAssertion and forwards to the superclass or to its
 * inherited list field. Bulk operations accept only another PublisherAssertionArrayList. List
 * iterators and sub-lists come back wrapped in this package's typed classes.
 */
package org.ixretia.uddi.client.v3.struct;

import org.ixretia.uddi.InvalidParameterException;

public class PublisherAssertionArrayList extends org.ixretia.uddi.client.base.UDDIList implements java.io.Serializable, java.lang.Cloneable {

	public PublisherAssertionArrayList() {
		super();
	}

	public PublisherAssertionArrayList(PublisherAssertion[] publisherAssertionArrayList) {
		fromArray(publisherAssertionArrayList);
	}

	public PublisherAssertionArrayList(PublisherAssertion publisherAssertion) {
		this.add(publisherAssertion);
	}

	/**
	 * Used only by subList, to wrap the view returned by List.subList as a typed list.
	 */
	private PublisherAssertionArrayList(java.util.List list) {
		super(list);
	}

	public void check() throws InvalidParameterException {
		super.check();
	}

	public boolean equals(final Object o) {

		if (this == o) return true;
		// Any object not of this type, including a plain UDDIList holding the same items, is
		// unequal; otherwise the element comparison is left to super.equals.
		if (!(o instanceof PublisherAssertionArrayList)) {
			return false;
		} else {
			if (!super.equals(o)) return false;

			return true;
		}
	}


	public int size() {
		return super.size();
	}

	public boolean isEmpty() {
		return super.isEmpty();
	}

	public boolean contains(final PublisherAssertion publisherAssertion) {
		return super.contains(publisherAssertion);
	}

	public java.util.Iterator iterator() {
		return super.iterator();
	}

	/**
	 * Passing an empty PublisherAssertion array makes List.toArray allocate a new array of that
	 * runtime type sized to the list, which is why the cast succeeds; an empty list yields a
	 * zero-length array.
	 */
	public PublisherAssertion[] toArray() {
		return (PublisherAssertion[]) super.list.toArray(new PublisherAssertion[0]);
	}

	public void fromArray(final PublisherAssertion[] publisherAssertionArrayList) {
		// A null array returns at once and leaves the current items in place. Any other array,
		// even an empty one, first clears the list and then adds items in array order, so {a, b}
		// replaces the old contents with a then b.
		if (publisherAssertionArrayList == null)
			return;
		super.clear();
		for (int _i = 0; _i < publisherAssertionArrayList.length; _i++) {
			add(publisherAssertionArrayList[_i]);
		}
	}

	public boolean add(final PublisherAssertion publisherAssertion) {
		return super.add(publisherAssertion);
	}

	public boolean remove(final PublisherAssertion publisherAssertion) {
		return super.remove(publisherAssertion);
	}

	public boolean containsAll(final PublisherAssertionArrayList publisherAssertionArrayList) {
		return super.containsAll(publisherAssertionArrayList);
	}

	public boolean addAll(final PublisherAssertionArrayList publisherAssertionArrayList) {
		return super.addAll(publisherAssertionArrayList);
	}

	public boolean addAll(final int index, final PublisherAssertionArrayList publisherAssertionArrayList) {
		return super.addAll(index, publisherAssertionArrayList);
	}

	public boolean removeAll(final PublisherAssertionArrayList publisherAssertionArrayList) {
		return super.removeAll(publisherAssertionArrayList);
	}

	public boolean retainAll(final PublisherAssertionArrayList publisherAssertionArrayList) {
		return super.retainAll(publisherAssertionArrayList);
	}

	public void clear() {
		super.clear();
	}

	public PublisherAssertion get(final int index) {
		return (PublisherAssertion) super.list.get(index);
	}

	public PublisherAssertion set(final int index, final PublisherAssertion publisherAssertion) {
		return (PublisherAssertion) super.set(index, publisherAssertion);
	}

	public void add(final int index, final PublisherAssertion publisherAssertion) {
		super.add(index, publisherAssertion);
	}

	public PublisherAssertion remove(final int index) {
		return (PublisherAssertion) super.list.remove(index);
	}

	public int indexOf(final PublisherAssertion publisherAssertion) {
		return super.indexOf(publisherAssertion);
	}

	public int lastIndexOf(final PublisherAssertion publisherAssertion) {
		return super.lastIndexOf(publisherAssertion);
	}

	public PublisherAssertionArrayListIterator publisherAssertionArrayListIterator() {
		return new PublisherAssertionArrayListIterator(super.list.listIterator());
	}

	/**
	 * The iterator starts before position index, so its first next() returns the item at index; an
	 * index equal to size() gives an iterator already at the end.
	 */
	public PublisherAssertionArrayListIterator publisherAssertionArrayListIterator(final int index) {
		return new PublisherAssertionArrayListIterator(super.list.listIterator(index));
	}

	public PublisherAssertionArrayList subList(final int fromIndex, final int toIndex) {
		return new PublisherAssertionArrayList(super.list.subList(fromIndex, toIndex));
	}
}
