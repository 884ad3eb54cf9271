package org.ixretia.uddi.client.taxonomy.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * Typed wrapper around a java.util.ListIterator that casts each element to TaxonomyInfo;
 * TaxonomyInfoArrayList creates it through its iterator methods.
 */
public class TaxonomyInfoArrayListIterator implements Serializable {
    private ListIterator listIterator;

    protected TaxonomyInfoArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() {
        return listIterator.hasNext();
    }

    /** Returns next <code>TaxonomyInfo</code> in enumeration.
	*  @return next <code>TaxonomyInfo</code> in enumeration.
	*  @throws NoSuchElementException If the iteration has no more elements.*/
    public TaxonomyInfo next() {
        // The cast raises ClassCastException if the list holds anything other than a TaxonomyInfo.
        return (TaxonomyInfo) listIterator.next();
    }

    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    public TaxonomyInfo previous() {
        return (TaxonomyInfo) listIterator.previous();
    }

    public int nextIndex() {
        return listIterator.nextIndex();
    }

    public int previousIndex() {
        return listIterator.previousIndex();
    }

    /**
     * Under ListIterator rules, this is valid only after next() or previous() and not after add();
     * otherwise it throws IllegalStateException.
     */
    public void remove() {
        listIterator.remove();
    }

    public void set(TaxonomyInfo taxonomyInfo) {
        listIterator.set(taxonomyInfo);
    }

    /**
     * Inserts the element before the one the next call to next() would return.
     */
    public void add(TaxonomyInfo taxonomyInfo) {
        listIterator.add(taxonomyInfo);
    }

}
