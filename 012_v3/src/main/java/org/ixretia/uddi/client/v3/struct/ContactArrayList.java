/*
 * Typed wrapper over a UDDIList of Contact entries: each method forwards to the inherited list
 * operations and casts results to Contact. Sublists and list iterators are built from the
 * inherited list field, so they keep the same Contact typing.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * Wrapper for ArrayList of type "java.util.ArrayList[org.ixretia.uddi.client.v3.struct.Contact]".
 */
public class ContactArrayList extends UDDIList implements Serializable, Cloneable {

    public ContactArrayList() {
    }

    /**
     * A null array leaves the new list empty, because fromArray returns early on null.
     */
    public ContactArrayList(Contact[] array) {
        fromArray(array);
    }

    public ContactArrayList(Contact obj) {
        add (obj);
    }

    private ContactArrayList(List list) {
        super(list);
    }

    public void check() throws InvalidParameterException {
        super.check();
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // Anything that is not a ContactArrayList is rejected before super.equals compares
        // contents, so a plain UDDIList holding the same items is never equal to this one.
        if (!(o instanceof ContactArrayList)) return false;
        if (!super.equals(o)) return false;
        return true;
    }

    public int size() {
        return super.size();
    }

    public boolean isEmpty() {
        return super.isEmpty();
    }

    public boolean contains(Contact obj) {
        return super.contains(obj);
    }

    public java.util.Iterator iterator() {
        return super.iterator();
    }

    public Contact[] toArray() {
        // The zero-length Contact array makes List.toArray return a Contact[] of the right size,
        // so the cast holds.
        return (Contact[]) list.toArray(new Contact[0]);
    }

    public void fromArray(Contact[] array) {
        // Null leaves the current contents in place. Otherwise the list is cleared first, so
        // loading {a, b} into [x] gives [a, b], not [x, a, b].
        if (array == null) return;
        super.clear();
        for (int i=0; i<array.length; i++) add (array[i]);
    }

    public boolean add(Contact obj) {
        return super.add(obj);
    }

    public boolean remove(Contact obj) {
        return super.remove(obj);
    }
    
    public boolean containsAll(ContactArrayList array) {
        return super.containsAll(array);
    }

    public boolean addAll(ContactArrayList array) {
        return super.addAll(array);
    }

    public boolean addAll(int index, ContactArrayList array) {
        return super.addAll(index, array);
    }

    public boolean removeAll(ContactArrayList array) {
        return super.removeAll(array);
    }

    public boolean retainAll(ContactArrayList array) {
        return super.retainAll(array);
    }

    public void clear() {
        super.clear();
    }

    // list api
    public Contact get(int index) {
        return (Contact) list.get(index);
    }

    public Contact set(int index, Contact obj) {
        return (Contact) super.set(index, obj);
    }

    public void add(int index, Contact obj) {
        super.add(index, obj);
    }

    public Contact remove(int index) {
        return (Contact) list.remove(index);
    }

    public int indexOf(Contact obj) {
        return super.indexOf(obj);
    }

    public int lastIndexOf(Contact obj) {
        return super.lastIndexOf(obj);
    }

    public ContactArrayListIterator contactArrayListIterator() {
        return new ContactArrayListIterator(list.listIterator());
    }

    public ContactArrayListIterator contactArrayListIterator(int index) {
        // Starts at index, so for [a, b, c] and index 1 the first next() returns b.
        return new ContactArrayListIterator(list.listIterator(index));
    }

    public ContactArrayList subList(int fromIndex, int toIndex) {
        // Spans fromIndex inclusive to toIndex exclusive; for [a, b, c], subList(1, 3) wraps [b,
        // c].
        return new ContactArrayList(list.subList(fromIndex, toIndex));
    }

}
