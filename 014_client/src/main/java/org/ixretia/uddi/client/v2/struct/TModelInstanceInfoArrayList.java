package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * Typed view over UDDIList restricted to TModelInstanceInfo elements.
 */
public class TModelInstanceInfoArrayList extends UDDIList implements Cloneable, Serializable {

  public TModelInstanceInfoArrayList() {
    super();
  }

  public TModelInstanceInfoArrayList(TModelInstanceInfo[] tModelInstanceInfoArrayList) {
    super();
    // A null array leaves the new list empty.
    fromArray(tModelInstanceInfoArrayList);
  }

  public TModelInstanceInfoArrayList(TModelInstanceInfo tModelInstanceInfo) {
    super();
    add(tModelInstanceInfo);
  }

  /**
   * Private so only subList can build an instance straight from another List.
   */
  private TModelInstanceInfoArrayList(List list) {
    super(list);
  }

  /**
   * Check for filled mandatory fields, for empty elements and for correct formatted fields.
   * If any is broken an appropriate Exception is thrown.
   */
  public void check() throws InvalidParameterException {
    super.check();
  }

  /**
   * Overridden equals method to compare UDDIList objects
   * @param o Object to compare
   * @return True if the compared parameter has same values as the current object
   */

  public boolean equals(Object o) {
    if (this == o)
      return true;
    // Requires this exact list type, so a different UDDIList with the same elements is not equal.
    if (!(o instanceof TModelInstanceInfoArrayList))
      return false;
    if (!super.equals(o)) {
      return false;
    }
    return true;
  }

  /**
   * Return the size of this ArrayList
   * @return size of the ArrayList
   */
  public int size() {
    return super.size();
  }

  /**
   * Returns the truth value whether the ArrayList is empty
   * @return empty or not
   */

  public boolean isEmpty() {
    return super.isEmpty();
  }

  /**
   * Check whether passed TModelInstanceInfo object is already a member of the ArrayList
   * @param tModelInstanceInfo the TModelInstanceInfo object to check
   * @return in the ArrayList or not
   */

  public boolean contains(TModelInstanceInfo tModelInstanceInfo) {
    return super.contains(tModelInstanceInfo);
  }

  /**
   * Return an Iterator over the TModelInstanceInfo objects
   * @return the Iterator
   */
  public Iterator iterator() {
    return super.iterator();
  }

  /**
   * Transform ArrayList to a TModelInstanceInfo array
   * @return the array
   */
  public TModelInstanceInfo[] toArray() {
    // Passing a typed array makes the cast valid; any element that is not a TModelInstanceInfo
    // raises ArrayStoreException.
    return (TModelInstanceInfo[]) (super.list.toArray(new TModelInstanceInfo[0]));
  }

  /**
   * Transform a TModelInstanceInfo array to a ArrayList
   * @param tModelInstanceInfoArrayList the TModelInstanceInfo array
   */
  public void fromArray(TModelInstanceInfo[] tModelInstanceInfoArrayList) {
    // A null array is ignored and keeps the current contents; any other array, even empty, first
    // clears the list.
    if (tModelInstanceInfoArrayList == null)
      return;
    // Clearing before adding makes this replace, not append; a one-element array yields a
    // one-element list.
    super.clear();
    for (int i = 0; i < tModelInstanceInfoArrayList.length; i++) {
      add(tModelInstanceInfoArrayList[i]);
    }
  }

  /**
   * add a TModelInstanceInfo element to the ArrayList
   * @param tModelInstanceInfo the object to add to the ArrayList
   * @return truth value whether the add operation was successful or not
   */

  public boolean add(TModelInstanceInfo tModelInstanceInfo) {
    return super.add(tModelInstanceInfo);
  }

  /**
   * remove a TModelInstanceInfo element from the ArrayList
   * @param tModelInstanceInfo the object to remove from the ArrayList
   * @return truth value whether the remove operation was successful or not, if the object was in
   *          in the ArrayList
   */

  public boolean remove(TModelInstanceInfo tModelInstanceInfo) {
    return super.remove(tModelInstanceInfo);
  }

  /**
   * check whether all elements of the passed TModelInstanceInfoArrayList are member of the ArrayList
   * @param tModelInstanceInfoArrayList the ArrayList to check
   * @return true if all the TModelInstance objects of the passed parameter are members of the ArrayList
   */

