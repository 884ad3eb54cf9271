package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * Class containing list of {@link org.ixretia.uddi.client.wsdl2uddi.v3.struct.Port Port} objects.
 * <p/>
 * Contains additional methods for manipulation with the list.
 */
public class PortArrayList
        extends UDDIList
        implements Cloneable, Serializable {


    /**
     * Constructs a new instance of PortArrayList.
     */
    public PortArrayList() {
    }

    /**
     * Constructs a new instance of PortArrayList.
     *
     * @param items initial array of Port objects
     */
    public PortArrayList(Port[] items) {
        // A null array leaves the new list empty.
        fromArray(items);
    }

    /**
     * Constructs a new instance of PortArrayList.
     *
     * @param port initial Port instance
     */
    public PortArrayList(Port port) {
        // The single Port goes through add(Port), so the same rules apply as for later additions.
        add(port);
    }

    /**
     * Constructs a new instance of PortArrayList.
     *
     * @param list the list that is to be placed into this list.
     */
    private PortArrayList(List list) {
        // This is private and used only by subList to wrap the List returned by List.subList.
        super(list);
    }

    /**
     * Checks the list by delegating to UDDIList.
     *
     * @throws InvalidParameterException when the list is not valid
     */
    public void check() throws InvalidParameterException {
        // No Port-specific validation happens here. Any element checks come from UDDIList.
        super.check();
    }

    /**
     * Determines whether this object is equal to the specified object.
     * The object is equal to this object if it is a PortArrayList and the lists are equal.
     *
     * @param obj the reference object with which to compare
     * @return true if all parameters and subobjects match each other
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PortArrayList)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the number of elements in this collection.
     */
    public int size() {
        return super.size();
    }

    /**
     * Returns true if this collection contains no elements.
     */
    public boolean isEmpty() {
        return super.isEmpty();
    }

    /**
     * Returns true if this collection contains the specified element.
     *
     * @param o the object to search for
     */
    public boolean contains(Port o) {
        return super.contains(o);
    }

    /**
     * Returns an iterator over the elements in this collection.
     */
    public Iterator iterator() {
        return super.iterator();
    }

    /**
     * Returns an array containing all of the elements in this collection.
     */
    public Port[] toArray() {
        // The typed target array makes the result a Port[]. An element of another type in the
        // backing list would raise ArrayStoreException.
        return (Port[]) super.list.toArray(new Port[0]);
    }

    /**
     * Sets the elements in this collection from the specified array.
     * The method clears the collection and then put elements from
     * the specified array into the collection.
     *
     * @param array the array from which the elements of the collection are set
     */
    public void fromArray(Port[] array) {
        // A null array is ignored and keeps the current contents. Otherwise the list is cleared
        // first, so the array replaces rather than appends.
        if (array == null) return;
        super.clear();
        for (int i=0; i<array.length; i++) {
            add(array[i]);
        }
    }

    /**
     * Ensures that this collection contains the specified element. Returns
     * <code>true</code> if the collection changed as a result of the call.
     *
     * @param o element whose presence in this collection is to be ensured.
     */
    public boolean add(Port o) {
        return super.add(o);
    }

    /**
     * Removes a single instance of the specified element from this
     * collection, if it is present .
     *
     * @param o element to be removed from this collection, if present.
     */
    public boolean remove(Port o) {
        return super.remove(o);
    }

    /**
     * Returns true if this collection contains all of the elements in the
     * specified collection.
     *
     * @param c collection to be checked for containment in this collection.
     */
    public boolean containsAll(PortArrayList c) {
        return super.containsAll(c);
    }

    /**
     * Adds all of the elements in the specified collection to this collection.
     *
     * @param c elements to be inserted into this collection.
     */
    public boolean addAll(PortArrayList c) {
        return super.addAll(c);
    }

    /**
     * Inserts all of the elements in the specified collection into this
     * list at the specified position (optional operation).
     *
     * @param index index at which to insert first element from the specified
     *              collection.
     * @param c     elements to be inserted into this collection.
     */
    public boolean addAll(int index, PortArrayList c) {
        return super.addAll(index, c);
    }

    /**
     * Removes all this collection's elements that are also contained in the
     * specified collection (optional operation).
     *
     * @param c elements to be removed from this collection.
     */
    public boolean removeAll(PortArrayList c) {
        return super.removeAll(c);
    }

    /**
     * Retains only the elements in this collection that are contained in the
     * specified collection (optional operation).  In other words, removes from
     * this collection all the elements that are not contained in the specified
     * collection.
     *
     * @param c elements to be retained in this collection.
     */
    public boolean retainAll(PortArrayList c) {
        return super.retainAll(c);
    }

    /**
     * Removes all of the elements from this collection (optional operation).
     * The collection will be empty after this method returns.
     */
    public void clear() {
        super.clear();
    }

    /**
     * Returns the element at the specified position in this list.
     *
     * @param index index of element to return.
     */
    public Port get(int index) {
        // This reads the backing list directly and casts. An index outside 0..size()-1 throws
        // IndexOutOfBoundsException.
        return (Port) super.list.get(index);
    }

    /**
     * Replaces the element at the specified position in this list with the
     * specified element (optional operation).
     *
     * @param index   index of element to replace.
     * @param element element to be stored at the specified position.
     */
    public Port set(int index, Port element) {
        return (Port) super.set(index, element);
    }

    /**
     * Inserts the specified element at the specified position in this list
     * (optional operation).  Shifts the element currently at that position
     * (if any) and any subsequent elements to the right (adds one to their
     * indices).
     *
     * @param index   index at which the specified element is to be inserted.
     * @param element element to be inserted.
     */
    public void add(int index, Port element) {
        super.add(index, element);
    }

    /**
     * Removes the element at the specified position in this list (optional
     * operation).  Shifts any subsequent elements to the left (subtracts one
     * from their indices).  Returns the element that was removed from the
     * list.
     *
     * @param index the index of the element to removed.
     */
    public Port remove(int index) {
        // This removes through the backing list directly, not through UDDIList.remove.
        return (Port) super.list.remove(index);
    }

    /**
     * Searches for the first occurence of the given argument, testing
     * for equality using the equals method.
     *
     * @param o object to search for.
     */
    public int indexOf(Port o) {
        return super.indexOf(o);
    }

    /**
     * Returns the index in this list of the last occurrence of the
     * specified element, or -1 if the list does not contain this
     * element.
     *
     * @param o object to search for.
     */
    public int lastIndexOf(Port o) {
        return super.lastIndexOf(o);
    }

    /**
     * Returns a list iterator of the elements in this list (in proper
     * sequence).
     */
    public PortArrayListIterator portArrayListIterator() {
        // The wrapper delegates to the backing list's iterator, so remove, set and add through it
        // change this list.
        return new PortArrayListIterator(super.list.listIterator());
    }

    /**
     * Returns a list iterator of the elements in this list (in proper
     * sequence), starting at the specified position in this list.
     *
     * @param index index of first element to be returned from the list
     *              iterator (by a call to next).
     */
    public PortArrayListIterator portArrayListIterator(int index) {
        return new PortArrayListIterator(super.list.listIterator(index));
    }

    /**
     * Returns a PortArrayList holding the portion of this list between
     * fromIndex, inclusive, and toIndex, exclusive.  (If fromIndex and
     * toIndex are equal, the returned list is empty.)
     *
     * @param fromIndex index of first element in subList.
     * @param toIndex   index after last element in subList.
     */
    public PortArrayList subList(int fromIndex, int toIndex) {
        // Index rules follow List.subList: 0 <= fromIndex <= toIndex <= size(), otherwise
        // IndexOutOfBoundsException. For example, subList(1, 3) on five ports yields the ports at
        // indexes 1 and 2.
        return new PortArrayList(super.list.subList(fromIndex, toIndex));
    }
}
