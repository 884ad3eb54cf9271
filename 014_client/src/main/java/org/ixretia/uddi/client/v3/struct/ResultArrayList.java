package org.ixretia.uddi.client.v3.struct;

import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;

/**
 * Typed list of Result entries over the base UDDI list. Accessors cast stored items back to
 * Result.
 */
public class ResultArrayList extends org.ixretia.uddi.client.base.UDDIList implements java.io.Serializable, java.lang.Cloneable {

    //  ::: Constructors :::

    public ResultArrayList() {
    }

    /**
     * Creates ResultArrayList object with specified array content.
     *
     * @param array containing values added to ResultArrayList
     */
    public ResultArrayList(Result[] array) {
        fromArray(array);
    }

    /**
     * Creates ResultArrayList with specified value.
     *
     * @param item first value to add
     */
    public ResultArrayList(Result item) {
        add(item);
    }


    /**
     * Used only by subList to wrap the list returned by the backing list.
     */
    private ResultArrayList(List initList) {
        super(initList);
    }

    //  ::: Methods for ResultArrayList (collection) :::

    /**
     * Validates ResultArrayList using the base list check.
     */
    public void check() throws InvalidParameterException {
        super.check();
    }


    /**
     * compares other object to this object
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only another ResultArrayList can be equal, even if another list type holds the same
        // items.
        if (!(o instanceof ResultArrayList)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }


    public int size() {
        return super.size();
    }

    public boolean isEmpty() {
        return super.isEmpty();
    }

    public boolean contains(Result item) {
        return super.contains(item);
    }

    public Iterator iterator() {
        return super.iterator();
    }

    /**
     * Returns array type Result[] containing all values from ResultArrayList
     */
    public Result[] toArray() {
        // Passing a Result[0] makes the returned array's runtime type Result[], so the cast
        // succeeds. The array is new, so changing it does not alter this list.
        return (Result[])super.list.toArray(new Result[0]);
    }


    /**
     * Replaces the content of ResultArrayList with all values from array.
     * A null array leaves the list unchanged.
     * @param array containing values added to ResultArrayList
     */
    public void fromArray(Result[] array) {
        if (array == null) {
            return;
        }
        // An empty array still clears the list. Items are then added one at a time through
        // add(Result).
        super.clear();
        for (int i = 0; i < array.length; i++) {
            add(array[i]);
        }
    }


    /**
     * Adds Result value to the end of collection.
     */
    public boolean add(Result item) {
        return super.add(item);
    }


    public boolean remove(Result item) {
        return super.remove(item);
    }


    public boolean containsAll(ResultArrayList c) {
        return super.containsAll(c);
    }


    public boolean addAll(ResultArrayList c) {
        return super.addAll(c);
    }

    public boolean addAll(int index, ResultArrayList c) {
        return super.addAll(index, c);
    }

    public boolean removeAll(ResultArrayList c) {
        return super.removeAll(c);
    }

    public boolean retainAll(ResultArrayList c) {
        return super.retainAll(c);
    }

    public void clear() {
        super.clear();
    }


    public Result get(int index) {
        // An index outside 0 to size()-1 throws IndexOutOfBoundsException from the backing list.
        return (Result)super.list.get(index);
    }


    public Result set(int index, Result element) {
        return (Result)super.set(index, element);
    }


    /**
     * Adds Result to collection at given index.
     */
    public void add(int index, Result element) {
        super.add(index, element);
    }


    public Result remove(int index) {
        return (Result)super.list.remove(index);
    }


    public int indexOf(Result item) {
        return super.indexOf(item);
    }


    public int lastIndexOf(Result item) {
        return super.lastIndexOf(item);
    }


    public ResultArrayListIterator resultArrayListIterator() {
        return new ResultArrayListIterator(super.list.listIterator());
    }

    public ResultArrayListIterator resultArrayListIterator(int index) {
        // index may range from 0 to size() inclusive. The first next() returns the element at
        // index.
        return new ResultArrayListIterator(super.list.listIterator(index));
    }

    public ResultArrayList subList(int fromIndex, int toIndex) {
        // fromIndex is inclusive and toIndex exclusive. For example, subList(1, 3) holds the items
        // at positions 1 and 2.
        return new ResultArrayList(super.list.subList(fromIndex, toIndex));
    }


}
