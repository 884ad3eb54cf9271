package org.ixretia.uddi.approval.management.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * UDDI ListIterator implementation over Principal items.
 */
public class PrincipalArrayListIterator implements Serializable {
    private ListIterator listIterator;

    /**
     * Protected so that only this package or subclasses build one; the given iterator must return
     * only Principal items or next and previous throw ClassCastException.
     */
    protected PrincipalArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() {
        return this.listIterator.hasNext();
    }

    public Principal next() {
        // Throws NoSuchElementException once hasNext() is false, as ListIterator does.
        return (Principal) this.listIterator.next();
    }

    public boolean hasPrevious() {
        return this.listIterator.hasPrevious();
    }

    public Principal previous() {
        return (Principal) this.listIterator.previous();
    }

    public int nextIndex() {
        return this.listIterator.nextIndex();
    }

    public int previousIndex() {
        return this.listIterator.previousIndex();
    }

    /**
     * Removes the last element that was returned by next or previous. This call can be made
     * only once per call to next or previous.
     */
    public void remove() {
        this.listIterator.remove();
    }

    /**
     * Replaces the last element returned by next or previous with the specified element.
     */
    public void set(Principal item) {
        // Allowed only after next or previous and before any remove or add, as ListIterator
        // requires.
        this.listIterator.set(item);
    }

    /**
     * Inserts the specified element into the list, immediately before the element that would be
     * returned by next() (or after the element that would be returned by previous(), if there
     * is one).
     */
    public void add(Principal item) {
        // After an add, remove and set are not allowed until next or previous is called again.
        this.listIterator.add(item);
    }

}
