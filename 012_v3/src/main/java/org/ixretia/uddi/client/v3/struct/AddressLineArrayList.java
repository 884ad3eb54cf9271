/*
 * A typed list of AddressLine objects built on UDDIList. Its methods restate the base list's
 * operations with AddressLine parameters and return types, forwarding to super or casting results
 * read from the inherited list field. Constructors start it empty, fill it from an array or one
 * element, or wrap a given List. A typed ListIterator wrapper exposes the backing list for
 * in-place edits.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class AddressLineArrayList
	extends UDDIList
	implements Serializable, Cloneable {


	public AddressLineArrayList() {
	}

	public AddressLineArrayList(AddressLine[] addressLineArrayList) {
		fromArray(addressLineArrayList);
	}

	public AddressLineArrayList(AddressLine addressLine) {
		add(addressLine);
	}

	/**
	 * Private; subList is its only caller, handing over the range taken from list.subList.
	 */
	private AddressLineArrayList(List list) {
		super(list);
	}

	public void check() throws InvalidParameterException {

		super.check();
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Rejects any object that is not an AddressLineArrayList, such as an AddressArrayList,
		// before UDDIList.equals compares the rest.
		if (!(o instanceof AddressLineArrayList))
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

	public boolean contains(AddressLine addressLine) {
		return super.contains(addressLine);
	}

	public Iterator iterator() {
		return super.iterator();
	}

	public AddressLine[] toArray() {
		// The zero-length AddressLine array lets List.toArray return an AddressLine[] sized to the
		// list, which the cast needs; an empty list gives an empty array.
		return (AddressLine[])list.toArray(new AddressLine[0]);
	}

	public void fromArray(AddressLine[] addressLineArrayList) {
		// Null is a no-op that keeps the existing lines; an empty array instead leaves the list
		// empty.
		if (addressLineArrayList == null)
			return;
		// Clearing before the loop means the array replaces the contents: [x, y] followed by
		// fromArray([z]) leaves just [z].
		super.clear();
		for (int i = 0; i < addressLineArrayList.length; i++) {
			add(addressLineArrayList[i]);
		}
	}

	public boolean add(AddressLine addressLine) {
		return super.add(addressLine);
	}

	public boolean remove(AddressLine addressLine) {
		return super.remove(addressLine);
	}

	public boolean containsAll(AddressLineArrayList addressLineArrayList) {
		return super.containsAll(addressLineArrayList);
	}

	public boolean addAll(AddressLineArrayList addressLineArrayList) {
		return super.addAll(addressLineArrayList);
	}

	public boolean addAll(int index, AddressLineArrayList addressLineArrayList) {
		return super.addAll(index, addressLineArrayList);
	}

	public boolean removeAll(AddressLineArrayList addressLineArrayList) {
		return super.removeAll(addressLineArrayList);
	}

	public boolean retainAll(AddressLineArrayList addressLineArrayList) {
		return super.retainAll(addressLineArrayList);
	}

	public void clear() {
		super.clear();
	}

	public AddressLine get(int index) {
		// Direct read from the backing list with a cast; an out-of-range index raises List's
		// IndexOutOfBoundsException.
		return (AddressLine)list.get(index);
	}

	public AddressLine set(int index, AddressLine addressLine) {
		return (AddressLine)super.set(index, addressLine);
	}

	public void add(int index, AddressLine addressLine) {
		super.add(index, addressLine);
	}

	public AddressLine remove(int index) {
		// Removes by position and returns the removed line, unlike remove(AddressLine), which
		// removes by equality and returns whether anything was removed.
		return (AddressLine)list.remove(index);
	}

	public int indexOf(AddressLine addressLine) {
		return super.indexOf(addressLine);
	}

	public int lastIndexOf(AddressLine addressLine) {
		return super.lastIndexOf(addressLine);
	}

	public AddressLineArrayListIterator addressLineArrayListIterator() {
		// The wrapper shares the backing list's ListIterator, so its remove, set and add change
		// this list.
		return new AddressLineArrayListIterator(list.listIterator());
	}

	public AddressLineArrayListIterator addressLineArrayListIterator(int index) {
		return new AddressLineArrayListIterator(list.listIterator(index));
	}

	public AddressLineArrayList subList(int fromIndex, int toIndex) {
		// from is inclusive and to exclusive, as in List.subList: subList(0, 2) on four lines
		// holds the first two.
		return new AddressLineArrayList(list.subList(fromIndex, toIndex));
	}
}
