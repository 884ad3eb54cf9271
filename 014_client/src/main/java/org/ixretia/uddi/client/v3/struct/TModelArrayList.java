package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * Collection of TModel structs. This is list of 0 or more <code>tModel</code> structures.
 */
public class TModelArrayList extends UDDIList
        implements Serializable, Cloneable
{
    /* ----------------------------- constructors ---------------------------- */

    /**
     * Construct an empty <code>TModelArrayList</code>.
     */
    public TModelArrayList() {
        // Starts empty. Size limits are enforced only when check() runs.
        super();
    }

    /**
     * Construct <code>TModelArrayList</code> form <code>tModelArrayList</code> array.
     *
     * @param tModelArrayList source array.
     */
    public TModelArrayList(TModel[] tModelArrayList) {
        // A null array leaves the new list empty, because fromArray returns early on null.
        super();
        fromArray(tModelArrayList);
    }

    /**
     * Constructs <code>TModelArrayList</code> with one <code>tModel</code> structure.
     *
     * @param item structure to add to the list.
     */
    public TModelArrayList(TModel item) {
        super();
        // The item is added as given; null is not rejected here.
        add(item);
    }

    /**
     * Construct a sublist view of an existing list.
     *
     * @param tail <code>List</code> to wrap.
     */
    private TModelArrayList(List tail) {
        // The given list is wrapped, not copied. Only subList uses this constructor, so the result
        // shares storage with its parent.
        super(tail);
    }

    /* ----------------------------- validation ----------------------------- */

    /**
     * Check this list for sane structure. Checks size limits and whether each item is valid.
     *
     * @exception InvalidParameterException either if collection has invalid number of items, which is either too few
     *                                      or too many, else raised because of invalid item.
     */
    public void check()
            throws InvalidParameterException {
        // All size and per-item checks come from UDDIList. No rules specific to TModel items are
        // added.
        super.check();
    }

    /**
     * Compares <code>TModelArrayList</code> with given instance.
     *
     * @param o instance to compare with.
     * @return <code>true</code> when o is instace of <code>TModelArrayList</code> and its item are the same as this
     *         ones. <code>false</code> otherwise.
     */
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        // The other object must also be a TModelArrayList. A different list type holding equal
        // items is not equal to this one.
        if (!(o instanceof TModelArrayList)) {
            return false;
        }
        // Item-by-item comparison is left to UDDIList.
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    /* ------------------------------- collection overrides ------------------------ */

    /**
     * Returns the number of elements in this collection. (Wrapper over the <code>size</code> method).
     *
     * @return the number of elements in this collection.
     * @see        Collection#size
     */
    public int size()
    {
        return super.size();
    }

    /**
     * Returns <tt>true</tt> if this collection contains no elements. (Wrapper over the <code>isEmpty</code>
     * method).
     *
     * @return <tt>true</tt> if this collection contains no elements.
     * @see        Collection#isEmpty
     */
    public boolean isEmpty()
    {
        return super.isEmpty();
    }

    /**
     * Returns <tt>true</tt> if this collection contains the given value. More formally, returns <tt>true</tt> if
     * and only if this collection contains at least one <tt>TModel</tt> object <tt>e</tt> such that
     * <tt>(o==null ? e==null : o.equals(e))</tt>. (Wrapper over <code>contains</code> method).
     *
     * @param o an <tt>TModel</tt> object whose presence in this collection is to be tested.
     * @return  <tt>true</tt> if this collection contains the given value.
     * @see         Collection#contains
     */
    public boolean contains(TModel o)
    {
        return super.contains(o);
    }

    /**
     * Returns an <tt>Iterator</tt> over the elements in this collection. (Wrapper over <code>iterator</code>
     * method).
     *
     * @return an <tt>Iterator</tt> over the elements in this collection.
     * @see    Collection#iterator
     */
    public Iterator iterator()
    {
        return super.iterator();
    }

    /**
     * Returns an array of objects contained in this collection. (Wrapper over <code>toArray</code> method).
     * If this collection makes any guarantees as to what order its elements
     * are returned by its iterator, this method must return the elements in
     * the same order.
     * <p>
     * <p>The caller is free to modify the returned array.
     *
     * @return an array of objects contained in this collection.
     * @see    Collection#toArray
     */
    public TModel[] toArray()
    {
        // A zero-length TModel array makes List.toArray allocate a new array whose runtime type is
        // TModel[], which the cast needs. For an empty list the zero-length argument itself is
        // returned. Any stored element that is not a TModel makes this call throw
        // ArrayStoreException.
        return (TModel[])super.list.toArray(new TModel[0]);
    }

    /**
     * Copy the elements of <code>tModelArrayList</code> to this collection. All existing items are removed.
     * A <code>null</code> array leaves this collection unchanged.
     *
     * @param tModelArrayList source collection.
     */
    public void fromArray(TModel[] tModelArrayList) {
        // Null returns before clear(), so the existing items survive. An empty array still clears
        // the list.
        if (tModelArrayList == null) {
            return;
        }
        // The clear comes first. Passing this list's own toArray() result therefore rebuilds the
        // same contents, because the array is separate from the list.
        super.clear();

        // Items are added one by one in array order; null entries are added as they are.
        for(int i = 0; i < tModelArrayList.length; i++) {
            add(tModelArrayList[i]);
        }
    }

    /**
     * Appends the specified element to the end of this collection. (Wrapper over <code>add</code> method)
     *
     * @param o <tt>TModel</tt>element to be appended to this collection.
     * @return <tt>true</tt> (as per the general contract of <tt>Collection.add</tt>).
     * @see Collection#add
     */
    public boolean add(TModel o)
    {
        return super.add(o);
    }

    /**
     * Removes a single instance of the specified <tt>TModel</tt> from this collection (if it is present). More
     * formally, removes an element <tt>e</tt> such that
     * <tt>(o==null ? e==null : o.equals(e))</tt>, if the
     * collection contains one or more such elements. Returns
     * <tt>true</tt> if the collection contained the specified element. (Wrapper over <code>remove</code> method).
     *
     * @param o element to be removed from this collection, if present.
     * @return <tt>true</tt> if the collection contained the specified element.
     */
    public boolean remove(TModel o)
    {
        return super.remove(o);
    }

    /**
     * Returns <tt>true</tt> if this collection contains all of the elements in the specified collection. (Wrapper
     * over <code>containsAll</code> method).
     *
     * @param tModelArrayList collection to be checked for containment in this collection.
     * @return <tt>true</tt> if this collection contains all of the elements in the specified collection.
     * @see    #contains
     */
    public boolean containsAll(TModelArrayList tModelArrayList)
    {
        return super.containsAll(tModelArrayList);
    }

    /**
     * Adds all of the elements in the specified collection to this collection(Wrapper over <code>addAll</code>
     * method). The behavior of this operation is unspecified if the specified
     * collection is modified while the operation is in progress. (This implies
     * that the behavior of this call is undefined if the specified collection
     * is this collection, and this collection is nonempty.)
     *
     * @param tModelArrayList collection whose elements are to be added to this collection.
     * @return <tt>true</tt> if this collection changed as a result of the call.
     */
    public boolean addAll(TModelArrayList tModelArrayList)
    {
        return super.addAll(tModelArrayList);
    }

    /**
     * Inserts all of the elements in the specified collection into this collection at the specified position
     * (Wrapper over <code>addAll</code> method). Shifts the element currently at
     * that position (if any) and any subsequent elements to the right
     * (increases their indices).  The new elements will appear in this
     * collection in the order that they are returned by the
     * specified collection's iterator.  The behavior of this operation is
     * unspecified if the specified collection is modified while the
     * operation is in progress.  (Note that this will occur if the specified
     * collection is this collection, and it's nonempty.)
     *
     * @param index           index at which to insert first element of the specified collection.
     * @param tModelArrayList elements to be inserted into this collection.
     * @return <tt>true</tt> if this collection changed as a result of the call.
     */
    public boolean addAll(int index, TModelArrayList tModelArrayList)
    {
        return super.addAll(index, tModelArrayList);
    }

    /**
     * Removes all this collection's elements that are also contained in the specified collection (Wrapper over
     * <code>removeAll</code> method).
     * After this call returns, this collection will contain no elements in
     * common with the specified collection.
     *
     * @param tModelArrayList elements to be removed from this collection.
     * @return <tt>true</tt> if this collection changed as a result of the call.
     */
    public boolean removeAll(TModelArrayList tModelArrayList)
    {
        return super.removeAll(tModelArrayList);
    }

    /**
     * Retains only the elements in this collection that are contained in the specified collection.
     * In other words, removes from this collection all the elements that are not contained in
     * the specified collection (Wrapper over <code>retainAll</code> method).
     *
     * @param tModelArrayList elements to be retained in this collection.
     * @return <tt>true</tt> if this collection changed as a result of the call.
     */
    public boolean retainAll(TModelArrayList tModelArrayList)
    {
        return super.retainAll(tModelArrayList);
    }

    /**
     * Removes all of the elements from this collection. (Wrapper over <code>clear</code> method)
     */
    public void clear()
    {
        super.clear();
    }

    /**
     * Returns the element at the specified position in this collection. (Wrapper over <code>get</code> method).
     *
     * @param index index of element to return.
     * @return the element at the specified position in this collection.
     */
    public TModel get(int index)
    {
        // Reads the backing list directly. An index outside 0 to size()-1 throws
        // IndexOutOfBoundsException.
        return (TModel)super.list.get(index);
    }

    /**
     * Replaces the element at the specified position in this collection with the
     * specified element. (Wrapper over <code>set</code> method).
     *
     * @param index index of element to replace.
     * @param o     element to be stored at the specified position.
     * @return the element previously at the specified position.
     */
    public TModel set(int index,
                      TModel o)
    {
        // Returns the replaced element, cast back to TModel.
        return (TModel)super.set(index, o);
    }

    /**
     * Inserts the specified element at the specified position in this collection (Wrapper over <code>add</code>
     * method).
     * Shifts the element currently at that position (if any) and any
     * subsequent elements to the right (adds one to their indices).
     *
     * @param index index at which the specified element is to be inserted.
     * @param o     element to be inserted.
     */
    public void add(int index,
                    TModel o)
    {
        super.add(index, o);
    }

    /**
     * Removes the element at the specified position in this collection (Wrapper over <code>remove</code> method).
     * Shifts any subsequent elements to the left
     * (subtracts one from their indices).  Returns the element that was
     * removed from the collection.
     *
     * @param index the index of the element to removed.
     * @return the element previously at the specified position.
     */
    public TModel remove(int index)
    {
        // This overload is chosen when an int is passed, and remove(TModel) when a TModel is
        // passed. It removes by position through the backing list and casts the removed element
        // back.
        return (TModel)super.list.remove(index);
    }

    /**
     * Returns the index in this collection of the first occurrence of the specified element, or
     * -1 if this collection does not contain this element.
     * More formally, returns the lowest index <tt>i</tt> such that
     * <tt>(o==null ? get(i)==null : o.equals(get(i)))</tt>,
     * or -1 if there is no such index. (Wrapper over <code>indexOf</code> method).
     *
     * @param o an element.
     * @return the index in this collection of the first occurrence of the specified element, or
     *         -1 if this collection does not contain this element
     */
    public int indexOf(TModel o)
    {
        return super.indexOf(o);
    }

    /**
     * Returns the index in this collection of the last occurrence of the specified element, or
     * -1 if this collection does not contain this element. More formally, returns the highest index
     * <tt>i</tt> such that
     * <tt>(o==null ? get(i)==null : o.equals(get(i)))</tt>,
     * or -1 if there is no such index. (Wrapper over <code>lastIndexOf</code> method).
     *
     * @param o element to search for.
     * @return the index in this collection of the last occurrence of the specified element, or
     *         -1 if this collection does not contain this element.
     */
    public int lastIndexOf(TModel o)
    {
        return super.lastIndexOf(o);
    }

    /**
     * Returns a list iterator of the elements in the collection. (Wrapper over <code>listIterator</code> method).
     *
     * @return a list iterator over the elements in this collection.
     * @see #listIterator
     */
    public TModelArrayListIterator tModelArrayListIterator() {
        // The iterator wraps a live listIterator of the backing list, so its add, set and remove
        // change this list. Structural changes made by other means during iteration invalidate it.
        return new TModelArrayListIterator(super.list.listIterator());
    }

    /**
     * Returns a list iterator of the elements in this collection (in proper
     * sequence), starting at the specified position in the collection.
     * (Wrapper over <code>listIterator</code> method).
     *
     * @param index index of first element to be returned from the list iterator (by a call to the
     *              <code>next</code> method).
     * @return a list iterator of the elements in this collection (in proper
     *         sequence), starting at the specified position in the collection.
     * @see #listIterator(int)
     */
    public TModelArrayListIterator tModelArrayListIterator(int index) {
        // index may range from 0 to size() inclusive. Starting at size() gives an iterator whose
        // hasNext() is false at once. Values outside that range throw IndexOutOfBoundsException.
        return new TModelArrayListIterator(super.list.listIterator(index));
    }

    /**
     * Returns a view of the portion of this collection between the specified
     * <tt>fromIndex</tt>, inclusive, and <tt>toIndex</tt>, exclusive.  (If
     * <tt>fromIndex</tt> and <tt>toIndex</tt> are equal, the returned collection is
     * empty.)  The returned collection is backed by this collection, so changes
     * in the returned collection are reflected in this collection, and vice-versa.
     * <p>
     * This method eliminates the need for explicit range operations (of
     * the sort that commonly exist for arrays).  Any operation that expects
     * a collection can be used as a range operation by passing a subcollection view
     * instead of a whole collection.  For example, the following idiom
     * removes a range of elements from a collection:
     * <pre>
     * tModelArrayList.subList(fromIndex, toIndex).clear();
     * </pre>
     * This is same as <code>subList</code> method in <code>ArrayList</code> collection.
     * <p>Semantics of the collection returned by this method become undefined if
     * the backing collection (i.e., this collection) is <i>structurally modified</i>
     * in any way other than via the returned collection.
     *
     * @param fromIndex index of first element to include in the returned collection.
     * @param toIndex   index after last element to include in the returned collection.
     * @return a view of the specified range within this collection.
     */
    public TModelArrayList subList(int fromIndex,
                                   int toIndex)
    {
        // The range follows List.subList rules: fromIndex < 0, toIndex > size or fromIndex >
        // toIndex throws IndexOutOfBoundsException. For example, on 5 items subList(1, 3) views
        // items 1 and 2, and clearing that view leaves 3 items in this list.
        return new TModelArrayList(super.list.subList(fromIndex, toIndex));
    }
}
