/*
 * Keeps an ordered list of DiscoveryURL objects… no, of Description objects on top of the
 * inherited UDDIList, giving list operations Description-typed parameters and results. Most calls
 * forward to UDDIList methods. The methods get, remove by index, toArray, the list iterators and
 * subList read the inherited list field directly and cast what it returns. Arrays enter through
 * fromArray, which the array constructor also uses.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class DescriptionArrayList extends UDDIList implements Serializable, Cloneable {
    /*
     * Constructor.
     */
    public DescriptionArrayList() {
        super();
    }

    /*
     * Constructor.
     */
    public DescriptionArrayList(Description[] descriptionArrayList) {
        super();

        // A null array leaves the new list empty, because fromArray returns before adding
        // anything.
        fromArray(descriptionArrayList);
    }

    /*
     * Constructor.
     */
    public DescriptionArrayList(Description description) {
        super();

        add(description);
    }

    /**
     * Used only by subList, to wrap the List that covers an index range.
     */
    private DescriptionArrayList(List list) {
        super(list);
    }

    public void check() throws InvalidParameterException {
        super.check();

    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        // Objects that are not a DescriptionArrayList are rejected before UDDIList compares
        // contents.
        if (!(obj instanceof DescriptionArrayList))
            return false;

        if (!super.equals(obj))
            return false;

        return true;
    }

    public int size() {
        return super.size();
    }

    public boolean isEmpty() {
        return super.isEmpty();
    }

    public boolean contains(Description description) {
        return super.contains(description);
    }

    public Iterator iterator() {
        return super.iterator();
    }

    public Description[] toArray() {
        // The zero-length Description array makes List.toArray return a Description[] sized to the
        // list, so three elements give a length-3 array.
        return (Description[]) super.list.toArray(new Description[0]);
    }

    public void fromArray(Description[] descriptionArrayList) {
        // Null keeps the current contents, while an empty array clears them. A 3-element list
        // stays at 3 after fromArray(null) but drops to 0 after fromArray(new Description[0]).
        if (descriptionArrayList == null)
            return;

        super.clear();

        for (int i = 0; i < descriptionArrayList.length; i++) {
            add(descriptionArrayList[i]);
        }
    }

    public boolean add(Description description) {
        return super.add(description);
    }

    public boolean remove(Description description) {
        return super.remove(description);
    }

    public boolean containsAll(DescriptionArrayList c) {
        return super.containsAll(c);
    }

    public boolean addAll(DescriptionArrayList c) {
        return super.addAll(c);
    }

    public boolean addAll(int index, DescriptionArrayList c) {
        return super.addAll(index, c);
    }

    public boolean removeAll(DescriptionArrayList c) {
        return super.removeAll(c);
    }

    public boolean retainAll(DescriptionArrayList c) {
        return super.retainAll(c);
    }

    public void clear() {
        super.clear();
    }

    public Description get(int index) {
        // An index outside 0 to size-1 throws IndexOutOfBoundsException, per the List contract.
        return (Description) super.list.get(index);
    }

    public Description set(int index, Description description) {
        return (Description) super.set(index, description);
    }

    public void add(int index, Description description) {
        super.add(index, description);
    }

    public Description remove(int index) {
        return (Description) super.list.remove(index);
    }

    public int indexOf(Description description) {
        return super.indexOf(description);
    }

    public int lastIndexOf(Description description) {
        return super.lastIndexOf(description);
    }

    public DescriptionArrayListIterator descriptionArrayListIterator() {
        return new DescriptionArrayListIterator(super.list.listIterator());
    }

    public DescriptionArrayListIterator descriptionArrayListIterator(int index) {
        // The index may run from 0 to size inclusive, and the first next() returns the element at
        // that index.
        return new DescriptionArrayListIterator(super.list.listIterator(index));
    }

    public DescriptionArrayList subList(int fromIndex, int toIndex) {
        // The range is fromIndex inclusive to toIndex exclusive, so (1, 3) takes elements 1 and 2.
        return new DescriptionArrayList(super.list.subList(fromIndex, toIndex));
    }
}
