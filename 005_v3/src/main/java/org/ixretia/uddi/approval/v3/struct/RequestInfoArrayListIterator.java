/*
 * Wraps a ListIterator over a RequestInfo list and forwards every call to it. Elements returned by
 * next and previous are cast to RequestInfo, and set and add take only RequestInfo.
 */
package org.ixretia.uddi.approval.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class RequestInfoArrayListIterator implements Serializable {

	private ListIterator listIterator;

	protected RequestInfoArrayListIterator(ListIterator listIterator) {
		this.listIterator = listIterator;
	}

	public boolean hasNext() {
		return listIterator.hasNext();
	}

	public RequestInfo next() {
		return (RequestInfo) listIterator.next();
	}

	public boolean hasPrevious() {
		return listIterator.hasPrevious();
	}

	public RequestInfo previous() {
		return (RequestInfo) listIterator.previous();
	}

	public int nextIndex() {
		return listIterator.nextIndex();
	}

	public int previousIndex() {
		return listIterator.previousIndex();
	}

	/**
	 * As with ListIterator, remove and set act on the element last returned by next or previous.
	 */
	public void remove() {
		listIterator.remove();
	}

	public void set(RequestInfo element) {
		listIterator.set(element);
	}

	public void add(RequestInfo element) {
		listIterator.add(element);
	}


}
