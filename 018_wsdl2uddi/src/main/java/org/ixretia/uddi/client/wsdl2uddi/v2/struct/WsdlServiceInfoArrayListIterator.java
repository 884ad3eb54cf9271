/*
 * Gives typed, two-way iteration over a WsdlServiceInfoArrayList: each call forwards to the
 * wrapped ListIterator and casts returned elements to WsdlServiceInfo, so remove, set and add
 * change the list the iterator came from.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class WsdlServiceInfoArrayListIterator implements Serializable {

    private ListIterator listIterator;

    /**
     * Protected so instances come from the list's wsdlServiceInfoArrayListIterator methods, which
     * pass an iterator starting at the list's start or at a given index.
     */
    protected WsdlServiceInfoArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() {
        return listIterator.hasNext();
    }

    public WsdlServiceInfo next() {
        return (WsdlServiceInfo) listIterator.next();
    }

    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    public WsdlServiceInfo previous() {
        return (WsdlServiceInfo) listIterator.previous();
    }

    public int nextIndex() {
        return listIterator.nextIndex();
    }

    public int previousIndex() {
        return listIterator.previousIndex();
    }

    /**
     * As with ListIterator, remove and set need a prior next or previous call with no add or
     * remove since.
     */
    public void remove() {
        listIterator.remove();
    }

    public void set(WsdlServiceInfo o) {
        listIterator.set(o);
    }

    public void add(WsdlServiceInfo o) {
        listIterator.add(o);
    }


}
