package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * Typed list of TModelInstanceInfo objects.
 */
public class TModelInstanceInfoArrayList extends UDDIList implements Serializable, Cloneable {
  /**
  *    Default constructor for empty array.
  */
  public TModelInstanceInfoArrayList() {
    // The list starts with no elements.
    super();
  }


  /**
  *    Constructor for array prefilled from an java array.
  *
  *    @param tModelInstanceInfoArrayList array of object to be stored in this list.
  */
  public TModelInstanceInfoArrayList(TModelInstanceInfo[] tModelInstanceInfoArrayList) {
    // A null array adds nothing, so the list stays empty; each element goes through the typed add.
    this.fromArray(tModelInstanceInfoArrayList);
  }


  /**
  *    Constructor for array prefilled with one object.
  *
  *    @param tModelInstanceInfo object to be stored in this array as first
  */
  public TModelInstanceInfoArrayList(TModelInstanceInfo tModelInstanceInfo) {
    // The list starts with exactly this one element, passed to add as given.
    this.add(tModelInstanceInfo);
  }


  // constructor used internally to create this array from another list. This constructor is mandatory
  // because of subList method.
  private TModelInstanceInfoArrayList(List list) {
    // Lets subList return this typed class instead of a plain List. It is private, so outside code
    // builds instances only from arrays, single elements or nothing.
    super(list);
  }



  /**
  *    Validation method.
  *
  *    @throws  InvalidParameterException if there are validation problems
  */
  public void check() throws InvalidParameterException {
    super.check();
  }


  /**
   * Equal only to another TModelInstanceInfoArrayList. A different UDDIList subclass holding the
   * same elements is not equal, because the type test runs before the element comparison in
   * UDDIList.equals.
   */
  public boolean equals(Object o) {
    // two objects of this class are equal if all contained elements handled by
    // UDDIList.equals() are equal
    if (this == o) {
      return true;
    }
    if (!(o instanceof TModelInstanceInfoArrayList)) {
      return false;
    }
    if(!super.equals(o)) {
      return false;
    }
    return true;
  }



  /**
  *    Returns the number of elements in this list.  If this list contains
  *    more than <tt>Integer.MAX_VALUE</tt> elements, returns
  *    <tt>Integer.MAX_VALUE</tt>.
  *
  *    @return the number of elements in this list.
  */
  public int size() {
    return super.size();
  }


  /**
  *    Returns <tt>true</tt> if this list contains no elements.
  *
  *    @return <tt>true</tt> if this list contains no elements.
  */
  public boolean isEmpty() {
    return super.isEmpty();
  }


  /**
  *    Returns <tt>true</tt> if this list contains the specified element.
  *
  *    @param o element whose presence in this list is to be tested.
  *    @return <tt>true</tt> if the specified element is present.
  */
  public boolean contains(TModelInstanceInfo o) {
    return super.contains(o);
  }


  /**
  *    Returns an iterator over the elements in this list in proper
  *    sequence.
  *
  *    @return an iterator over the elements in this list in proper sequence.
  */
  public Iterator iterator() {
    return super.iterator();
  }


  /**
  *    Returns an array containing all the elements
  *    in this list in proper sequence.
  *
  *    @return an array containing the elements of this list in proper
  *                sequence.
  */
  public TModelInstanceInfo[] toArray() {
    // The zero-length typed array makes List.toArray return a TModelInstanceInfo[], so the cast
    // succeeds. The untyped toArray() returns Object[], and this cast would throw
    // ClassCastException. An empty list gives an empty array, not null.
    return (TModelInstanceInfo[])list.toArray(new TModelInstanceInfo[0]);
  }


  /**
  *    Set content of this array from Java array.
  *
  *    @param tModelInstanceInfoArrayList array of object to be stored in this list.
  */
  public void fromArray(TModelInstanceInfo[] tModelInstanceInfoArrayList) {
    // A null argument is a no-op and keeps the current contents. An empty array clears the list,
    // so null and empty are not interchangeable.
    if (tModelInstanceInfoArrayList == null) return;
    // Clearing first makes this a replace, not an append. Calling fromArray twice keeps only the
    // second array's elements.
    super.clear();
    for (int i=0; i<tModelInstanceInfoArrayList.length; i++) {
      // Elements go in in array order. Null entries are passed to add unchanged.
      this.add(tModelInstanceInfoArrayList[i]);
    }
  }


  /**
  *    Appends the specified element to the end of this list (optional
  *    operation).
  *
  *    @param o element to be appended to this list.
  *    @return <tt>true</tt> (as per the general contract of the
  *                <tt>Collection.add</tt> method).
  *    @throws  UnsupportedOperationException if the <tt>add</tt> method is
  *                not supported by this list.
  */
  public boolean add(TModelInstanceInfo o) {
    return super.add(o);
  }


