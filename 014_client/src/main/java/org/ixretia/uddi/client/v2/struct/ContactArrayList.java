/*
 * Keeps an ordered list of Contact objects on top of UDDIList, narrowing the inherited operations
 * to Contact arguments and results. Most methods forward to the superclass. get, remove(int),
 * toArray, the iterators and subList reach the inherited list field directly and cast its elements
 * to Contact.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;

public class ContactArrayList
        extends org.ixretia.uddi.client.base.UDDIList
        implements Cloneable, Serializable {

    public ContactArrayList() {
    }

    /**
     * A null array gives an empty list because fromArray returns early.
     */
    public ContactArrayList(Contact[] contactArrayList) {
        fromArray(contactArrayList);
    }

    public ContactArrayList(Contact contact) {
        add(contact);
    }

    /**
     * Within this class it is used only by subList, to wrap the view that the inner list returns.
     */
    private ContactArrayList(List list) {
        super(list);
    }


    public void check() throws InvalidParameterException {
        super.check();
    }


    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // An object that is not a ContactArrayList is rejected before UDDIList.equals compares the
        // elements.
        if (! (o instanceof ContactArrayList)) {
            return false;
        }

        if (! super.equals(o)) {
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

    public boolean contains(Contact contact) {
        return super.contains(contact);
    }

    public Iterator iterator() {
        return super.iterator();
    }

    public Contact[] toArray() {
        // The zero-length Contact array lets toArray allocate a correctly sized array of type
        // Contact, so the cast succeeds.
        return (Contact[])super.list.toArray(new Contact[0]);
    }

    public void fromArray(Contact[] contactArrayList) {
        // Null leaves the current contents untouched; any other array, even an empty one, first
        // clears the list and then appends its elements in order.
        if (contactArrayList == null) {
            return;
        }
        super.clear();

        for (int i = 0; i < contactArrayList.length; i++) {
            add(contactArrayList[i]);
        }
    }

    public boolean add(Contact contact) {
        return super.add(contact);
    }

    public boolean remove(Contact contact) {
        return super.remove(contact);
    }

    public boolean containsAll(ContactArrayList contactArrayList) {
        return super.containsAll(contactArrayList);
    }

    public boolean addAll(ContactArrayList contactArrayList) {
        return super.addAll(contactArrayList);
    }

    public boolean addAll(int i, ContactArrayList contactArrayList) {
        return super.addAll(i, contactArrayList);
    }

    public boolean removeAll(ContactArrayList contactArrayList) {
        return super.removeAll(contactArrayList);
    }

    public boolean retainAll(ContactArrayList contactArrayList) {
        return super.retainAll(contactArrayList);
    }

    public void clear() {
        super.clear();
    }

    public Contact get(int i) {
        // Reads the inner list directly, so an index outside 0 to size()-1 throws
        // IndexOutOfBoundsException.
        return (Contact)super.list.get(i);
    }

    public Contact set(int i, Contact contact) {
        return (Contact)super.set(i, contact);
    }

    public void add(int i, Contact contact) {
        super.add(i, contact);
    }

    public Contact remove(int i) {
        return (Contact)super.list.remove(i);
    }

    public int indexOf(Contact contact) {
        return super.indexOf(contact);
    }

    public int lastIndexOf(Contact contact) {
        return super.lastIndexOf(contact);
    }

    public ContactArrayListIterator contactArrayListIterator() {
        // Wraps a fresh ListIterator over the inner list, so changes made through it alter this
        // list.
        return new ContactArrayListIterator(super.list.listIterator());
    }

    public ContactArrayListIterator contactArrayListIterator(int i) {
        return new ContactArrayListIterator(super.list.listIterator(i));
    }

    public ContactArrayList subList(int i, int j) {
        // Covers the inner list's indices from i inclusive to j exclusive.
        return new ContactArrayList(super.list.subList(i, j));
    }

}
