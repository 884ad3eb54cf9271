/*
 * A list of Address items built on UDDIList, where each typed method forwards to the parent and
 * casts results to Address. get, toArray and remove(int) go straight to the parent's list field,
 * and the two iterator methods wrap that list's ListIterator in an AddressArrayListIterator.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class AddressArrayList
	extends UDDIList
	implements Cloneable, Serializable {



	public AddressArrayList() {}

	/**
	 * Equivalent to fromArray on a new list, so a null array leaves the list empty.
	 */
	public AddressArrayList(org.ixretia.uddi.client.v2.struct.Address[] arrayAddressArrayList) {
		fromArray(arrayAddressArrayList);
	}

	public AddressArrayList(Address item) {
		add(item);
	}

	/**
	 * Private, and only used by subList to wrap the List returned by the parent's list.
	 */
	private AddressArrayList(List list) {
		super(list);
	}

	public void check()
		throws InvalidParameterException {
		super.check();
	}

	/**
	 * Requires the other object to be an AddressArrayList before comparing contents through
	 * UDDIList.equals.
	 */
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof AddressArrayList)) {
			return false;
		}

		if (!super.equals(object)) {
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

	public boolean contains(Address item) {
		return super.contains(item);
	}

	public Iterator iterator() {
		return super.iterator();
	}

	public Address[] toArray() {
		// Passing a zero-length array makes List.toArray allocate an Address[] of the list's exact
		// size.
		return (Address[]) super.list.toArray(new Address[0]);
    }

	/**
	 * A null array leaves the current contents untouched. Otherwise the list is cleared first, so
	 * filling a five-item list from a two-item array leaves exactly those two items, in array
	 * order.
	 */
	public void fromArray(org.ixretia.uddi.client.v2.struct.Address[] array) {
		if (array == null) return;
		super.clear();
		for (int i = 0; i < array.length; i++) {
			add(array[i]);
		}
	}

	public boolean add(Address item) {
		return super.add(item);
	}

	public boolean remove(Address item) {
		return super.remove(item);
	}

	public boolean containsAll(AddressArrayList that) {
		return super.containsAll(that);
	}

	public boolean addAll(AddressArrayList that) {
		return super.addAll(that);
	}

	public boolean addAll(int index, AddressArrayList that) {
		return super.addAll(index, that);
	}

	public boolean removeAll(AddressArrayList that) {
		return super.removeAll(that);
	}

	public boolean retainAll(AddressArrayList that) {
		return super.retainAll(that);
	}

	public void clear() {
		super.clear();
	}

	public Address get(int index) {
		return (Address) super.list.get(index);
	}

    public Address set(int index, Address element) {
		return (Address) super.set(index, element);
    }

	public void add(int index, Address item) {
		super.add(index, item);
	}

	public Address remove(int index) {
		return (Address)
			super.list.remove(index);
    }

	public int indexOf(Address object) {
		return super.indexOf(object);
	}

	public int lastIndexOf(Address object) {
		return super.lastIndexOf(object);
	}

	/**
	 * The returned iterator starts before the first item; the int overload starts at the given
	 * index, as ListIterator does.
	 */
	public AddressArrayListIterator addressArrayListIterator() {
		return new AddressArrayListIterator(super.list.listIterator());
	}

	public AddressArrayListIterator addressArrayListIterator(int index) {
		return new AddressArrayListIterator(super.list.listIterator(index));
	}

	/**
	 * fromIndex is inclusive and toIndex exclusive, per List.subList, so subList(1, 3) covers
	 * items 1 and 2.
	 */
	public AddressArrayList subList(int fromIndex, int toIndex) {
		return new AddressArrayList(super.list.subList(fromIndex, toIndex));
	}

}
