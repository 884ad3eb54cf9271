package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * Iterator over <CODE>RelatedBusinessInfoArrayList</CODE> of type <CODE>RelatedBusinessInfo</CODE>.
 */

public class RelatedBusinessInfoArrayListIterator implements Serializable {
    private ListIterator listIterator;

    /**
     * Constructs new <CODE>RelatedBusinessInfoArrayListIterator</CODE> form the specific <CODE>ListIterator</CODE> object.
     * No runtime check is done for correct argument values.
     */
    protected RelatedBusinessInfoArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() {
        return listIterator.hasNext();
    }

    /**
     * Returns next object of type <CODE>RelatedBusinessInfo</CODE>.
     */
    public RelatedBusinessInfo next() {
        return (RelatedBusinessInfo) listIterator.next();
    }

    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    /**
     * Returns previous object of type <CODE>RelatedBusinessInfo</CODE>.
     */
    public RelatedBusinessInfo previous() {
        return (RelatedBusinessInfo) listIterator.previous();
    }

    /**
     * At the end this equals the list size; previousIndex is -1 at the start.
     */
    public int nextIndex() {
        return listIterator.nextIndex();
    }

    public int previousIndex() {
        return listIterator.previousIndex();
    }

    /**
     * Allowed only after next or previous and not after add, per ListIterator; otherwise
     * IllegalStateException.
     */
    public void remove() {
        listIterator.remove();
    }

    /**
     * Replaces the last element returned by next or previous with the specified element of type <CODE>RelatedBusinessInfo</CODE>.
     */
    public void set(RelatedBusinessInfo e) {
        listIterator.set(e);
    }

    /**
     * Inserts an object of type <CODE>RelatedBusinessInfo</CODE> into the list.
     */
    public void add(RelatedBusinessInfo e) {
        // Inserts before the cursor, so a following next still returns the element that would have
        // come next.
        listIterator.add(e);
    }
}
