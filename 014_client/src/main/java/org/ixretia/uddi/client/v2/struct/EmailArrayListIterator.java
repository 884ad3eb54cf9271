package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.ListIterator;

/** Email iterator. Adopted from java.util.ListIterator.
 */
public class EmailArrayListIterator implements Serializable {
    /**
     * Every method delegates here, so the java.util.ListIterator contract applies unchanged.
     */
    private ListIterator listIterator;

    /**
     * Protected, so only this package or subclasses create it, as EmailArrayList does.
     */
    protected EmailArrayListIterator(ListIterator lit) {
        this.listIterator = lit;
    }

    /**
     * Get <code>true</code> if there is more elements.
     * @return <code>true</code> if there are some more elements
     */
    public boolean hasNext() {
        return this.listIterator.hasNext();
    }

    /**
     * Get next element in iteration.
     * @return next element in iteration.
     */
    public Email next() {
        // Throws NoSuchElementException when there is no next item.
        return (Email) this.listIterator.next();
    }

    /**
     * Get <code>true</code> if there are some elements before the current position.
     * @return <code>true</code> if there are some previous elements.
     */
    public boolean hasPrevious() {
        return this.listIterator.hasPrevious();
    }

    /**
     * Get previous element in iteration.
     * @return previous item in iteration
     */
    public Email previous() {
        return (Email) this.listIterator.previous();
    }

    /**
     * Get index of next item in iteration.
     * @return index of next item in iteration
     */
    public int nextIndex() {
        return this.listIterator.nextIndex();
    }

    /**
     * Get index of previous item in iteration.
     * @return index of previous item in iteration
     */
    public int previousIndex() {
        return this.listIterator.previousIndex();
    }

    /**
     * Remove actual item in iteration.
     */
    public void remove() {
        // Valid only after next or previous, and at most once per such call; otherwise
        // IllegalStateException.
        this.listIterator.remove();
    }

    /**
     * Set value of actual item in iteration.
     * @param param value to replace actual item in iteration
     */
    public void set(Email param) {
        this.listIterator.set(param);
    }

    /**
     * Add item to iteration.
     * @param param value to add
     */
    public void add(Email param) {
        // Inserts before the cursor, so a following next() is unaffected and previous() returns
        // the new item.
        this.listIterator.add(param);
    }
}
