/*
 * Typed list of Contact entries built on UDDIList. Most methods narrow the parameter or return
 * type to Contact and pass straight through to the superclass. toArray, get, remove(int) and the
 * iterator factories instead reach the inherited list field directly. Contacts holds one of these
 * lists, and ContactArrayListIterator wraps the ListIterator it hands out so that callers get
 * Contact values without casting.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class ContactArrayList extends UDDIList implements Cloneable, Serializable {
    public ContactArrayList() {
    }

    public ContactArrayList(final Contact[] _contactArrayList) {
        fromArray(_contactArrayList);
    }

    public ContactArrayList(final Contact item) {
        add(item);
    }


    /**
     * Used only by subList, to wrap the java.util.List returned by List.subList in a
     * ContactArrayList.
     */
    private ContactArrayList(final List list) {
        super(list);
    }

    /**
     * Adds no rules of its own, so validation is whatever UDDIList.check does.
     */
    public void check() throws InvalidParameterException {
        //no content
        super.check();
    }


    /**
     * Equal only to another ContactArrayList for which UDDIList.equals holds, so a plain UDDIList
     * with the same elements is not equal.
     */
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactArrayList)) {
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

    public boolean contains(final Contact item) {
        return super.contains(item);
    }

    public Iterator iterator() {
        return super.iterator();
    }

    public Contact[] toArray() {
        // List.toArray with a zero-length Contact array allocates a Contact array of the list's
        // size, so the cast to Contact[] holds; an element that is not a Contact would raise
        // ArrayStoreException.
        return (Contact[]) super.list.toArray(new Contact[0]);
    }

    /**
     * A null array leaves the list as it is. Otherwise the list is cleared first, so the array
     * replaces the contents rather than adding to them, and an empty array leaves an empty list.
     */
    public void fromArray(final Contact[] _contactArrayList) {
        if (_contactArrayList == null) {
            return;
        }
        super.clear();
        for (int i = 0; i < _contactArrayList.length; i++) {
            add(_contactArrayList[i]);
        }
    }

    public boolean add(final Contact item) {
        return super.add(item);
    }

    public boolean remove(final Contact item) {
        return super.remove(item);
    }

    public boolean containsAll(final ContactArrayList arrayList) {
        return super.containsAll(arrayList);
    }

    public boolean addAll(final ContactArrayList arrayList) {
        return super.addAll(arrayList);
    }

    public boolean addAll(final int index, final ContactArrayList arrayList) {
        return super.addAll(index, arrayList);
    }

    public boolean removeAll(final ContactArrayList arrayList) {
        return super.removeAll(arrayList);
    }

    public boolean retainAll(final ContactArrayList arrayList) {
        return super.retainAll(arrayList);
    }

    public void clear() {
        super.clear();
    }

    public Contact get(final int index) {
        // Casts the element at index; an index out of range raises IndexOutOfBoundsException from
        // the list.
        return (Contact) super.list.get(index);
    }

    public Contact set(final int index, final Contact item) {
        return (Contact) super.set(index, item);
    }

    public void add(final int index, final Contact item) {
        super.add(index, item);
    }

    public Contact remove(final int index) {
        return (Contact) super.list.remove(index);
    }

    public int indexOf(final Contact item) {
        return super.indexOf(item);
    }

    public int lastIndexOf(final Contact item) {
        return super.lastIndexOf(item);
    }

    /**
     * <code>listIterator</code>.
     *
     * @return a <code>ContactArrayListIterator</code>
     */
    public ContactArrayListIterator contactArrayListIterator() {
        return new ContactArrayListIterator(super.list.listIterator());
    }

    /**
     * The iterator starts so that its first next() returns the element at index, per the
     * ListIterator contract.
     */
    public ContactArrayListIterator contactArrayListIterator(final int index) {
        return new ContactArrayListIterator(super.list.listIterator(index));
    }

    public ContactArrayList subList(final int fromIndex, final int toIndex) {
        return new ContactArrayList(super.list.subList(fromIndex, toIndex));
    }
}
