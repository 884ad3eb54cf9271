package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * Typed UDDIList
 */
public class ResultArrayList extends UDDIList implements Cloneable, Serializable {

    //---------------------------------------------------------------------------------
    //constructors & managing members
    //---------------------------------------------------------------------------------

    /**
     * Default constructor.
     */
    public ResultArrayList() {
    }

    /**
     * Constructor with values.
     *
     * @param values aggregated values
     */
    public ResultArrayList(final Result[] values) {
        // A null array is ignored and leaves the list empty.
        fromArray(values);
    }


    /**
     * Creates a list with one element.
     *
     * @param value list element
     */
    public ResultArrayList(final Result value) {
        // The value is handed to add as given.
        add(value);
    }


    /**
     * Used only by subList to wrap the list that List.subList returns.
     */
    private ResultArrayList(final List list) {
        super(list);
    }

    //---------------------------------------------------------------------------------
    //implements/overrides interface/class method
    //---------------------------------------------------------------------------------

    /**
     * Check the contents of the list.
     *
     * @throws InvalidParameterException if some of field is not set well
     */
    public void check() throws InvalidParameterException {
        // Adds no rules of its own beyond those of UDDIList.
        super.check();
    }

    /**
     * Tests this object for equality with another object.
     */
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        // The other object must be a ResultArrayList before the contents are compared in
        // super.equals. A plain UDDIList with the same elements is therefore never equal to this
        // list.
        if (!(obj instanceof ResultArrayList)) {
            return false;
        }

        if (!super.equals(obj)) {
            return false;
        }

        return true;
    }

    //---------------------------------------------------------------------------------
    //typed methods
    //---------------------------------------------------------------------------------

    /**
     * Get number of elements in this list.
     *
     * @return size of the list
     */
    public int size() {
        return super.size();
    }

    /**
     * Check if list is empty
     *
     * @return true if the list is empty
     */
    public boolean isEmpty() {
        return super.isEmpty();
    }

    /**
     * Determines if a value is present in this list.
     *
     * @param value value
     * @return <code>true</code> if the list contains the specified value
     */
    public boolean contains(final Result value) {
        return super.contains(value);
    }

    /**
     * Returns iterator over the list.
     *
     * @return iterator over the values list
     */
    public Iterator iterator() {
        return super.iterator();
    }

    /**
     * Converts list to array.
     *
     * @return array
     */
    public Result[] toArray() {
        // Passing a typed Result[0] makes toArray allocate a Result[] of the right size. An
        // Object[] would fail this cast.
        return (Result[])super.list.toArray(new Result[0]);
    }

    /**
     * Inits the list from array.
     *
     * @param values array
     */
    public void fromArray(final Result[] values) {
        // A null array leaves the current contents untouched, while an empty array clears the
        // list.
        if (values == null) return;
        super.clear();
        for (int i = 0; i < values.length; i++) {
            // Elements go through add one at a time, so null entries reach UDDIList.add as they
            // are.
            add(values[i]);
        }
    }

    /**
     * Adds an object to this list. Returns <code>true</code> if this
     * list will be changed.
     *
     * @param value value
     * @return <code>true</code> if this list is changed
     */
    public boolean add(final Result value) {
        return super.add(value);
    }

    /**
     * Removes an object from this list. Returns <code>true</code>
     * if this list will be changed.
     *
     * @param value value
     * @return <code>true</code> if this list is changed
     */
    public boolean remove(final Result value) {
        return super.remove(value);
    }

    /**
     * Checks if this list contains all elements in that list.
     *
     * @param list list to check against
     * @return <code>true</code> if all elements are present
     */
    public boolean containsAll(final ResultArrayList list) {
        return super.containsAll(list);
    }

    /**
     * Adds all elements from supplied list. Returns true if this list
     * will be changed that is some elements were added.
     *
     * @param list list with elements to add
     * @return <code>true</code> if this list is changed
     */
    public boolean addAll(final ResultArrayList list) {
        return super.addAll(list);
    }

    /**
     * Adds all elements from supplied list. Adding is done at specified
     * index with shifting elements after this index.
     *
     * @param index position to add to
     * @param list list with elements to add
     * @return <code>true</code> if this list is changed
     */
    public boolean addAll(final int index, final ResultArrayList list) {
        return super.addAll(index, list);
    }

    /**
     * Removes from this list all elements present in supplied list.
     *
     * @param list list with elements to remove
     * @return <code>true</code> is this list is changed
     */
    public boolean removeAll(final ResultArrayList list) {
        return super.removeAll(list);
    }

    /**
     * Retains from this list all elements present in supplied list.
     *
     * @param list list with elements to retain
     * @return <code>true</code> is this list is changed
     */
    public boolean retainAll(final ResultArrayList list) {
        return super.retainAll(list);
    }

    /**
     * Clears this list so that it contains no items.
     */
    public void clear() {
        super.clear();
    }

    /**
     * Returns the element at the specified position in this list.
     *
     * @param index position
     * @return element
     */
    public Result get(final int index) {
        // Reads the backing list directly. An index outside 0..size()-1 throws
        // IndexOutOfBoundsException, and the cast assumes every element is a Result.
        return (Result)super.list.get(index);
    }

    /**
     * Replaces the element at the specified position in this list with
     * the specified element.
     *
     * @param index position
     * @param value element
     * @return replaced element
     */
    public Result set(final int index, final Result value) {
        return (Result)super.set(index, value);
    }

    /**
     * Inserts an element at the specified position in this list.
     *
     * @param index position
     * @param value element
     */
    public void add(final int index, final Result value) {
        super.add(index, value);
    }

    /**
     * Removes an element from the list at specified index.
     *
     * @param index position
     * @return removed element
     */
    public Result remove(final int index) {
        // Goes straight to the backing list, unlike remove(Result), which goes through UDDIList.
        // The cast assumes the removed element is a Result.
        return (Result)super.list.remove(index);
    }

    /**
     * Searches for the value in list and returns its position. If the list
     * does not contain value, -1 is returned.
     *
     * @param value value
     * @return position or -1
     */
    public int indexOf(final Result value) {
        return super.indexOf(value);
    }

    /**
     * Searches the list backwards for the value and returns its last
     * occurence. If the list does not contain value, -1 is returned.
     *
     * @param value value
     * @return position or -1
     */
    public int lastIndexOf(final Result value) {
        return super.lastIndexOf(value);
    }

    /**
     * Returns an iterator over this list (list iterator returned).
     *
     * @return iterator over the list
     */
    public ResultArrayListIterator resultArrayListIterator() {
        // Wraps the backing list's own list iterator, so changes made through it change this list.
        return new ResultArrayListIterator(super.list.listIterator());
    }

    /**
     * Returns an iterator over this list (list iterator returned) starting at the
     * specified position in this list.
     *
     * @param index index of first element
     * @return iterator over the list
     */
    public ResultArrayListIterator resultArrayListIterator(final int index) {
        // The index must lie in 0..size(), or the backing list throws IndexOutOfBoundsException.
        return new ResultArrayListIterator(super.list.listIterator(index));
    }

    /**
     * Returns a list consisting of the elements between fromIndex (included)
     * and toIndex (excluded) of this list.
     *
     * @param fromIndex first index
     * @param toIndex last index
     * @return sublist of list
     */
    public ResultArrayList subList(final int fromIndex, final int toIndex) {
        // fromIndex is included and toIndex is excluded. For example, subList(1, 3) of a
        // five-element list yields the elements at 1 and 2.
        return new ResultArrayList(super.list.subList(fromIndex, toIndex));
    }


}
