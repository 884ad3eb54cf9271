/*
 * Typed view over a ListIterator of TModel elements. Each method forwards to the wrapped iterator
 * and casts returned elements to TModel. TModelArrayList creates instances through the protected
 * constructor.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class TModelArrayListIterator implements Serializable {

    private ListIterator listIterator;

    protected TModelArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() {
        return this.listIterator.hasNext();
    }

    public TModel next() {
        return (TModel) this.listIterator.next();
    }

    public boolean hasPrevious() {
        return this.listIterator.hasPrevious();
    }

    public TModel previous() {
        return (TModel) this.listIterator.previous();
    }

    public int nextIndex() {
        return this.listIterator.nextIndex();
    }

    public int previousIndex() {
        return this.listIterator.previousIndex();
    }

    /**
     * As with any ListIterator, remove and set act on the element last returned by next or
     * previous.
     */
    public void remove() {
        this.listIterator.remove();
    }

    public void set(TModel tModel) {
        this.listIterator.set(tModel);
    }

    public void add(TModel tModel) {
        this.listIterator.add(tModel);
    }

}
