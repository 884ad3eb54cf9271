package org.ixretia.uddi.client.subscription.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * A simple iterator for SubscriptionList collection.
 *
 * @see org.ixretia.uddi.client.subscription.v3.struct.SubscriptionArrayList
 *
 *
 */
public class SubscriptionArrayListIterator implements Serializable {

    /**
     * iterator delegate
     */
    private ListIterator listIterator;

    /**
     * Create a new SubscriptionArrayListIterator by a given ListIterator.
     *
     * @param listIterator iterator delegate use to iterate.
     */
    protected SubscriptionArrayListIterator(final ListIterator listIterator) {
        // Keeps the delegate as given, so remove, set and add below change the list it was taken
        // from.
        this.listIterator = listIterator;
    }

    /**
     * Returns true if the iterator has more elements.
     *
     * @return true if the iterator has more elements.
     */
    public boolean hasNext() {
        return listIterator.hasNext();
    }

    /**
     * Returns the next element in the iteration. Calling this method repeatedly until the hasNext
     * method return false will return each element in the underlying collection exactly once.
     *
     * @return the next element in the iteration.
     */
    public Subscription next() {
        // The cast throws ClassCastException if the list holds anything other than a Subscription.
        // At the end of the list, the delegate throws NoSuchElementException.
        return (Subscription) listIterator.next();
    }

    /**
     * Returns true if the iterator has more elements when traversing backwards.
     *
     * @return true if previous would return an element.
     */
    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    /**
     * Returns the previous element in the iteration.
     *
     * @return the previous element.
     */
    public Subscription previous() {
        return (Subscription) listIterator.previous();
    }

    /**
     * Returns the index of the element that would be returned by next.
     *
     * @return the index of the next element.
     */
    public int nextIndex() {
        return listIterator.nextIndex();
    }

    /**
     * Returns the index of the element that would be returned by previous.
     *
     * @return the index of the previous element.
     */
    public int previousIndex() {
        return listIterator.previousIndex();
    }

    /**
     * Removes the last returned element.
     */
    public void remove() {
        // Valid once after each next or previous, and not after add. Otherwise the delegate throws
        // IllegalStateException.
        listIterator.remove();
    }

    /**
     * Replaces the last returned element.
     */
    public void set(Subscription subscription) {
        listIterator.set(subscription);
    }

    /**
     * Inserts the element into the underlying list.
     */
    public void add(Subscription subscription) {
        listIterator.add(subscription);
    }
}
