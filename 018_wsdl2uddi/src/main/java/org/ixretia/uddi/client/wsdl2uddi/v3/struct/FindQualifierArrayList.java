package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * Typed view over UDDIList. Every method narrows the element type to FindQualifier, while storage
 * and behaviour stay in the superclass and its inherited list field.
 */
public class FindQualifierArrayList extends UDDIList implements Cloneable, Serializable {

  /**
   * Creates a new empty FindQualifierArrayList.
   */
  public FindQualifierArrayList() {
  }

  /**
   * Creates a new FindQualifierArrayList containing the elements of the specified FindQualifier array.
   *
   * @param findQualifierArrayList Array of elements to be stored in this FindQualifierArrayList.
   */
  public FindQualifierArrayList(FindQualifier[] findQualifierArrayList) {
    // A null array leaves the new list empty, because fromArray returns early on null.
    fromArray(findQualifierArrayList);
  }

  /**
   * Creates a new FindQualifierArrayList and adds the specified FindQualifier value.
   *
   * @param findQualifier Value to be stored in this FindQualifierArrayList.
   */
  public FindQualifierArrayList(FindQualifier findQualifier) {
    add(findQualifier);
  }

  /**
   * Creates a new FindQualifierArrayList containing the elements of the specified List of FindQualifier.
   *
   * @param list List of elements to be stored in this FindQualifierArrayList.
   */
  private FindQualifierArrayList(List list) {
    // Used only by subList to wrap a portion of the list in this type. It is private, so callers
    // cannot pass an untyped List in.
    super(list);
  }

  /**
   * Checks the elements of the array list.
   */
  public void check() throws InvalidParameterException {
    super.check();
  }

  /**
   * Compares this FindQualifierArrayList with the specified object for equality. Returns 'true' if the specified object is either equal to this FindQualifierArrayList or a
   * FindQualifierArrayList with the same data.
   *
   * @param o object against which to test for equality.
   *
   * @return 'true' if the objects are equal; 'false' otherwise.
   */
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Only another FindQualifierArrayList can be equal. The element comparison itself is left to
    // UDDIList.equals.
    if (!(o instanceof FindQualifierArrayList)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    return true;
  }

  /**
   * Returns the number of elements in this array list.
   */
  public int size() {
    return super.size();
  }

  /**
   * Returns 'true' if this array list contains no elements.
   */
  public boolean isEmpty() {
    return super.isEmpty();
  }

  /**
   * Returns 'true' if this array list contains the specified value.
   *
   * @param findQualifier Value whose presence in this array list is to be tested.
   */
  public boolean contains(FindQualifier findQualifier) {
    return super.contains(findQualifier);
  }

  /**
   * Returns an iterator over the elements in this array list in proper sequence. The elements returned from this iterator are Object.
   *
   * @return An iterator over the elements in this array list in proper sequence.
   */
  public Iterator iterator() {
    return super.iterator();
  }

  /**
   * Returns an array containing all of the elements in this list.
   *
   * @return An array containing all of the elements in this list.
   */
  public FindQualifier[] toArray() {
    // The zero-length typed array makes the result's runtime type FindQualifier[], so the cast
    // succeeds. An empty list gives an empty array, never null.
    return (FindQualifier[])list.toArray(new FindQualifier[0]);
  }

  /**
   * Initializes this array list with the elements of the specified FindQualifier array.
   *
   * @param findQualifierArrayList Array of elements to be stored in this FindQualifierArrayList.
   */
  public void fromArray(FindQualifier[] findQualifierArrayList) {
    // Null is a no-op, not a clear. If the list holds [a, b], fromArray(null) keeps [a, b], but
    // fromArray(new FindQualifier[0]) leaves it empty.
    if (findQualifierArrayList == null) {
      return;
    }
    // Clearing first makes the list hold exactly the array's elements rather than appending them.
    // For example, [a] followed by fromArray({b, c}) gives [b, c].
    super.clear();
    for (int iIdx = 0; iIdx < findQualifierArrayList.length; iIdx++) {
      // Each element goes through add, so a subclass override of add also applies here.
      add(findQualifierArrayList[iIdx]);
    }
  }

  /**
   * Adds the specified value to this array list.
   *
   * @param findQualifier Value to be added to this array list.
   *
   * @return 'true' if this array list changed as a result of the call.
   */
  public boolean add(FindQualifier findQualifier) {
    return super.add(findQualifier);
  }

  /**
   * Removes the specified value from this array list if it's present.
   *
   * @param findQualifier Value to be removed from this array list, if present.
   *
   * @return 'true' if the array list contained the specified value.
   */
  public boolean remove(FindQualifier findQualifier) {
    return super.remove(findQualifier);
  }

  /**
   * Returns 'true' if this array list contains all of the elements of the specified array list.
   *
   * @param findQualifierArrayList Array list to be checked for containment in this array list.
   *
   * @return 'true' if this array list contains all of the elements of the specified array list.
   */
  public boolean containsAll(FindQualifierArrayList findQualifierArrayList) {
    return super.containsAll(findQualifierArrayList);
  }

