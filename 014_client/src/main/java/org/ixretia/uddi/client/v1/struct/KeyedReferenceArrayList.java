/*
 * Typed list of KeyedReference objects built on UDDIList. Most methods forward to UDDIList with
 * KeyedReference-typed parameters, while toArray, get, remove(int), the list iterators and subList
 * work on the protected super.list directly. Values read from the list are cast to KeyedReference,
 * so every element is expected to be one.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class KeyedReferenceArrayList extends UDDIList implements Cloneable, Serializable {

    // ==================================================================
    // constructors
    // ==================================================================

    public KeyedReferenceArrayList() {
    }

    /**
     * Fills the new list through fromArray, so a null array gives an empty list.
     */
    public KeyedReferenceArrayList(KeyedReference[] keyedReferenceArrayList) {
        fromArray(keyedReferenceArrayList);
    }

    public KeyedReferenceArrayList(KeyedReference keyedReference) {
        add(keyedReference);
    }

    /**
     * Private, and called only by subList to wrap the sub-range returned by super.list.subList.
     */
    private KeyedReferenceArrayList(List list) {
        super(list);
    }

    // ==================================================================
    // Implementation: UDDIObjectArray
    // ==================================================================

    public void check()
            throws InvalidParameterException {
        super.check();
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        // Equality needs the other object to be a KeyedReferenceArrayList and UDDIList.equals to
        // agree, so a plain UDDIList with the same elements is not equal.
        if (!(other instanceof KeyedReferenceArrayList)) return false;
        if (!super.equals(other)) return false;
        return true;
    }

    // ==================================================================
    // Implementation: List interface methods
    // ==================================================================

    public int size() {
        return super.size();
    }

    public boolean isEmpty() {
        return super.isEmpty();
    }

    public boolean contains(KeyedReference keyedReference) {
        return super.contains(keyedReference);
    }

    public Iterator iterator() {
        return super.iterator();
    }

    public KeyedReference[] toArray() {
        // Passing a zero-length KeyedReference[] lets toArray allocate a typed array of the list's
        // size, which makes the cast valid; an element of another type makes toArray throw
        // ArrayStoreException.
        return (KeyedReference[])super.list.toArray(new KeyedReference[0]);
    }

    /**
     * A null array returns early and leaves the current contents untouched. Any other array, even
     * an empty one, first clears the list and then adds its elements in array order.
     */
    public void fromArray(KeyedReference[] keyedReferenceArrayList) {
        if (keyedReferenceArrayList == null) {
            return;
        }
        super.clear();
        for (int i = 0; i < keyedReferenceArrayList.length; i++) {
            add(keyedReferenceArrayList[i]);
        }
    }

    public boolean add(KeyedReference keyedReference) {
        return super.add(keyedReference);
    }

    public boolean remove(KeyedReference keyedReference) {
        return super.remove(keyedReference);
    }

    public boolean containsAll(KeyedReferenceArrayList keyedReferenceArrayList) {
        return super.containsAll(keyedReferenceArrayList);
    }

    public boolean addAll(KeyedReferenceArrayList keyedReferenceArrayList) {
        return super.addAll(keyedReferenceArrayList);
    }

    public boolean addAll(int index, KeyedReferenceArrayList keyedReferenceArrayList) {
        return super.addAll(index, keyedReferenceArrayList);
    }

    public boolean removeAll(KeyedReferenceArrayList keyedReferenceArrayList) {
        return super.removeAll(keyedReferenceArrayList);
    }

    public boolean retainAll(KeyedReferenceArrayList keyedReferenceArrayList) {
        return super.retainAll(keyedReferenceArrayList);
    }

    public void clear() {
        super.clear();
    }

    public KeyedReference get(int index) {
        // Reads super.list directly; index must be from 0 to size()-1, and the cast fails if the
        // stored element is not a KeyedReference.
        return (KeyedReference)super.list.get(index);
    }

    public KeyedReference set(int index, KeyedReference keyedReference) {
        return (KeyedReference)super.set(index, keyedReference);
    }

    public void add(int index, KeyedReference keyedReference) {
        super.add(index, keyedReference);
    }

    public KeyedReference remove(int index) {
        return (KeyedReference)super.list.remove(index);
    }

    public int indexOf(KeyedReference keyedReference) {
        return super.indexOf(keyedReference);
    }

    public int lastIndexOf(KeyedReference keyedReference) {
        return super.lastIndexOf(keyedReference);
    }

    public KeyedReferenceArrayListIterator keyedReferenceArrayListIterator() {
        // Wraps a ListIterator over the backing list so traversal yields KeyedReference values; in
        // the index form, the first next() returns the element at that index.
        return new KeyedReferenceArrayListIterator(super.list.listIterator());
    }

    public KeyedReferenceArrayListIterator keyedReferenceArrayListIterator(int index) {
        return new KeyedReferenceArrayListIterator(super.list.listIterator(index));
    }

    /**
     * fromIndex is inclusive and toIndex exclusive: subList(1, 3) on five elements holds those at
     * indexes 1 and 2.
     */
    public KeyedReferenceArrayList subList(int fromIndex, int toIndex) {
        return new KeyedReferenceArrayList((super.list.subList(fromIndex, toIndex)));
    }
}
