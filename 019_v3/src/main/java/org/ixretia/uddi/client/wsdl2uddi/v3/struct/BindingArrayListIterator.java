/*
 * Wraps a ListIterator and exposes Binding-typed methods. Each call goes straight to the wrapped
 * iterator, so its position, its remove, set and add rules and its exceptions apply unchanged.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class BindingArrayListIterator implements Serializable {
    private ListIterator listIterator;

    /**
     * BindingArrayList builds instances from its own list's listIterator, so remove, set and add
     * here change that list.
     */
    protected BindingArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    /**
     * @return boolean
     */
    public boolean hasNext() {
        return listIterator.hasNext();
    }

    /**
     * @return struct.Binding
     */
    public Binding next() {
        // Casts the element; a non-Binding element throws ClassCastException.
        return (Binding)listIterator.next();
    }

    /**
     * @return boolean
     */
    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    /**
     * @return struct.Binding
     */
    public Binding previous() {
        return (Binding)listIterator.previous();
    }

    /**
     * @return int
     */
    public int nextIndex() {
        return listIterator.nextIndex();
    }

    /**
     * @return int
     */
    public int previousIndex() {
        return listIterator.previousIndex();
    }

    public void remove() {
        listIterator.remove();
    }

    /**
     * @param binding struct.Binding
     */
    public void set(Binding binding) {
        listIterator.set(binding);
    }

    /**
     * @param binding struct.Binding
     */
    public void add(Binding binding) {
        listIterator.add(binding);
    }
}
