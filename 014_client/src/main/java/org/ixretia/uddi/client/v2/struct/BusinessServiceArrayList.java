package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
* Class BusinessServiceArrayList
* @see org.ixretia.uddi.client.v2.struct.BusinessService
*/
public class BusinessServiceArrayList extends UDDIList implements Cloneable, Serializable {

    /**
     * Starts with an empty list.
     */
    public BusinessServiceArrayList() {
        super();
    }

    /**
     * A null array leaves the new list empty, because fromArray returns before touching the
     * contents.
     */
    public BusinessServiceArrayList(BusinessService[] array) {
        super();
        fromArray(array);
    }

    /**
     * Starts with exactly one element; a null item is passed to add like any other value.
     */
    public BusinessServiceArrayList(BusinessService item) {
        super();
        add(item);
    }

    /**
     * Private, and called only by subList, to wrap the range view that subList builds.
     */
    private BusinessServiceArrayList(List list) {
        super(list);
    }

    /**
     * No element-level rule is added here; all validation comes from UDDIList.check.
     */
    public void check() throws InvalidParameterException {
        super.check();
    }

    /**
     * Only another BusinessServiceArrayList can be equal, so a differently typed UDDIList with the
     * same elements compares unequal. The element comparison itself is left to UDDIList.equals.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BusinessServiceArrayList)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    /**
    * Returns the number of elements in this list.
    *
    * @return the number of elements in this list.
    */
    public int size() {
        return super.size();
    }

    /**
    * Tests if this list has no elements.
    *
    * @return true if this list has no elements; 
    *         false otherwise.
    */
    public boolean isEmpty() {
        return super.isEmpty();
    }

    /**
    * Tests if this list contains the specified object. Returns
    * true if and only if this list contains at least one element 
    * e such that (o==null ? e==null : o.equals(e)).
    *
    * @param o object whose presence in this list is to be tested.
    * @return true if this list contains the specified object; false 
    *         otherwise.
    */
    public boolean contains(BusinessService o) {
        return super.contains(o);
    }

    /**
    * Returns an iterator over the elements in this list in proper 
    * sequence.
    *
    * @return an iterator over the elements in this list in proper 
    *         sequence.
    */
    public Iterator iterator() {
        return super.iterator();
    }

    /**
    * Returns an array containing all of the elements in this list in the 
    * correct order. Obeys the general contract of the 
    * Collection.toArray method. 
    *
    * @return an array containing all of the elements in this list in the 
    *         correct order.
    */
    public BusinessService[] toArray() {
        // Passing a zero-length BusinessService array makes the result's runtime type
        // BusinessService[], which is what lets the cast succeed; an empty list gives an empty
        // array, never null.
        return (BusinessService[])list.toArray(new BusinessService[0]);
    }

    /**
    * Replaces the content of this list with the objects from the specified array.
    * Does nothing if the array is null.
    *
    * @param array the array with objects to be inserted into this list.
    */
    public void fromArray(BusinessService[] array) {
        // A null array keeps the current contents, while an empty array clears them; the two
        // inputs do different things.
        if (array == null) return;
        // Clearing first makes this a replace rather than an append.
        super.clear();
        for (int i = 0; i < array.length; i++) {
            // Each element goes through add, in array order, so index i of the array becomes index
            // i of the list.
            add(array[i]);
        }
    }

    /**
    * Appends the specified element to the end of this list.
    *
    * @param o element to be appended to this list.
    * @return the result of appending to the list
    */
    public boolean add(BusinessService o) {
        return super.add(o);
    }

    /**
    * Removes the first occurrence in this list of the specified object.
    *
    * @param o element to be removed from this list, if present.
    * @return true if the list contained the specified object.
    */
    public boolean remove(BusinessService o) {
        return super.remove(o);
    }

    /**
    * Returns true if this list contains all of the elements of the specified 
    * UDDIObjectArrayList.
    *
    * @param o BusinessServiceArrayList to be checked for containment in this list.
    * @return true if this list contains all of the elements of the specified 
    *         UDDIObjectArrayList.
    */
    public boolean containsAll(BusinessServiceArrayList o) {
        return super.containsAll(o);
    }

    /**
    * Appends all of the elements in the specified UDDIObjectArrayList to the end of this list, in the order that they
    * are returned by the specified BusinessServiceArrayList iterator. The behavior of this operation is undefined if
        * the specified UDDIObjectArrayList is modified while the operation is in progress. (This implies that the behavior of 
    * this call is undefined if o is this list, and this list is nonempty.) 
    *
    * @param o elements to be inserted into this list.
    * @return <tt>true</tt> if this list changed as a result of the call.
    */
    public boolean addAll(BusinessServiceArrayList o) {
        return super.addAll(o);
    }

    /**
    * Inserts all of the elements in the specified UDDIObjectArrayList into this list, starting at the specified position.
    * Shifts the element currently at that position (if any) and any subsequent elements to the right 
    * (increases their indices). The new elements will appear in this list in the order that they are 
    * returned by the specified BusinessServiceArrayList iterator.
    *
    * @param index index at which to insert first element from the specified UDDIObjectArrayList.
    * @param o elements to be inserted into this list.
    * @return <tt>true</tt> if this list changed as a result of the call.
    */
    public boolean addAll(int index, BusinessServiceArrayList o) {
        return super.addAll(index, o);
    }

    /**
    * Removes from this List all the elements that are contained in the 
    * specified UDDIObjectArrayList.
    *
    * @param o elements to be removed from this list.
    * @return <tt>true</tt> if this list changed as a result of the call.
    */
    public boolean removeAll(BusinessServiceArrayList o) {
        return super.removeAll(o);
    }

