/*
 * Gives a FindQualifier-typed interface over the generic UDDIList it extends. Most methods pass
 * straight to the matching UDDIList method. toArray, get, remove by index, both iterator factories
 * and subList instead reach the inherited list field directly and cast or wrap what it returns.
 * Typed iteration goes through FindQualifierArrayListIterator, which wraps a ListIterator over
 * that same list.
 */
package org.ixretia.uddi.approval.management.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class FindQualifierArrayList extends UDDIList implements Cloneable, Serializable {


    ////////////////////////////////////////////////////////////////////////
    // Constructors
    ////////////////////////////////////////////////////////////////////////


    public FindQualifierArrayList() {
    }


    /**
     * A null array yields an empty list, because fromArray returns early.
     */
    public FindQualifierArrayList(FindQualifier[] array) {
        fromArray(array);
    }


    public FindQualifierArrayList(FindQualifier el) {
        add(el);
    }


    /**
     * Used by subList to wrap the List returned by subList on the inherited list.
     */
    private FindQualifierArrayList(List list) {
        super(list);
    }


    ////////////////////////////////////////////////////////////////////////
    // UDDIObject
    ////////////////////////////////////////////////////////////////////////

    public void check() throws InvalidParameterException {
        super.check();
    }


    ////////////////////////////////////////////////////////////////////////
    // java.lang.Object
    ////////////////////////////////////////////////////////////////////////


    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Only another FindQualifierArrayList can be equal; comparing the elements is left to
        // UDDIList.equals.
        if (!(obj instanceof FindQualifierArrayList))
            return false;
        if (!super.equals(obj))
            return false;

        return true;
    }


    ////////////////////////////////////////////////////////////////////////
    // UDDIList
    ////////////////////////////////////////////////////////////////////////


	public int size() {
		return super.size();
	}


	public boolean isEmpty() {
		return super.isEmpty();
	}


	public boolean contains(FindQualifier o) {
		return super.contains(o);
	}


	public Iterator iterator() {
		return super.iterator();
	}


	public FindQualifier[] toArray() {
		// Passing a zero-length FindQualifier array makes toArray allocate a typed array of the
		// right size, so the cast succeeds; for three elements the result has length 3.
		return (FindQualifier[]) super.list.toArray(new FindQualifier[0]);
	}


	public void fromArray(FindQualifier[] array) {
		// A null array leaves the current contents untouched; otherwise the old contents are
		// cleared first, so the list ends up holding exactly the array's elements in array order.
		if (array == null)
			return;
		super.clear();
		for (int i = 0; i < array.length; i++)
			add(array[i]);
	}


	public boolean add(FindQualifier o) {
		return super.add(o);
	}


	public boolean remove(FindQualifier o) {
		return super.remove(o);
	}


	public boolean containsAll(FindQualifierArrayList c) {
		return super.containsAll(c);
	}


	public boolean addAll(FindQualifierArrayList c) {
		return super.addAll(c);
	}


	public boolean addAll(int index, FindQualifierArrayList c) {
		return super.addAll(index, c);
	}


	public boolean removeAll(FindQualifierArrayList c) {
		return super.removeAll(c);
	}


	public boolean retainAll(FindQualifierArrayList c) {
		return super.retainAll(c);
	}


	public void clear() {
		super.clear();
	}


	public FindQualifier get(int index) {
		// Reads the list field directly; an index outside 0 to size minus 1 fails in the
		// underlying List.
		return (FindQualifier) super.list.get(index);
	}


	public FindQualifier set(int index, FindQualifier element) {
		return (FindQualifier) super.set(index, element);
	}


	public void add(int index, FindQualifier element) {
		super.add(index, element);
	}


	public FindQualifier remove(int index) {
		// Unlike remove(FindQualifier), this removes by position and returns the removed element.
		return (FindQualifier) super.list.remove(index);
	}


	public int indexOf(FindQualifier o) {
		return super.indexOf(o);
	}


	public int lastIndexOf(FindQualifier o) {
		return super.lastIndexOf(o);
	}


	public FindQualifierArrayListIterator findQualifierArrayListIterator() {
		// This iterator starts before the first element; the overload below starts at the given
		// index, so an index equal to size starts at the end.
		return new FindQualifierArrayListIterator(super.list.listIterator());
	}


	public FindQualifierArrayListIterator findQualifierArrayListIterator(int index) {
		return new FindQualifierArrayListIterator(super.list.listIterator(index));
	}


	public FindQualifierArrayList subList(int fromIndex, int toIndex) {
		return new FindQualifierArrayList(super.list.subList(fromIndex, toIndex));
	}


}
