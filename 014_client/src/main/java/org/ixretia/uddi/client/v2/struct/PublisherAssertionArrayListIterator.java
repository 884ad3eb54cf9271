package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * Helper class.
 *
 */
public class PublisherAssertionArrayListIterator implements Serializable {

    /**
     * Shares the iterator of the list it came from, so edits here modify that list.
     */
    private ListIterator listIterator;

    /**
     * PublisherAssertionArrayListIterator constructor.
     * 
     * @param listIterator ListIterator.
     */
    protected PublisherAssertionArrayListIterator(ListIterator listIterator) {
        // Created only by PublisherAssertionArrayList or subclasses and same-package code, which
        // supply an iterator over the backing list.
        this.listIterator = listIterator;
    }

    /**
     * Return true if the ListIterator has more elements when traversing the list in the forward direction.
     * 
     * @return boolean
     *         true if the ListIterator has more elements when traversing the list in the forward direction
     */
    public boolean hasNext() {
        return listIterator.hasNext();
    }

    /**
     * Returns the next element in the iteration.
     * 
     * @return PublisherAssertion
     *         the next element in the iteration
     */
    public PublisherAssertion next() {
        // Casts each element, so a non-PublisherAssertion in the backing list throws
        // ClassCastException here.
        return (PublisherAssertion) listIterator.next();
    }

    /**
     * Return true if the ListIterator has more elements when traversing the list in the reverse direction.
     * 
     * @return boolean
     *         true if the ListIterator has more elements when traversing the list in the reverse direction
     */
    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    /**
     * Returns the previous element in the iteration.
     * 
     * @return PublisherAssertion
     *         the previous element in the iteration
     */
    public PublisherAssertion previous() {
        return (PublisherAssertion) listIterator.previous();
    }

    /**
     * Returns the index of the element that would be returned by a subsequent call to next.
     * 
     * @return int
     *         the index of the element that would be returned by a subsequent call to next, or list size if list iterator is at end of list.
     */
    public int nextIndex() {
        return listIterator.nextIndex();
    }

    /**
     * Returns the index of the element that would be returned by a subsequent call to previous.
     * 
     * @return int
     *         the index of the element that would be returned by a subsequent call to previous, or -1 if list iterator is at beginning of list.
     */
    public int previousIndex() {
        return listIterator.previousIndex();
    }

    /**
     * Removes from the list the last element that was returned by next or previous (optional operation).
     */
    public void remove() {
        // Valid only once after each next or previous, and not after add, per the ListIterator
        // contract.
        listIterator.remove();
    }

    /**
     * Replaces the last element returned by next or previous with the specified element (optional operation).
     * 
     * @param publisherAssertion PublisherAssertion
     */
    public void set(PublisherAssertion publisherAssertion) {
        // Needs a prior next or previous with no remove or add in between.
        listIterator.set(publisherAssertion);
    }

    /**
     * Inserts the specified element into the list (optional operation).
     * 
     * @param publisherAssertion PublisherAssertion
     */
    public void add(PublisherAssertion publisherAssertion) {
        // Inserts before the element next would return, so a following next is unaffected and
        // previous returns the new element.
        listIterator.add(publisherAssertion);
    }
}
