/*
 * A typed list of FindQualifier items built on UDDIList. Most methods forward to the superclass
 * with a FindQualifier-typed signature. toArray, get, remove(int), the iterator factories and
 * subList go straight to the inherited list field instead. Iteration by position uses
 * FindQualifierArrayListIterator, which wraps the inner list's ListIterator. Sublists wrap the
 * view that list.subList returns.
 */
package org.ixretia.uddi.group.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class FindQualifierArrayList extends UDDIList implements Cloneable, Serializable {
    public FindQualifierArrayList() {
    }

    /**
     * Filled through fromArray, so a null array leaves the new list empty instead of throwing.
     */
    public FindQualifierArrayList(FindQualifier[] findQualifierArrayList) {
        fromArray(findQualifierArrayList);
    }

    public FindQualifierArrayList(FindQualifier findQualifier) {
        super();
        add(findQualifier);
    }

    /**
     * Private so that only subList can wrap an arbitrary List; it hands the view from list.subList
     * to the superclass constructor.
     */
    private FindQualifierArrayList(List list) {
        super(list);
    }

    public void check() throws InvalidParameterException {
        super.check();
    }

    /**
     * The instanceof test means a plain UDDIList with the same items never equals this list.
     * Element comparison is left to super.equals.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FindQualifierArrayList)) return false;
        if (!super.equals(obj)) return false;
        return true;
    }

    public int size() {
        return super.size();
    }

    public boolean isEmpty() {
        return super.isEmpty();
    }

    public boolean contains(FindQualifier findQualifier) {
        return super.contains(findQualifier);
    }

    public Iterator iterator() {
        return super.iterator();
    }

    /**
     * Passing a typed zero-length array makes List.toArray allocate a FindQualifier[] of the right
     * size, so the cast holds; an empty list yields a zero-length array.
     */
    public FindQualifier[] toArray() {
        return (FindQualifier[]) this.list.toArray(new FindQualifier[0]);
    }

    /**
     * A null array returns before clear, so the current contents stay; any other array, even an
     * empty one, replaces the contents in array order.
     */
    public void fromArray(FindQualifier[] findQualifierArray) {
        if (findQualifierArray == null) return;
        super.clear();
        for (int i = 0; i < findQualifierArray.length; i++)
            add(findQualifierArray[i]);
    }

    public boolean add(FindQualifier findQualifier) {
        return super.add(findQualifier);
    }

    public boolean remove(FindQualifier findQualifier) {
        return super.remove(findQualifier);
    }

    public boolean containsAll(FindQualifierArrayList findQualifierArrayList) {
        return super.containsAll(findQualifierArrayList);
    }

    public boolean addAll(FindQualifierArrayList findQualifierArrayList) {
        return super.addAll(findQualifierArrayList);
    }

    public boolean addAll(int index, FindQualifierArrayList findQualifierArrayList) {
        return super.addAll(index, findQualifierArrayList);
    }

    public boolean removeAll(FindQualifierArrayList findQualifierArrayList) {
        return super.removeAll(findQualifierArrayList);
    }

    public boolean retainAll(FindQualifierArrayList findQualifierArrayList) {
        return super.retainAll(findQualifierArrayList);
    }

    public void clear() {
        super.clear();
    }

    /**
     * Reads the inner list directly, so an index outside 0..size()-1 throws
     * IndexOutOfBoundsException under the java.util.List contract.
     */
    public FindQualifier get(int i) {
        return (FindQualifier) this.list.get(i);
    }

    public FindQualifier set(int i, FindQualifier findQualifier) {
        return (FindQualifier) super.set(i, findQualifier);
    }

    public void add(int i, FindQualifier findQualifier) {
        super.add(i, findQualifier);
    }

    /**
     * Removes by position from the inner list and shifts later items left, so an index read before
     * this call may point to a different item after it.
     */
    public FindQualifier remove(int i) {
        return (FindQualifier) this.list.remove(i);
    }

    public int indexOf(FindQualifier findQualifier) {
        return super.indexOf(findQualifier);
    }

    public int lastIndexOf(FindQualifier findQualifier) {
        return super.lastIndexOf(findQualifier);
    }

    /**
     * Starts before the first item; the overload below starts at index, and 0..size() is the valid
     * range per ListIterator.
     */
    public FindQualifierArrayListIterator findQualifierArrayListIterator() {
        return new FindQualifierArrayListIterator(this.list.listIterator());
    }

    public FindQualifierArrayListIterator findQualifierArrayListIterator(int index) {
        return new FindQualifierArrayListIterator(this.list.listIterator(index));
    }

    /**
     * fromIndex is inclusive and toIndex exclusive, as in java.util.List.subList.
     */
    public FindQualifierArrayList subList(int fromIndex, int toIndex) {
        return new FindQualifierArrayList(this.list.subList(fromIndex, toIndex));
    }
}
