package org.ixretia.uddi.client.base;

import java.io.Serializable;

import org.w3c.dom.Element;

/**
 * Typesafe wrapper for java.util.ArrayList holding DOM Element items.
 */
public class ElementArrayList extends UDDIList implements Cloneable, Serializable {

    public ElementArrayList() {
    }

    /**
     * @see java.util.List
     */
    public boolean add(Element element) {
        // Only this overload restricts the type; the inherited add(Object) still accepts any item.
        return super.add(element);
    }

    // Methods for ListIterator functionality

    public ElementArrayListIterator elementArrayListIterator() {
        // The iterator is live over the wrapped ArrayList, so a change to the list during
        // iteration makes the next call fail fast.
        return new ElementArrayListIterator(super.list.listIterator());
    }
}
