package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
* An ArrayList class for <code>BusinessEntityExt</code>.
*
**/
public class BusinessEntityExtArrayList extends UDDIList implements Cloneable, Serializable {

  /**
   * Creates new empty BusinessEntityExtArrayList.
   *
   **/
  public BusinessEntityExtArrayList() {
  }

  /**
   * Creates BusinessEntityExtArrayList object and fill it by the elements from the array.
   *
   * @param array array that contains objects that's should be in new BusinessEntityExtArrayList object
   **/
  public BusinessEntityExtArrayList(BusinessEntityExt[] array) {
    // fromArray returns early on null, so a null array yields an empty list.
    fromArray(array);
  }

  /**
   * Creates BusinessEntityExtArrayList object that contains one element
   *
   * @param businessEntityExt element added in empty list
   **/
  public BusinessEntityExtArrayList(BusinessEntityExt businessEntityExt) {
    add(businessEntityExt);
  }

  /**
   * Backs subList(). Being private, it is reachable only through that method.
   */
  private BusinessEntityExtArrayList(List list) {
    super(list);
  }

  /**
   * Checks whether all nested elements are valid and no null objects are used
   * for the mandatory elements. Throws InvalidParameterException if an object
   * is invalid.<br><br>
   * Example: businessEntityExtArrayList.check();
   *
   * @exception InvalidParameterException if object is invalid
   **/
  public void check() throws InvalidParameterException {
    super.check();
  }