  public boolean containsAll(TModelInstanceInfoArrayList tModelInstanceInfoArrayList) {
    return super.containsAll(tModelInstanceInfoArrayList);
  }

  /**
   * add all elements passed in the TModelInstanceInfoArrayList to the ArrayList
   * @param tModelInstanceInfoArrayList the ArrayList
   * @return true if all TModelInstanceInfo objects of the passed tModelInstanceInfoArrayList
   *    where successuflly added to the ArrayList
   */

  public boolean addAll(TModelInstanceInfoArrayList tModelInstanceInfoArrayList) {
    return super.addAll(tModelInstanceInfoArrayList);
  }

  /**
   * add all elements passed in the TModelInstanceInfoArrayList to the ArrayList starting at
   * a specific position
   * @param index position to start adding the elements of the passed TModelInstanceInfoArrayList
   * @param tModelInstanceInfoArrayList the ArrayList to add
   * @return true if all TModelInstanceInfo objects of the passed tModelInstanceInfoArrayList
   *    where successfully added to the ArrayList
   */

  public boolean addAll(int index, TModelInstanceInfoArrayList tModelInstanceInfoArrayList) {
    return super.addAll(index, tModelInstanceInfoArrayList);
  }

  /**
   * remove all elements from ArrayList contained in the passed TModelInstanceInfoArrayList
   * @param tModelInstanceInfoArrayList ArrayList to remove elements from
   * @return true if all elements of the passed TModelInstanceInfoArrayList where are member of the ArrayList
   *    and where removed successfully
   */

  public boolean removeAll(TModelInstanceInfoArrayList tModelInstanceInfoArrayList) {
    return super.removeAll(tModelInstanceInfoArrayList);
  }

  /**
   * remove all elements from ArrayList which are not contained in the passed TModelInstanceInfoArrayList
   * @param tModelInstanceInfoArrayList ArrayList to retain elements with
   * @return true if the ArrayList changed as a result of the call
   */

  public boolean retainAll(TModelInstanceInfoArrayList tModelInstanceInfoArrayList) {
    return super.retainAll(tModelInstanceInfoArrayList);
  }

  public void clear() {
    super.clear();
  }

  public TModelInstanceInfo get(int index) {
    // The cast throws ClassCastException if a foreign element reached the underlying list.
    return (TModelInstanceInfo) (super.list.get(index));
  }

  public TModelInstanceInfo set(int index, TModelInstanceInfo tModelInstanceInfo) {
    return (TModelInstanceInfo) (super.set(index, tModelInstanceInfo));
  }

  public void add(int index, TModelInstanceInfo tModelInstanceInfo) {
    super.add(index, tModelInstanceInfo);
  }

  public TModelInstanceInfo remove(int index) {
    // The index-based remove returns the element; the object-based overload returns whether it was
    // present.
    return (TModelInstanceInfo) (super.list.remove(index));
  }

  public int indexOf(TModelInstanceInfo tModelInstanceInfo) {
    return super.indexOf(tModelInstanceInfo);
  }

  public int lastIndexOf(TModelInstanceInfo tModelInstanceInfo) {
    return super.lastIndexOf(tModelInstanceInfo);
  }

  /**
   * Return a ListIterator written for TModelInstanceInfo objects
   * @return the Iterator
   */
  public TModelInstanceInfoArrayListIterator tModelInstanceInfoArrayListIterator() {
    // The wrapper keeps ListIterator semantics, so changing the list other than through this
    // iterator makes later calls fail.
    return new TModelInstanceInfoArrayListIterator((super.list.listIterator()));
  }

  /**
   * Return a ListIterator written for TModelInstanceInfo objects
   * set to the point the iterator starts
   * @param index position to start the iterator
   * @return the Iterator
   */
  public TModelInstanceInfoArrayListIterator tModelInstanceInfoArrayListIterator(int index) {
    // The index must lie between 0 and size(), inclusive, or listIterator throws
    // IndexOutOfBoundsException.
    return new TModelInstanceInfoArrayListIterator((super.list.listIterator(index)));
  }

  public TModelInstanceInfoArrayList subList(int fromIndex, int toIndex) {
    // The result is built from the List returned by subList, so fromIndex must not exceed toIndex
    // and both must lie between 0 and size().
    return new TModelInstanceInfoArrayList(((super.list.subList(fromIndex, toIndex))));
  }
}
