/*
 * Wraps a java.util.ListIterator handed out by CategoryArrayList and casts each element it returns
 * to Category; every method forwards one to one, so the standard list iterator rules apply.
 */
package org.ixretia.uddi.client.taxonomy.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * Iterator over elements of type Category.
 * @see java.util.ListIterator
 */

public class CategoryArrayListIterator implements Serializable {

    private ListIterator listIterator;

    //constructor

    protected CategoryArrayListIterator(ListIterator p_listIterator) {
        this.listIterator = p_listIterator;
    }

    //delegated methods

    public boolean hasNext () {
        return listIterator.hasNext();
    }
    public Category next()  {
        return (Category)listIterator.next();
    }
    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }
    public Category previous() {
        return (Category)listIterator.previous();
    }
    public int nextIndex() {
        return listIterator.nextIndex();
    }
    public int previousIndex() {
        return listIterator.previousIndex();
    }

    /**
     * Allowed once after next or previous and not after add; otherwise the wrapped iterator throws
     * IllegalStateException.
     */
    public void remove() {
        listIterator.remove();
    }

    public void set(Category p_category) {
        listIterator.set(p_category);
    }
    public void add(Category p_category) {
        listIterator.add(p_category);
    }
}
