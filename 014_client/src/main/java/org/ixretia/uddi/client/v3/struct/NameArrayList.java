/*
 * Typed list of Name entries layered on UDDIList, shaped like KeyedReferenceGroupArrayList. Most
 * methods forward to UDDIList, while get, remove by index, toArray, the iterators and subList act
 * on the inherited list field and cast back to Name. Contents can come from an array through
 * fromArray, a single Name, or another NameArrayList.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class NameArrayList extends UDDIList implements java.io.Serializable, Cloneable {

    public NameArrayList() {
    }

    public NameArrayList(Name[] nameArrayList) {
        fromArray(nameArrayList);
    }

    /**
     * Adds the single argument through add, so the list starts with one element.
     */
    public NameArrayList(Name name) {
        add(name);
    }

    /**
     * Reached only from subList, which hands in the view from List.subList.
     */
    private NameArrayList(List list) {
        super(list);
    }

    public void check() throws InvalidParameterException {
        super.check();
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NameArrayList)) return false;
        if (!super.equals(o)) return false;

        return true;
    }

    public int size() {
        return super.size();
    }

    public boolean isEmpty() {
        return super.isEmpty();
    }

    public boolean contains(Name name) {
        return super.contains(name);
    }

    public Iterator iterator() {
        return super.iterator();
    }

    /**
     * The zero-length Name array makes List.toArray return a Name[] sized to the list, so the cast
     * holds; an empty list yields an empty array.
     */
    public Name[] toArray() {
        return (Name[]) super.list.toArray(new Name[0]);
    }

    /**
     * A null array is ignored. Otherwise the current contents are cleared and the array's elements
     * appended in order, duplicates included.
     */
    public void fromArray(Name[] nameArrayList) {
        if (nameArrayList == null) return;
        super.clear();
        for (int i = 0; i < nameArrayList.length; i++) {
            add(nameArrayList[i]);
        }
    }

    public boolean add(Name name) {
        return super.add(name);
    }

    public boolean remove(Name name) {
        return super.remove(name);
    }

    public boolean containsAll(NameArrayList nameArrayList) {
        return super.containsAll(nameArrayList);
    }

    public boolean addAll(NameArrayList nameArrayList) {
        return super.addAll(nameArrayList);
    }

    public boolean addAll(int index, NameArrayList nameArrayList) {
        return super.addAll(index, nameArrayList);
    }

    public boolean removeAll(NameArrayList nameArrayList) {
        return super.removeAll(nameArrayList);
    }

    public boolean retainAll(NameArrayList nameArrayList) {
        return super.retainAll(nameArrayList);
    }

    public void clear() {
        super.clear();
    }

    /**
     * Bypasses UDDIList and indexes the backing list; an out-of-range index throws
     * IndexOutOfBoundsException.
     */
    public Name get(int index) {
        return (Name) super.list.get(index);
    }

    public Name set(int index, Name name) {
        return (Name) super.set(index, name);
    }

    public void add(int index, Name name) {
        super.add(index, name);
    }

    /**
     * Removes by position from the backing list and returns the removed Name, whereas remove(Name)
     * removes by equality.
     */
    public Name remove(int index) {
        return (Name) super.list.remove(index);
    }

    public int indexOf(Name name) {
        return super.indexOf(name);
    }

    public int lastIndexOf(Name name) {
        return super.lastIndexOf(name);
    }

    public NameArrayListIterator nameArrayListIterator() {
        return new NameArrayListIterator(super.list.listIterator());
    }

    /**
     * The index must lie in 0..size(); at size(), the iterator starts after the last element.
     */
    public NameArrayListIterator nameArrayListIterator(int index) {
        return new NameArrayListIterator(super.list.listIterator(index));
    }

    public NameArrayList subList(int fromIndex, int toIndex) {
        return new NameArrayList(super.list.subList(fromIndex, toIndex));
    }

}