  /**
  *    Removes the first occurrence in this list of the specified element
  *    (optional operation).  If the list does not contain the element, it
  *    is unchanged.
  *
  *    @param o element to be removed from this list, if present.
  *    @return <tt>true</tt> if the list contained the specified element.
  */
  public boolean remove(TModelInstanceInfo o) {
    return super.remove(o);
  }


  /**
  *    Returns <tt>true</tt> if this list contains all of the elements of the
  *    specified collection.
  *
  *    @param c collection to be checked for containment in this list.
  *    @return <tt>true</tt> if this list contains all of the elements of the
  *                specified collection.
  *    @see #contains(TModelInstanceInfo)
  */
  public boolean containsAll(TModelInstanceInfoArrayList c) {
    return super.containsAll(c);
  }


  /**
  *    Appends all of the elements in the specified collection to the end of
  *    this list, in the order that they are returned by the specified
  *    collection's iterator (optional operation).  The behavior of this
  *    operation is unspecified if the specified collection is modified while
  *    the operation is in progress.  (Note that this will occur if the
  *    specified collection is this list, and it's nonempty.)
  *
  *    @param c collection whose elements are to be added to this list.
  *    @return <tt>true</tt> if this list changed as a result of the call.
  *    @throws    UnsupportedOperationException if the <tt>addAll</tt> method is
  *                not supported by this list.
  */
  public boolean addAll(TModelInstanceInfoArrayList c) {
    return super.addAll(c);
  }


  /**
  *    Inserts all of the elements in the specified collection into this
  *    list at the specified position (optional operation).  Shifts the
  *    element currently at that position (if any) and any subsequent
  *    elements to the right (increases their indices).  The new elements
  *    will appear in this list in the order that they are returned by the
  *    specified collection's iterator.  The behavior of this operation is
  *    unspecified if the specified collection is modified while the
  *    operation is in progress.  (Note that this will occur if the specified
  *    collection is this list, and it's nonempty.)
  *
  *    @param index index at which to insert first element
  *                   from the specified collection.
  *    @param c elements to be inserted into this list.
  *    @return <tt>true</tt> if this list changed as a result of the call.
  *    @throws    UnsupportedOperationException if the <tt>addAll</tt> method is
  *                not supported by this list.
  *    @throws IndexOutOfBoundsException if the specified index is out of
  *                       range (<tt>index &lt; 0 || index &gt; size()</tt>).
  */
  public boolean addAll(int index, TModelInstanceInfoArrayList c) {
    return super.addAll(index, c);
  }


  /**
  *    Removes from this list all the elements that are contained in the
  *    specified collection.
  *
  *    @param c elements to be removed from this list.
  *    @return <tt>true</tt> if this list changed as a result of the call.
  *    @throws    UnsupportedOperationException if the <tt>removeAll</tt> method
  *                is not supported by this list.
  */
  public boolean removeAll(TModelInstanceInfoArrayList c) {
    return super.removeAll(c);
  }


  /**
  *    Retains only the elements in this list that are contained in the
  *    specified collection.  In other words, removes from this list all
  *    the elements that are not contained in the specified collection.
  *
  *    @param c elements to be retained in this list.
  *    @return <tt>true</tt> if this list changed as a result of the call.
  *    @throws    UnsupportedOperationException if the <tt>retainAll</tt> method is
  *                not supported by this Collection.
  */
  public boolean retainAll(TModelInstanceInfoArrayList c) {
    return super.retainAll(c);
  }


  /**
  *    Removes all of the elements from this list.
  */
  public void clear() {
    super.clear();
  }


  /**
  *    Returns the element at the specified position in this list.
  *
  *    @param index index of element to return.
  *    @throws IndexOutOfBoundsException if the index is out of range (index
  *                 &lt; 0 || index &gt;= size()).
  */
  public TModelInstanceInfo get(int index) {
    // Reads the backing list directly. An index outside 0..size()-1 throws
    // IndexOutOfBoundsException from that list, and an element of another type would fail the
    // cast.
    return (TModelInstanceInfo)list.get(index);
  }


  /**
  *    Replaces the element at the specified position in this list with the
  *    specified element (optional operation).
  *
  *    @param index index of element to replace.
  *    @param element element to be stored at the specified position.
  *    @return the element previously at the specified position.
  *    @throws    UnsupportedOperationException if the <tt>set</tt> method is not
  *                supported by this list.
  *    @throws    IndexOutOfBoundsException if the index is out of range (index
  *                 &lt; 0 || index &gt;= size()).
  */
  public TModelInstanceInfo set(int index, TModelInstanceInfo element) {
    return (TModelInstanceInfo)super.set(index, element);
  }


