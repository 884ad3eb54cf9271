/*
 * Typed wrapper over a ListIterator of a BusinessInfoArrayList's backing list, forwarding each
 * call and casting returned elements to BusinessInfo.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class BusinessInfoArrayListIterator implements Serializable {
    private ListIterator listIterator = null;

    /**
     * Instances are created by BusinessInfoArrayList around an iterator of its own list.
     */
    protected BusinessInfoArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() {
        return listIterator.hasNext();
    }

    public BusinessInfo next() {
        return (BusinessInfo) listIterator.next();
    }

    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    public BusinessInfo previous() {
        return (BusinessInfo) listIterator.previous();
    }

    public int nextIndex() {
        return listIterator.nextIndex();
    }

    public int previousIndex() {
        return listIterator.previousIndex();
    }

    /**
     * remove and set follow ListIterator rules and need a prior next or previous call.
     */
    public void remove() {
        listIterator.remove();
    }

    public void set(BusinessInfo businessInfo) {
        listIterator.set(businessInfo);
    }

    public void add(BusinessInfo businessInfo) {
        listIterator.add(businessInfo);
    }
}
