/*
 * A typed list of Address objects layered on UDDIList. Each method narrows the base list's untyped
 * operations to Address arguments and results, either by delegating to super or by reading the
 * inherited list field and casting. Constructors fill it from an array, from a single element, or
 * from a backing list. addressArrayListIterator hands out a wrapper around that list's
 * ListIterator, so edits made through the wrapper change this list.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class AddressArrayList
	extends UDDIList
	implements Serializable, Cloneable {


	public AddressArrayList() {
	}

	public AddressArrayList(Address[] addressArrayList) {
		fromArray(addressArrayList);
	}

	public AddressArrayList(Address address) {
		add(address);
	}

	/**
	 * Private, so only subList reaches it, passing the range returned by list.subList.
	 */
	private AddressArrayList(List list) {
		super(list);
	}

	public void check() throws InvalidParameterException {

		super.check();
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		// The instanceof test makes an AddressLineArrayList unequal to this list even when the
		// base comparison would match; only then does UDDIList.equals decide.
		if (!(o instanceof AddressArrayList))
			return false;

		if (!super.equals(o))
			return false;

		return true;
	}

	public int size() {
		return super.size();
	}

	public boolean isEmpty() {
		return super.isEmpty();
	}

	public boolean contains(Address address) {
		return super.contains(address);
	}

	public Iterator iterator() {
		return super.iterator();
	}

	public Address[] toArray() {
		// A zero-length Address array makes List.toArray allocate an Address[] of the list's size,
		// which is what lets the cast succeed; an empty list yields an empty array.
		return (Address[])list.toArray(new Address[0]);
	}

	public void fromArray(Address[] addressArrayList) {
		// A null array leaves the current contents untouched, whereas an empty array clears the
		// list.
		if (addressArrayList == null)
			return;
		// Clearing first makes the array replace the contents rather than append: a list holding
		// [a, b] becomes [c] after fromArray([c]).
		super.clear();
		for (int i = 0; i < addressArrayList.length; i++) {
			add(addressArrayList[i]);
		}
	}

	public boolean add(Address address) {
		return super.add(address);
	}

	public boolean remove(Address address) {
		return super.remove(address);
	}

	public boolean containsAll(AddressArrayList addressArrayList) {
		return super.containsAll(addressArrayList);
	}

	public boolean addAll(AddressArrayList addressArrayList) {
		return super.addAll(addressArrayList);
	}

	public boolean addAll(int index, AddressArrayList addressArrayList) {
		return super.addAll(index, addressArrayList);
	}

	public boolean removeAll(AddressArrayList addressArrayList) {
		return super.removeAll(addressArrayList);
	}

	public boolean retainAll(AddressArrayList addressArrayList) {
		return super.retainAll(addressArrayList);
	}

	public void clear() {
		super.clear();
	}

	public Address get(int index) {
		// Reads the backing list directly; an index outside 0 to size()-1 throws List's
		// IndexOutOfBoundsException.
		return (Address)list.get(index);
	}

	public Address set(int index, Address address) {
		return (Address)super.set(index, address);
	}

	public void add(int index, Address address) {
		super.add(index, address);
	}

	public Address remove(int index) {
		return (Address)list.remove(index);
	}

	public int indexOf(Address address) {
		return super.indexOf(address);
	}

	public int lastIndexOf(Address address) {
		return super.lastIndexOf(address);
	}

	public AddressArrayListIterator addressArrayListIterator() {
		// The wrapper holds the backing list's own ListIterator, so remove, set and add through it
		// alter this list.
		return new AddressArrayListIterator(list.listIterator());
	}

	public AddressArrayListIterator addressArrayListIterator(int index) {
		return new AddressArrayListIterator(list.listIterator(index));
	}

	public AddressArrayList subList(int fromIndex, int toIndex) {
		// Bounds follow List.subList, from inclusive and to exclusive: subList(1, 3) on five
		// addresses holds the ones at positions 1 and 2.
		return new AddressArrayList(list.subList(fromIndex, toIndex));
	}
}
