package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * Implements a list iterator over a finite collection of entities of type
 * <code>Result</code>.
 *
 * A <code>ResultArrayListIterator</code> may be useful to traverse
 * through a web-method result (a collection object) in a structured way when
 * entities should be regarded one-by-one.
 */
public class ResultArrayListIterator implements Serializable {

  /**
   * Wraps an iterator over the backing list, so moves and edits go straight to that list; a change
   * made to the list by other means while iterating is not guarded here.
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
    return listIterator.hasNext();
  }

  /**
   * Returns the next element in forward direction. This method may be called
   * repeatedly to iterate through the list, or intermixed with calls to
   * <code>previous</code> to go back and forth. Note that alternating calls to
   * <code>next</code> and <code> previous</code> will return the same element
   * repeatedly.
   *
   * @return the next element in forward direction.
   * @throws NoSuchElementException iteration has no next element.
   */
  public Result next() {
    // The cast assumes the backing list holds only Result objects; any other element fails
    // here with ClassCastException.
    return (Result) listIterator.next();
  }

  /**
   * Checks if the iterator has more elements in reverse direction.
   *
   * @return boolean true if the iterator has more elements in reverse direction.
   */
  public boolean hasPrevious() {
    return listIterator.hasPrevious();
  }

  /**
   * Returns the previous element in reverse direction. This method may be called
   * repeatedly to iterate through the list, or intermixed with calls to
   * <code>next</code> to go back and forth. Note that alternating calls to
   * <code>next</code> and <code>previous</code> will return the same element
   * repeatedly.
   *
   * @return the previous element in reverse direction.
   * @throws NoSuchElementException iteration has no previous element.
   */
  public Result previous() {
    // Same cast rule as next: a foreign element in the list throws ClassCastException here.
    return (Result) listIterator.previous();
  }

  /**
   * Returns the index of the element that would be returned by a subsequent
   * call to <code>next</code>. <tt>(Returns list size if the list iterator is
   * at the end of the list.)</tt>
   *
   * @return the index of the element that would be returned by a subsequent
   *         call to <code>next</code>.
   */
  public int nextIndex() {
    return listIterator.nextIndex();
  }

  /**
   * Returns the index of the element that would be returned by a subsequent
   * call to <code>previous</code>. <tt>(Returns -1 if the list iterator is at
   * the beginning of the list.)</tt>
   *
   * @return the index of the element that would be returned by a subsequent
   *         call to <code>previous</code>
   */
  public int previousIndex() {
    return listIterator.previousIndex();
  }

  /**
   * Removes from the list the last element that was returned by next or
   * previous (optional operation). This call can only be made once per call
   * to next or previous. It can be made only if <code>add</code> has not been
   * called after the last call to <code>next</code> or <code>previous</code>.
   *
   * @throws IllegalStateException neither next nor previous have been called,
   *         or remove or add have been called after the last call to next or
   *         previous.
   * @throws UnsupportedOperationException remove is not supported by this
   *         ListIterator.
   */
  public void remove() {
    // Whether removal is allowed depends on the wrapped iterator; when it is, the element leaves
    // the backing list itself.
    listIterator.remove();
  }

  /**
   * Replaces the last element returned by next or previous with the specified
   * element (optional operation). This call can be made only if neither
   * remove or add have been called after the last call to next or previous.
   *
   * @param result the element which should replace the last element returned
   *                    by next or previous.
   * @throws IllegalStateException neither next nor previous have been called,
   *         or remove or add have been called after the last call to next or
   *         previous.
   * @throws UnsupportedOperationException <code>set</code> operation is not
   *         supported by this ListIterator.
   */
  public void set(Result result) {
    // No type or null check is done here, so whatever is passed is stored in the backing list as
    // is.
    listIterator.set(result);
  }

  /**
   * Inserts the specified element into the list (optional operation). The
   * element is inserted immediately before the next element that would be
   * returned by next, if any, and after the next element that would be
   * returned by previous, if any. (If the list contains no elements, the new
   * element becomes the sole element on the list.) The new element is inserted
   * before the implicit cursor: a subsequent call to next would be unaffected,
   * and a subsequent call to previous would return the new element. (This call
   * increases by one the value that would be returned by a call to nextIndex or
   * previousIndex.)
   *
   * @param result the element to insert.
   * @throws UnsupportedOperationException <code>add</code> method is not
   *         supported by this Iterator.
   */
  public void add(Result result) {
    // Inserts into the backing list at the cursor, so nextIndex and previousIndex each grow by
    // one.
    listIterator.add(result);
  }
}
