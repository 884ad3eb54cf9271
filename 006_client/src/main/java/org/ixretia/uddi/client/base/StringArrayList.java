package org.ixretia.uddi.client.base;

import java.io.Serializable;

/**
 * Typesafe wrapper for java.util.ArrayList holding String items.
 */
public class StringArrayList extends UDDIList implements Cloneable, Serializable {

    public StringArrayList() {
    }

    /**
     * @see java.util.List
     */
    public boolean add(String string) {
        // Only this overload restricts the type; the inherited add(Object) still accepts any item.
        return super.add(string);
    }

    // Methods for ListIterator functionality

    public StringArrayListIterator stringArrayListIterator() {
        // The iterator is live over the wrapped ArrayList, so a change to the list during
        // iteration makes the next call fail fast.
        return new StringArrayListIterator(super.list.listIterator());
    }
}
