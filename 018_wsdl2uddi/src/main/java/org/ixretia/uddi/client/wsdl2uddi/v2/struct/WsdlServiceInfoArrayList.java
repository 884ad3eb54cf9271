package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 *
 * <code>WsdlServiceInfoArrayList</code> is equivalent of WSDL2UDDI (v2)
 * array list structure.
 *
 */
public class WsdlServiceInfoArrayList extends UDDIList implements Cloneable, Serializable {
    public WsdlServiceInfoArrayList() {
    }


    /**
     * A null array leaves the list empty, because fromArray returns without doing anything.
     */
    public WsdlServiceInfoArrayList(WsdlServiceInfo[] wsdlServiceInfoArrayList) {
        fromArray(wsdlServiceInfoArrayList);
    }

    public WsdlServiceInfoArrayList(WsdlServiceInfo wsdlServiceInfo) {
        this.add(wsdlServiceInfo);
    }

    //for internal use only
    private WsdlServiceInfoArrayList(List list) {
        super(list);
    }

    public void check() throws InvalidParameterException {
        super.check();
    }

    /**
     * Compares supplied Object <code>o</code> with this instance for logical
     * equality. Primitive data members are compared using <code>==</code> and
     * <code>equals</code> method is used to compare object data members.
     * Two <code>Vector</code>s are considered to be equal defined by list equality
     * evaluation in accord with JavaDoc of this method.
     * <p/>
     * If the supplied object is not comparable to this instance, <code>false</code> is returned.
     *
     * @param o the instance to be compared with this instance for logical equality.
     * @return <code>true</code> if supplied instance <code>o</code> is logically equal to this instance
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WsdlServiceInfoArrayList)) return false;
        // Element comparison is done by UDDIList; this class only narrows the accepted type.
        if (!super.equals(o)) return false;

        return true;
    }


    /**
     * Returns the number of elements in this collection.  If the collection
     * contains more than <tt>Integer.MAX_VALUE</tt> elements, returns
     * <tt>Integer.MAX_VALUE</tt>.
     *
     * @return the number of elements in this collection.
     */
    public int size() {
        return super.size();
    }

    /**
     * Returns <tt>true</tt> if this collection contains no elements.
     *
     * @return <tt>true</tt> if this collection contains no elements.
     */
    public boolean isEmpty() {
        return super.isEmpty();
    }

    /**
     * Returns <tt>true</tt> if this collection contains the specified element.
     *
     * @param o element whose presence in this collection is to be tested.
     * @return <tt>true</tt> if this collection contains the specified
     * element.
     */
    public boolean contains(WsdlServiceInfo o) {
        return super.contains(o);
    }

    /**
     * Returns an iterator over the elements in this collection.  There are no
     * guarantees concerning the order in which the elements are returned
     * (unless this collection is an instance of some class that provides a
     * guarantee).
     *
     * @return an <tt>Iterator</tt> over the elements in this collection
     */
    public Iterator iterator() {
        return super.iterator();
    }

    /**
     * Returns an array containing all of the elements in this collection.
     * If the collection makes any guarantees as to what order its elements
     * are returned by its iterator, this method must return the elements in
     * the same order.
     * <p/>
     * <p>The returned array will be "safe" in that no references to it are
     * maintained by this collection.  (In other words, this method must
     * allocate a new array even if this collection is backed by an array).
     * The caller is thus free to modify the returned array.</p>
     *
     * @return an array containing all of the elements in this collection
     */
    public WsdlServiceInfo[] toArray() {
        // The typed seed array makes the result a WsdlServiceInfo[]; a new array is returned each
        // time.
        return (WsdlServiceInfo[]) super.list.toArray(new WsdlServiceInfo[]{});
    }


    /**
     * A null argument leaves the current contents unchanged, while a non-null array, even an empty
     * one, replaces them.
     */
    public void fromArray(WsdlServiceInfo[] wsdlServiceInfoArrayList) {
        if (wsdlServiceInfoArrayList == null) return;
        // Clearing before the loop makes this a full replacement, not an append.
        super.clear();
        for (int i = 0; i < wsdlServiceInfoArrayList.length; i++) {
            add(wsdlServiceInfoArrayList[i]);
        }
    }


