package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * List of TModel items.
 * 
 */
public class TModelArrayList
    extends UDDIList
    implements Cloneable, Serializable {

    /**
     * Constructs new TModelArrayList.
     * 
     * 
     */
    public TModelArrayList() {

        super();
    }

    /**
     * Constructs new TModelArrayList.
     * @param list
     * 
     */
    public TModelArrayList(TModel[] list) {

        super();
        fromArray(list);
    }

    /**
     * Constructs new TModelArrayList.
     * @param item
     * 
     */
    public TModelArrayList(TModel item) {

        super();
        add(item);
    }

    /*
     * Constructs new TModelArrayList.
     * @param list
     */
    private TModelArrayList(List list) {

        // This is private and used only by subList to wrap a java.util.List taken from this list's
        // backing list.
        super(list);
    }

    /**
     * Checks the validity of this object.
     * @exception InvalidParameterException Thrown if the given flow parameter
     *            is considered to be invalid.
     */
    public void check()
        throws InvalidParameterException {

        super.check();
    }

    /**
     * Tests the equality (not identity). If <code>o</code> is also an object
     * of this type, then the lists are compared for equality.
     * @param o object to compare
     * @return true if they are equal
     * 
     */
    public boolean equals(Object o) {

        if (this == o)
            return true;

        // Only another TModelArrayList can be equal. Element comparison is left to
        // UDDIList.equals.
        if (!(o instanceof TModelArrayList))
            return false;

        if(!super.equals(o))
                return false;

        return true;
    }

    // list methods 
    // read

    /**
     * size 
     * @return Number of items in this list
     * 
     */
    public int size() {

        return super.size();
    }

    /**
     * isEmpty
     * @return true if list is empty
     * 
     */
    public boolean isEmpty() {

        return super.isEmpty();
    }

    /**
     * contains 
     * @param item
     * @return true if given item is inside this list
     * 
     */
    public boolean contains(TModel item) {

        return super.contains(item);
    }

    /**
     * iterator
     * @return Iterator on the elements in this list
     * 
     */
    public Iterator iterator() {

        return super.iterator();
    }

    /**
     * toArray 
     * @return list as array
     * 
     */
    public TModel[] toArray() {

        // Passing a TModel[0] makes the returned array's runtime type TModel[], which the cast
        // needs. Each call returns a new array.
        return (TModel[])super.list.toArray(new TModel[0]);
    }

    /**
     * fromArray 
     * @param array TModel array
     * 
     */
    public void fromArray(TModel[] array) {

        // A null array leaves the list as it is. Any other array replaces the contents, so an
        // empty array empties the list.
        if(array==null) return;

        super.clear();

        for(int i=0; i<array.length; i++)
            add(array[i]);
    }

    // write

    /**
     * add
     * @param item
     * @return true on success
     * 
     */
    public boolean add(TModel item) {

        return super.add(item);
    }

    /**
     * remove
     * @param item item to remove
     * @return true on success
     * 
     */
    public boolean remove(TModel item) {

        return super.remove(item);
    }

    /**
     * containsAll
     * @param list
     * @return true if this list contains all items from given list
     * 
     */
    public boolean containsAll(TModelArrayList list) {

        return super.containsAll(list);
    }

    /**
     * addAll 
     * @param list
     * @return true if at least one element was added
     * 
     */
    public boolean addAll(TModelArrayList list) {

        return super.addAll(list);
    }

    /**
     * addAll 
     * @param index index (zero based)
     * @param list
     * @return true if at least one element was added
     * 
     */
    public boolean addAll(int index, TModelArrayList list) {

        return super.addAll(index, list);
    }

    /**
     * removeAll
     * @param list
     * @return true if at least one element was removed
     * 
     */
    public boolean removeAll(TModelArrayList list) {

        return super.removeAll(list);
    }

    /**
     * retainAll 
     * @param list
     * @return true if at least one element was not retained
     * 
     */
    public boolean retainAll(TModelArrayList list) {

        return super.retainAll(list);
    }

    /**
     * clear removes all elements
     * 
     */
    public void clear() {

        super.clear();
    }

    /**
     * get 
     * @param index index (zero based)
     * @return element at given position
     * 
     */
    public TModel get(int index) {

        // This reads the backing list directly and casts the element. An index outside 0..size()-1
        // throws IndexOutOfBoundsException.
        return (TModel)super.list.get(index);
    }

    /**
     * set
     * @param index index (zero based)
     * @param item item to put at given position
     * @return element previously at given position
     * 
     */
    public TModel set(int index, TModel item) {

        return (TModel)super.set(index, item);
    }

    /**
     * add
     * @param index index (zero based)
     * @param item item to add at given position
     * 
     */
    public void add(int index, TModel item) {

        super.add(index, item);
    }

    /**
     * remove
     * @param index index (zero based)
     * @return removed item
     * 
     */
    public TModel remove(int index) {

        // This removes through the backing list directly and returns the removed item cast to
        // TModel.
        return (TModel)super.list.remove(index);
    }

    /**
     * indexOf
     * @param item
     * @return index position of the first occurrence of the given
     * item in the list
     * 
     */
    public int indexOf(TModel item) {

        return super.indexOf(item);
    }

    /**
     * lastIndexOf
     * @param item
     * @return index position of the last occurrence of the given
     * item in the list
     * 
     */
    public int lastIndexOf(TModel item) {

        return super.lastIndexOf(item);
    }

    /**
     * tModelArrayListIterator 
     * @return ListIterator from 0
     * 
     */
    public TModelArrayListIterator tModelArrayListIterator() {

        // Both iterator methods wrap a ListIterator of the backing list, so remove, set and add
        // through the wrapper change this list.
        return new TModelArrayListIterator(super.list.listIterator());
    }

    /**
     * tModelArrayListIterator 
     * @param index index (zero based)
     * @return ListIterator from given position
     * 
     */
    public TModelArrayListIterator tModelArrayListIterator(int index) {

        return new TModelArrayListIterator(super.list.listIterator(index));
    }

    /**
     * subList 
     * @param from from which index
     * @param to to which index
     * @return subList of this list
     * 
     */
    public TModelArrayList subList(int from, int to) {

        // The result is built from java.util.List.subList(from, to): from is inclusive, to is
        // exclusive, and out-of-range indices throw IndexOutOfBoundsException.
        return new TModelArrayList(super.list.subList(from, to));
    }

}
