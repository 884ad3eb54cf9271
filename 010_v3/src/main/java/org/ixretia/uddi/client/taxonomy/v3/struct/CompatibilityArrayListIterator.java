/*
 * Adapts a java.util.ListIterator from CompatibilityArrayList so that next and previous return
 * Compatibility; each call forwards unchanged to the wrapped iterator.
 */
package org.ixretia.uddi.client.taxonomy.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * Iterator over elements of type Compatibility.
 * @see java.util.ListIterator
 */

public class CompatibilityArrayListIterator implements Serializable {

    private ListIterator listIterator;

    //constructor

    protected CompatibilityArrayListIterator(ListIterator p_listIterator) {
        this.listIterator = p_listIterator;
    }

    //delegated methods

    public boolean hasNext () {
        return listIterator.hasNext();
    }
    public Compatibility next()  {
        return (Compatibility)listIterator.next();
    }
    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }
    public Compatibility previous() {
        return (Compatibility)listIterator.previous();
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

    /**
     * Replaces the element last returned by next or previous; it throws IllegalStateException if
     * neither was called, or if remove or add ran since.
     */
    public void set(Compatibility p_compatibility) {
        listIterator.set(p_compatibility);
    }
    /**
     * Inserts before the cursor, so a following next() is unaffected and nextIndex() rises by one.
     */
    public void add(Compatibility p_compatibility) {
        listIterator.add(p_compatibility);
    }
}
