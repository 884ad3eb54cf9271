/*
 * Keeps an ordered list of AssertionStatusItem objects on top of UDDIList and narrows its general
 * list operations to this element type. Most methods pass straight through to the base class. get,
 * remove(int), toArray, the typed list iterators and subList work on the base's list field
 * directly. Typed cursors are handed out as AssertionStatusItemArrayListIterator wrappers.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class AssertionStatusItemArrayList extends UDDIList implements Cloneable, Serializable {

    public AssertionStatusItemArrayList() {
    }

    /**
     * Constructor based on array
     */
    public AssertionStatusItemArrayList(AssertionStatusItem[] assertionStatusItemArrayList) {
        // Loads the array's items in order; a null array leaves the new list empty.
        fromArray(assertionStatusItemArrayList);
    }

    /**
     * Constructor based on single item
     */
    public AssertionStatusItemArrayList(AssertionStatusItem assertionStatusItem) {
        // The list starts with exactly this one item.
        this.add(assertionStatusItem);
    }

    /**
     * Constructor based on java.util.List
     */
    private AssertionStatusItemArrayList(List list) {
        super(list);
    }

    public void check() throws InvalidParameterException {
        super.check();
    }

    /**
     * Requires an AssertionStatusItemArrayList or subclass and then defers to UDDIList.equals; no
     * fields of its own are compared.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AssertionStatusItemArrayList)) return false;
        if (!super.equals(o)) return false;


        return true;
    }

    public int size() {
        return super.size();
    }

    public boolean isEmpty() {
        return super.isEmpty();
    }

    public boolean contains(AssertionStatusItem assertionStatusItem) {
        return super.contains(assertionStatusItem);
    }

    public Iterator iterator() {
        return super.iterator();
    }

    public AssertionStatusItem[] toArray() {
        // A zero-length typed array makes List.toArray allocate a new AssertionStatusItem array
        // sized to the list, which is what lets the cast succeed.
        return (AssertionStatusItem[])super.list.toArray(new AssertionStatusItem[]{});
    }

    /**
     * Null is ignored and keeps the current contents; any other array, even an empty one, clears
     * the list first, so fromArray(new AssertionStatusItem[0]) empties it.
     */
    public void fromArray(AssertionStatusItem[] assertionStatusItemArrayList) {
        if (assertionStatusItemArrayList == null) return;

        super.clear();
        for (int i = 0; i < assertionStatusItemArrayList.length; i++) {
            add(assertionStatusItemArrayList[i]);
        }
    }

    public boolean add(AssertionStatusItem assertionStatusItem) {
        return super.add(assertionStatusItem);
    }

    public boolean remove(AssertionStatusItem assertionStatusItem) {
        return super.remove(assertionStatusItem);
    }

    public boolean containsAll(AssertionStatusItemArrayList assertionStatusItemArrayList2) {
        return super.containsAll(assertionStatusItemArrayList2);
    }

    public boolean addAll(AssertionStatusItemArrayList assertionStatusItemArrayList2) {
        return super.addAll(assertionStatusItemArrayList2);
    }

    public boolean addAll(int index, AssertionStatusItemArrayList assertionStatusItemArrayList2) {
        return super.addAll(index, assertionStatusItemArrayList2);
    }

    public boolean removeAll(AssertionStatusItemArrayList assertionStatusItemArrayList2) {
        return super.removeAll(assertionStatusItemArrayList2);
    }

    public boolean retainAll(AssertionStatusItemArrayList assertionStatusItemArrayList2) {
        return super.retainAll(assertionStatusItemArrayList2);
    }

    public void clear() {
        super.clear();
    }

    public AssertionStatusItem get(int index) {
        // Casts the raw element; an index outside 0..size()-1 makes the underlying List throw
        // IndexOutOfBoundsException.
        return (AssertionStatusItem)super.list.get(index);
    }

    public AssertionStatusItem set(int index, AssertionStatusItem assertionStatusItem) {
        return (AssertionStatusItem)super.set(index, assertionStatusItem);
    }

    public void add(int index, AssertionStatusItem assertionStatusItem) {
        super.add(index, assertionStatusItem);
    }

    public AssertionStatusItem remove(int index) {
        // Removes by position on the underlying list and returns the removed element, unlike
        // remove(AssertionStatusItem), which removes by equality.
        return (AssertionStatusItem)super.list.remove(index);
    }

    public int indexOf(AssertionStatusItem assertionStatusItem) {
        return super.indexOf(assertionStatusItem);
    }

    public int lastIndexOf(AssertionStatusItem assertionStatusItem) {
        return super.lastIndexOf(assertionStatusItem);
    }

    /**
     * The cursor starts before the first element; the int overload starts at index instead, so
     * index == size() places it after the last element.
     */
    public AssertionStatusItemArrayListIterator assertionStatusItemArrayListIterator() {
        return new AssertionStatusItemArrayListIterator(super.list.listIterator());
    }

    public AssertionStatusItemArrayListIterator assertionStatusItemArrayListIterator(int index) {
        return new AssertionStatusItemArrayListIterator(super.list.listIterator(index));
    }

    /**
     * fromIndex is inclusive and toIndex exclusive, as in List.subList; for example, subList(1, 3)
     * on five items covers items 1 and 2.
     */
    public AssertionStatusItemArrayList subList(int fromIndex, int toIndex) {
        return new AssertionStatusItemArrayList(super.list.subList(fromIndex, toIndex));
    }

}
