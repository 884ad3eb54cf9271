/*
 * Adapts a raw ListIterator over a backing list to WsdlServiceInfo, casting what next() and
 * previous() return and forwarding every other call unchanged. The constructor is protected, so
 * outside its package and subclasses it is obtained from WsdlServiceInfoArrayList. Following
 * ListIterator rules, remove() and set() act on the element last returned by next() or previous().
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class WsdlServiceInfoArrayListIterator implements Serializable {
    private ListIterator listIterator;

    protected WsdlServiceInfoArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() {
        return listIterator.hasNext();
    }

    public WsdlServiceInfo next() {
        return ((WsdlServiceInfo) listIterator.next());
    }

    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    public WsdlServiceInfo previous() {
        return ((WsdlServiceInfo) listIterator.previous());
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

    public void set(WsdlServiceInfo wsdlServiceInfo) {
        listIterator.set(wsdlServiceInfo);
    }

    public void add(WsdlServiceInfo wsdlServiceInfo) {
        listIterator.add(wsdlServiceInfo);
    }
}
