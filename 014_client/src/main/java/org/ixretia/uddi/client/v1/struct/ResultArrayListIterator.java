package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * Implements an iterator over a finite collection of entities of type
 * <code>Result</code>.
 *
 * A <code>ResultArrayListIterator</code> may be useful to traverse
 * through a web-method result (a collection object) in a structured way when
 * entities should be regarded one-by-one.
 */
public class ResultArrayListIterator implements Serializable {

  /**
   * Wraps an iterator over the backing list; a change made to the list by other means while
   * iterating is not guarded here.
   */
  private ListIterator listIterator;

  /**
   * The constructor is intended to be used only by objects of type
   * <code>ResultArrayList</code>.
   */
  protected ResultArrayListIterator(ListIterator listIterator) {
    // Stored as given, with no null check, so a null iterator fails only on the first call.
    this.listIterator = listIterator;
  }

  /**
   * Checks if the iterator has more elements in forward direction.
   *
   * @return boolean true if the iterator has more elements in forward direction.
   */
  public boolean hasNext() {
    // Delegates to the wrapped iterator. Only hasNext and next are exposed, so callers move
    // forward but cannot remove, set or step back, although a full ListIterator is held.
    return listIterator.hasNext();
  }

  /**
   * Returns the next element in forward direction.
   *
   * @return the next element in forward direction.
   * @throws NoSuchElementException iteration has no next element.
   */
  public Result next() {
    // The cast assumes the backing list holds only Result objects; any other element fails
    // here with ClassCastException.
    return (Result) listIterator.next();
  }
}
