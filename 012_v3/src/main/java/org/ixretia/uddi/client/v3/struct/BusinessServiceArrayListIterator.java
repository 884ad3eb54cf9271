/*
 * Gives a typed view over a raw ListIterator. It casts each element it returns to BusinessService
 * and accepts only BusinessService on set and add. Every call goes straight to the wrapped
 * iterator, so position, removal and modification rules are that iterator's own.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class BusinessServiceArrayListIterator implements Serializable {

    private ListIterator listIterator;

    /**
     * Protected, so only code in this package or a subclass can build one around a list's
     * iterator.
     */
    protected BusinessServiceArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() {
        return listIterator.hasNext();
    }
    
    public BusinessService next() {
        return (BusinessService)listIterator.next();
    }
    
    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }
    
    public BusinessService previous() {
        return (BusinessService)listIterator.previous();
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
    
    public void set(BusinessService e) {
        listIterator.set(e);
    }    
        
    public void add(BusinessService e) {
        listIterator.add(e);        
    }

}
