/*
 * Gives typed access to an AssertionStatusItemArrayList through a wrapped ListIterator, casting
 * each element it returns to AssertionStatusItem. Every call is forwarded unchanged, so the
 * java.util.ListIterator rules apply: remove and set need a preceding next or previous, and add
 * inserts before the cursor.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class AssertionStatusItemArrayListIterator implements Serializable {

    private ListIterator listIterator;

    /**
     * Protected, so instances come from the list's assertionStatusItemArrayListIterator methods or
     * from code in this package.
     */
    protected AssertionStatusItemArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    public boolean hasNext() {
        return listIterator.hasNext();
    }

    public AssertionStatusItem next() {
        return (AssertionStatusItem)listIterator.next();
    }

    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    public AssertionStatusItem previous() {
        return (AssertionStatusItem)listIterator.previous();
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

    public void set(AssertionStatusItem assertionStatusItem) {
        listIterator.set(assertionStatusItem);
    }

    public void add(AssertionStatusItem assertionStatusItem) {
        listIterator.add(assertionStatusItem);
    }

}
