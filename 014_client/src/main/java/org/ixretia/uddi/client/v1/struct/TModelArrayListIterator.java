package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * List iterator over TModel items.
 * <br/>
 */
public class TModelArrayListIterator
    implements Serializable {

    /**
     * This wraps a ListIterator over a TModelArrayList's backing list. Every element read is cast
     * to TModel.
     */
    private ListIterator listIterator;

    protected TModelArrayListIterator(ListIterator listIterator) {

        this.listIterator = listIterator;
    }

    /**
     * hasNext
     * @return true when more elements
     * 
     */
    public boolean hasNext() {

        return listIterator.hasNext();
    }

    /**
     * next
     * @return next element in iteration
     * 
     */
    public TModel next() {

        // Calling this past the end throws NoSuchElementException, so test hasNext() first.
        return (TModel)listIterator.next();
    }

    /**
     * hasPrevious
     * @return true when there are previous elements
     * 
     */
    public boolean hasPrevious() {

        return listIterator.hasPrevious();
    }

    /**
     * previous
     * @return previous element in iteration
     */
    public TModel previous() {

        return (TModel)listIterator.previous();
    }

    /**
     * nextIndex
     * @return next index
     * 
     */
    public int nextIndex() {

        return listIterator.nextIndex();
    }

    /**
     * previousIndex
     * @return previous index
     * 
     */
    public int previousIndex() {

        return listIterator.previousIndex();
    }

    /**
     * remove. From Java API:
     * Removes from the underlying collection the last element returned by the
     * iterator (optional operation).
     * @exception java.util.UnsupportedOperationException
     * 
     */
    public void remove() {

        // As with ListIterator, remove and set need a preceding next() or previous() and throw
        // IllegalStateException otherwise. add inserts before the element next() would return.
        listIterator.remove();
    }

    /**
     * set. From Java API:
     * Replaces the last element returned by next or previous with the
     * specified element (optional operation).
     * @param item
     * @exception java.util.UnsupportedOperationException
     * 
     */
    public void set(TModel item) {

        listIterator.set(item);
    }

    /**
     * add. From Java API:
     * Inserts the specified element into the list (optional operation).
     * @param item
     * @exception java.util.UnsupportedOperationException
     * 
     */
    public void add(TModel item) {

        listIterator.add(item);
    }

}
