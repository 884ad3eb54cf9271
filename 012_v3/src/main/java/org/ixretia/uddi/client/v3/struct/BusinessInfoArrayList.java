package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * This collection supports UDDI v3 implementation.
 */
public class BusinessInfoArrayList extends UDDIList implements Serializable, Cloneable {

    /**
     * Constructor.
     */
    public BusinessInfoArrayList() {
    }

    /**
     * Constructor.
     *
     * @param arrayIn can be null or empty
     */
    public BusinessInfoArrayList(BusinessInfo[] arrayIn) {
        // fromArray returns at once on null. A null array therefore gives an empty list, as does
        // an empty array.
        fromArray(arrayIn);
    }


    /**
     * Constructor.
     *
     * @param businessInfo can't be null
     */
    public BusinessInfoArrayList(BusinessInfo businessInfo) {
        // The single element is added as given. No null check happens here.
        add(businessInfo);
    }

    /**
     * Private constructor.
     */
    private BusinessInfoArrayList(List listIn) {
        // Used only by subList below.
        super(listIn);
    }


    /**
     * Checks if all members of this list are valid.
     *
     * @throws InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        // This delegates entirely to UDDIList and adds no BusinessInfo-specific rule.
        super.check();
    }

    /**
     * Compares this object with the specified object for equality.
     *
     * @param o object to be compared for equality with this object (can be
     *          null).
     * @return <code>true</code> if the specified object is equal to this
     *         object, <code>false</code> otherwise.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BusinessInfoArrayList)) return false;
        // The type test comes first, so a plain UDDIList holding the same elements is never equal
        // to this collection.
        if (!super.equals(o)) return false;

        return true;
    }

    /**
     * Returns the number of elements in this collection.
     *
     * @return the number of elements in this collection.
     */
    public int size() {
        return super.size();
    }

    /**
     * Returns <code>true</code> if this collection isEmpty.
     *
     * @return <code>true</code> if this collection isEmpty.
     */
    public boolean isEmpty() {
        return super.isEmpty();
    }

    /**
     * Returns <code>true</code> if this collection contains the specified
     * element.
     *
     * @return <code>true</code> if this collection contains the specified
     *         element.
     */
    public boolean contains(BusinessInfo elem) {
        return super.contains(elem);
    }

    /**
     * Returns an iterator over the elements in this collection.
     *
     * @return a <code>java.util.Iterator</code> over the elements in this
     *         collection.
     */
    public Iterator iterator() {
        return super.iterator();
    }

    /**
     * Converts the collection into a plain object array.
     *
     * @return an array containing all of the elements in this collection in
     *         proper sequence.
     */
    public BusinessInfo[] toArray() {
        // Passing a zero-length BusinessInfo array makes toArray return a correctly typed array,
        // so the cast holds. An empty collection gives an empty array.
        return (BusinessInfo[]) list.toArray(new BusinessInfo[0]);
    }

    /**
     * Copies all elements from the specified array into the collection.
     *
     * @param arrayIn an array of BusinessInfos. If the specified array
     *        reference is <code>null</code>, this method does nothing.
     */
    public void fromArray(BusinessInfo[] arrayIn) {
        // A null array leaves the current contents untouched, whereas an empty array clears them.
        if (arrayIn == null) return;

        // The collection is cleared before copying, so this replaces the contents rather than
        // appending to them.
        super.clear();
        for (int i = 0; i < arrayIn.length; i++) {
            add(arrayIn[i]);
        }
    }

    /**
     * Adds a single element to the end of this collection.
     *
     * @return <code>true</code> if this collection changed as a result of
     *         the call.
     */
    public boolean add(BusinessInfo elem) {
        return super.add(elem);
    }

    /**
     * Removes a single element from this collection.
     *
     * @return <code>true</code> if this collection contained the specified
     *         element.
     */
    public boolean remove(BusinessInfo elem) {
        return super.remove(elem);
    }

    /**
     * Returns <code>true</code> if this collection contains all of the
     * elements in the specified collection.
     *
     * @param listIn a collection of BusinessInfos which should be contained in this
     *                collection.
     * @return <code>true</code> if this collection contains all of the
     *         elements in the specified collection.
     */
    public boolean containsAll(BusinessInfoArrayList listIn) {
        return super.containsAll(listIn);
    }

    /**
     * Adds all of the elements in the specified collection to this
     * collection.
     *
     * @param listIn collection that contains elements to be added to
     *                 <code>this</code>.
     * @return <code>true</code> if this collection changed as a result of
     *         the call.
     */
    public boolean addAll(BusinessInfoArrayList listIn) {
        return super.addAll(listIn);
    }

