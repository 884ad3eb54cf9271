/*
 * Wraps a java.util.ListIterator and casts each element it returns to Categorization.
 * CategorizationArrayList creates instances through its categorizationArrayListIterator methods;
 * the protected constructor limits creation to this package and subclasses. Moves and edits go
 * straight to the wrapped iterator, so its rules on call order and concurrent changes apply
 * unchanged.
 */
package org.ixretia.uddi.client.taxonomy.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class CategorizationArrayListIterator implements Serializable {

    private ListIterator listIterator;

    protected CategorizationArrayListIterator(ListIterator aListIterator) {
        listIterator = aListIterator;
    }

    public boolean hasNext() {
        return listIterator.hasNext();
    }

    public Categorization next() {
        return (Categorization) listIterator.next();
    }

    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    public Categorization previous() {
        return (Categorization) listIterator.previous();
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

    public void set(Categorization o) {
        listIterator.set(o);
    }

    public void add(Categorization o) {
        listIterator.add(o);
    }

}
