package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * Class implements list of BusinessEntity elements.
 */
public class BusinessEntityArrayList extends UDDIList implements Cloneable, Serializable {

    public BusinessEntityArrayList() {
    }

    /**
     * A null array leaves the new list empty, because fromArray returns early.
     */
    public BusinessEntityArrayList(BusinessEntity[] businessEntityArrayList) {
        fromArray(businessEntityArrayList);
    }

    public BusinessEntityArrayList(BusinessEntity businessEntity) {
        add(businessEntity);
    }

    /**
     * Used by subList to wrap the list it returns.
     */
    private BusinessEntityArrayList(List list) {
        super(list);
    }

    /**
     * Checks the list.
     *
     * @throws InvalidParameterException thrown if check fails.
     */
    public void check() throws InvalidParameterException {

        // Adds no rules of its own beyond UDDIList.check().
        super.check();
    }


    /**
     * Compares two BusinessEntityArrayList objects.
     */
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }


        if (!(obj instanceof BusinessEntityArrayList))
            return false;

        // Because of the instanceof test above, a list of another UDDIList type is never equal to
        // this one, even with the same elements.
        if (!super.equals(obj))
            return false;

        return true;
    }


    /**
     * Returns number of elements in array list.
     */
    public int size() {
        return super.size();
    }

    /**
     * Returns true if array list is empty, false otherwise.
     */
    public boolean isEmpty() {
        return super.isEmpty();
    }

    /**
     * Returns true if array list contains the given BusinessEntity, else returns false.
     */
    public boolean contains(BusinessEntity businessEntity) {
        return super.contains(businessEntity);
    }

    /**
     * Returns iterator over elements in array list.
     */
    public Iterator iterator() {
        return super.iterator();
    }

    /**
     * Returns array of elements in array list.
     */

    public BusinessEntity[] toArray() {
        // Passing a zero-length typed array lets List.toArray allocate a BusinessEntity[] of
        // exactly size() elements. An empty list yields a zero-length array.
        return (BusinessEntity[]) (super.list.toArray(new org.ixretia.uddi.client.v1.struct.BusinessEntity[0]));
    }

    /**
     * Refills array list from array of elements. @param businessEntityArrayList array of elements used to fill array list. Clears list before adding elements from array
     */
    public void fromArray(BusinessEntity[] businessEntityArrayList) {

        // A null array keeps the current contents. A zero-length array clears the list.
        if (businessEntityArrayList == null) {
            return;
        }
        super.clear();

        for (int i = 0; i < businessEntityArrayList.length; i++) {
            add(businessEntityArrayList[i]);
        }
    }

    /**
     * Adds businessEntity element to array list. @param businessEntity element to add
     */
    public boolean add(BusinessEntity businessEntity) {
        return super.add(businessEntity);
    }

    /**
     * Removes businessEntity from array list. @param what element to remove @return true if element has been removed
     */
    public boolean remove(BusinessEntity what) {
        return super.remove(what);
    }

    /**
     * Returns true if array list contains all elements of the given array list, else returns false. @param businessEntityArrayList array list
     */
    public boolean containsAll(BusinessEntityArrayList businessEntityArrayList) {

        return super.containsAll(businessEntityArrayList);
    }

    /**
     * Adds all elements from business entity array list into array list. @param businessEntityArrayList array list
     */
    public boolean addAll(BusinessEntityArrayList businessEntityArrayList) {
        return super.addAll(businessEntityArrayList);
    }

    /**
     * Adds all elements from business entity array list into array list. @param index index in list. @param businessEntityArrayList array list
     */
    public boolean addAll(int index, BusinessEntityArrayList businessEntityArrayList) {
        return super.addAll(index, businessEntityArrayList);

    }


    /**
     * Removes elements from array list which are found in businessEntityArrayList. @param businessEntityArrayList array list
     */
    public boolean removeAll(BusinessEntityArrayList businessEntityArrayList) {
        return super.removeAll(businessEntityArrayList);
    }


    /**
     * Removes all elements from list, which are not found in businessEntityArrayList. @param businessEntityArrayList array list
     */
    public boolean retainAll(BusinessEntityArrayList businessEntityArrayList) {
        return super.retainAll(businessEntityArrayList);
    }


    /**
     * Removes all elements from array list.
     */
    public void clear() {
        super.clear();
    }

    /**
     * Returns element for specified index. Throws java.lang.IndexOutOfBoundsException
     */
    public BusinessEntity get(int index) {
        // Throws IndexOutOfBoundsException unless 0 <= index < size().
        return (BusinessEntity) super.list.get(index);
    }

    /**
     * Sets element at specified index and returns the element previously there. Throws java.lang.IndexOutOfBoundsException
     */
    public BusinessEntity set(int index, BusinessEntity element) {
        return (BusinessEntity) super.set(index, element);
    }

    /**
     * Adds new element to the specified index @param index index in list @param element element to add. Throws java.lang.IndexOutOfBoundsException
     */
    public void add(int index, BusinessEntity element) {
        super.add(index, element);
    }

    /**
     * Removes element at the specified index and returns it.
     */
    public BusinessEntity remove(int index) {
        // Removes by position and shifts later elements down by one. The object overload is
        // remove(BusinessEntity).
        return (BusinessEntity) super.list.remove(index);
    }

    /**
     * Returns element index in list or -1 if not found.
     */
    public int indexOf(BusinessEntity what) {
        return super.indexOf(what);
    }

    /**
     * Returns last index of element in list or -1 if not found.
     */
    public int lastIndexOf(BusinessEntity what) {
        return super.lastIndexOf(what);
    }


    /**
     * Returns iterator starting at the beginning of the list.
     */
    public BusinessEntityArrayListIterator businessEntityArrayListIterator() {
        return new BusinessEntityArrayListIterator(super.list.listIterator());
    }

    /**
     * Returns iterator starting at the index of the list.
     */
    public BusinessEntityArrayListIterator businessEntityArrayListIterator(int index) {
        // index may range from 0 to size() inclusive. Outside that range, listIterator throws
        // IndexOutOfBoundsException.
        return new BusinessEntityArrayListIterator(super.list.listIterator(index));
    }


    /**
     * Returns a view of the portion of this list between from, inclusive, and to, exclusive.
     */
    public BusinessEntityArrayList subList(int from, int to) {
        // Bounds follow List.subList: it throws IndexOutOfBoundsException if from < 0, to > size()
        // or from > to. from == to gives an empty list.
        return new BusinessEntityArrayList(super.list.subList(from, to));
    }
}
