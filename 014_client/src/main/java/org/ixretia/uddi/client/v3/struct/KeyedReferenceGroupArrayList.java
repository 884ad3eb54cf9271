/*
 * Typed list of KeyedReferenceGroup entries built on UDDIList. Each method either forwards to the
 * matching UDDIList method or works on the inherited list field directly, casting results back to
 * KeyedReferenceGroup. Elements can come from an array, a single element, or another list of the
 * same type. Iteration is offered both as a plain Iterator and as a
 * KeyedReferenceGroupArrayListIterator wrapping a ListIterator of the backing list.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class KeyedReferenceGroupArrayList extends UDDIList implements java.io.Serializable, Cloneable {

    public KeyedReferenceGroupArrayList() {
    }

    /**
     * Fills the new list through fromArray, so a null array yields an empty list rather than an
     * exception.
     */
    public KeyedReferenceGroupArrayList(KeyedReferenceGroup[] keyedReferenceGroupArrayList) {
        fromArray(keyedReferenceGroupArrayList);
    }

    public KeyedReferenceGroupArrayList(KeyedReferenceGroup keyedReferenceGroup) {
        add(keyedReferenceGroup);
    }

    /**
     * Wraps an existing List. It is private and reached only from subList, which passes in the
     * view returned by List.subList.
     */
    private KeyedReferenceGroupArrayList(List list) {
        super(list);
    }

    public void check() throws InvalidParameterException {
        super.check();
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of this type test, a list of another UDDIList subclass is never equal to this
        // one, even with the same elements. Element comparison is left to UDDIList.equals.
        if (!(o instanceof KeyedReferenceGroupArrayList)) return false;
        if (!super.equals(o)) return false;

        return true;
    }

    public int size() {
        return super.size();
    }

    public boolean isEmpty() {
        return super.isEmpty();
    }

    public boolean contains(KeyedReferenceGroup keyedReferenceGroup) {
        return super.contains(keyedReferenceGroup);
    }

    public Iterator iterator() {
        return super.iterator();
    }

    /**
     * Passing a zero-length typed array makes List.toArray allocate a KeyedReferenceGroup[] sized
     * to the list, so the cast succeeds; an empty list yields an empty array.
     */
    public KeyedReferenceGroup[] toArray() {
        return (KeyedReferenceGroup[]) super.list.toArray(new KeyedReferenceGroup[0]);
    }

    /**
     * Replaces the contents. A null array returns early and keeps the current elements. A non-null
     * array clears first and then appends in order, so {a, b} applied to a list holding {c} leaves
     * {a, b}.
     */
    public void fromArray(KeyedReferenceGroup[] keyedReferenceGroupArrayList) {
        if (keyedReferenceGroupArrayList == null) return;
        super.clear();
        for (int i = 0; i < keyedReferenceGroupArrayList.length; i++) {
            add(keyedReferenceGroupArrayList[i]);
        }
    }

    public boolean add(KeyedReferenceGroup keyedReferenceGroup) {
        return super.add(keyedReferenceGroup);
    }

    public boolean remove(KeyedReferenceGroup keyedReferenceGroup) {
        return super.remove(keyedReferenceGroup);
    }

    public boolean containsAll(KeyedReferenceGroupArrayList keyedReferenceGroupArrayList) {
        return super.containsAll(keyedReferenceGroupArrayList);
    }

    public boolean addAll(KeyedReferenceGroupArrayList keyedReferenceGroupArrayList) {
        return super.addAll(keyedReferenceGroupArrayList);
    }

    public boolean addAll(int index, KeyedReferenceGroupArrayList keyedReferenceGroupArrayList) {
        return super.addAll(index, keyedReferenceGroupArrayList);
    }

    public boolean removeAll(KeyedReferenceGroupArrayList keyedReferenceGroupArrayList) {
        return super.removeAll(keyedReferenceGroupArrayList);
    }

    public boolean retainAll(KeyedReferenceGroupArrayList keyedReferenceGroupArrayList) {
        return super.retainAll(keyedReferenceGroupArrayList);
    }

    public void clear() {
        super.clear();
    }

    /**
     * Reads from the inherited list field directly; an index outside 0..size()-1 raises the List's
     * IndexOutOfBoundsException.
     */
    public KeyedReferenceGroup get(int index) {
        return (KeyedReferenceGroup) super.list.get(index);
    }

    public KeyedReferenceGroup set(int index, KeyedReferenceGroup keyedReferenceGroup) {
        return (KeyedReferenceGroup) super.set(index, keyedReferenceGroup);
    }

    public void add(int index, KeyedReferenceGroup keyedReferenceGroup) {
        super.add(index, keyedReferenceGroup);
    }

    public KeyedReferenceGroup remove(int index) {
        return (KeyedReferenceGroup) super.list.remove(index);
    }

    public int indexOf(KeyedReferenceGroup keyedReferenceGroup) {
        return super.indexOf(keyedReferenceGroup);
    }

    public int lastIndexOf(KeyedReferenceGroup keyedReferenceGroup) {
        return super.lastIndexOf(keyedReferenceGroup);
    }

    /**
     * The wrapped ListIterator starts before the first element. The overload below starts at index
     * instead, so its first next() returns the element at that index.
     */
    public KeyedReferenceGroupArrayListIterator keyedReferenceGroupArrayListIterator() {
        return new KeyedReferenceGroupArrayListIterator(super.list.listIterator());
    }

    public KeyedReferenceGroupArrayListIterator keyedReferenceGroupArrayListIterator(int index) {
        return new KeyedReferenceGroupArrayListIterator(super.list.listIterator(index));
    }

    /**
     * fromIndex is inclusive and toIndex exclusive, as in List.subList, so subList(1, 3) covers
     * elements 1 and 2.
     */
    public KeyedReferenceGroupArrayList subList(int fromIndex, int toIndex) {
        return new KeyedReferenceGroupArrayList(super.list.subList(fromIndex, toIndex));
    }

}
