/*
 * Keeps an ordered collection of SharedRelationships objects on top of UDDIList and gives the list
 * operations typed signatures. Most methods pass straight to the base class. get, remove by index,
 * toArray, the iterator factories and subList instead read the inherited list field directly and
 * cast results back to SharedRelationships. Arrays convert in both directions, and iteration goes
 * through SharedRelationshipsArrayListIterator, which wraps a ListIterator over that same field.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.Iterator;

public class SharedRelationshipsArrayList extends org.ixretia.uddi.client.base.UDDIList implements Cloneable, Serializable {
    public SharedRelationshipsArrayList() {
    }

    /**
     * A null array leaves the new list empty, because fromArray returns early on null.
     */
    public SharedRelationshipsArrayList(SharedRelationships[] sharedRelationshipsArrayList) {
        this.fromArray(sharedRelationshipsArrayList);
    }

    public SharedRelationshipsArrayList(SharedRelationships sharedRelationships) {
        this.add(sharedRelationships);
    }

    /**
     * Private, so only subList can build an instance around an arbitrary java.util.List; how that
     * list is held is decided by the UDDIList constructor.
     */
    private SharedRelationshipsArrayList(java.util.List list) {
        super(list);
    }

    public void check() throws org.ixretia.uddi.InvalidParameterException {
        super.check();
    }

    public boolean equals(Object oth) {
        if (this == oth) return true;
        // Any object that is not a SharedRelationshipsArrayList is rejected before the base class
        // compares contents.
        if (!(oth instanceof SharedRelationshipsArrayList)) return false;
        if (!super.equals(oth)) return false;
        return true;
    }

    public int size() {
        return super.size();
    }

    public boolean isEmpty() {
        return super.isEmpty();
    }

    public boolean contains(SharedRelationships o) {
        return super.contains(o);
    }

    public Iterator iterator() {
        return super.iterator();
    }

    public SharedRelationships[] toArray() {
        // Passing a zero-length typed array makes List.toArray allocate a correctly sized
        // SharedRelationships[], which is what lets the cast succeed; an empty list yields a
        // zero-length array.
        return (SharedRelationships[]) super.list.toArray(new SharedRelationships[0]);
    }

    /**
     * Replaces the current contents: a list holding three items, given a two-element array, ends
     * up holding just those two. A null array is ignored and the current items stay.
     */
    public void fromArray(SharedRelationships[] arr) {
        if (arr == null) {
            return;
        }
        super.clear();
        for (int i = 0; i < arr.length; ++i) {
            this.add(arr[i]);
        }
    }

    public boolean add(SharedRelationships o) {
        return super.add(o);
    }

    public boolean remove(SharedRelationships o) {
        return super.remove(o);
    }

    public boolean containsAll(SharedRelationshipsArrayList c) {
        return super.containsAll(c);
    }

    public boolean addAll(SharedRelationshipsArrayList c) {
        return super.addAll(c);
    }

    public boolean addAll(int index, SharedRelationshipsArrayList c) {
        return super.addAll(index, c);
    }

    public boolean removeAll(SharedRelationshipsArrayList c) {
        return super.removeAll(c);
    }

    public boolean retainAll(SharedRelationshipsArrayList c) {
        return super.retainAll(c);
    }

    public void clear() {
        super.clear();
    }

    public SharedRelationships get(int index) {
        // Reads the inherited list directly, so an index outside 0 to size-1 throws
        // IndexOutOfBoundsException from java.util.List.
        return (SharedRelationships) super.list.get(index);
    }

    public SharedRelationships set(int index, SharedRelationships element) {
        return (SharedRelationships) super.set(index, element);
    }

    public void add(int index, SharedRelationships element) {
        super.add(index, element);
    }

    public SharedRelationships remove(int index) {
        return (SharedRelationships) super.list.remove(index);
    }

    public int indexOf(SharedRelationships elem) {
        return super.indexOf(elem);
    }

    public int lastIndexOf(SharedRelationships elem) {
        return super.lastIndexOf(elem);
    }

    public SharedRelationshipsArrayListIterator sharedRelationshipsArrayListIterator() {
        // The iterator starts before the first element; with the index variant, the first next()
        // returns the element at that index.
        return new SharedRelationshipsArrayListIterator(super.list.listIterator());
    }

    public SharedRelationshipsArrayListIterator sharedRelationshipsArrayListIterator(int index) {
        return new SharedRelationshipsArrayListIterator(super.list.listIterator(index));
    }

    public SharedRelationshipsArrayList subList(int fromIndex, int toIndex) {
        return new SharedRelationshipsArrayList(super.list.subList(fromIndex, toIndex));
    }
}