    /**
    * Retains only the elements in this List that are contained in the 
    * specified UDDIObjectArrayList.
    * *
    * @param o elements to be retained in this list.
    * @return <tt>true</tt> if this list changed as a result of the call.
    */
    public boolean retainAll(BusinessServiceArrayList o) {
        return super.retainAll(o);
    }

    /**
    * Removes all of the elements from this list.
    */
    public void clear() {
        super.clear();
    }

    /**
    * The element at the specified position in this list.
    *
    * @param index index of element to return.
    * @return the element at the specified position in this list.
    * @throws    ArrayIndexOutOfBoundsException - index is out of range (index 
    *            &lt; 0 || index &gt;= size()).
    */
    public BusinessService get(int index) {
        // Reads the backing list directly; the cast relies on the list holding only
        // BusinessService values, which is all the typed methods here accept.
        return (BusinessService)list.get(index);
    }

    /**
    * Replaces the element at the specified position in this list with 
    * the specified element.
    *
    * @param index index of element to replace.
    * @param element element to be stored at the specified position.
    * @return the element previously at the specified position.
    * @throws    ArrayIndexOutOfBoundsException - index is out of range (index 
    *            &lt; 0 || index &gt;= size()).
    */
    public BusinessService set(int index, BusinessService element) {
        // Returns the element that was replaced, cast back from the untyped value UDDIList
        // returns.
        return (BusinessService)super.set(index, element);
    }

    /**
    * Inserts the specified element at the specified position in this list. 
    * Shifts the element currently at that position (if any) and any 
    * subsequent elements to the right (adds one to their indices). 
    *
    * @param index index at which the specified element is to be inserted.
    * @param element element to be inserted.
    * @throws    ArrayIndexOutOfBoundsException - index is out of range (index 
    *            &lt; 0 || index &gt; size()).
    */
    public void add(int index, BusinessService element) {
        super.add(index, element);
    }

    /**
    * Removes the element at the specified position in this list. Shifts any 
    * subsequent elements to the left (subtracts one from their indices).
    * Returns the element that was removed from the list.
    *
    * @param index the index of the element to removed.
    * @return the element previously at the specified position.
    * @throws    ArrayIndexOutOfBoundsException - index is out of range (index 
    *            &lt; 0 || index &gt;= size()).
    */
    public BusinessService remove(int index) {
        // Removes by position on the backing list; this overload is distinct from
        // remove(BusinessService), which removes by equality.
        return (BusinessService)list.remove(index);
    }

    /**
    * Searches for the first occurence of the given argument, testing for 
    * equality using the equals method.
    *
    * @param   elem   an object.
    * @return  the index of the first occurrence of the argument in this 
    *          list; returns -1 if the object is not found.
    * @see     java.lang.Object#equals(java.lang.Object)
    */
    public int indexOf(BusinessService elem) {
        return super.indexOf(elem);
    }

    /**
    * Returns the index in this list of the last occurrence of the specified 
    * object, or -1 if the list does not contain this object.
    *
    * @param o element to search for.
    * @return the index in this list of the last occurrence of the specified 
    *         object, or -1 if the list does not contain this object.
    */
    public int lastIndexOf(BusinessService o) {
        return super.lastIndexOf(o);
    }

    /**
    *
    * @return BusinessServiceArrayListIterator
    */
    public BusinessServiceArrayListIterator businessServiceArrayListIterator() {
        // The iterator walks the live backing list, not a copy, so remove, set and add on it
        // change this list.
        return new BusinessServiceArrayListIterator(list.listIterator());
    }

    /**
    * Returns a list iterator of the elements in this list (in proper 
    * sequence), starting at the specified position in this list. 
    * The specified index indicates the first element that would be 
    * returned by an initial call to the next method. 
    * An initial call to the previous method would return the element 
    * with the specified index minus one. 
    *
    * @param index index of first element to be returned from the list 
    *              iterator (by a call to the next method).
    * @return a list iterator of the elements in this list (in proper 
    *         sequence), starting at the specified position in this list.
    */
    public BusinessServiceArrayListIterator businessServiceArrayListIterator(int index) {
        // index may range from 0 to size() inclusive; size() positions the cursor after the last
        // element, ready for previous().
        return new BusinessServiceArrayListIterator(list.listIterator(index));
    }

    /**
    * Returns a view of the portion of this List between the specified
    * fromIndex, inclusive, and toIndex, exclusive. (If 
    * fromIndex and toIndex are equal, the returned list is 
    * empty.) The returned list is backed by this list, so changes in the 
    * returned list are reflected in this list, and vice-versa. The returned
    * list supports all of the optional list operations supported by this 
    * list. <p>
    *
    * This method eliminates the need for explicit range operations (of 
    * the sort that commonly exist for arrays). Any operation that expects 
    * a list can be used as a range operation by passing a subList view 
    * instead of a whole list. For example, the following idiom
    * removes a range of elements from a list:
    * <pre>
    *        list.subList(from, to).clear();
    * </pre>
    * Similar idioms may be constructed for indexOf and lastIndexOf, 
    * and all of the algorithms in the Collections class can be applied to 
    * a subList.<p>
    */
    public BusinessServiceArrayList subList(int fromIndex, int toIndex) {
        // Range rule is 0 <= fromIndex <= toIndex <= size(), otherwise the java.util.List contract
        // throws IndexOutOfBoundsException. The new wrapper is built from the subList view through
        // the private constructor.
        return new BusinessServiceArrayList(list.subList(fromIndex, toIndex));
    }
}
