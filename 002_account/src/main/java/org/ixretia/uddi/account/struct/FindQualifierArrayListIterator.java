/*
 * Wraps a ListIterator over a FindQualifierArrayList's list so that next and previous return
 * FindQualifier values. Every method forwards to that iterator and keeps its rules, such as remove
 * and set needing a prior next or previous.
 */
package org.ixretia.uddi.account.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class FindQualifierArrayListIterator implements Serializable {

    private ListIterator listIterator;

    /**
     * Protected, so instances come from FindQualifierArrayList in this package.
     */
    protected FindQualifierArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() {
        return listIterator.hasNext();
    }

    public FindQualifier next() {
        return (FindQualifier) listIterator.next();
    }

    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    public FindQualifier previous() {
        return (FindQualifier) listIterator.previous();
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

    public void set(FindQualifier findQualifier) {
        listIterator.set(findQualifier);
    }

    public void add(FindQualifier findQualifier) {
        listIterator.add(findQualifier);
    }

}
