package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * List Iterator for {@link KeyedReferenceArrayList}
 *
 */
public class KeyedReferenceArrayListIterator implements Serializable {

    /**
     * All navigation and edits delegate to this iterator, so they act directly on the list that
     * produced it.
     */
    private ListIterator listIterator;

    /**
     * Protected, so instances come from KeyedReferenceArrayList, this package or subclasses rather
     * than from arbitrary callers.
     */
    protected KeyedReferenceArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    /**
     * Returns <tt>true</tt> if this list iterator has more elements when
     * traversing the list in the forward direction. (In other words, returns
     * <tt>true</tt> if <tt>next</tt> would return an element rather than
     * throwing an exception.)
     *
     * @return <tt>true</tt> if the list iterator has more elements when
     *         traversing the list in the forward direction.
     */
    public boolean hasNext() {
        return listIterator.hasNext();
    }

    /**
     * Returns the next element in the list and advances the cursor position.
     * This method may be called repeatedly to iterate through the list,
     * or intermixed with calls to <tt>previous</tt> to go back and forth.
     * (Note that alternating calls to <tt>next</tt> and <tt>previous</tt>
     * will return the same element repeatedly.)
     *
     * @return the next element in the list.
     */
    public KeyedReference next() {
        // Throws NoSuchElementException past the end. If the list holds an element that is not a
        // KeyedReference, the cast throws ClassCastException.
        return (KeyedReference) listIterator.next();
    }

    /**
     * Returns <tt>true</tt> if there is a previous element in the list.
     *
     * @return <tt>true</tt> if there is a previous element.
     */
    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    /**
     * Returns the previous element in the list and moves the cursor
     * position backwards.  This method may be called repeatedly to iterate
     * through the list backwards, or intermixed with calls to <tt>next</tt>
     * to go back and forth.  (Note that alternating calls to <tt>next</tt>
     * and <tt>previous</tt> will return the same element repeatedly.)
     *
     * @return the previous element in the list.
     */
    public KeyedReference previous() {
        return (KeyedReference) listIterator.previous();
    }

    /**
     * Returns the index of the element that would be returned by a subsequent
     * call to <tt>next</tt>. (Returns list size if the list iterator is at the
     * end of the list.)
     *
     * @return the index of the element that would be returned by a subsequent
     *         call to <tt>next</tt>, or list size if list iterator is at end of list.
     */
    public int nextIndex() {
        return listIterator.nextIndex();
    }

    /**
     * Returns the index of the element that would be returned by a subsequent
     * call to <tt>previous</tt>. (Returns -1 if the list iterator is at the
     * beginning of the list.)
     *
     * @return the index of the element that would be returned by a subsequent
     *         call to <tt>previous</tt>, or -1 if the list iterator
     *         is at the beginning of the list.
     */
    public int previousIndex() {
        return listIterator.previousIndex();
    }

    /**
     * Removes from the list the last element that was returned by
     * <tt>next</tt> or <tt>previous</tt>. This call can only be made once per
     * call to <tt>next</tt> or <tt>previous</tt>.
     */
    public void remove() {
        // Allowed once after each next or previous, and not after add. Otherwise the underlying
        // ListIterator throws IllegalStateException.
        listIterator.remove();
    }

    /**
     * Replaces the last element returned by <tt>next</tt> or
     * <tt>previous</tt> with the specified element. This call can only be made
     * if neither <tt>remove</tt> nor <tt>add</tt> have been called after the
     * last call to <tt>next</tt> or <tt>previous</tt>.
     *
     * @param keyedReference the element with which to replace the last element returned by
     *          <tt>next</tt> or <tt>previous</tt>.
     */
    public void set(KeyedReference keyedReference) {
        // Calling this after remove or add, or before any next or previous, throws
        // IllegalStateException from the underlying ListIterator.
        listIterator.set(keyedReference);
    }

    /**
     * Inserts the specified element into the list.  The element is inserted
     * immediately before the next element that would be returned by
     * <tt>next</tt>, if any, and after the next element that would be returned
     * by <tt>previous</tt>, if any. (If the list contains no elements, the new
     * element becomes the sole element on the list.) The new element is inserted
     * before the implicit cursor: a subsequent call to <tt>next</tt> would be
     * unaffected, and a subsequent call to <tt>previous</tt> would return the new
     * element. (This call increases by one the value that would be returned
     * by a call to <tt>nextIndex</tt> or <tt>previousIndex</tt>.)
     *
     * @param keyedReference the element to insert.
     */
    public void add(KeyedReference keyedReference) {
        listIterator.add(keyedReference);
    }
}