  /**
  *    Inserts the specified element at the specified position in this list
  *    (optional operation).  Shifts the element currently at that position
  *    (if any) and any subsequent elements to the right (adds one to their
  *    indices).
  *
  *    @param index index at which the specified element is to be inserted.
  *    @param element element to be inserted.
  *    @throws    UnsupportedOperationException if the <tt>add</tt> method is not
  *                supported by this list.
  *    @throws    IndexOutOfBoundsException if the index is out of range (index
  *                 &lt; 0 || index &gt; size()).
  */
  public void add(int index, TModelInstanceInfo element) {
    super.add(index, element);
  }


  /**
  *    Removes the element at the specified position in this list (optional
  *    operation).  Shifts any subsequent elements to the left (subtracts one
  *    from their indices).  Returns the element that was removed from the
  *    list.
  *
  *    @param index the index of the element to removed.
  *    @throws    UnsupportedOperationException if the <tt>remove</tt> method is not
  *                supported by this list.
  *    @throws    IndexOutOfBoundsException if the index is out of range (index
  *                 &lt; 0 || index &gt;= size()).
  */
  public TModelInstanceInfo remove(int index) {
    // Removes from the backing list directly and shifts later elements left. The removed element
    // is returned cast to the typed element class.
    return (TModelInstanceInfo)list.remove(index);
  }


  /**
  *    Returns the index in this list of the first occurrence of the
  *    specified element, or -1 if this list does not contain this element.
  *    More formally, returns the lowest index i such that
  *    <tt>(o==null ? get(i)==null : o.equals(get(i)))</tt>,
  *    or -1 if there is no such index.
  */
  public int indexOf(TModelInstanceInfo o) {
    return super.indexOf(o);
  }


  /**
  *    Returns the index in this list of the last occurrence of the
  *    specified element, or -1 if this list does not contain this element.
  *    More formally, returns the highest index i such that
  *    <tt>(o==null ? get(i)==null : o.equals(get(i)))</tt>,
  *    or -1 if there is no such index.
  */
  public int lastIndexOf(TModelInstanceInfo o) {
    return super.lastIndexOf(o);
  }


  /**
  *    Returns a list iterator of the elements in this list (in proper
  *    sequence).
  *
  *    @return a list iterator of the elements in this list (in proper sequence).
  */
  public TModelInstanceInfoArrayListIterator tModelInstanceInfoArrayListIterator() {
    // The wrapper holds the backing list's own ListIterator, so remove, set and add through it
    // change this list. Changing the list any other way while iterating breaks the iterator under
    // the java.util rules.
    return new TModelInstanceInfoArrayListIterator(list.listIterator());
  }


  /**
  *    Returns a list iterator of the elements in this list (in proper
  *    sequence), starting at the specified position in this list.  The
  *    specified index indicates the first element that would be returned by
  *    an initial call to the <tt>next</tt> method.  An initial call to
  *    the <tt>previous</tt> method would return the element with the
  *    specified index minus one.
  *
  *    @param index index of first element to be returned from the
  *                   list iterator (by a call to the next method).
  *    @return a list iterator of the elements in this list (in proper
  *                sequence), starting at the specified position in this list.
  *    @throws IndexOutOfBoundsException if the index is out of range (index
  *                         &lt; 0 || index &gt; size()).
  */
  public TModelInstanceInfoArrayListIterator tModelInstanceInfoArrayListIterator(int index) {
    // Index 0 starts before the first element and size() starts after the last. Any value outside
    // 0..size() throws IndexOutOfBoundsException from the backing list.
    return new TModelInstanceInfoArrayListIterator(list.listIterator(index));
  }


  /**
  *    Returns a view of the portion of this list between the specified
  *    fromIndex, inclusive, and toIndex, exclusive.  The returned collection
  *    is specified by this or that list, because the semantics of the list is
  *    undefined if the backing list (i.e., this or that list) is
  *    <i>structurally modified</i> in any way other than via the returned list.
  *    (Structural modifications are those that change the size of the list, or
  *    otherwise perturb it in such a fashion that iterations in progress may
  *    yield incorrect results.)
  *
  *    @param fromIndex low endpoint (inclusive) of the subList.
  *    @param toIndex high endpoint (exclusive) of the subList.
  *    @return a view of the specified range within this list.
  *    @throws IndexOutOfBoundsException if an endpoint index value is out of range
  *                         <tt>(fromIndex &lt; 0 || toIndex &gt; size)</tt>.
  *    @throws IllegalArgumentException if the endpoint indices are out of
  *                          order (<tt>fromIndex &gt; toIndex</tt>).
  */
  public TModelInstanceInfoArrayList subList(int fromIndex, int toIndex) {
    // The range is fromIndex inclusive to toIndex exclusive. For example, subList(1, 3) on five
    // elements yields the second and third. The result is wrapped through the private List
    // constructor.
    return new TModelInstanceInfoArrayList(list.subList(fromIndex, toIndex));
  }


}
