/*
 * Typed list of KeyBag objects built on UDDIList. Its Collection and List style methods take or
 * return KeyBag and mostly delegate to the base class. get, remove by index, toArray, the
 * iterators and subList work on the base class's list field directly.
 */
package org.ixretia.uddi.client.subscription.v3.struct;

import java.io.Serializable;

import org.ixretia.uddi.client.base.UDDIList;

public class KeyBagArrayList extends UDDIList implements Cloneable, Serializable {

	public KeyBagArrayList() {
		super();
	}

	public KeyBagArrayList( KeyBag[] array ) {
		super();
		// Fills the new list through fromArray, so a null array leaves it empty.
		fromArray(array);
	}

	public KeyBagArrayList( KeyBag item ) {
		super();
		this.add(item);
	}

	private KeyBagArrayList( java.util.List list ) {
		super( list );
	}

	public void check() throws org.ixretia.uddi.InvalidParameterException  {
		super.check();
	}


	/**
	 * Adds to the base comparison the requirement that o is a KeyBagArrayList.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (! (o instanceof KeyBagArrayList)) return false;
		if (!super.equals(o)) return false;
		return true;
	}


	// Methods from java.util.Collection
	
	public int size() {
		return super.size();
	}

	public boolean isEmpty() {
		return super.isEmpty();
	}

	public boolean contains( KeyBag item ) {
		return super.contains( item );
	}

	public java.util.Iterator iterator() {
		return super.iterator();
	}

	public KeyBag[] toArray() {
		// Passing a zero-length KeyBag array makes the underlying list return a KeyBag[] of its
		// own size, which the cast relies on.
		return (KeyBag[]) super.list.toArray( new KeyBag[0] );
	}

	public void fromArray( KeyBag[] array ) {
		// A null array returns early and keeps the current items. Any other array, even an empty
		// one, first clears the list and then adds its elements in order.
		if (array == null) return;
		super.clear();
		for (int i=0; i < array.length; i++)
			add(array[i]);
	}

	public boolean add( KeyBag item ) {
		return super.add( item );
	}

	public boolean remove( KeyBag item ) {
		return super.remove( item );
	}

	public boolean containsAll( KeyBagArrayList arrayList ) {
		return super.containsAll( arrayList );
	}

	public boolean addAll( KeyBagArrayList arrayList ) {
		return super.addAll( arrayList );
	}

	public boolean addAll( int index, KeyBagArrayList arrayList ) {
		return super.addAll( index, arrayList );
	}

	public boolean removeAll( KeyBagArrayList arrayList ) {
		return super.removeAll( arrayList );
	}

	public boolean retainAll( KeyBagArrayList arrayList ) {
		return super.retainAll( arrayList );
	}

	public void clear() {
		super.clear();
	}
	// ~Methods from java.util.Collection

	// Methods from java.util.List

	public KeyBag get( int index ) {
		return (KeyBag)super.list.get( index );
	}

	public KeyBag set( int index, KeyBag item ) {
		return (KeyBag) super.set( index, item );
	}

	public void add( int index, KeyBag item ) {
		super.add( index, item );
	}

	public KeyBag remove( int index ) {
		return (KeyBag)super.list.remove( index );
	}

	public int indexOf( KeyBag item ) {
		return super.indexOf( item );
	}

	public int lastIndexOf( KeyBag item ) {
		return super.lastIndexOf( item );
	}

	public KeyBagArrayListIterator keyBagArrayListIterator() {
		// Wraps a ListIterator over the underlying list, starting at the front here and at index
		// in the overload below.
		return new KeyBagArrayListIterator( super.list.listIterator() );
	}

	public KeyBagArrayListIterator keyBagArrayListIterator( int index ) {
		return new KeyBagArrayListIterator( super.list.listIterator(index) );
	}

	public KeyBagArrayList subList( int fromIndex, int toIndex ) {
		// Builds the result with the private List constructor around list.subList(fromIndex,
		// toIndex).
		return new KeyBagArrayList( super.list.subList( fromIndex, toIndex ) );
	}

	// ~Methods from java.util.List
}
