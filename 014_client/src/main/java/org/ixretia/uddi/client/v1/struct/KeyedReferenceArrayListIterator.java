/*
 * Wraps a ListIterator and forwards each call, casting returned elements to KeyedReference so
 * callers get typed values; KeyedReferenceArrayList builds it through the protected constructor.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class KeyedReferenceArrayListIterator implements Serializable {

    private ListIterator listIterator;

    protected KeyedReferenceArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() {
        return listIterator.hasNext();
    }

    public KeyedReference next() {
        return (KeyedReference)listIterator.next();
    }

    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    public KeyedReference previous() {
        return (KeyedReference)listIterator.previous();
    }

    public int nextIndex() {
        return listIterator.nextIndex();
    }

    public int previousIndex() {
        return listIterator.previousIndex();
    }

    /**
     * remove and set act on the element last returned by next() or previous(), as ListIterator
     * requires; calling them before either throws IllegalStateException.
     */
    public void remove() {
        listIterator.remove();
    }

    public void set(KeyedReference keyedReference) {
        listIterator.set(keyedReference);
    }

    public void add(KeyedReference keyedReference) {
        listIterator.add(keyedReference);
    }
}
