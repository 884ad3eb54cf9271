/*
 * Typed list of Phone entries built on UDDIList: typed add, remove, contains and bulk calls
 * delegate to the superclass, while toArray, get, remove(int), the iterator factories and subList
 * use the inherited list field directly. A PhoneArrayListIterator walks and edits that same list.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;

public class PhoneArrayList extends org.ixretia.uddi.client.base.UDDIList implements Serializable, Cloneable  {

	public PhoneArrayList() {
		super();
	}

	public PhoneArrayList(Phone e) {
		super();
		add(e);
	}

	public PhoneArrayList(Phone[] al) {
		super();
		fromArray(al);
	}

	private PhoneArrayList(java.util.List list) {
		super(list);
	}

	public void check() throws InvalidParameterException {
		super.check();
	}

	/**
	 * Equal only to another PhoneArrayList that also passes the superclass comparison, so a
	 * different UDDIList subclass holding the same elements is never equal.
	 */
	public boolean equals(Object arg) {
		if(this == arg) {
			return true;
		}
		if(!(arg instanceof PhoneArrayList)) {
			return false;
		}
		if(!(super.equals(arg))) {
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

	public boolean contains(Phone arg) {
		return super.contains(arg);
	}

	public java.util.Iterator iterator() {
		return super.iterator();
	}

	/**
	 * The zero-length Phone[] makes List.toArray allocate a new array whose runtime type is
	 * Phone[], which the cast then accepts.
	 */
	public Phone[] toArray() {
		return (Phone[])list.toArray(new Phone[0]);
	}

	/**
	 * A null array leaves the contents untouched; otherwise the list is cleared, then each element
	 * is added in array order through add(Phone).
	 */
	public void fromArray(Phone[] arg) {
		if(arg == null) {
			return;
		}
		super.clear();
		for(int i = 0; i < arg.length; i++) {
			add(arg[i]);
		}
	}

	public boolean add(Phone arg) {
		return super.add(arg);
	}

	public boolean remove(Phone arg) {
		return super.remove(arg);
	}

	public boolean containsAll(PhoneArrayList arg) {
		return super.containsAll(arg);
	}

	public boolean addAll(PhoneArrayList arg) {
		return super.addAll(arg);
	}

	public boolean addAll(int index,PhoneArrayList arg) {
		return super.addAll(index, arg);
	}

	public boolean removeAll(PhoneArrayList arg) {
		return super.removeAll(arg);
	}

	public boolean retainAll(PhoneArrayList arg) {
		return super.retainAll(arg);
	}

	public void clear() {
		super.clear();
	}

	public Phone get(int index) {
		return (Phone)list.get(index);
	}

	public Phone set(int index,Phone arg) {
		return (Phone)super.set(index, arg);
	}

	public void add(int index,Phone arg) {
		super.add(index, arg);
	}

	public Phone remove(int index) {
		return (Phone)list.remove(index);
	}

	public int indexOf(Phone arg) {
		return super.indexOf(arg);
	}

	public int lastIndexOf(Phone arg) {
		return super.lastIndexOf(arg);
	}

	public PhoneArrayListIterator phoneArrayListIterator() {
		return new PhoneArrayListIterator(list.listIterator());
	}

	public PhoneArrayListIterator phoneArrayListIterator(int index) {
		return new PhoneArrayListIterator(list.listIterator(index));
	}

	/**
	 * List.subList gives a view of fromIndex inclusive to toIndex exclusive, handed to the private
	 * constructor.
	 */
	public PhoneArrayList subList(int fromIndex,int toIndex) {
		return new PhoneArrayList(list.subList(fromIndex, toIndex));
	}
}
