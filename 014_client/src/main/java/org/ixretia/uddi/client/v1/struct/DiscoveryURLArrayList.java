package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * A list of <code>DiscoveryURL</code> elements.
 */
public class DiscoveryURLArrayList extends UDDIList
    implements Cloneable, Serializable {

  /**
   * Default Constructor.
   */
  public DiscoveryURLArrayList() {
  }

  /**
   * Constructor.
   *
   * @param discoveryURLArray DiscoveryURL[]
   */
  public DiscoveryURLArrayList(DiscoveryURL[] discoveryURLArray) {
    // A null array is ignored, so the list stays empty.
    fromArray(discoveryURLArray);
  }

  /**
   * Constructor.
   *
   * @param discoveryURL DiscoveryURL
   */
  public DiscoveryURLArrayList(DiscoveryURL discoveryURL) {
    // A single element, even null, is added as is.
    add(discoveryURL);
  }

  /**
   * Wraps the given list; used for sub-list views.
   */
  private DiscoveryURLArrayList(List list) {
    // The result shares storage with the given list, so changes show through both ways.
    super(list);
  }

  /**
   * Checks if the object is valid. A check has to be done after setting a new
   * value to a property (constraints have to be met), but also before the
   * serialization process (valid XML).
   *
   * @throws InvalidParameterException will be thrown if the object is not
   * valid.
   */
  public void check() throws InvalidParameterException {
    super.check();
  }

  /**
   * indicates whether some other object is "equal to" this list.
   *
   * @param o Object the reference object with which to compare.
   * @return boolean true if this object is the same as the o argument; false
   *               otherwise.
   */
  public boolean equals(Object o) {
    // Same instance is equal without comparing any elements.
    if (this == o) {
      return true;
    }
    // Only another DiscoveryURLArrayList can be equal, even if a plain list holds the same
    // elements.
    if (!(o instanceof DiscoveryURLArrayList)) {
      return false;
    }
    // Element comparison is left to the parent.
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
   * Returns true if this list contains no elements.
   *
   * @return true if this list contains no elements.
   */
  public boolean isEmpty() {
    return super.isEmpty();
  }

  /**
   * Returns true if this list contains the specified element.
   *
   * @param discoveryURL DiscoveryURL
   * @return true if this list contains the specified element.
   */
  public boolean contains(DiscoveryURL discoveryURL) {
    return super.contains(discoveryURL);
  }

  /**
   * Returns an iterator over the elements in this list in proper sequence.
   *
   * @return Iterator an iterator over the elements in this list in proper
   *         sequence.
   */
  public Iterator iterator() {
    return super.iterator();
  }

  /**
   * Returns an array containing all of the elements in this list in proper
   * sequence (from first to last element). The caller is thus free to modify the
   * returned array.
   *
   * @return DiscoveryURL[] an array containing all of the elements in this list
   *         in proper sequence.
   */
  public DiscoveryURL[] toArray() {
    // The typed zero-length array makes toArray return DiscoveryURL[] instead of Object[], so the
    // cast succeeds.
    return (DiscoveryURL[]) super.list.toArray(new DiscoveryURL[0]);
  }

  /**
   * Initializes this list from an array.
   *
   * @param discoveryURLArray DiscoveryURL[] an array
   */
  public void fromArray(DiscoveryURL[] discoveryURLArray) {
    // A null array leaves the current contents untouched, while an empty array clears them.
    if (discoveryURLArray == null) {
      return;
    }
    // Replaces the contents rather than appending.
    super.clear();

    for (int i = 0; i < discoveryURLArray.length; i++) {
      // Goes through add, so any rule the parent's add applies also holds here.
      add(discoveryURLArray[i]);
    }
  }

  /**
   * Appends the specified element to the end of this list (optional operation).
   *
   * @param discoveryURL to be added.
   * @return boolean true if this collection changed as a result of the call.
   */
  public boolean add(DiscoveryURL discoveryURL) {
    return super.add(discoveryURL);
  }

  /**
   * Removes a single instance of the specified element from this list, if it is
   * present (optional operation).
   *
   * @param discoveryURL the element to remove.
   * @return boolean <code>true</code> if this list contained the specified element.
   */
  public boolean remove(DiscoveryURL discoveryURL) {
    return super.remove(discoveryURL);
  }

  /**
   * Returns true if this collection contains all of the elements in the
   * specified collection.
   *
   * @param discoveryURLList the elements to look for.
   * @return boolean true if this collection contains all of the elements in the
   *         specified collection.
   */
  public boolean containsAll(DiscoveryURLArrayList discoveryURLList) {
    return super.containsAll(discoveryURLList);
  }

  /**
   * Adds all of the elements in the specified collection to this collection
   * (optional operation).
   *
   * @param discoveryURLList the elements to add.
   * @return boolean true if this call changed the list.
   */
  public boolean addAll(DiscoveryURLArrayList discoveryURLList) {
    return super.addAll(discoveryURLList);
  }

  /**
   * Inserts all of the elements in the specified collection into this list at
   * the specified position.
   *
   * @param index int index at which to insert first element from the specified
   *               collection.
   * @param discoveryURLList the elements to insert.
   * @return boolean - true if this call changed the list.
   */
  public boolean addAll(int index, DiscoveryURLArrayList discoveryURLList) {
    return super.addAll(index, discoveryURLList);
  }

  /**
   * Removes all this collection's elements that are also contained in the
   * specified collection (optional operation).
   *
   * @param discoveryURLList the elements to remove.
   * @return boolean true if this list changed as a result of the call.
   */
  public boolean removeAll(DiscoveryURLArrayList discoveryURLList) {
    return super.removeAll(discoveryURLList);
  }

  /**
   * Retains only the elements in this collection that are contained in the
   * specified collection (optional operation).
   *
   * @param discoveryURLList the elements to retain.
   * @return boolean true if this collection changed as a result of the call.
   */
  public boolean retainAll(DiscoveryURLArrayList discoveryURLList) {
    return super.retainAll(discoveryURLList);
  }

  /**
   * Removes all of the elements from this list (optional operation). The list
   * will be empty after this call returns.
   */
  public void clear() {
    super.clear();
  }

  /**
   * Returns the element at the specified position in this list.
   *
   * @param index int the position of the element.
   * @return the element at the specified position in this list.
   */
  public DiscoveryURL get(int index) {
    // Reads the backing list directly; an index out of range throws IndexOutOfBoundsException.
    return (DiscoveryURL) super.list.get(index);
  }

  /**
   * Replaces the element at the specified position in this list with the
   * specified element (optional operation).
   *
   * @param index int the position of the element to replace.
   * @param discoveryURLObject the element to be stored.
   * @return the element previously at the specified position.
   */
  public DiscoveryURL set(int index, DiscoveryURL discoveryURLObject) {
    return (DiscoveryURL) super.set(index, discoveryURLObject);
  }

  /**
   * Inserts the specified element at the specified position in this list
   * (optional operation).
   *
   * @param index int the position, where to add the element.
   * @param discoveryURLObject the element to be inserted.
   */

  public void add(int index, DiscoveryURL discoveryURLObject) {
    super.add(index, discoveryURLObject);
  }

  /**
   * Removes the element at the specified position in this list (optional
   * operation). Shifts any subsequent elements to the left (subtracts one from
   * their indices). Returns the element that was removed from the list.
   *
   * @param index int the position of the element to remove.
   * @return the element previously at the specified position.
   */
  public DiscoveryURL remove(int index) {
    // Removes from the backing list directly, bypassing the parent's remove logic.
    return (DiscoveryURL) super.list.remove(index);
  }

  /**
   * Returns the index in this list of the first occurrence of the specified
   * element, or -1 if the list does not contain this element.
   *
   * @param discoveryURL the element to search for.
   * @return the index in this list of the first occurrence of the specified
   *         element, or -1 if the list does not contain this element
   */
  public int indexOf(DiscoveryURL discoveryURL) {
    return super.indexOf(discoveryURL);
  }

  /**
   * Returns the index in this list of the last occurrence of the specified
   * element, or -1 if the list does not contain this element.
   *
   * @param discoveryURL the element to search for.
   * @return the index in this list of the last occurrence of the specified
   *         element, or -1 if the list does not contain this element
   */
  public int lastIndexOf(DiscoveryURL discoveryURL) {
    return super.lastIndexOf(discoveryURL);
  }

  /**
   * Returns a list iterator of the elements in this list (in proper sequence).
   *
   * @return the iterator of the list
   */
  public DiscoveryURLArrayListIterator discoveryURLArrayListIterator() {
    // The iterator works on the live backing list, not a copy.
    return new DiscoveryURLArrayListIterator(super.list.listIterator());
  }

  /**
   * Returns a list iterator of the elements in this list (in proper sequence),
   * starting at the specified position in this list.
   *
   * @param index int index of first element to be returned from the list
   *               iterator (by a call to the next method).
   * @return the list iterator of the list starting at the specified position in
   *         this list.
   */
  public DiscoveryURLArrayListIterator discoveryURLArrayListIterator(int index) {
    // index may range from 0 to size inclusive; at size the iterator starts at the end.
    return new DiscoveryURLArrayListIterator(super.list.listIterator(index));
  }

  /**
   * Returns a view of the portion of this list between the specified fromIndex,
   * inclusive, and toIndex, exclusive.
   *
   * @param fromIndex int low endpoint (inclusive) of the subList.
   * @param toIndex int high endpoint (exclusive) of the subList.
   * @return a view of the specified range within this list.
   */
  public DiscoveryURLArrayList subList(int fromIndex, int toIndex) {
    // The sub-list is a view: its edits change this list, and structural changes to this list made
    // outside it invalidate it.
    return new DiscoveryURLArrayList(super.list.subList(fromIndex, toIndex));
  }
}
