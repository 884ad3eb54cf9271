/*
 * Wraps a ListIterator over a PortTypeArrayList's backing list, forwarding every call and casting
 * returned elements to PortType, so remove, set and add change that list directly. Instances come
 * from the list's portTypeArrayListIterator methods.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.util.ListIterator;

/**
* <p>Class <code>PortTypeArrayListIterator</code> implements an iterator
* for <code>PortTypeArrayList</code>.
*/
public class PortTypeArrayListIterator implements java.io.Serializable {
    /**
     * For navigating through the ListIterator
     */
    private ListIterator listIterator;

    /**
    * Constructs <code>PortTypeArrayListIterator</code>.
    */
    protected PortTypeArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    // Query Operations
    public boolean hasNext() {
        return listIterator.hasNext();
    }

    public PortType next() {
        // The cast throws ClassCastException if the backing list holds an element that is not a
        // PortType.
        return (PortType)listIterator.next();
    }

    // View
    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    public PortType previous() {
        return (PortType)listIterator.previous();
    }

    public int nextIndex() {
        return listIterator.nextIndex();
    }

    public int previousIndex() {
        return listIterator.previousIndex();
    }

    public void remove() {
        // Under the ListIterator contract, this acts on the element last returned by next or
        // previous, and throws IllegalStateException if there is none.
        listIterator.remove();
    }

    public void set(PortType portType) {
        listIterator.set(portType);
    }

    public void add(PortType portType) {
        listIterator.add(portType);
    }

}
