/*
 * Gives a PersonName-typed face to the UDDIList base, delegating each operation to the superclass
 * or to its inherited list field and casting results back to PersonName. Typed iterators come from
 * personNameArrayListIterator, which wraps the underlying list's own ListIterator.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;

/**	 
 * <tt>PersonName</tt> array list implementation.
 *	
 */
public class PersonNameArrayList extends org.ixretia.uddi.client.base.UDDIList implements Serializable, Cloneable {
	// Constructors
	public PersonNameArrayList() {
	}

	/**
	 * fromArray does nothing for a null array, so a null argument leaves the list empty.
	 */
	public PersonNameArrayList(PersonName[] array) {
		fromArray(array);
	}
	
	public PersonNameArrayList(PersonName item) {
		add(item);
	}
	
	/**
	 * Private so only subList can wrap an existing java.util.List.
	 */
	private PersonNameArrayList(java.util.List list) {
		super(list);
	}

	// Utility methods /////////////////////////////////////////////////////////
	public void check() throws InvalidParameterException {
		super.check();
	}

	public boolean equals(Object object) {
		if (this == object)
			return true;
	
		if (!(object instanceof PersonNameArrayList))
			return false;
	
		// Element comparison is left to the superclass once the type matches.
		if (!super.equals(object))
			return false;
		
		return true;
	}

	// Array - like methods ///////////////////////////////////////////////////
	public int size() {
		return super.size();
	}

	public boolean isEmpty() {
		return super.isEmpty();
	}

	public boolean contains(PersonName item) {
		return super.contains(item);
	}

	public java.util.Iterator iterator() {
		return super.iterator();
	}

	public PersonName[] toArray() {
		// Passing a zero-length PersonName array makes toArray allocate a PersonName[] of the
		// list's size, so the cast succeeds; an element of another type would raise
		// ArrayStoreException.
		return (PersonName[]) list.toArray(new PersonName[]{});
	}

	/**
	 * Replaces the contents: a null array leaves the list untouched, while any other array, even
	 * an empty one, clears it first and then adds each element in order, so a two-element array
	 * yields exactly those two items.
	 */
	public void fromArray(PersonName[] array) {
		if (array == null)
			return;
		
		super.clear();
		
		for (int i = 0; i < array.length; i++)
			add(array[i]);
	}
	
	public boolean add(PersonName item) {
		return super.add(item);
	}

	public boolean remove(PersonName item) {
		return super.remove(item);
	}

	public boolean containsAll(PersonNameArrayList collection) {
		return super.containsAll(collection);
	}

	public boolean addAll(PersonNameArrayList collection) {
		return super.addAll(collection);
	}

	public boolean addAll(int index, PersonNameArrayList collection) {
		return super.addAll(index, collection);
	}

	public boolean removeAll(PersonNameArrayList collection) {
		return super.removeAll(collection);
	}

	public boolean retainAll(PersonNameArrayList collection) {
		return super.retainAll(collection);
	}

	public void clear() {
		super.clear();
	}

	public PersonName get(int index) {
		// Reads the list directly; an index outside 0 to size() - 1 throws
		// IndexOutOfBoundsException.
		return (PersonName) list.get(index);
	}

	public PersonName set(int index, PersonName item) {
		return (PersonName) super.set(index, item);
	}

	public void add(int index, PersonName item) {
		super.add(index, item);
	}

	public PersonName remove(int index) {
		return (PersonName) list.remove(index);
	}

	public int indexOf(PersonName item) {
		return super.indexOf(item);
	}

	public int lastIndexOf(PersonName item) {
		return super.lastIndexOf(item);
	}

	public PersonNameArrayListIterator personNameArrayListIterator() {
		// The wrapper uses this list's own iterator, so removals, sets and adds made through it
		// change this list.
		return new PersonNameArrayListIterator(list.listIterator());
	}

	public PersonNameArrayListIterator personNameArrayListIterator(int index) {
		// The first next() returns the element at index; index may range from 0 to size().
		return new PersonNameArrayListIterator(list.listIterator(index));
	}

	public PersonNameArrayList subList(int fromIndex, int toIndex) {
		// fromIndex is inclusive and toIndex exclusive, as in java.util.List.subList.
		return new PersonNameArrayList(list.subList(fromIndex, toIndex));
	}
}
