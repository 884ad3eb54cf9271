/*
 * A list that holds BusinessEntity items, built on UDDIList. Most methods pass straight to
 * UDDIList. toArray, get, remove(int), subList and the two typed iterators instead work on the
 * inherited list field and cast the result to BusinessEntity. Instances can be built empty, from
 * an array, or from a single entity.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * Array of v3 business entities.
 */
public class BusinessEntityArrayList extends UDDIList implements Serializable, Cloneable {
    /**
     * The constructor.
     */
    public BusinessEntityArrayList() {
    }

    /**
     * Converts array of BusinessEntitys to BusinessEntityArrayList.
     *
     * @param arr                               array of business entities
     */
    public BusinessEntityArrayList(BusinessEntity[] arr) {
        // An empty list is created, then fromArray copies the elements. A null array therefore
        // yields an empty list.
        fromArray(arr);
    }

    /**
     * Initialize list with the single business entity.
     *
     * @param obj       business entity to add
     */
    public BusinessEntityArrayList(BusinessEntity obj) {
        this.add(obj);
    }

    /**
     * Used only by subList, to wrap the range that the inherited list returns for the given
     * indexes.
     */
    private BusinessEntityArrayList(List list)
    {
        super(list);
    }

    /**
     * Check before serialization.
     *
     * @exception                InvalidParameterException       some of required elements is missing or incorrect
     */
    public void check() throws InvalidParameterException
    {
        super.check();
    }

    /**
     * Equals.
     *
     * @return                                   true               business entity arrays are equal
     */
    public boolean equals(Object other)
    {
        if (this == other) return true;
        if (!(other instanceof BusinessEntityArrayList)) return false;
        // Equality requires the other object to be a BusinessEntityArrayList, after which
        // UDDIList.equals decides. Another UDDIList subclass holding the same entities is
        // therefore not equal when compared from this side.
        if (!super.equals(other)) return false;
        return true;
    }

    public int size() {return super.size();}
    public boolean isEmpty() {return super.isEmpty();}
    public boolean contains(BusinessEntity obj) {return super.contains(obj);}

    public Iterator iterator() {
        return super.iterator();
    }
    public BusinessEntity[] toArray() {
        // Passing a zero-length BusinessEntity array makes List.toArray allocate a typed array of
        // the right size. An empty list gives an array of length 0.
        return (BusinessEntity[])super.list.toArray(new BusinessEntity[0]);
    }

    /**
     * A null array leaves the current contents untouched. Otherwise the list is cleared and
     * refilled in array order, so the old items are replaced rather than appended to.
     */
    public void fromArray(BusinessEntity[] arr) {
        if (arr == null) return;
        super.clear();
        for (int i=0;i<arr.length;i++) this.add(arr[i]);
    }

    public boolean add(BusinessEntity obj) {return super.add(obj);}
    public boolean remove(BusinessEntity obj) {return super.remove(obj);}
    public boolean containsAll(BusinessEntityArrayList c) {return super.containsAll(c);}
    public boolean addAll(BusinessEntityArrayList c) {return super.addAll(c);}
    public boolean addAll(int index, BusinessEntityArrayList c) {return super.addAll(index, c);}
    public boolean removeAll(BusinessEntityArrayList c) {return super.removeAll(c);}
    public boolean retainAll(BusinessEntityArrayList c) {return super.retainAll(c);}
    public void clear() {super.clear();}
    /**
     * Reads the inherited list directly, so an index outside 0..size()-1 throws
     * IndexOutOfBoundsException under java.util.List rules.
     */
    public BusinessEntity get(int index) {return (BusinessEntity)super.list.get(index);}
    public BusinessEntity set(int index, BusinessEntity obj)
        {return (BusinessEntity)super.set(index, obj);}

    public void add(int index, BusinessEntity obj) {super.add(index, obj);}
    /**
     * Removes straight from the inherited list and returns the removed entity.
     */
    public BusinessEntity remove(int index) {return (BusinessEntity)super.list.remove(index);}
    public int indexOf(BusinessEntity obj) {return super.indexOf(obj);}
    public int lastIndexOf(BusinessEntity obj) {return super.lastIndexOf(obj);}
    public BusinessEntityArrayListIterator businessEntityArrayListIterator()
    {
        // Wraps a ListIterator of the inherited list that starts before the first element.
        return new BusinessEntityArrayListIterator(super.list.listIterator());
    }

    public BusinessEntityArrayListIterator businessEntityArrayListIterator(int index)
    {
        // Starts the wrapped ListIterator at the given index. For example, an index of 2 makes the
        // first next() return the element at position 2.
        return new BusinessEntityArrayListIterator(super.list.listIterator(index));
    }

    public BusinessEntityArrayList subList(int fromIndex, int toIndex)
    {
        // The range follows List.subList rules: fromIndex is included and toIndex is not. For
        // example, subList(1, 3) covers the entities at positions 1 and 2.
        return new BusinessEntityArrayList(super.list.subList(fromIndex, toIndex));
    }
}
