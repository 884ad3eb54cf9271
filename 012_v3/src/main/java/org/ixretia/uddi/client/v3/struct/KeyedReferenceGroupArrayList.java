/*
 * Holds an ordered list of KeyedReferenceGroup objects on top of UDDIList and gives typed versions
 * of its list operations. Most methods pass straight to the superclass. toArray, get, remove(int),
 * the iterator factories and subList instead work on the inherited list field directly and cast
 * what comes back. Validation in check and element equality are left to UDDIList; equals adds only
 * a type test.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class KeyedReferenceGroupArrayList extends UDDIList implements Serializable, Cloneable {

    public KeyedReferenceGroupArrayList() {
        super();
    }

    /**
     * Builds the list through fromArray, so a null array gives an empty list rather than an error.
     */
    public KeyedReferenceGroupArrayList(KeyedReferenceGroup[] keyedReferenceGroupArrayList) {
        fromArray(keyedReferenceGroupArrayList);
    }

    public KeyedReferenceGroupArrayList(KeyedReferenceGroup keyedReferenceGroup) {
        super();
        add(keyedReferenceGroup);
    }

    /**
     * Wraps an existing list; only subList uses it, to return the selected range as this type.
     */
    private KeyedReferenceGroupArrayList(List list) {
        super(list);
    }

    public void check()
            throws InvalidParameterException {
        super.check();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another KeyedReferenceGroupArrayList can be equal; UDDIList.equals compares the
        // elements.
        if (!(obj instanceof KeyedReferenceGroupArrayList)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        return true;
    }

    public int size() {
        return super.size();
    }

    public boolean isEmpty() {
        return super.isEmpty();
    }

    public boolean contains(KeyedReferenceGroup o) {
        return super.contains(o);
    }

    public Iterator iterator() {
        return super.iterator();
    }

    public KeyedReferenceGroup[] toArray() {
        // A zero-length typed array makes List.toArray allocate a KeyedReferenceGroup array of the
        // list's size, so the cast holds; an empty list gives an empty array.
        return (KeyedReferenceGroup[]) list.toArray(new KeyedReferenceGroup[]{});
    }

    public void fromArray(KeyedReferenceGroup[] keyedReferenceGroupArrayList) {
        // A null array is ignored and the current contents stay. Any other array, even an empty
        // one, replaces them, because the list is cleared before the elements are added in order.
        if (keyedReferenceGroupArrayList == null) {
            return;
        }
        super.clear();
        for (int i = 0; i < keyedReferenceGroupArrayList.length; i++) {
            add(keyedReferenceGroupArrayList[i]);
        }
    }

    public boolean add(KeyedReferenceGroup o) {
        return super.add(o);
    }

    public boolean remove(KeyedReferenceGroup o) {
        return super.remove(o);
    }

    public boolean containsAll(KeyedReferenceGroupArrayList c) {
        return super.containsAll(c);
    }

    public boolean addAll(KeyedReferenceGroupArrayList c) {
        return super.addAll(c);
    }

    public boolean addAll(int index, KeyedReferenceGroupArrayList c) {
        return super.addAll(index, c);
    }

    public boolean removeAll(KeyedReferenceGroupArrayList c) {
        return super.removeAll(c);
    }

    public boolean retainAll(KeyedReferenceGroupArrayList c) {
        return super.retainAll(c);
    }

    public void clear() {
        super.clear();
    }

    public KeyedReferenceGroup get(int index) {
        return (KeyedReferenceGroup) list.get(index);
    }

    public KeyedReferenceGroup set(int index, KeyedReferenceGroup element) {
        return (KeyedReferenceGroup) super.set(index, element);
    }

    public void add(int index, KeyedReferenceGroup element) {
        super.add(index, element);
    }

    public KeyedReferenceGroup remove(int index) {
        return (KeyedReferenceGroup) list.remove(index);
    }

    public int indexOf(KeyedReferenceGroup o) {
        return super.indexOf(o);
    }

    public int lastIndexOf(KeyedReferenceGroup o) {
        return super.lastIndexOf(o);
    }

    public KeyedReferenceGroupArrayListIterator keyedReferenceGroupArrayListIterator() {
        return new KeyedReferenceGroupArrayListIterator(list.listIterator());
    }

    /**
     * The cursor starts before the element at index, which may range from 0 to size(); outside
     * that range List.listIterator throws IndexOutOfBoundsException.
     */
    public KeyedReferenceGroupArrayListIterator keyedReferenceGroupArrayListIterator(int index) {
        return new KeyedReferenceGroupArrayListIterator(list.listIterator(index));
    }

    public KeyedReferenceGroupArrayList subList(int fromIndex, int toIndex) {
        return new KeyedReferenceGroupArrayList(list.subList(fromIndex, toIndex));
    }

}
