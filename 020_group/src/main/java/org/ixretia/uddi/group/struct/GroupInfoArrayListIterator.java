package org.ixretia.uddi.group.struct;

/**
 * Type safe interface for {@link java.util.List} iterator.
 * @see org.ixretia.uddi.group.struct.GroupInfoArrayList
 */
public class GroupInfoArrayListIterator implements java.io.Serializable {
    /**
     * The wrapped iterator belongs to a list; all calls pass straight through to it.
     */
    private java.util.ListIterator listIterator;

    /**
     * <p>Constructor creates new instance which will be used as iterator.</p>
     * @param listIterator instance of list iterator which will be exposed by this
     * type safe class.
     */
    protected GroupInfoArrayListIterator(java.util.ListIterator listIterator) {
        // No null check; a null iterator fails only on first use.
        this.listIterator = listIterator;
    }


    /**
     * <p>Returns information whether there is next element.</p>
     * @return <code>true</code> if there is next element, <code>false</code> otherwise.
     */
    public boolean hasNext() {
        return listIterator.hasNext();
    }


    /**
     * <p>Returns the next element in the iteration.</p>
     * @return the next element in the iteration
     */
    public org.ixretia.uddi.group.struct.GroupInfo next() {
        // The cast fails if the underlying list holds something other than a GroupInfo.
        return (org.ixretia.uddi.group.struct.GroupInfo)listIterator.next();
    }


    /**
     * <p>Returns <tt>true</tt> if this list iterator has more elements when traversing the list in the reverse direction. </p>
     * @return <tt>true</tt> if this list iterator has more elements when traversing the list in the reverse direction.
     */
    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }


    /**
     * <p>Returns the previous element in the list</p>
     * @return the previous element in the list
     */
    public org.ixretia.uddi.group.struct.GroupInfo previous() {
        return (org.ixretia.uddi.group.struct.GroupInfo)listIterator.previous();
    }


    /**
     * <p>Returns the index of the element that would be returned by a subsequent call to <tt>next</tt>. (Returns list size if the list iterator is at the end of the list.)</p>
     * @return the index of the element that would be returned by a subsequent
     * call to <tt>next</tt>, or list size if list iterator is at end of list.
     */
    public int nextIndex() {
        return listIterator.nextIndex();
    }


    /**
     * <p>Returns the index of the element that would be returned by a subsequent call to <tt>previous</tt>. (Returns -1 if the list iterator is at the beginning of the list.)</p>
     * @return the index of the element that would be returned by a subsequent
     * call to <tt>previous</tt>, or -1 if list iterator is at beginning of list.
     */
    public int previousIndex() {
        return listIterator.previousIndex();
    }


    /**
     * <p>Removes from the list the last element that was returned by next or previous (optional operation).</p>
     */
    public void remove() {
        // Valid only once after each next or previous; otherwise the underlying iterator throws
        // IllegalStateException.
        listIterator.remove();
    }


    /**
     * <p>Replaces the last element returned by next or previous with the specified element (optional operation).</p>
     * @param g what to save instead of current
     */
    public void set(org.ixretia.uddi.group.struct.GroupInfo g) {
        // Like remove, this needs a prior next or previous with no add or remove since.
        listIterator.set(g);
    }


    /**
     * <p>Inserts the specified element into the list (optional operation). The element is inserted immediately before the next element that would be returned by next, if any, and after the next element that would be returned by previous, if any. (If the list contains no elements, the new element becomes the sole element on the list.) The new element is inserted before the implicit cursor: a subsequent call to next would be unaffected, and a subsequent call to previous would return the new element. </p>
     * @param g what to add
     */
    public void add(org.ixretia.uddi.group.struct.GroupInfo g) {
        // Inserts at the cursor, so next is unaffected and previous returns the new element.
        listIterator.add(g);
    }


}
