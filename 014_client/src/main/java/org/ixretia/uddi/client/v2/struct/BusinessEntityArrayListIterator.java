package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
* A ListIterator class for <code>BusinessEntityArrayList</code>. Extends functionality
* of class ListIterator used to iterate through <code>ArrayList</code> in Java.
* This class contains methods to iterate through <code>ArrayList</code> using <code>next()</code>,
* and <code>hasNext()</code> methods. Other methods from <code>ListIterator</code>
* class are used to change <code>ArrayList</code> during iteration (remove, add,
* ..). - <code>hasPrevious()</code> always returns false, while <code>previous()</code>
* calls <code>ListIterator.previous()</code> from <code>java.util.ListIterator</code>
* class. Using them not suggested.
*
* @see org.ixretia.uddi.client.v2.struct.BusinessEntityArrayList
**/
public class BusinessEntityArrayListIterator implements Serializable {
  /**
   * Every call delegates to this iterator, so edits made through the wrapper change the list that
   * produced it.
   */
  private ListIterator listIterator;

  /**
   * The iterator is stored as given, so its position is shared with whoever created it.
   */
  protected BusinessEntityArrayListIterator(ListIterator listIterator) {
    this.listIterator = listIterator;
  }

  /**
   * Tests if there is next element in the <code>BusinessEntityArrayList</code>
   * for iteration.
   *
   **/
  public boolean hasNext() {
    return listIterator.hasNext();
  }

  /**
   * Returns next element in the <code>BusinessEntityArrayList</code> for iteration.
   *
   **/
  public BusinessEntity next() {
    // The cast throws ClassCastException if the backing list holds anything other than a
    // BusinessEntity.
    return (BusinessEntity) listIterator.next();
  }

  /**
   * Tests if there is previous element in the <code>BusinessEntityArrayList</code>
   * for iteration.
   *
   **/
  public boolean hasPrevious() {
    return listIterator.hasPrevious();
  }

  /**
   * Returns previous element in the <code>BusinessEntityArrayList</code> for
   * iteration.
   *
   **/
  public BusinessEntity previous() {
    // Called right after next(), this returns that same element again.
    return (BusinessEntity) listIterator.previous();
  }

  /**
   * Returns index of next element in <code>BusinessEntityArrayList</code> that
   * should be iterated.
   *
   **/
  public int nextIndex() {
    return listIterator.nextIndex();
  }

  /**
   * Returns index of previous element in <code>BusinessEntityArrayList</code> that
   * should be iterated.
   *
   **/
  public int previousIndex() {
    return listIterator.previousIndex();
  }

  /**
   * Removes current iterated <code>BusinessEntity</code> from the <code>BusinessEntityArrayList</code>.
   * The object is iterated using <code>next()</code> method. This operation is
   * only allowed when list iterator is directly after the <code>next()</code> operation.
   *
   **/
  public void remove() {
    // Throws IllegalStateException unless next() or previous() came last, with no add() or
    // remove() since.
    listIterator.remove();
  }

  /**
   * Replaces the last element returned by the iterator with the given element.
   *
   **/
  public void set(BusinessEntity businessEntity) {
    listIterator.set(businessEntity);
  }

  /**
   * Adds new element in list before the element to be returned by the next.
   *
   **/
  public void add(BusinessEntity businessEntity) {
    // Inserts before the cursor, so the following next() is unaffected and nextIndex() grows by
    // one.
    listIterator.add(businessEntity);
  }
}
