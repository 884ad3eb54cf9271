package org.ixretia.uddi.client.base;

import java.io.Serializable;
import java.util.ListIterator;

import org.w3c.dom.Element;

/**
 * Implements an iterator over a finite collection of entities of type
 * <code>org.w3c.dom.Element</code>.
 */
public class ElementArrayListIterator implements Serializable {

    /**
     * Iterator over the backing list.
     */
    private ListIterator listIterator;

    /**
     * The constructor is intended to be used only by objects of type
     * <code>ElementArrayList</code>.
     */
    protected ElementArrayListIterator(ListIterator listIterator) {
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
    public Element next() {
        // An item that entered through the untyped add(Object) of UDDIList makes this cast throw
        // ClassCastException.
        return (Element) listIterator.next();
    }
}
