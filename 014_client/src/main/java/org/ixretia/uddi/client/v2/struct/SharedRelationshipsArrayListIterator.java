/*
 * Wraps a java.util.ListIterator so callers can move both ways over SharedRelationships items,
 * casting each element that next and previous return. Every call goes straight to the wrapped
 * iterator, so the ListIterator rules apply: remove and set need a preceding next or previous.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class SharedRelationshipsArrayListIterator implements Serializable {
    private ListIterator listIterator;

    /**
     * Protected, so instances come from the list's iterator factory methods or from code in this
     * package or in subclasses.
     */
    protected SharedRelationshipsArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() {
        return listIterator.hasNext();
    }

    public SharedRelationships next() {
        return (SharedRelationships) listIterator.next();
    }

    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    public SharedRelationships previous() {
        return (SharedRelationships) listIterator.previous();
    }

    public int nextIndex() {
        return listIterator.nextIndex();
    }

    public int previousIndex() {
        return listIterator.previousIndex();
    }

    public void remove() {
        listIterator.remove();
    }

    public void set(SharedRelationships obj) {
        listIterator.set(obj);
    }

    public void add(SharedRelationships obj) {
        listIterator.add(obj);
    }
}
