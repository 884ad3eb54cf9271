/*
 * Typed list of PublisherAssertion objects on top of UDDIList. Typed add, remove, contains and
 * bulk operations pass straight to the superclass, whereas toArray, get, remove(int), the
 * list-iterator factories and subList reach the inherited list field directly. check adds nothing
 * beyond the superclass validation.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;

public class PublisherAssertionArrayList extends org.ixretia.uddi.client.base.UDDIList implements Serializable, Cloneable  {

	public PublisherAssertionArrayList() {
		super();
	}

	public PublisherAssertionArrayList(PublisherAssertion e) {
		super();
		add(e);
	}

	/**
	 * Loads elements via fromArray; a null array adds nothing.
	 */
	public PublisherAssertionArrayList(PublisherAssertion[] al) {
		super();
		fromArray(al);
	}

	private PublisherAssertionArrayList(java.util.List list) {
		super(list);
	}

	public void check() throws InvalidParameterException {
		super.check();
	}

	/**
	 * Requires the argument to be a PublisherAssertionArrayList as well as equal under the
	 * superclass comparison, so a PhoneArrayList never matches.
	 */
	public boolean equals(Object arg) {
		if(this == arg) {
			return true;
		}
		if(!(arg instanceof PublisherAssertionArrayList)) {
			return false;
		}
		if(!(super.equals(arg))) {
			return false;
		}
		return true;
	}

	public int size() {
		return super.size();
	}

	public boolean isEmpty() {
		return super.isEmpty();
	}

	public boolean contains(PublisherAssertion arg) {
		return super.contains(arg);
	}

	public java.util.Iterator iterator() {
		return super.iterator();
	}

	/**
	 * Passing an empty typed array lets List.toArray allocate a PublisherAssertion[] of the right
	 * size, so the cast on the array type succeeds.
	 */
	public PublisherAssertion[] toArray() {
		return (PublisherAssertion[])list.toArray(new PublisherAssertion[0]);
	}

	/**
	 * Replaces the contents: given {x, y, z}, the list is cleared and x, y and z are then added in
	 * that order. Null input is ignored and keeps the existing entries.
	 */
	public void fromArray(PublisherAssertion[] arg) {
		if(arg == null) {
			return;
		}
		super.clear();
		for(int i = 0; i < arg.length; i++) {
			add(arg[i]);
		}
	}

	public boolean add(PublisherAssertion arg) {
		return super.add(arg);
	}

	public boolean remove(PublisherAssertion arg) {
		return super.remove(arg);
	}

	public boolean containsAll(PublisherAssertionArrayList arg) {
		return super.containsAll(arg);
	}

	public boolean addAll(PublisherAssertionArrayList arg) {
		return super.addAll(arg);
	}

	public boolean addAll(int index,PublisherAssertionArrayList arg) {
		return super.addAll(index, arg);
	}

	public boolean removeAll(PublisherAssertionArrayList arg) {
		return super.removeAll(arg);
	}

	public boolean retainAll(PublisherAssertionArrayList arg) {
		return super.retainAll(arg);
	}

	public void clear() {
		super.clear();
	}

	public PublisherAssertion get(int index) {
		return (PublisherAssertion)list.get(index);
	}

	public PublisherAssertion set(int index,PublisherAssertion arg) {
		return (PublisherAssertion)super.set(index, arg);
	}

	public void add(int index,PublisherAssertion arg) {
		super.add(index, arg);
	}

	/**
	 * Calls the list field rather than a superclass method, unlike remove(PublisherAssertion).
	 */
	public PublisherAssertion remove(int index) {
		return (PublisherAssertion)list.remove(index);
	}

	public int indexOf(PublisherAssertion arg) {
		return super.indexOf(arg);
	}

	public int lastIndexOf(PublisherAssertion arg) {
		return super.lastIndexOf(arg);
	}

	/**
	 * The iterator walks and edits this list's list field from before index 0; the indexed
	 * overload starts at the given position.
	 */
	public PublisherAssertionArrayListIterator publisherAssertionArrayListIterator() {
		return new PublisherAssertionArrayListIterator(list.listIterator());
	}

	public PublisherAssertionArrayListIterator publisherAssertionArrayListIterator(int index) {
		return new PublisherAssertionArrayListIterator(list.listIterator(index));
	}

	/**
	 * Wraps the List.subList view of fromIndex to toIndex, exclusive at the end, via the private
	 * constructor; out-of-range bounds throw from subList.
	 */
	public PublisherAssertionArrayList subList(int fromIndex,int toIndex) {
		return new PublisherAssertionArrayList(list.subList(fromIndex, toIndex));
	}
}