  /**
   * Compare two objects of a <code>BusinessEntityExtArrayList</code> and tests
   * if <code>this</code> object contains same data as <code>o</code>.
   *
   **/
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BusinessEntityExtArrayList)) return false;

    // The instanceof test runs first, so only another BusinessEntityExtArrayList can match.
    // Element comparison is left to UDDIList.
    if (!super.equals(o)) return false;
    return true;
  }

  //-----------------------------
  // List methods overriders
  //-----------------------------

  /**
   * Returns size of the BusinessEntityExtArrayList.
   *
   * @return size of this list.
   **/
  public int size() {
    return super.size();
  }

  /**
   * Tests if the BusinessEntityExtArrayList is empty.
   *
   * @return true if this list is empty, otherwise, false.
   **/
  public boolean isEmpty() {
    return super.isEmpty();
  }

  /**
   * Tests if the element is an element of the BusinessEntityExtArrayList.
   *
   **/
  public boolean contains(BusinessEntityExt o) {
    return super.contains(o);
  }

  /**
   * Returns an iterator for elements of the BusinessEntityExtArrayList.
   *
   **/
  public Iterator iterator() {
    return super.iterator();
  }

  /**
   * Creates new array of BusinessEntityExt objects and fill it with the elements from the BusinessEntityExtArrayList.
   *
   * @return array of BusinessEntityExt.
   **/
  public BusinessEntityExt[] toArray() {
    // The typed zero-length array makes toArray return a BusinessEntityExt[] of the exact size, so
    // the cast holds. An empty list gives a length-0 array.
    return (BusinessEntityExt[])list.toArray(new BusinessEntityExt[0]);
  }

  /**
   * Removes all elements from the BusinessEntityExtArrayList and
   * fills it by the elements from the array. A null array leaves the list unchanged.
   *
   * @param array array with a source data.
   **/
  public void fromArray(BusinessEntityExt[] array) {
    // A null array returns before clear() and keeps the current contents. An empty array does
    // clear the list.
    if (array == null) return;
    super.clear();
    // Elements are added one by one through add(), in array order.
    for (int i = 0; i < array.length; i++)
      add(array[i]);
  }

  /**
   * Appends the BusinessEntityExtArrayList with the specified element.
   *
   **/
  public boolean add(BusinessEntityExt o) {
    return super.add(o);
  }

  /**
   * Removes the first occurrence of the specified
   * element from the BusinessEntityExtArrayList if it is present.
   *
   **/
  public boolean remove(BusinessEntityExt o) {
    return super.remove(o);
  }

  /**
   * Returns true if the BusinessEntityExtArrayList contains all
   * elements of the specified BusinessEntityExtArrayList.
   *
   **/
  public boolean containsAll(BusinessEntityExtArrayList businessEntityExtArrayList) {
    return super.containsAll(businessEntityExtArrayList);
  }

  /**
   * Appends the BusinessEntityExtArrayList with all elements from
   * the specified BusinessEntityExtArrayList.
   *
   **/
  public boolean addAll(BusinessEntityExtArrayList businessEntityExtArrayList) {
    return super.addAll(businessEntityExtArrayList);
  }

  /**
   * Inserts into the BusinessEntityExtArrayList all elements from
   * the specified BusinessEntityExtArrayList at the specified position.
   *
   **/
  public boolean addAll(int index, BusinessEntityExtArrayList businessEntityExtArrayList) {
    return super.addAll(index, businessEntityExtArrayList);
  }

  /**
   * Removes from the BusinessEntityExtArrayList all of its elements
   * that are contained in the specified BusinessEntityExtArrayList.
   *
   **/
  public boolean removeAll(BusinessEntityExtArrayList businessEntityExtArrayList) {
    return super.removeAll(businessEntityExtArrayList);
  }

  /**
   * Retains only the elements in the BusinessEntityExtArrayList that
   * are contained in the specified BusinessEntityExtArrayList.
   *
   **/
  public boolean retainAll(BusinessEntityExtArrayList businessEntityExtArrayList) {
    return super.retainAll(businessEntityExtArrayList);
  }

  /**
   * Removes all of the elements from the BusinessEntityExtArrayList.
   *
   **/
  public void clear() {
    super.clear();
  }

  /**
   * Returns the element from the BusinessEntityExtArrayList at
   * the specified position.
   *
   **/
  public BusinessEntityExt get(int index) {
    // Reads the backing list directly and casts the element it returns.
    return (BusinessEntityExt)list.get(index);
  }

  /**
   * Replaces the element in the BusinessEntityExtArrayList at
   * the specified position with the specified element.
   *
   **/
  public BusinessEntityExt set(int index, BusinessEntityExt element) {
    return (BusinessEntityExt)super.set(index, element);
  }

  /**
   * Inserts the specified element into the BusinessEntityExtArrayList
   * at the specified position.
   *
   **/
  public void add(int index, BusinessEntityExt o) {
    super.add(index, o);
  }

  /**
   * Removes from the BusinessEntityExtArrayList the element at
   * the specified position.
   *
   **/
  public BusinessEntityExt remove(int index) {
    // Removes from the backing list directly. The removed element is cast before it is returned.
    return (BusinessEntityExt)list.remove(index);
  }

  /**
   * Returns the index of the first occurrence of the specified
   * element in this BusinessEntityExtArrayList, or -1 if this list
   * does not contain the element.
   *
   **/
  public int indexOf(BusinessEntityExt o) {
    return super.indexOf(o);
  }

  /**
   * Returns the index of the last occurrence of the specified
   * element in this BusinessEntityExtArrayList, or -1 if this list
   * does not contain the element.
   *
   **/
  public int lastIndexOf(BusinessEntityExt o) {
    return super.lastIndexOf(o);
  }

  /**
   * Returns a List Iterator for <code>BusinessEntityExtArrayList</code>.
   *
   **/
  public BusinessEntityExtArrayListIterator businessEntityExtArrayListIterator() {
    // Wraps the backing list's own iterator, so removals and insertions made through it change
    // this list.
    return new BusinessEntityExtArrayListIterator(list.listIterator());
  }

  /**
   * Returns a List Iterator for <code>BusinessEntityExtArrayList</code>
   * starting at the specified position.
   *
   **/
  public BusinessEntityExtArrayListIterator businessEntityExtArrayListIterator(int index) {
    // index may range from 0 to size(), and the first next() returns the element at index.
    return new BusinessEntityExtArrayListIterator(list.listIterator(index));
  }

  /**
   * Returns a list built from the portion of this list between the specified
   * fromIndex, inclusive, and toIndex, exclusive.
   *
   **/
  public BusinessEntityExtArrayList subList(int fromIndex, int toIndex) {
    // fromIndex is inclusive and toIndex exclusive, so subList(1, 3) on a five-element list holds
    // the elements at positions 1 and 2.
    return new BusinessEntityExtArrayList(list.subList(fromIndex, toIndex));
  }

}