  /**
   * Appends the elements in the specified array list to this array list.
   *
   * @param findQualifierArrayList Array list whose elements to be added to this array list.
   *
   * @return 'true' if this array list changed as a result of the call.
   */
  public boolean addAll(FindQualifierArrayList findQualifierArrayList) {
    return super.addAll(findQualifierArrayList);
  }

  /**
   * Inserts the elements in the specified array list into this array list at the specified position.
   *
   * @param findQualifierArrayList Array list whose elements to be added to this array list.
   *
   * @return 'true' if this array list changed as a result of the call.
   */
  public boolean addAll(int index, FindQualifierArrayList findQualifierArrayList) {
    return super.addAll(index, findQualifierArrayList);
  }

  /**
   * Removes all of those elements from this array list that are also contained in the specified array list.
   *
   * @param findQualifierArrayList Array list whose elements to be removed from this array list.
   *
   * @return 'true' if this array list changed as a result of the call.
   */
  public boolean removeAll(FindQualifierArrayList findQualifierArrayList) {
    return super.removeAll(findQualifierArrayList);
  }

  /**
   * Retains only the elements in this array list that are contained in the specified array list.
   *
   * @param findQualifierArrayList Array list whose elements to be retained in this array list.
   *
   * @return 'true' if this array list changed as a result of the call.
   */
  public boolean retainAll(FindQualifierArrayList findQualifierArrayList) {
    return super.retainAll(findQualifierArrayList);
  }

  /**
   * Removes all of the elements from this array list.
   */
  public void clear() {
    super.clear();
  }

  /**
   * Returns the element at the specified position in this array list.
   *
   * @param index Index of element to return.
   *
   * @return The element at the specified position in this array list.
   */
  public FindQualifier get(int index) {
    // Reads the inherited list directly; the cast fails if a non-FindQualifier was stored through
    // the untyped superclass API.
    return (FindQualifier)list.get(index);
  }

  /**
   * Replaces the element at the specified position in this array list with the specified element.
   *
   * @param index Index of element to replace.
   * @param findQualifier Element to be stored at the specified position.
   *
   * @return The element previously at the specified position.
   */
  public FindQualifier set(int index, FindQualifier findQualifier) {
    return (FindQualifier)super.set(index, findQualifier);
  }

  /**
   * Inserts the specified element at the specified position in this array list.
   *
   * @param index Index at which the specified element is to be inserted.
   * @param findQualifier Element to be added to array list.
   */
  public void add(int index, FindQualifier findQualifier) {
    super.add(index, findQualifier);
  }

  /**
   * Removes the element at the specified position in this array list.
   *
   * @param index Index of element to be removed.
   *
   * @return The element previously at the specified position.
   */
  public FindQualifier remove(int index) {
    // Removes by position. A FindQualifier argument selects remove(FindQualifier) instead, which
    // removes by value.
    return (FindQualifier)list.remove(index);
  }

  /**
   * Returns the index in this array list of the first occurrence of the specified element and -1 if the array list does not contain this element.
   *
   * @param findQualifier Element to search for.
   *
   * @return Index of the first occurrence of the specified element.
   */
  public int indexOf(FindQualifier findQualifier) {
    return super.indexOf(findQualifier);
  }

  /**
   * Returns the index in this array list of the last occurrence of the specified element and -1 if the array list does not contain this element.
   *
   * @param findQualifier Element to search for.
   *
   * @return Index of the last occurrence of the specified element.
   */
  public int lastIndexOf(FindQualifier findQualifier) {
    return super.lastIndexOf(findQualifier);
  }

  /**
   * Returns a FindQualifierArrayListIterator of the elements in this array list (in proper sequence).
   */
  public FindQualifierArrayListIterator findQualifierArrayListIterator() {
    // The wrapper shares the list's own iterator, so remove, set and add through it change this
    // list.
    return new FindQualifierArrayListIterator(list.listIterator());
  }

  /**
   * Returns a FindQualifierArrayListIterator of the elements in this array list (in proper sequence), starting at the specified position in the array list.
   *
   * @param index Index of first element to be returned from the iterator.
   */
  public FindQualifierArrayListIterator findQualifierArrayListIterator(int index) {
    // The index is the first element that next returns; previous from there yields the element at
    // index - 1.
    return new FindQualifierArrayListIterator(list.listIterator(index));
  }

  /**
   * Returns a FindQualifierArrayList of the specified portion of this array list from the given start index to the given end index.
   *
   * @param fromIndex Start index.
   * @param toIndex End index.
   */
  public FindQualifierArrayList subList(int fromIndex, int toIndex) {
    // The result is built through the private List constructor. fromIndex is inclusive and toIndex
    // exclusive, so subList(1, 3) covers elements 1 and 2.
    return new FindQualifierArrayList(list.subList(fromIndex, toIndex));
  }
}
