package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * Iterator to list of {@link org.ixretia.uddi.client.wsdl2uddi.v3.struct.Port Port}.
 */
public class PortArrayListIterator implements Serializable {

    /**
     * This is the only state. Every call delegates to it, and the results of next and previous are
     * cast to Port.
     */
    private ListIterator listIterator;

    /**
     * Constructor with {@link java.util.ListIterator ListIterator} as parameter.
     *
     * @param listIterator an instance of the ListIterator class
     */
    protected PortArrayListIterator(ListIterator listIterator) {
        // The constructor is protected, so instances come from
        // PortArrayList.portArrayListIterator.
        this.listIterator = listIterator;
    }

    /**
     * Tests if this list iterator has more elements.
     */
    public boolean hasNext() {
        return listIterator.hasNext();
    }

    /**
     * Returns the next element in the list.
     */
    public Port next() {
        // This throws NoSuchElementException when hasNext() is false.
        return (Port) listIterator.next();
    }

    /**
     * Tests if this list iterator has previous elements.
     */
    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    /**
     * Returns the previous element in the list.
     */
    public Port previous() {
        return (Port) listIterator.previous();
    }

    /**
     * Returns the index of the element that would be returned by a subsequent call to next.
     */
    public int nextIndex() {
        return listIterator.nextIndex();
    }

    /**
     * Returns the index of the element that would be returned by a subsequent call to previous.
     */
    public int previousIndex() {
        return listIterator.previousIndex();
    }

    /**
     * Removes from the list the last element that was returned by next or previous
     */
    public void remove() {
        // This is valid once per next or previous call, and not after add. Otherwise
        // IllegalStateException is thrown.
        listIterator.remove();
    }

    /**
     * Replaces the last element returned by next or previous with the specified element (optional operation).
     *
     * @param o a method parameter
     */
    public void set(Port o) {
        // This requires a preceding next or previous with no remove or add since.
        listIterator.set(o);
    }

    /**
     * Inserts the specified element into the list.
     *
     * @param o a method parameter
     */
    public void add(Port o) {
        // The element is inserted before the implicit cursor. A following next is unaffected, and
        // previous returns the new element.
        listIterator.add(o);
    }

}
