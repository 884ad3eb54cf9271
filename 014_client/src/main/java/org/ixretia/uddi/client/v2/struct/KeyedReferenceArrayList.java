/*
 * Typed list of KeyedReference objects built on UDDIList. Most methods narrow a parameter or
 * result type and forward to the base class, while toArray, get, remove by index, the iterators
 * and subList work directly on the inherited list field. fromArray replaces the contents. The
 * custom iterator wraps the list's own ListIterator, so edits made through it change this list.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class KeyedReferenceArrayList extends UDDIList implements Cloneable, Serializable {
	public KeyedReferenceArrayList() { }
	/**
	 * A null array leaves the new list empty, because fromArray returns at once.
	 */
	public KeyedReferenceArrayList(KeyedReference[] keyedReferenceArrayList) {
		fromArray(keyedReferenceArrayList);
	}

	public KeyedReferenceArrayList(KeyedReference keyedReference) {
		add(keyedReference);
	}

	/**
	 * Only subList uses this constructor, passing the List it gets from list.subList.
	 */
	private KeyedReferenceArrayList(List list) {
		super(list);
	}

	public void check() throws InvalidParameterException {
		super.check();
	}

	/**
	 * Adds only a type test before UDDIList.equals, so this list never equals a plain UDDIList
	 * with the same elements.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof KeyedReferenceArrayList)) return false;
		if (!super.equals(o)) return false;

		return true;
	}

	public int size() {
		return super.size();
	}

	public boolean isEmpty() {
		return super.isEmpty();
	}

	public boolean contains(KeyedReference keyedReference) {
		return super.contains(keyedReference);
	}

	public Iterator iterator() {
		return super.iterator();
	}

	/**
	 * Passes a zero-length KeyedReference array so that List.toArray allocates one of the exact
	 * size with the right component type.
	 */
	public KeyedReference[] toArray() {
		return (KeyedReference[]) super.list.toArray(new KeyedReference[0]);
	}

	/**
	 * A null argument is ignored and keeps the current contents. Any other array, even an empty
	 * one, clears the list first and then appends its elements in order.
	 */
	public void fromArray(KeyedReference[] keyedReferenceArrayList) {
		if(keyedReferenceArrayList == null) {
			return;
		}
		super.clear();
		for (int i = 0; i < keyedReferenceArrayList.length; i++) {
            add(keyedReferenceArrayList[i]);
        }
	}

	public boolean add(KeyedReference keyedReference) {
		return super.add(keyedReference);
	}

	public boolean remove(KeyedReference keyedReference) {
		return super.remove(keyedReference);
	}

	public boolean containsAll(KeyedReferenceArrayList keyedReferenceArrayList) {
		return super.containsAll(keyedReferenceArrayList);
	}

	public boolean addAll(KeyedReferenceArrayList keyedReferenceArrayList) {
		return super.addAll(keyedReferenceArrayList);
	}

	public boolean addAll(int index, KeyedReferenceArrayList keyedReferenceArrayList) {
		return super.addAll(index, keyedReferenceArrayList);
	}

	public boolean removeAll(KeyedReferenceArrayList keyedReferenceArrayList) {
		return super.removeAll(keyedReferenceArrayList);
	}

	public boolean retainAll(KeyedReferenceArrayList keyedReferenceArrayList) {
		return super.retainAll(keyedReferenceArrayList);
	}

	public void clear() {
		super.clear();
	}

	public KeyedReference get(int index) {
		return (KeyedReference) super.list.get(index);
	}

	public KeyedReference set(int index, KeyedReference keyedReference) {
		return (KeyedReference) super.set(index, keyedReference);
	}

	public void add(int index, KeyedReference keyedReference) {
		super.add(index, keyedReference);
	}

	public KeyedReference remove(int index) {
		return (KeyedReference) super.list.remove(index);
	}

	public int indexOf(KeyedReference keyedReference) {
		return super.indexOf(keyedReference);
	}

	public int lastIndexOf(KeyedReference keyedReference) {
		return super.lastIndexOf(keyedReference);
	}

	/**
	 * The iterator works over the underlying list, so remove, set and add through it change this
	 * list.
	 */
	public KeyedReferenceArrayListIterator keyedReferenceArrayListIterator() {
		return new KeyedReferenceArrayListIterator(list.listIterator());
	}

	public KeyedReferenceArrayListIterator keyedReferenceArrayListIterator(int index) {
		return new KeyedReferenceArrayListIterator(list.listIterator(index));
	}

	/**
	 * The indexes follow List.subList: fromIndex is inclusive and toIndex is exclusive.
	 */
	public KeyedReferenceArrayList subList(int fromIndex, int toIndex) {
		return new KeyedReferenceArrayList(list.subList(fromIndex, toIndex));
	}
	
}
