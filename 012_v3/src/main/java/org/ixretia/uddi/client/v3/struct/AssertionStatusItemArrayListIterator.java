/*
 * Gives a typed list iterator over AssertionStatusItem values by delegating every call to a
 * wrapped ListIterator and casting what it returns.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class AssertionStatusItemArrayListIterator implements Serializable {

    private ListIterator listIterator;


    
    /**
     * Protected, so only this package and subclasses can create it; the typed list's iterator
     * factories do so.
     */
    protected AssertionStatusItemArrayListIterator(ListIterator listIterator) {
       this.listIterator = listIterator;
    }


    public boolean hasNext() {
       return listIterator.hasNext();
    }


    public AssertionStatusItem next() {
       return (AssertionStatusItem) listIterator.next();
    }


    public boolean hasPrevious() {
       return listIterator.hasPrevious();
    }


    public AssertionStatusItem previous() {
       return (AssertionStatusItem) listIterator.previous();
    }


    public int nextIndex() {
       return listIterator.nextIndex();
    }


    public int previousIndex() {
       return listIterator.previousIndex();
    }


    /**
     * remove and set act on the item last returned by next or previous, following the ListIterator
     * rules.
     */
    public void remove() {
       listIterator.remove();
    }


    public void set(AssertionStatusItem assertionStatusItem) {
       listIterator.set(assertionStatusItem);
    }


    public void add(AssertionStatusItem assertionStatusItem) {
       listIterator.add(assertionStatusItem);
    }


}