    /**
     * Ensures that this collection contains the specified element (optional
     * operation).  Returns <tt>true</tt> if this collection changed as a
     * result of the call.  (Returns <tt>false</tt> if this collection does
     * not permit duplicates and already contains the specified element.)<p>
     * <p/>
     * Collections that support this operation may place limitations on what
     * elements may be added to this collection.  In particular, some
     * collections will refuse to add <tt>null</tt> elements, and others will
     * impose restrictions on the type of elements that may be added.
     * Collection classes should clearly specify in their documentation any
     * restrictions on what elements may be added.<p>
     * <p/>
     * If a collection refuses to add a particular element for any reason
     * other than that it already contains the element, it <i>must</i> throw
     * an exception (rather than returning <tt>false</tt>).  This preserves
     * the invariant that a collection always contains the specified element
     * after this call returns.
     *
     * @param o element whose presence in this collection is to be ensured.
     * @return <tt>true</tt> if this collection changed as a result of the
     * call
     */
    public boolean add(WsdlServiceInfo o) {
        return super.add(o);
    }

    /**
     * Removes a single instance of the specified element from this
     * collection, if it is present (optional operation).  More formally,
     * removes an element <tt>e</tt> such that <tt>(o==null ?  e==null :
     * o.equals(e))</tt>, if the collection contains one or more such
     * elements.  Returns <tt>true</tt> if the collection contains the
     * specified element (or equivalently, if the collection changed as a
     * result of the call).
     *
     * @param o element to be removed from this collection, if present.
     * @return <tt>true</tt> if the collection contained the specified
     * element.
     */
    public boolean remove(WsdlServiceInfo o) {
        return super.remove(o);
    }


    /**
     * Returns <tt>true</tt> if this collection contains all of the elements
     * in the specified collection.
     *
     * @param c collection to be checked for containment in this collection.
     * @return <tt>true</tt> if this collection contains all of the elements
     * in the specified collection.
     * @see #contains(WsdlServiceInfo)
     */
    public boolean containsAll(WsdlServiceInfoArrayList c) {
        return super.containsAll(c);
    }


    /**
     * Adds all of the elements in the specified collection to this
     * collection (optional operation).  The behavior of this operation is
     * unspecified if the specified collection is modified while the
     * operation is in progress.  (This implies that the behavior of this
     * call is undefined if the specified collection is this collection, and
     * this collection is nonempty.)
     *
     * @param c collection whose elements are to be added to this collection.
     * @return <tt>true</tt> if this collection changed as a result of the
     * call
     * @see #add(WsdlServiceInfo)
     */
    public boolean addAll(WsdlServiceInfoArrayList c) {
        return super.addAll(c);
    }


    /**
     * Inserts all of the elements in the specified collection into this
     * list at the specified position (optional operation).  Shifts the
     * element currently at that position (if any) and any subsequent
     * elements to the right (increases their indices).  The new elements
     * will appear in the list in the order that they are returned by the
     * specified collection's iterator.  The behavior of this operation is
     * unspecified if the specified collection is modified while the
     * operation is in progress.  (Note that this will occur if the specified
     * collection is this list, and it's nonempty.)
     *
     * @param index index at which to insert first element from the
     *              specified collection.
     * @param c     elements to be inserted into this list.
     * @return <tt>true</tt> if this list changed as a result of the call.
     * @throws IndexOutOfBoundsException if the specified index is out of
     *                                   range (<tt>index &lt; 0 || index &gt; size()</tt>).
     */
    public boolean addAll(int index, WsdlServiceInfoArrayList c) {
        return super.addAll(index, c);
    }


    /**
     * Removes all this collection's elements that are also contained in the
     * specified collection (optional operation).  After this call returns,
     * this collection will contain no elements in common with the specified
     * collection.
     *
     * @param c elements to be removed from this collection.
     * @return <tt>true</tt> if this collection changed as a result of the
     * call.
     */
    public boolean removeAll(WsdlServiceInfoArrayList c) {
        return super.removeAll(c);
    }


    /**
     * Retains only the elements in this collection that are contained in the
     * specified collection (optional operation).  In other words, removes
     * from this collection all the elements that are not contained in the
     * specified collection.
     *
     * @param c elements to be retained in this collection.
     * @return <tt>true</tt> if this collection changed as a result of the
     * call.
     */
    public boolean retainAll(WsdlServiceInfoArrayList c) {
        return super.retainAll(c);
    }


    /**
     * Removes all the elements from this collection (optional operation).
     */
    public void clear() {
        super.clear();
    }


