package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * <p>List of {@link KeyedReference} V3. This class supports conversion to and from standard arrays.
 */
public class KeyedReferenceArrayList extends UDDIList implements Serializable, Cloneable {

    /**
     * Private constructor used by subList() method.
     */
    private KeyedReferenceArrayList(List list) {
        // Wraps the given list without copying it, so the list returned by subList stays backed by
        // the parent list.
        super(list);
    }

    /**
     * Creates a new <code>KeyedReferenceArrayList</code> list
     */
    public KeyedReferenceArrayList() {
        super();
    }

    /**
     * Creates a new <code>KeyedReferenceArrayList</code> list containing the elements of the specified array.
     */
    public KeyedReferenceArrayList(KeyedReference[] keyedReferenceArrayList) {
        // A null array leaves the new list empty.
        fromArray(keyedReferenceArrayList);
    }

    /**
     * Create a new <code>KeyedReferenceArrayList</code> containing one specified element.
     * @param keyedReference Single element added to the list.
     */
    public KeyedReferenceArrayList(KeyedReference keyedReference) {
        add(keyedReference);
    }

    /**
     * <p>Performs deep validation of each {@link KeyedReference}</p>
     * @throws InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        super.check();
    }

    /**
     * Tests for equality of this instance and supplied Object
     * @param o the instance to compare for equality
     * @return false if the specified object is not equal to this
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only another KeyedReferenceArrayList can be equal. A different list type holding the
        // same elements is rejected before contents are compared.
        if (!(o instanceof KeyedReferenceArrayList)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the number of elements in this list.  If
     * this list contains more than <tt>Integer.MAX_VALUE</tt> elements,
     * returns <tt>Integer.MAX_VALUE</tt>.
     *
     * @return  the number of elements in this list.
     */
    public int size() {
        return super.size();
    }

    /**
     * Returns <code>true</code> if this list contains no elements.
     *
     * @return  <code>true</code> if this list contains no elements.
     */
    public boolean isEmpty() {
        return super.isEmpty();
    }

    /**
     * Returns <tt>true</tt> if this list contains the specified element.
     *
     * @param   keyedReference   element whose presence in this list is to be tested.
     * @return  <tt>true</tt> if this list contains the specified element.
     */
    public boolean contains(KeyedReference keyedReference) {
        return super.contains(keyedReference);
    }

    /**
     * Returns an iterator over the elements in this list in proper sequence.
     *
     * @return an iterator over the elements in this list in proper sequence.
     */
    public Iterator iterator() {
        return super.iterator();
    }

    /**
     * Returns an array containing all of the elements in this list in
     * correct order.
     *
     * @return an array containing all of the elements in this list in correct order.
     */
    public KeyedReference[] toArray() {
        // Passing a zero-length KeyedReference[] makes toArray allocate an array of that runtime
        // type, which is what lets the cast succeed. An element of another type fails with
        // ArrayStoreException. An empty list yields an empty array, not null.
        return (KeyedReference[]) list.toArray(new KeyedReference[0]);
    }

    /**
     * Helper method for initialization of this list from standard array.
     *
     * @param keyedReferenceArrayList   array to convert into this list.
     */
    public void fromArray(KeyedReference[] keyedReferenceArrayList) {
        // A null array is a no-op and keeps the current contents. A non-null array, even an empty
        // one, clears first, so the list ends up holding exactly the array's elements in array
        // order.
        if (keyedReferenceArrayList == null) {
            return;
        }
        super.clear();
        for (int i = 0; i < keyedReferenceArrayList.length; i++) {
            add(keyedReferenceArrayList[i]);
        }
    }

    /**
     * Appends the specified element to the end of this list.
     *
     * @param keyedReference element to be appended to this list.
     * @return <tt>true</tt> (as per the general contract of Collection.add).
     */
    public boolean add(KeyedReference keyedReference) {
        return super.add(keyedReference);
    }

    /**
     * Removes a single instance of the specified element from this
     * list, if it is present (optional operation).
     *
     * @param keyedReference element to be removed from this list, if present.
     * @return true if the list contained the specified element.
     */
    public boolean remove(KeyedReference keyedReference) {
        return super.remove(keyedReference);
    }

    /**
     * Returns <tt>true</tt> if this list contains all of the elements of
     * the specified list.
     *
     * @param keyedReferenceArrayList list to be checked for containment in this list.
     * @return <tt>true</tt> if this list contains all of the elements of the specified list.
     */
    public boolean containsAll(KeyedReferenceArrayList keyedReferenceArrayList) {
        return super.containsAll(keyedReferenceArrayList);
    }

    /**
     * Appends all of the elements in the specified list to the end of
     * this list, in the order that they are returned by the specified
     * list's iterator.  The behavior of this operation is undefined if
     * the specified list is modified while the operation is in
     * progress.  (This implies that the behavior of this call is
     * undefined if the specified list is this list, and this list is
     * nonempty.)
     *
     * @param keyedReferenceArrayList list whose elements are to be added to this list.
     * @return true if this list changed as a result of the call.
     */
    public boolean addAll(KeyedReferenceArrayList keyedReferenceArrayList) {
        return super.addAll(keyedReferenceArrayList);
    }

    /**
     * Inserts all of the elements in the specified list into this
     * list, starting at the specified position.
     *
     * @param index index at which to insert first element from the specified list.
     * @param keyedReferenceArrayList list whose elements are to be added to this list.
     * @return <tt>true</tt> if this list changed as a result of the call.
     */
    public boolean addAll(int index, KeyedReferenceArrayList keyedReferenceArrayList) {
        return super.addAll(index, keyedReferenceArrayList);
    }

