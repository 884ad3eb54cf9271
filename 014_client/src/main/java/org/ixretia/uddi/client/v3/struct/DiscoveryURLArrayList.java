/*
 * Holds an ordered list of DiscoveryURL entries in the inherited UDDIList, narrowing each list
 * operation to DiscoveryURL arguments and results. Add, remove by value, the bulk operations, set
 * and the index searches forward to UDDIList methods. Indexed reads and removals, array export,
 * list iterators and sub-ranges work on the inherited list field directly and cast the result.
 * Array input always goes through fromArray, including from the array constructor.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class DiscoveryURLArrayList extends UDDIList implements Serializable, Cloneable {
    /*
     * Constructor.
     */
    public DiscoveryURLArrayList() {
        super();
    }

    /*
     * Constructor.
     */
    public DiscoveryURLArrayList(DiscoveryURL[] discoveryURLArrayList) {
        super();

        // With a null array the list stays empty, since fromArray ignores null.
        fromArray(discoveryURLArrayList);
    }

    /*
     * Constructor.
     */
    public DiscoveryURLArrayList(DiscoveryURL discoveryURL) {
        super();

        // Produces a list holding exactly this one entry.
        add(discoveryURL);
    }

    /**
     * Only subList calls this, passing the List returned for the chosen range.
     */
    private DiscoveryURLArrayList(List list) {
        super(list);
    }

    public void check() throws InvalidParameterException {
        super.check();

    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        // The type test runs before the content comparison in UDDIList, so any object of another
        // class returns false.
        if (!(obj instanceof DiscoveryURLArrayList))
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

    public boolean contains(DiscoveryURL discoveryURL) {
        return super.contains(discoveryURL);
    }

    public Iterator iterator() {
        return super.iterator();
    }

    public DiscoveryURL[] toArray() {
        // The typed empty array lets List.toArray allocate a DiscoveryURL[] of the list's size; an
        // empty list yields a length-0 array.
        return (DiscoveryURL[]) super.list.toArray(new DiscoveryURL[0]);
    }

    public void fromArray(DiscoveryURL[] discoveryURLArrayList) {
        // Null returns at once and leaves the entries untouched.
        if (discoveryURLArrayList == null)
            return;

        // Clearing first means the array replaces the contents. For example, a 2-element list
        // given a 3-element array ends with exactly those 3 entries, in array order.
        super.clear();

        for (int i = 0; i < discoveryURLArrayList.length; i++) {
            add(discoveryURLArrayList[i]);
        }
    }

    public boolean add(DiscoveryURL discoveryURL) {
        return super.add(discoveryURL);
    }

    public boolean remove(DiscoveryURL discoveryURL) {
        return super.remove(discoveryURL);
    }

    public boolean containsAll(DiscoveryURLArrayList c) {
        return super.containsAll(c);
    }

    public boolean addAll(DiscoveryURLArrayList c) {
        return super.addAll(c);
    }

    public boolean addAll(int index, DiscoveryURLArrayList c) {
        return super.addAll(index, c);
    }

    public boolean removeAll(DiscoveryURLArrayList c) {
        return super.removeAll(c);
    }

    public boolean retainAll(DiscoveryURLArrayList c) {
        return super.retainAll(c);
    }

    public void clear() {
        super.clear();
    }

    public DiscoveryURL get(int index) {
        return (DiscoveryURL) super.list.get(index);
    }

    public DiscoveryURL set(int index, DiscoveryURL discoveryURL) {
        return (DiscoveryURL) super.set(index, discoveryURL);
    }

    public void add(int index, DiscoveryURL discoveryURL) {
        super.add(index, discoveryURL);
    }

    public DiscoveryURL remove(int index) {
        // Removes from the inherited list, shifting later entries down by one. An out-of-range
        // index throws IndexOutOfBoundsException.
        return (DiscoveryURL) super.list.remove(index);
    }

    public int indexOf(DiscoveryURL discoveryURL) {
        return super.indexOf(discoveryURL);
    }

    public int lastIndexOf(DiscoveryURL discoveryURL) {
        return super.lastIndexOf(discoveryURL);
    }

    public DiscoveryURLArrayListIterator discoveryURLArrayListIterator() {
        return new DiscoveryURLArrayListIterator(super.list.listIterator());
    }

    public DiscoveryURLArrayListIterator discoveryURLArrayListIterator(int index) {
        // Valid indexes run from 0 to size. Starting at size positions the iterator past the last
        // entry.
        return new DiscoveryURLArrayListIterator(super.list.listIterator(index));
    }

    public DiscoveryURLArrayList subList(int fromIndex, int toIndex) {
        // Covers fromIndex up to but not including toIndex. Equal indexes give an empty list.
        return new DiscoveryURLArrayList(super.list.subList(fromIndex, toIndex));
    }
}
