package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * Typed wrapper over a ListIterator. It follows ListIterator rules: remove and set need a prior
 * next or previous, or they throw IllegalStateException.
 */
public class SharedRelationshipsArrayListIterator implements Serializable {
    private ListIterator listIterator;

    /**
     * Protected, so instances come from SharedRelationshipsArrayList or from the same package.
     */
    protected SharedRelationshipsArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    /**
     * Returns true if the iterator has more elements.
     */
    public boolean hasNext() {
        return listIterator.hasNext();
    }

    /**
     * Returns the next element in the iterator.
     *
     * @return SharedRelationships
     */
    public SharedRelationships next() {
        // Throws NoSuchElementException past the end, and ClassCastException if the list holds a
        // non-SharedRelationships element.
        return (SharedRelationships) listIterator.next();
    }

    /**
     * Returns true if this list iterator has more elements when traversing the list in the reverse direction.
     */
    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    /**
     * Returns the previous element in the list.
     *
     * @return SharedRelationships
     */
    public SharedRelationships previous() {
        return (SharedRelationships) listIterator.previous();
    }

    public int nextIndex() {
        return listIterator.nextIndex();
    }

    public int previousIndex() {
        return listIterator.previousIndex();
    }

    /**
     * Removes from the list the last element that was returned by next or previous (optional operation).
     */
    public void remove() {
        listIterator.remove();
    }

    public void set(SharedRelationships sharedRelationships) {
        listIterator.set(sharedRelationships);
    }

    public void add(SharedRelationships sharedRelationships) {
        listIterator.add(sharedRelationships);
    }

}
