/*
 * Wraps a java.util.ListIterator so that callers read and write AddressLine values instead of
 * Object. next and previous cast the element they get back, while set and add accept only
 * AddressLine. Every other call forwards unchanged, so cursor movement, indices and exceptions
 * follow ListIterator.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class AddressLineArrayListIterator implements Serializable {
	
	/**
	 * Assigned only by the protected constructor, which AddressLineArrayList invokes with its
	 * backing list's iterator.
	 */
	private ListIterator listIterator;
	
	
	protected AddressLineArrayListIterator(ListIterator listIterator ) {
		this.listIterator = listIterator;
	}
	
	public boolean hasNext() {
		return listIterator.hasNext();
	}
	
	public AddressLine next() {
		return (AddressLine) listIterator.next();
	}
	
	public boolean hasPrevious() {
		return listIterator.hasPrevious();
	}
	
	public AddressLine previous() {
		return (AddressLine) listIterator.previous();
	}
	
	public int nextIndex() {
		return listIterator.nextIndex();
	}
	
	public int previousIndex() {
		return listIterator.previousIndex();
	}
	
	/**
	 * Follows ListIterator rules: allowed once per next or previous call, and not right after add.
	 */
	public  void remove() {
		listIterator.remove();
	}
	
	/**
	 * Replaces the element last returned by next or previous, under the same precondition as
	 * remove.
	 */
	public void set(AddressLine addressLine) {
		listIterator.set(addressLine);
	}
	
	public void add(AddressLine addressLine) {
		listIterator.add(addressLine);
	}
}
