/*
 * Wraps a ListIterator from FindQualifierArrayList so that elements come back typed as
 * FindQualifier. Every method forwards to the wrapped iterator, so its ordering and modification
 * rules apply unchanged.
 */
package org.ixretia.uddi.approval.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class FindQualifierArrayListIterator implements Serializable
{
    protected FindQualifierArrayListIterator(ListIterator listIterator)
    {
        this.listIterator = listIterator;
    }

    public boolean hasNext()
    {
        return listIterator.hasNext();
    }

    public FindQualifier next()
    {
        return (FindQualifier)listIterator.next();
    }

    public boolean hasPrevious()
    {
        return listIterator.hasPrevious();
    }

    public FindQualifier previous()
    {
        return (FindQualifier)listIterator.previous();
    }

    public int nextIndex()
    {
        return listIterator.nextIndex();
    }

    public int previousIndex()
    {
        return listIterator.previousIndex();
    }

    /**
     * ListIterator rules apply: remove and set are legal only after next or previous, and not
     * after an intervening add or remove. Otherwise the wrapped iterator throws
     * IllegalStateException.
     */
    public void remove()
    {
        listIterator.remove();
    }

    public void set(FindQualifier o)
    {
        listIterator.set(o);
    }

    public void add(FindQualifier o)
    {
        listIterator.add(o);
    }

    private ListIterator listIterator;
}
