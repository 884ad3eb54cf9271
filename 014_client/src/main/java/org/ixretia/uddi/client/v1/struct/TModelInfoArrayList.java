/*
 * A typed list of TModelInfo entries built on UDDIList. Each method narrows its parameters or
 * return value to TModelInfo and delegates either to the superclass or to the inherited list
 * field. fromArray replaces the contents, and toArray, get and remove(int) cast elements back. The
 * iterator methods wrap the list's ListIterator in TModelInfoArrayListIterator so that callers get
 * typed access while walking the list.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class TModelInfoArrayList extends UDDIList implements Cloneable, Serializable {
	public TModelInfoArrayList() {
	}

	public TModelInfoArrayList(TModelInfo[] tModelInfoArrayList) {
		fromArray(tModelInfoArrayList);
	}

	public TModelInfoArrayList(TModelInfo tModelInfo) {
		add(tModelInfo);
	}

	/**
	 * Used only by subList, to wrap the List returned by list.subList.
	 */
	private TModelInfoArrayList(List list) {
		super(list);
	}

	public void check() throws InvalidParameterException {
		super.check();
	}

	public boolean equals(Object o) {
		if ( this == o ) return true;
		if ( !( o instanceof TModelInfoArrayList ) ) return false;
		// The class adds no fields, so equality is the superclass comparison once the other object
		// is known to be this type.
		if ( !super.equals( o ) ) return false;
		
		return true;
	}

	public int size() {
		return super.size();
	}

	public boolean isEmpty() {
		return super.isEmpty();
	}

	public boolean contains(TModelInfo tModelInfo) {
		return super.contains(tModelInfo);
	}

	public Iterator iterator() {
		return super.iterator();
	}

	/**
	 * Passing a zero-length TModelInfo array makes toArray allocate a correctly typed array of the
	 * list's size, so the cast succeeds.
	 */
	public TModelInfo[] toArray() {
		return (TModelInfo[])list.toArray( new TModelInfo[0] );
	}

	public void fromArray(TModelInfo[] tModelInfoArrayList) {
		// A null array leaves the current contents untouched; a non-null one, even an empty one,
		// clears first, so fromArray(new TModelInfo[0]) empties the list.
		if (tModelInfoArrayList == null) return;

		super.clear();

		for (int i=0; i<tModelInfoArrayList.length; i++) {
			add(tModelInfoArrayList[i]);
		}
	}

	public boolean add(TModelInfo tModelInfo) {
		return super.add(tModelInfo);
	}

	public boolean remove(TModelInfo tModelInfo) {
		return super.remove(tModelInfo);
	}

	public boolean containsAll(TModelInfoArrayList tModelInfoArrayList) {
		return super.containsAll(tModelInfoArrayList);
	}

	public boolean addAll(TModelInfoArrayList tModelInfoArrayList) {
		return super.addAll(tModelInfoArrayList);
	}

	public boolean addAll(int index, TModelInfoArrayList tModelInfoArrayList) {
		return super.addAll(index, tModelInfoArrayList);
	}

	public boolean removeAll(TModelInfoArrayList tModelInfoArrayList) {
		return super.removeAll(tModelInfoArrayList);
	}

	public boolean retainAll(TModelInfoArrayList tModelInfoArrayList) {
		return super.retainAll(tModelInfoArrayList);
	}

	public void clear() {
		super.clear();
	}

	public TModelInfo get(int index) {
		// Reads the list field directly and casts the element to TModelInfo.
		return (TModelInfo)list.get(index);
	}

	public TModelInfo set(int index, TModelInfo tModelInfo) {
		return (TModelInfo)super.set(index, tModelInfo);
	}

	public void add(int index, TModelInfo tModelInfo) {
		super.add(index, tModelInfo);
	}

	public TModelInfo remove(int index) {
		return (TModelInfo)list.remove(index);
	}

	public int indexOf(TModelInfo tModelInfo) {
		return super.indexOf(tModelInfo);
	}

	public int lastIndexOf(TModelInfo tModelInfo) {
		return super.lastIndexOf(tModelInfo);
	}

	/**
	 * Each call wraps a fresh ListIterator on list, starting at the front or at the given index;
	 * edits made through it act on this list.
	 */
	public TModelInfoArrayListIterator tModelInfoArrayListIterator() {
		return new TModelInfoArrayListIterator(list.listIterator());
	}

	public TModelInfoArrayListIterator tModelInfoArrayListIterator(int index) {
	    return new TModelInfoArrayListIterator(list.listIterator(index));
	}

	public TModelInfoArrayList subList(int fromIndex, int toIndex) {
		return new TModelInfoArrayList(list.subList(fromIndex, toIndex));
	}
}
