package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * Casts each element of an untyped ListIterator to FindQualifier. Any other element type fails
 * with ClassCastException on next or previous.
 */
public class FindQualifierArrayListIterator implements Serializable {

  private ListIterator listIterator;

  /**
   * Creates a new FindQualifierArrayListIterator.
   */
  protected FindQualifierArrayListIterator(ListIterator listIterator) {
    // Protected; instances come from FindQualifierArrayList.findQualifierArrayListIterator.
    this.listIterator = listIterator;
  }

  /**
   * Returns 'true' if this iterator has more elements when traversing the iterator in the forward direction.
   */
  public boolean hasNext() {
    return listIterator.hasNext();
  }

  /**
   * Returns the next element in the iterator.
   *
   * @return The next element in the iterator.
   */
  public FindQualifier next() {
    return (FindQualifier)listIterator.next();
  }

  /**
   * Returns 'true' if this iterator has more elements when traversing the iterator in the reverse direction.
   */
  public boolean hasPrevious() {
    return listIterator.hasPrevious();
  }

  /**
   * Returns the previous element in the iterator.
   *
   * @return The previous element in the iterator.
   */
  public FindQualifier previous() {
    return (FindQualifier)listIterator.previous();
  }

  /**
   * Returns the index of the next element in the iterator. Returns size of array list, if the iterator is at the end of the list.
   */
  public int nextIndex() {
    return listIterator.nextIndex();
  }

  /**
   * Returns the index of the previous element in the iterator. Returns -1, if the iterator is at the beginning of the list.
   */
  public int previousIndex() {
    return listIterator.previousIndex();
  }

  /**
   * Removes from the list the last element that was returned by <code>next</code> or <code>previous</code>.
   */
  public void remove() {
    // Per the ListIterator contract, remove and set are valid only after next or previous, with no
    // add or remove in between.
    listIterator.remove();
  }

  /**
   * Replaces the last element returned by <code>next</code> or <code>previous</code> with the specified element.
   *
   * @param findQualifier Element with which to replace the last element returned by <code>next</code> or <code>previous</code>.
   */
  public void set(FindQualifier findQualifier) {
    listIterator.set(findQualifier);
  }

  /**
   * Inserts the specified element into the list.
   *
   * @param findQualifier Element to be inserted.
   */
  public void add(FindQualifier findQualifier) {
    // Inserts before the cursor. A following next is unaffected and a following previous returns
    // the new element.
    listIterator.add(findQualifier);
  }
}
