package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 *    A list iterator over the elements in a TModelInstanceInfoArrayList.
 */
public class TModelInstanceInfoArrayListIterator implements Serializable {
  /**
   * Every method delegates to this iterator, so cursor position and the IllegalStateException
   * rules follow java.util.ListIterator.
   */
  private ListIterator listIterator;
  /**
   * Protected, so only this package or subclasses create it. The list's
   * tModelInstanceInfoArrayListIterator methods are the intended source.
   */
  protected TModelInstanceInfoArrayListIterator(ListIterator listIterator) {
    this.listIterator = listIterator;
  }


  /**
  *    Returns <tt>true</tt> if this list iterator has more elements when
  *    traversing the list in the forward direction. (In other words,
  *    returns <tt>true</tt> if <tt>next</tt> would return an element rather
  *    than throwing an exception.)
  *
  *    @return <tt>true</tt> if the list iterator has more elements when
  *                traversing the list in the forward direction.
  *
  */
  public boolean hasNext() {
    return listIterator.hasNext();
  }


  /**
  *    Returns the next element in the list.
  *
  *    @return the next element in the list.
  *    @throws    NoSuchElementException iteration has no next element.
  */
  public TModelInstanceInfo next() {
    // The cast fails with ClassCastException if the backing list holds an element of another type.
    // Past the end, the wrapped iterator throws NoSuchElementException.
    return (TModelInstanceInfo)listIterator.next();
  }


  /**
  *    Returns <tt>true</tt> if this list iterator has more elements when
  *    traversing the list in the reverse direction.  (In other words,
  *    returns <tt>true</tt> if <tt>previous</tt> would return an element
  *    rather than throwing an exception.)
  *
  *    @return <tt>true</tt> if the list iterator has more elements when
  *                traversing the list in the reverse direction.
  */
  public boolean hasPrevious() {
    return listIterator.hasPrevious();
  }


  /**
  *    Returns the previous element in the list.
  *
  *    @return the previous element in the list.
  *    @throws    NoSuchElementException iteration has no previous element.
  */
  public TModelInstanceInfo previous() {
    // Moves the cursor back one. The same cast rule as next applies.
    return (TModelInstanceInfo)listIterator.previous();
  }


  /**
  *    Returns the index of the element that would be returned by a
  *    subsequent call to <tt>next</tt>. (Returns list size if the list
  *    iterator is at the end of the list.)
  *
  *    @return the index of the element that would be returned by a
  *                subsequent call to <tt>next</tt>.
  */
  public int nextIndex() {
    return listIterator.nextIndex();
  }


  /**
  *    Returns the index of the element that would be returned by a
  *    subsequent call to <tt>previous</tt>. (Returns -1 if the list
  *    iterator is at the beginning of the list.)
  *
  *    @return the index of the element that would be returned by a
  *                subsequent call to <tt>previous</tt>.
  */
  public int previousIndex() {
    return listIterator.previousIndex();
  }


  /**
  *    Removes from the list the last element that was returned by
  *    <tt>next</tt>.  This call
  *    can be made only if neither <tt>remove</tt> nor <tt>add</tt> have been
  *    called after the last call to <tt> next</tt>.
  */
  public void remove() {
    // Removes the element last returned by next or previous. The call is illegal before either of
    // those, or again after remove or add, until the cursor moves.
    listIterator.remove();
  }


  /**
  *    Replaces the last element returned by <tt>next</tt> with the specified
  *    element.  This call can be made only if neither <tt>remove</tt> nor
  *    <tt>add</tt> have been
  *    called after the last call to <tt>next</tt>.
  *
  *    @param o the element with which to replace the last element returned by
  *               <tt>next</tt>.
  *    @throws    IllegalStateException neither <tt>next</tt> nor
  *                <tt>previous</tt> have been called, or <tt>remove</tt>
  *                or <tt>add</tt> have been called after the last call to
  *                <tt>next</tt> or <tt>previous</tt>.
  */
  public void set(TModelInstanceInfo o) {
    // Valid only after next or previous, with no remove or add since. The replaced element is the
    // one last returned.
    listIterator.set(o);
  }


  /**
  *    Inserts the specified element into the list.  The element is inserted
  *    immediately before the next element that would be returned by
  *    <tt>next</tt>, if any, and after the next element that would be
  *    returned by <tt>previous</tt>, if any. (If the list contains no
  *    elements, the new element becomes the sole element on the list.)
  *    The new element is inserted before the implicit cursor: a subsequent
  *    call to <tt>next</tt> would be unaffected, and a subsequent call to
  *    <tt>previous</tt> would return the new element. (This call increases
  *    by one the value that would be returned by a call to <tt>nextIndex</tt>
  *    or <tt>previousIndex</tt>.)
  *
  *    @param o the element to insert.
  */
  public void add(TModelInstanceInfo o) {
    // Inserts before the cursor, so a following next is unaffected and previous returns the new
    // element.
    listIterator.add(o);
  }


}