    /**
     * Removes from this list all the elements that are contained in the
     * specified list.
     *
     * @param keyedReferenceArrayList elements to be removed from this list.
     * @return <tt>true</tt> if this list changed as a result of the call.
     */
    public boolean removeAll(KeyedReferenceArrayList keyedReferenceArrayList) {
        return super.removeAll(keyedReferenceArrayList);
    }

    /**
     * Retains only the elements in this list that are contained in the
     * specified list.
     *
     * @param keyedReferenceArrayList elements to be retained in this list.
     * @return <tt>true</tt> if this list changed as a result of the call.
     */
    public boolean retainAll(KeyedReferenceArrayList keyedReferenceArrayList) {
        return super.retainAll(keyedReferenceArrayList);
    }

    /**
     * Removes all of the elements from this list.
     */
    public void clear() {
        super.clear();
    }

// Positional Access Operations

    /**
     * Returns the element at the specified position in this list.
     *
     * @param index index of element to return.
     * @return the element at the specified position in this list.
     */
    public KeyedReference get(int index) {
        // Reads straight from the backing list. An index outside 0..size()-1 throws
        // IndexOutOfBoundsException.
        return (KeyedReference) list.get(index);
    }

    /**
     * Replaces the element at the specified position in this list with
     * the specified element.
     *
     * @param index index of element to replace.
     * @param keyedReference element to be stored at the specified position.
     * @return the element previously at the specified position.
     */
    public KeyedReference set(int index, KeyedReference keyedReference) {
        return (KeyedReference) super.set(index, keyedReference);
    }

    /**
     * Inserts the specified element at the specified position in this
     * list.
     *
     * @param index index at which the specified element is to be inserted.
     * @param keyedReference element to be inserted.
     */
    public void add(int index, KeyedReference keyedReference) {
        super.add(index, keyedReference);
    }

    /**
     * Removes the element at the specified position in this list.
     *
     * @param index the index of the element to removed.
     * @return the element previously at the specified position.
     */
    public KeyedReference remove(int index) {
        // Removes directly from the backing list and returns the removed element cast to
        // KeyedReference. Later elements shift down by one index.
        return (KeyedReference) list.remove(index);
    }

// Search Operations

    /**
     * Returns the index in this list of the first occurrence of the
     * specified element, or -1 if the List does not contain this
     * element.
     *
     * @param keyedReference element to search for.
     * @return the index in this list of the first occurrence of the specified element, or -1 if the list
     *	 does not contain this element.
     */
    public int indexOf(KeyedReference keyedReference) {
        return super.indexOf(keyedReference);
    }

    /**
     * Returns the index in this list of the last occurrence of the
     * specified element, or -1 if the list does not contain this
     * element.
     *
     * @param keyedReference element to search for.
     * @return the index in this list of the last occurrence of the specified element, or -1 if the list
     *	 does not contain this element.
     */
    public int lastIndexOf(KeyedReference keyedReference) {
        return super.lastIndexOf(keyedReference);
    }

// List Iterators

    /**
     * Returns a list iterator of the elements in this list (in proper
     * sequence).
     *
     * @return a list iterator of the elements in this list (in proper sequence).
     */
    public KeyedReferenceArrayListIterator keyedReferenceArrayListIterator() {
        // The wrapper shares the backing list's own iterator, so remove, set and add through it
        // change this list.
        return new KeyedReferenceArrayListIterator(list.listIterator());
    }

    /**
     * Returns a list iterator of the elements in this list (in proper
     * sequence), starting at the specified position in the list.
     *
     * @param index index of first element to be returned from the list iterator (by a call to <code>next</code>).
     * @return a list iterator of the elements in this list (in proper sequence).
     */
    public KeyedReferenceArrayListIterator keyedReferenceArrayListIterator(int index) {
        // index may range from 0 to size(). Passing size() starts the cursor past the last
        // element, so the first next() call has nothing to return.
        return new KeyedReferenceArrayListIterator(list.listIterator(index));
    }

// View

    /**
     * Returns a view of the portion of this list between the specified
     * <code>fromIndex</code>, inclusive, and <code>toIndex</code>, exclusive.  (If
     * <code>fromIndex</code> and <code>toIndex</code> are equal, the returned list is
     * empty.)  The returned list is backed by this list, so changes
     * in the returned list are reflected in this list, and vice-versa.<p>
     * The returned list supports all of the optional list operations
     * supported by this list.<p>
     *
     * This method eliminates the need for explicit range operations (of
     * the sort that commonly exist for arrays).  Any operation that
     * expects a list can be used as a range operation by operating on a
     * subList view instead of a whole list.  For example, the following
     * idiom removes a range of elements from a list:
     * <pre>
     *    list.subList(from, to).clear();
     * </pre>
     * Similar idioms may be constructed for indexOf and lastIndexOf,
     * and all of the algorithms in the Collections class can be applied to
     * a subList.<p>
     *
     * The semantics of the list returned by this method become undefined if
     * the backing list is <i>structurally modified</i> in
     * any way other than via the returned list.  (Structural modifications are
     * those that change the size, or otherwise perturb the list in such a
     * fashion that iterations in progress during traversal operations
     * executed on this List will yield incorrect results.)
     *
     * @param fromIndex low endpoint (inclusive) of the subList.
     * @param toIndex high endpoint (exclusive) of the subList.
     * @return a view of the specified range within this list.
     */
    public KeyedReferenceArrayList subList(int fromIndex, int toIndex) {
        // Requires 0 <= fromIndex <= toIndex <= size(); equal indexes give an empty view. On a
        // list of 5, subList(1, 3) holds elements 1 and 2, and clearing that view leaves 3
        // elements here.
        return new KeyedReferenceArrayList(list.subList(fromIndex, toIndex));
    }
}
