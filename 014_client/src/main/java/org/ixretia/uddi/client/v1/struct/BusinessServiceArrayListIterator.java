/*
 * Typed wrapper over a ListIterator that casts each element returned by next or previous to
 * BusinessService and forwards every other call unchanged. Instances are created by the list's
 * iterator factory methods, which hand over the backing list's own iterator.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 *  Iterator for list.
 *
 */
public class BusinessServiceArrayListIterator implements Serializable {

    private ListIterator listIterator;

    protected BusinessServiceArrayListIterator(ListIterator listIterator) {
       this.listIterator = listIterator;
    }

    public boolean hasNext() {
       return listIterator.hasNext();
    }

    public BusinessService next() {
       return (BusinessService) listIterator.next();
    }

    public boolean hasPrevious() {
       return listIterator.hasPrevious();
    }

    public BusinessService previous() {
       return (BusinessService) listIterator.previous();
    }

    public int nextIndex() {
       return listIterator.nextIndex();
    }

    public int previousIndex() {
       return listIterator.previousIndex();
    }

    /**
     * remove and set act on the element last returned by next or previous, so one of those must be
     * called first.
     */
    public void remove() {
       listIterator.remove();
    }

    public void set(BusinessService businessService) {
       listIterator.set(businessService);
    }

    public void add(BusinessService businessService) {
       listIterator.add(businessService);
    }

}
