/*
 * Wraps a ListIterator over the backing list of a TModelInfoArrayList and casts each returned
 * element to TModelInfo. remove, set and add pass straight to that ListIterator, so they change
 * the list itself. The usual ListIterator call-order rules apply, such as calling next or previous
 * before remove or set.
 */
package org.ixretia.uddi.client.v2.struct;

import java.util.ListIterator;

public class TModelInfoArrayListIterator implements java.io.Serializable {

    private ListIterator listIterator;

    protected TModelInfoArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() {
        return listIterator.hasNext();
    }

    public TModelInfo next() {
        return (TModelInfo) listIterator.next();
    }


    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }


    public TModelInfo previous() {
        return (TModelInfo) listIterator.previous();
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


    public void set(TModelInfo tModelInfo) {
        listIterator.set(tModelInfo);
    }


    public void add(TModelInfo tModelInfo) {
        listIterator.add(tModelInfo);
    }
}
