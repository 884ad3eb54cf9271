/*
 * Gives a RequestInfo-typed face to a UDDIList. Most methods forward to the superclass, while
 * toArray, get, remove by index, the list iterators and subList use the inherited list field
 * directly. fromArray loads the list from an array, and subList wraps the chosen range in a new
 * instance through the private List constructor. Two-way iteration goes through
 * RequestInfoArrayListIterator, which casts each element back to RequestInfo.
 */
package org.ixretia.uddi.approval.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class RequestInfoArrayList extends UDDIList implements Cloneable, Serializable {

	public RequestInfoArrayList() {
        }

	/**
	 * Loads through fromArray, so a null array leaves the list empty.
	 */
	public RequestInfoArrayList(RequestInfo[] requestInfoArrayList) {
		fromArray(requestInfoArrayList);
	}

	public RequestInfoArrayList(RequestInfo requestInfo) {
		add(requestInfo);
	}

	/**
	 * Used only by subList, which hands its sub-range straight to the superclass constructor.
	 */
	private RequestInfoArrayList(List list) {
		super(list);
	}


	/**
	 *validation methods
	 */
	public void check() throws InvalidParameterException {
		super.check();
	}

	/**
	 * Requires the other object to be of this type, then leaves the element comparison to the
	 * superclass.
	 */
	public boolean equals(Object object) {
		if (this == object) return true;
		if (!(object instanceof RequestInfoArrayList)) return false;
		if (!super.equals(object)) return false;

		return true;
	}

	public int size() {
		return super.size();
	}

	public boolean isEmpty() {
		return super.isEmpty();
	}


	/**
	 * methods for java.util.List
	 */
	public boolean contains(RequestInfo object) {
		return super.contains(object);
	}

	public Iterator iterator() {
		return super.iterator();
	}

	public RequestInfo[] toArray() {
		// Passing a zero-length RequestInfo array makes toArray allocate a typed array of the
		// list's size, which is what allows the cast to RequestInfo[].
		return (RequestInfo[])super.list.toArray(new RequestInfo[0]);
	}

	/**
	 * A null array is ignored and the current contents are kept. Otherwise the list is cleared
	 * first, so afterwards it holds exactly the array's elements in array order.
	 */
	public void fromArray(RequestInfo[] requestInfoArrayList) {
		if (requestInfoArrayList == null) return;

		super.clear();
		for (int i = 0; i < requestInfoArrayList.length; i++) {
			add(requestInfoArrayList[i]);
		}
	}

	public boolean add(RequestInfo object) {
		return super.add(object);
	}

	public boolean remove(RequestInfo object) {
		return super.remove(object);
	}

	public boolean containsAll(RequestInfoArrayList requestInfoArrayList) {
		return super.containsAll(requestInfoArrayList);
	}

	public boolean addAll(RequestInfoArrayList requestInfoArrayList) {
		return super.addAll(requestInfoArrayList);
	}

	public boolean addAll(int index, RequestInfoArrayList requestInfoArrayList) {
		return super.addAll(index, requestInfoArrayList);
	}

	public boolean removeAll(RequestInfoArrayList requestInfoArrayList) {
		return super.removeAll(requestInfoArrayList);
	}

	public boolean retainAll(RequestInfoArrayList requestInfoArrayList) {
		return super.retainAll(requestInfoArrayList);
	}

	public void clear() {
		super.clear();
	}


	/**
	 * methods for java.util.list
         */
	public RequestInfo get(int index) {
		// Reads the inherited list directly and casts the element; an index out of range throws
		// IndexOutOfBoundsException from the list.
		return (RequestInfo) super.list.get(index);
	}

	public RequestInfo set(int index, RequestInfo object) {
		return (RequestInfo) super.set(index, object);
	}

	public void add(int index, RequestInfo object) {
		super.add(index, object);
	}

	public RequestInfo remove(int index) {
		return (RequestInfo) super.list.remove(index);
	}

	public int indexOf(RequestInfo object) {
		return super.indexOf(object);
	}

	public int lastIndexOf(RequestInfo object) {
		return super.lastIndexOf(object);
	}

	public RequestInfoArrayListIterator requestInfoArrayListIterator() {
		return new RequestInfoArrayListIterator(super.list.listIterator());
	}

	public RequestInfoArrayListIterator requestInfoArrayListIterator(int index) {
		return new RequestInfoArrayListIterator(super.list.listIterator(index));
	}

	/**
	 * fromIndex is inclusive and toIndex exclusive, as in List.subList.
	 */
	public RequestInfoArrayList subList(int fromIndex, int toIndex) {
		return new RequestInfoArrayList(super.list.subList(fromIndex, toIndex));
	}


}
