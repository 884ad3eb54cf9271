package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
* A ListIterator class for <code>BusinessEntityExtArrayList</code>. Extends functionality
* of class ListIterator used to iterate through <code>ArrayList</code> in Java.
* This class contains methods to iterate through <code>ArrayList</code> using <code>next()</code>,
* and <code>hasNext()</code> methods. Other methods from <code>ListIterator</code>
* class are used to change <code>ArrayList</code> during iteration (remove, add,
* ..). - <code>hasPrevious()</code> always returns false, while <code>previous()</code>
* calls <code>ListIterator.previous()</code> from <code>java.util.ListIterator</code>
* class. Using them not suggested.
*
* @see org.ixretia.uddi.client.v2.struct.BusinessEntityExtArrayList
**/
public class BusinessEntityExtArrayListIterator implements Serializable {
  /**
   * All calls delegate here, so changes made through this wrapper act on the list behind the
   * ListIterator.
   */
  private ListIterator listIterator;

  /**
   * The ListIterator is kept as passed, so its cursor is shared with the code that created it.
   */
  protected BusinessEntityExtArrayListIterator(ListIterator listIterator) {
    this.listIterator = listIterator;
  }

  /**
   * Tests if there is next element in the <code>BusinessEntityExtArrayList</code>
   * for iteration.
   *
   **/
  public boolean hasNext() {
    return listIterator.hasNext();
  }

  /**
   * Returns next element in the <code>BusinessEntityExtArrayList</code> for iteration.
   *
   **/
  public BusinessEntityExt next() {
    // Throws ClassCastException if the backing list holds an object that is not a
    // BusinessEntityExt.
    return (BusinessEntityExt) listIterator.next();
  }

  /**
   * Tests if there is previous element in the <code>BusinessEntityExtArrayList</code>
   * for iteration.
   *
   **/
  public boolean hasPrevious() {
    return listIterator.hasPrevious();
  }

  /**
   * Returns previous element in the <code>BusinessEntityExtArrayList</code> for
   * iteration.
   *
   **/
  public BusinessEntityExt previous() {
    // Right after next(), this returns the same element again.
    return (BusinessEntityExt) listIterator.previous();
  }

  /**
   * Returns index of next element in <code>BusinessEntityExtArrayList</code> that
   * should be iterated.
   *
   **/
  public int nextIndex() {
    return listIterator.nextIndex();
  }

  /**
   * Returns index of previous element in <code>BusinessEntityExtArrayList</code> that
   * should be iterated.
   *
   **/
  public int previousIndex() {
    return listIterator.previousIndex();
  }

  /**
   * Removes current iterated <code>BusinessEntityExt</code> from the <code>BusinessEntityExtArrayList</code>.
   * The object is iterated using <code>next()</code> method. This operation is
   * only allowed when list iterator is directly after the <code>next()</code> operation.
   *
   **/
  public void remove() {
    // Throws IllegalStateException unless next() or previous() was called last, with no add() or
    // remove() since.
    listIterator.remove();
  }

  /**
   * Replaces the last element returned by the iterator with the given element.
   *
   **/
  public void set(BusinessEntityExt businessEntityExt) {
    listIterator.set(businessEntityExt);
  }

  /**
   * Adds new element in list before the element to be returned by the next.
   *
   **/
  public void add(BusinessEntityExt businessEntityExt) {
    // The new element goes before the cursor, so next() is unaffected and nextIndex() rises by
    // one.
    listIterator.add(businessEntityExt);
  }
}
