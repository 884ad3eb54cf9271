package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
* BusinessServiceArrayListIterator
*/
public class BusinessServiceArrayListIterator implements Serializable {

    /**
     * Cursor over the list this iterator was created from; every call below forwards to it.
     */
    private ListIterator listIterator;

    /**
     * Protected, so outside this package and its subclasses the only way to get one is through the
     * businessServiceArrayListIterator methods of BusinessServiceArrayList.
     */
    protected BusinessServiceArrayListIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    /**
    * Returns true if this list iterator has more elements when traversing 
    * the list in the forward direction. (In other words, returns true if 
    * next would return an element rather than throwing an 
    * exception.)
    *
    * @return true if the list iterator has more elements when traversing 
    *         the list in the forward direction.
    */
    public boolean hasNext() {
        // Pure delegation: calling it leaves the cursor where it is.
        return listIterator.hasNext();
    }

    /**
    * Returns the next element in the list. This method may be called 
    * repeatedly to iterate through the list, or intermixed with calls to 
    * previous to go back and forth. (Note that alternating calls to 
    * next and previous will return the same element repeatedly.) 
    *
    * @return the next element in the list.
    * @throws NoSuchElementException iteration has no next element.
    */
    public BusinessService next() {
        // The cast assumes the underlying list holds only BusinessService values. Past the end,
        // the underlying ListIterator throws NoSuchElementException.
        return (BusinessService)listIterator.next();
    }

    /**
    * Returns true if this list iterator has more elements when traversing 
    * the list in the reverse direction. (In other words, returns true if 
    * previous would return an element rather than throwing an 
    * exception.)
    *
    * @return true if the list iterator has more elements when traversing 
    *         the list in the reverse direction.
    */
    public boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    /**
    * Returns the previous element in the list. This method may be called 
    * repeatedly to iterate through the list backwards, or intermixed with 
    * calls to next to go back and forth. (Note that alternating calls 
    * to next and previous will return the same element 
    * repeatedly.) 
    *
    * @return the previous element in the list.
    * @throws NoSuchElementException iteration has no previous element.
    */
    public BusinessService previous() {
        // Moves the cursor back one position; calling next() right after returns the same element
        // again.
        return (BusinessService)listIterator.previous();
    }

    /**
    * Returns the index of the element that would be returned by a subsequent
    *  call to next. (Returns list size if the list iterator is at the end
    *  of the list.) 
    *
    * @return the index of the element that would be returned by a subsequent
    *  call to next, or list size if list iterator is at end of list.
    */
    public int nextIndex() {
        return listIterator.nextIndex();
    }

    /**
    * Returns the index of the element that would be returned by a subsequent
    *  call to previous. (Returns -1 if the list iterator is at the beginning
    *  of the list.) 
    *
    * @return the index of the element that would be returned by a subsequent
    *  call to previous, or -1 if list iterator is at beginning of list.
    */
    public int previousIndex() {
        return listIterator.previousIndex();
    }

    /**
    * Removes from the list the last element that was returned by next
    *  or previous. This call can only be made once per call to
    * next or previous. It can be made only if add has not been 
    *  called after the last call to next or previous.
    *
    * @throws IllegalStateException neither next nor previous 
    *         have been called, or remove or add have been called after
    *         the last call to * next or previous.
    */
    public void remove() {
        // Removes from the backing list itself, so the owning BusinessServiceArrayList shrinks by
        // one.
        listIterator.remove();
    }

    /**
    * Replaces the last element returned by next or previous 
    * with the specified element. This call can be made only if neither
    *  remove nor add have been called after the last call to 
    * next or previous.
    *
    * @param o the element with which to replace the last element returned by 
    *          next or previous.
    * @throws IllegalStateException neither next nor previous 
    *         have been called, or remove or add have been called after
    *         the last call to * next or previous.
    * @throws    ClassCastException - class of the specified element prevents it
    *         from being added to this list.
    * @throws    IllegalArgumentException - some aspect of the specified element
    *            prevents it from being added to this list.
    */
    public void set(BusinessService o) {
        // Writes straight into the backing list at the position last returned by next or previous.
        listIterator.set(o);
    }

    /**
    * Inserts the specified element into the list. The element is inserted 
    * immediately before the next element that would be returned by 
    * next, if any, and after the next element that would be returned by 
    * previous, if any. (If the list contains no elements, the new element 
    * becomes the sole element on the list.) The new element is inserted 
    * before the implicit cursor: a subsequent call to next would be 
    * unaffected, and a subsequent call to previous would return the new 
    * element. (This call increases by one the value that would be returned by 
    * a call to nextIndex or previousIndex.)
    *
    * @param o the element to insert.
    * @throws    ClassCastException - class of the specified element prevents it
    *         from being added to this list.
    * @throws    IllegalArgumentException - some aspect of the specified element
    *            prevents it from being added to this list.
    */
    public void add(BusinessService o) {
        // Inserts into the backing list before the cursor, so nextIndex and previousIndex each
        // grow by one.
        listIterator.add(o);
    }
}