    /**
     * Returns the element at the specified position in this list.
     *
     * @param index index of element to return.
     * @return the element at the specified position in this list.
     * @throws IndexOutOfBoundsException if the index is out of range (index
     *                                   &lt; 0 || index &gt;= size()).
     */
    public WsdlServiceInfo get(int index) {
        return (WsdlServiceInfo) super.list.get(index);
    }


    /**
     * Replaces the element at the specified position in this list with the
     * specified element (optional operation).
     *
     * @param index   index of element to replace.
     * @param element element to be stored at the specified position.
     * @return the element previously at the specified position.
     * @throws IndexOutOfBoundsException if the index is out of range (index
     *                                   &lt; 0 || index &gt;= size()).
     */
    public WsdlServiceInfo set(int index, WsdlServiceInfo element) {
        // Goes through UDDIList.set rather than the raw list, unlike get and remove(int).
        return (WsdlServiceInfo) super.set(index, element);
    }


    /**
     * Inserts the specified element at the specified position in this list
     * (optional operation).  Shifts the element currently at that position
     * (if any) and any subsequent elements to the right (adds one to their
     * indices).
     *
     * @param index   index at which the specified element is to be inserted.
     * @param element element to be inserted.
     * @throws IndexOutOfBoundsException if the index is out of range (index
     *                                   &lt; 0 || index &gt; size()).
     */
    public void add(int index, WsdlServiceInfo element) {
        super.add(index, element);
    }

    /**
     * Removes the element at the specified position in this list (optional
     * operation).  Shifts any subsequent elements to the left (subtracts one
     * from their indices).  Returns the element that was removed from the
     * list.
     *
     * @param index the index of the element to removed.
     * @return the element previously at the specified position.
     * @throws IndexOutOfBoundsException if the index is out of range (index
     *                                   &lt; 0 || index &gt;= size()).
     */
    public WsdlServiceInfo remove(int index) {
        // Removes directly from the backing list and bypasses any UDDIList handling of removal.
        return (WsdlServiceInfo) super.list.remove(index);
    }


    /**
     * Returns the index in this list of the first occurrence of the
     * specified element, or -1 if this list does not contain this element.
     * More formally, returns the lowest index i such that <tt>(o==null ?
     * get(i)==null : o.equals(get(i)))</tt>, or -1 if there is no such
     * index.
     *
     * @param o element to search for.
     * @return the index in this list of the first occurrence of the
     * specified element, or -1 if this list does not contain this
     * element.
     */
    public int indexOf(WsdlServiceInfo o) {
        return super.indexOf(o);
    }


    /**
     * Returns the index in this list of the last occurrence of the
     * specified element, or -1 if this list does not contain this element.
     * More formally, returns the highest index i such that <tt>(o==null ?
     * get(i)==null : o.equals(get(i)))</tt>, or -1 if there is no such
     * index.
     *
     * @param o element to search for.
     * @return the index in this list of the last occurrence of the
     * specified element, or -1 if this list does not contain this
     * element.
     */
    public int lastIndexOf(WsdlServiceInfo o) {
        return super.lastIndexOf(o);
    }


    /**
     * Returns an iterator of the elements in this list.
     *
     * @see WsdlServiceInfoArrayListIterator
     */
    public WsdlServiceInfoArrayListIterator wsdlServiceInfoArrayListIterator() {
        // The iterator works on the live backing list, so its remove, set and add calls change
        // this collection.
        return new WsdlServiceInfoArrayListIterator(super.list.listIterator());
    }


    /**
     * Returns an iterator of the elements in this list starting form the specified index.
     *
     * @see WsdlServiceInfoArrayListIterator
     */
    public WsdlServiceInfoArrayListIterator wsdlServiceInfoArrayListIterator(int index) {
        return new WsdlServiceInfoArrayListIterator(super.list.listIterator(index));
    }


    /**
     * Returns the portion of this list between the specified
     * <tt>fromIndex</tt>, inclusive, and <tt>toIndex</tt>, exclusive.
     * If <tt>fromIndex</tt> and <tt>toIndex</tt> are equal, the returned
     * list is empty.
     */
    public WsdlServiceInfoArrayList subList(int fromIndex, int toIndex) {
        // The result is a view on the original range, not a copy, so changes show up in both
        // lists.
        return new WsdlServiceInfoArrayList(super.list.subList(fromIndex, toIndex));
    }


}