    /**
     * Inserts all of the elements in the specified collection into this
     * collection at the specified position (optional operation).
     *
     * @param listIn collection that contain elements to be added to
     *                 <code>this</code>.
     * @return <code>true</code> if this collection changed as a result of
     *         the call.
     */
    public boolean addAll(int index, BusinessInfoArrayList listIn) {
        return super.addAll(index, listIn);
    }

    /**
     * Removes all this collection's elements that are also contained in the
     * specified collection.
     *
     * @param listIn collection that contain elements to be removed from
     *                 <code>this</code>.
     * @return <code>true</code> if this collection changed as a result of
     *         the call.
     */
    public boolean removeAll(BusinessInfoArrayList listIn) {
        return super.removeAll(listIn);
    }

    /**
     * Retains only the elements in this collection that are contained in the
     * specified collection.
     *
     * @param listIn collection that contain elements to be retained in
     *                <code>this</code>.
     * @return <code>true</code> if this collection changed as a result of
     *         the call.
     */
    public boolean retainAll(BusinessInfoArrayList listIn) {
        return super.retainAll(listIn);
    }

    /**
     * Removes all of the elements from this collection.
     */
    public void clear() {
        super.clear();
    }

    /**
     * Returns the element at the specified position in this collection.
     *
     * @return <code>BusinessInfo</code> stored in the collection.
     */
    public BusinessInfo get(int index) {
        // Reads the backing list directly. An index outside 0..size()-1 throws
        // IndexOutOfBoundsException.
        return (BusinessInfo) list.get(index);
    }

    /**
     * Replaces the element at the specified position in this collection with
     * the specified element.
     *
     * @return the element previously at the specified position.
     */
    public BusinessInfo set(int index, BusinessInfo elem) {
        return (BusinessInfo) super.set(index, elem);
    }

    /**
     * Inserts the specified element at the specified position in this
     * collection.
     */
    public void add(int index, BusinessInfo elem) {
        super.add(index, elem);
    }

    /**
     * Removes the element at the specified position in this collection.
     *
     * @return the element that was removed from the collection.
     */
    public BusinessInfo remove(int index) {
        // Removes straight from the backing list instead of going through UDDIList.
        return (BusinessInfo) list.remove(index);
    }

    /**
     * Searches for the first occurrence of the given argument, testing for
     * equality using the <code>equals</code> method.
     *
     * @param elem an BusinessInfo.
     * @return the index of the first occurrence of the argument in this
     *         collection; returns <code>-1</code> if the object is not found.
     */
    public int indexOf(BusinessInfo elem) {
        return super.indexOf(elem);
    }

    /**
     * Returns the index in this collection of the last occurrence of the
     * specified element, or <code>-1</code>.
     *
     * @param elem an BusinessInfo.
     * @return the index in this collection of the last occurrence of the
     *         specified element, or <code>-1</code>
     */
    public int lastIndexOf(BusinessInfo elem) {
        return super.lastIndexOf(elem);
    }

    /**
     * Returns a list iterator of the elements in this collection
     * (in proper sequence).
     *
     * @return a list iterator of the elements in this collection
     *         (in proper sequence).
     */
    public BusinessInfoArrayListIterator businessInfoArrayListIterator() {
        // The wrapper shares the backing list, so its remove, set and add change this collection.
        return new BusinessInfoArrayListIterator(list.listIterator());
    }

    /**
     * Returns a list iterator of the elements in this collection
     * (in proper sequence), starting at the specified position in this
     * collection.
     *
     * @param index index of first element to be returned from the list iterator.
     * @return a list iterator of the elements in this collection
     *         (in proper sequence), starting at the specified position in this
     *         collection.
     */
    public BusinessInfoArrayListIterator businessInfoArrayListIterator(int index) {
        // The index may range from 0 to size() inclusive. size() gives an iterator positioned
        // after the last element.
        return new BusinessInfoArrayListIterator(list.listIterator(index));
    }

    /**
     * Returns a view of the portion of this collection between the specified
     * <code>fromIndex</code>, inclusive, and <code>toIndex</code>,
     * exclusive.
     *
     * @param fromIndex low endpoint (inclusive) of the subList.
     * @param toIndex high endpoint (exclusive) of the subList.
     * @return a view of the specified range within this collection.
     */
    public BusinessInfoArrayList subList(int fromIndex, int toIndex) {
        // The bounds follow java.util.List.subList: 0 <= fromIndex <= toIndex <= size(). For
        // example, subList(1, 3) on five elements yields the second and third.
        return new BusinessInfoArrayList(list.subList(fromIndex, toIndex));
    }
}
