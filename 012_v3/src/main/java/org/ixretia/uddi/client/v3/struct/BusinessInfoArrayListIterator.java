package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * This class supports UDDI v3 implementation.
 */
public class BusinessInfoArrayListIterator implements Serializable {

    /**
     * Every operation delegates to this iterator. The casts in next and previous assume the list
     * holds only BusinessInfo objects.
     */
    private ListIterator listIterator;

    /**
     * Constructor.
     */
    protected BusinessInfoArrayListIterator(ListIterator listIterator) {
        // BusinessInfoArrayList passes in an iterator over its own backing list, so changes made
        // here reach that collection.
        this.listIterator = listIterator;
    }

    /**
     * Returns <code>true</code> if the iteration has more elements.
     */
    public boolean hasNext() {
        return listIterator.hasNext();
    }

    /**
     * Returns the next <code>BusinessInfo</code> in the iteration.
     */
    public BusinessInfo next() {
        return (BusinessInfo) listIterator.next();
    }

    /**
     * Returns <code>true</code> if this list iterator has more elements when
     * traversing the list in the reverse direction.
     */
    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    /**
     * Returns the previous <code>BusinessInfo</code> in the iteration.
     */
    public BusinessInfo previous() {
        return (BusinessInfo) listIterator.previous();
    }

    /**
     * Returns the index of the element that would be returned by a subsequent
     * call to <code>next</code>.
     *
     * @return the index of the element that would be returned by a subsequent
     *         call to <code>next</code>, or the list size if the list
     *         iterator is at the end of the list.
     */
    public int nextIndex() {
        return listIterator.nextIndex();
    }

    /**
     * Returns the index of the element that would be returned by a subsequent
     * call to <code>previous</code>.
     *
     * @return the index of the element that would be returned by a subsequent
     *         call to <code>previous</code>, or -1 if the list iterator is at
     *         the beginning of the list.
     */
    public int previousIndex() {
        return listIterator.previousIndex();
    }

    /**
     * Removes from the list the last element that was returned by
     * <code>next</code> or <code>previous</code>.
     */
    public void remove() {
        // Follows ListIterator: allowed once per next or previous and not after add, otherwise
        // IllegalStateException is thrown.
        listIterator.remove();
    }

    /**
     * Replaces the last element returned by <code>next</code> or
     * <code>previous</code> with the specified element.
     */
    public void set(BusinessInfo elem) {
        // Needs a preceding next or previous with no remove or add in between, otherwise
        // IllegalStateException is thrown.
        listIterator.set(elem);
    }

    /**
     * Inserts the specified element into the list at the position indicated
     * by the cursor.
     *
     * @param elem an BusinessInfo.
     */
    public void add(BusinessInfo elem) {
        // The element goes in before the cursor. A following next is unaffected, and previous
        // returns the new element.
        listIterator.add(elem);
    }
}
