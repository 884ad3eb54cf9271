/*
 * Wraps a ListIterator over an AddressArrayList's contents and casts each element it returns to
 * Address. Only AddressArrayList, subclasses and classes in this package can create one, through
 * the protected constructor.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class AddressArrayListIterator implements Serializable {

	private ListIterator listIterator;

	protected AddressArrayListIterator(ListIterator listIterator) {
		this.listIterator = listIterator;
	}

	public boolean hasNext() {
		return listIterator.hasNext();
	}
	public Address next() {
		return (Address) listIterator.next();
	}
	public boolean hasPrevious() {
		return listIterator.hasPrevious();
	}
	public Address previous() {
		return (Address) listIterator.previous();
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
	public void set(Address item) {
		listIterator.set(item);
	}
	public void add(Address item) {
		listIterator.add(item);
	}
}
