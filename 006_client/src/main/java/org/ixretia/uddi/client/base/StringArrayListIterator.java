package org.ixretia.uddi.client.base;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * Implements an iterator over a finite collection of entities of type
 * <code>String</code>.
 */
public class StringArrayListIterator implements Serializable {

    /**
     * Iterator over the backing list.
     */
    private ListIterator listIterator;

    /**
     * The constructor is intended to be used only by objects of type
     * <code>StringArrayList</code>.
     */
    protected StringArrayListIterator(ListIterator listIterator) {
        // Kept without a copy, so the position is the one of the list iterator that was passed in.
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
     * Returns the next element in forward direction.
     *
     * @return the next element in forward direction.
     * @throws java.util.NoSuchElementException iteration has no next element.
     */
    public String next() {
        // An item that entered through the untyped add(Object) of UDDIList makes this cast throw
        // ClassCastException.
        return (String) listIterator.next();
    }
}
