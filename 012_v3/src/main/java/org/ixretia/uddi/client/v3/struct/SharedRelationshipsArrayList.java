package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * Typed wrapper over UDDIList holding SharedRelationships elements. The methods delegate to the
 * superclass or to its list field and add casts.
 */
public class SharedRelationshipsArrayList extends UDDIList implements Serializable, Cloneable {

    public SharedRelationshipsArrayList() {
    }

    /**
     * A null array leaves the list empty, because fromArray returns early on null.
     */
    public SharedRelationshipsArrayList(SharedRelationships[] sharedRelationshipsArrayList) {
        fromArray(sharedRelationshipsArrayList);
    }

    public SharedRelationshipsArrayList(SharedRelationships sharedRelationships) {
        add(sharedRelationships);
    }

    /**
     * Used by subList to wrap the result of list.subList.
     */
    private SharedRelationshipsArrayList(List list) {
        super(list);
    }

    /**
     * Checks object constraints (as defined in XML Schema).
     *
     * @throws InvalidParameterException
     *          If an object doesn't meet constraints.
     */
    public void check() throws InvalidParameterException {
        // No constraints are added beyond those of UDDIList.
        super.check();
    }

    /**
     * Compares for equality of contents.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SharedRelationshipsArrayList)) return false;
        // The other object must be this exact list type before contents are compared through
        // super.equals.
        if (!super.equals(o)) return false;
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
     */
    public boolean contains(SharedRelationships sharedRelationships) {
        return super.contains(sharedRelationships);
    }

    /**
     * Returns an iterator over the elements in this collection.
     *
     * @return Iterator
     */
    public Iterator iterator() {
        return super.iterator();
    }

    /**
     * Returns an array containing all the elements in this collection.
     *
     * @return SharedRelationships[]
     */
    public SharedRelationships[] toArray() {
        // The zero-length typed array lets toArray allocate one of the right size. An empty list
        // yields an empty array, never null.
        return (SharedRelationships[]) list.toArray(new SharedRelationships[0]);
    }

    /**
     * A null argument is a no-op that keeps the current contents. Otherwise the contents are
     * replaced, in array order, and null elements are passed to add as they are.
     */
    public void fromArray(SharedRelationships[] sharedRelationshipsArrayList) {
        if (sharedRelationshipsArrayList == null) return;
        super.clear();
        for (int i = 0; i<sharedRelationshipsArrayList.length; i++) {
            add(sharedRelationshipsArrayList[i]);
        }
    }

    /**
     * Ensures that this collection contains the specified element.
     */
    public boolean add(SharedRelationships sharedRelationships) {
        return super.add(sharedRelationships);
    }

    /**
     * Removes a single instance of the specified element from this collection, if it is present (optional operation).
     */
    public boolean remove(SharedRelationships sharedRelationships) {
        return super.remove(sharedRelationships);
    }

    /**
     * Returns true if this collection contains all of the elements in the specified collection.
     */
    public boolean containsAll(SharedRelationshipsArrayList sharedRelationshipsArrayList) {
        return super.containsAll(sharedRelationshipsArrayList);
    }

    /**
     * Adds all of the elements in the specified collection to this collection (optional operation).
     */
    public boolean addAll(SharedRelationshipsArrayList sharedRelationshipsArrayList) {
        return super.addAll(sharedRelationshipsArrayList);
    }

    /**
     * Inserts all of the elements in the specified collection to this collection at the specified position (optional operation).
     */
    public boolean addAll(int index, SharedRelationshipsArrayList sharedRelationshipsArrayList) {
        return super.addAll(index, sharedRelationshipsArrayList);
    }

    /**
     * Removes from this collection all the elements that are contained in the specified collection (optional operation).
     */
    public boolean removeAll(SharedRelationshipsArrayList sharedRelationshipsArrayList) {
        return super.removeAll(sharedRelationshipsArrayList);
    }

    /**
     * Retains only the elements in this collection that are contained in the specified collection (optional operation).
     */
    public boolean retainAll(SharedRelationshipsArrayList sharedRelationshipsArrayList) {
        return super.retainAll(sharedRelationshipsArrayList);
    }

    /**
     * Removes all the elements from this list.
     */
    public void clear() {
        super.clear();
    }

    /**
     * Returns the element at the specified position in this list.
     */
    public SharedRelationships get(int index) {
        // An index outside 0..size()-1 throws IndexOutOfBoundsException from the underlying List.
        return (SharedRelationships) list.get(index);
    }

    /**
     * Replaces the element at the specified position in this list with the specified element.
     */
    public SharedRelationships set(int index, SharedRelationships sharedRelationships) {
        return (SharedRelationships) super.set(index, sharedRelationships);
    }

    /**
     * Inserts the specified element at the specified position in this list.
     */
    public void add(int index, SharedRelationships sharedRelationships) {
        super.add(index, sharedRelationships);
    }


    /**
     * Removes the element at the specified position in this list.
     */
    public SharedRelationships remove(int index) {
        // Removes by position. The overload taking SharedRelationships removes by equality
        // instead.
        return (SharedRelationships) list.remove(index);
    }

    /**
     * Returns the index in this list of the first occurrence of the specified element, or -1 if this list does not contain this element.
     */
    public int indexOf(SharedRelationships sharedRelationships) {
        return super.indexOf(sharedRelationships);
    }

    /**
     * Returns the index in this list of the last occurrence of the specified element, or -1 if this list does not contain this element.
     */
    public int lastIndexOf(SharedRelationships sharedRelationships) {
        return super.lastIndexOf(sharedRelationships);
    }


    /**
     * Returns a list iterator of the elements in this list (in proper sequence).
     */
    public SharedRelationshipsArrayListIterator sharedRelationshipsArrayListIterator() {
        // The returned iterator writes through: remove, set and add through it change this list.
        return new SharedRelationshipsArrayListIterator(list.listIterator());
    }

    /**
     * Returns a list iterator of the elements in this list (in proper sequence), starting at the specified position in this list.
     */
    public SharedRelationshipsArrayListIterator sharedRelationshipsArrayListIterator(int index) {
        return new SharedRelationshipsArrayListIterator(list.listIterator(index));
    }

    /**
     * Returns a view of the portion of this list between the specified fromIndex, inclusive, and toIndex, exclusive.
     */
    public SharedRelationshipsArrayList subList(int fromIndex, int toIndex) {
        // fromIndex is inclusive and toIndex exclusive. For example, subList(1, 3) on five
        // elements holds the elements at indices 1 and 2.
        return new SharedRelationshipsArrayList(list.subList(fromIndex, toIndex));
    }


}
