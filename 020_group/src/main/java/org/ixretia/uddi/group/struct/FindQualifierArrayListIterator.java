/*
 * A typed front for a java.util.ListIterator over FindQualifier items. Each method forwards to the
 * wrapped iterator and casts what it returns, so cursor position and exceptions follow that
 * iterator. Under the ListIterator contract, remove and set are allowed only after next or
 * previous.
 */
package org.ixretia.uddi.group.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class FindQualifierArrayListIterator implements Serializable {
    private ListIterator listIterator;

    /**
     * Protected, so callers outside the package get instances from the
     * findQualifierArrayListIterator methods of the list class.
     */
    protected FindQualifierArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() {
        return this.listIterator.hasNext();
    }

    /**
     * The cast assumes every item in the wrapped list is a FindQualifier; the typed add and set
     * methods keep to that.
     */
    public FindQualifier next() {
        return (FindQualifier) this.listIterator.next();
    }

    public boolean hasPrevious() {
        return this.listIterator.hasPrevious();
    }

    public FindQualifier previous() {
        return (FindQualifier) this.listIterator.previous();
    }

    public int nextIndex() {
        return this.listIterator.nextIndex();
    }

    public int previousIndex() {
        return this.listIterator.previousIndex();
    }

    public void remove() {
        this.listIterator.remove();
    }

    public void set(FindQualifier findQualifier) {
        this.listIterator.set(findQualifier);
    }

    public void add(FindQualifier findQualifier) {
        this.listIterator.add(findQualifier);
    }
}
