/*
 * Gives a typed view over UDDIList for SharedRelationships elements. Each method narrows its
 * parameter or return type and forwards either to the inherited method or directly to the
 * inherited backing list field. Elements can come from an array, from a single item, or, through
 * the private constructor, from a List produced by subList. equals requires the other object to be
 * of this type and the inherited comparison to succeed.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class SharedRelationshipsArrayList extends UDDIList implements Serializable, Cloneable {
	public SharedRelationshipsArrayList() {
		super();
	}


	/**
	 * Delegates to fromArray, so a null array leaves the new list empty.
	 */
	public SharedRelationshipsArrayList(SharedRelationships [] sharedRelationshipsArrayList) {
		fromArray(sharedRelationshipsArrayList);
	}


	public SharedRelationshipsArrayList(SharedRelationships sharedRelationships) {
		this.add(sharedRelationships);
	}


	/**
	 * Private; its only use here is in subList, so that sublists come back as this typed class.
	 */
	private SharedRelationshipsArrayList(List l) {
		super(l);
	}


	public void check() throws InvalidParameterException {
		super.check();
	}

	/**
	 * The instanceof test first rejects other UDDIList subclasses, even when their elements are
	 * the same.
	 */
	public boolean equals(Object obj) {
		if(this == obj) return true;
		if(!(obj instanceof SharedRelationshipsArrayList)) return false;
		if(!super.equals(obj)) return false;
		return true;
	}

	public int size() {
		return super.size();
	}

	public boolean isEmpty() {
		return super.isEmpty();
	}

	public boolean contains(SharedRelationships sharedRelationships) {
		return super.contains(sharedRelationships);
	}

	public Iterator iterator() {
		return super.iterator();
	}

	/**
	 * The zero-length array only tells List.toArray which element type to use; the list returns a
	 * new array sized to its contents.
	 */
	public SharedRelationships [] toArray() {
		return (SharedRelationships [])super.list.toArray(new SharedRelationships[0]);
	}

	/**
	 * A null array returns early and keeps the current contents. A non-null array, even an empty
	 * one, first clears the list and then appends its items in order. For example, starting from
	 * [a], fromArray(null) leaves [a], while fromArray(new SharedRelationships[0]) leaves [].
	 */
	public void fromArray(SharedRelationships[] sharedRelationshipsArrayList) {
		if(sharedRelationshipsArrayList == null) {
			return;
		}

		super.clear();

		for(int i = 0; i < sharedRelationshipsArrayList.length; i++) {
			add(sharedRelationshipsArrayList[i]);
		}
	}

	public boolean add(SharedRelationships sharedRelationships) {
		return super.add(sharedRelationships);
	}

	public boolean remove(SharedRelationships sharedRelationships) {
		return super.remove(sharedRelationships);
	}

	public boolean containsAll(SharedRelationshipsArrayList l) {
		return super.containsAll(l);
	}

	public boolean addAll(SharedRelationshipsArrayList l) {
		return super.addAll(l);
	}

	public boolean addAll(int index, SharedRelationshipsArrayList l) {
		return super.addAll(index, l);
	}

	public boolean removeAll(SharedRelationshipsArrayList l) {
		return super.removeAll(l);
	}

	public boolean retainAll(SharedRelationshipsArrayList l) {
		return super.retainAll(l);
	}

	public void clear() {
		super.clear();
	}

	public SharedRelationships get(int index) {
		// Reads the backing list directly; an index outside 0..size()-1 throws the backing list's
		// IndexOutOfBoundsException.
		return (SharedRelationships)super.list.get(index);
	}

	public SharedRelationships set(int index, SharedRelationships sharedRelationships) {
		return (SharedRelationships)super.set(index, sharedRelationships);
	}

	public void add(int index, SharedRelationships sharedRelationships) {
		super.add(index, sharedRelationships);
	}

	public SharedRelationships remove(int index) {
		// Removes straight from the backing list rather than through an inherited method, and
		// returns the element that was removed.
		return (SharedRelationships)super.list.remove(index);
	}

	public int indexOf(SharedRelationships sharedRelationships) {
		return super.indexOf(sharedRelationships);
	}

	public int lastIndexOf(SharedRelationships sharedRelationships) {
		return super.lastIndexOf(sharedRelationships);
	}

	/**
	 * Wraps the backing list's ListIterator, so it starts before index 0; the overload below
	 * starts at the given index.
	 */
	public SharedRelationshipsArrayListIterator sharedRelationshipsArrayListIterator() {
		return new SharedRelationshipsArrayListIterator(super.list.listIterator());
	}

	public SharedRelationshipsArrayListIterator sharedRelationshipsArrayListIterator(int index) {
		return new SharedRelationshipsArrayListIterator(super.list.listIterator(index));
	}

	/**
	 * Indexes follow List.subList, from fromIndex inclusive to toIndex exclusive; for example,
	 * subList(1, 3) on five items holds the items at positions 1 and 2.
	 */
	public SharedRelationshipsArrayList subList(int fromIndex, int toIndex) {
		return new SharedRelationshipsArrayList(super.list.subList(fromIndex, toIndex));
	}
}
