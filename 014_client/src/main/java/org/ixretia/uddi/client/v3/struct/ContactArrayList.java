/*
 * A typed list of Contact objects built on UDDIList. Most methods pass straight to the superclass.
 * get, remove by index, toArray, the list iterators and subList go directly to the inherited list
 * field instead.
 */
package org.ixretia.uddi.client.v3.struct;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class ContactArrayList extends UDDIList implements java.io.Serializable, java.lang.Cloneable {
    public ContactArrayList() {
    }
    
    public ContactArrayList(Contact[] array) {
        this.fromArray(array);
    }
    
    public ContactArrayList(Contact item) {
        this.add(item);
    }
    
    /**
     * Used only by subList to wrap the list that subList returns.
     */
    private ContactArrayList(java.util.List items) {
        super(items);
    }

    /**
     * Delegates to UDDIList.check with no Contact-specific rules; element checks are left to the
     * superclass.
     */
    public void check() throws InvalidParameterException {
        super.check();
    }

    /**
     * Requires the argument to be a ContactArrayList before comparing contents through the
     * superclass, so a plain UDDIList with the same items is not equal.
     */
    public boolean equals(java.lang.Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ContactArrayList)) {
            return false;
        }

        if (!super.equals(object)) return false;
        return true;
    }

    public int size() {
        return super.size();
    }
    
    public boolean isEmpty() {
        return super.isEmpty();
    }
    
    public boolean contains(Contact item) {
        return super.contains(item);
    }

    public java.util.Iterator iterator() {
        return super.iterator();
    }
    
    /**
     * Passing a zero-length Contact[] makes List.toArray return a new array whose runtime type is
     * Contact[], which is what allows the cast.
     */
    public Contact[] toArray() {
        return (Contact[])super.list.toArray(new Contact[]{});
    }
    
    /**
     * A null array leaves the current contents unchanged, while a non-null array, even an empty
     * one, clears the list first and then appends the items in array order.
     */
    public void fromArray(Contact[] array) {
        if (array == null) return;
        super.clear();
        for (int i=0;i < array.length; i++) {
            this.add(array[i]);
        }
    }
    
    public boolean add(Contact item) {
        return super.add(item);
    }
    
    public boolean remove(Contact item) {
        return super.remove(item);
    }
    
    public boolean containsAll(ContactArrayList collection) {
        return super.containsAll(collection);
    }
    
    public boolean addAll(ContactArrayList collection) {
        return super.addAll(collection);
    }
    
    public boolean addAll(int index, ContactArrayList collection) {
        return super.addAll(index, collection);
    }
    
    public boolean removeAll(ContactArrayList collection) {
        return super.removeAll(collection);
    }
    
    public boolean retainAll(ContactArrayList collection) {
        return super.retainAll(collection);
    }
    
    public void clear() {
        super.clear();
    }
    
    public Contact get(int index) {
        return (Contact)super.list.get(index);
    }
    
    public Contact set(int index, Contact item) {
        return (Contact)super.set(index, item);
    }
    
    public void add(int index, Contact item) {
        super.add(index, item);
    }
    
    public Contact remove(int index) {
        return (Contact)super.list.remove(index);
    }
    
    public int indexOf(Contact item) {
        return super.indexOf(item);
    }
    
    public int lastIndexOf(Contact item) {
        return super.lastIndexOf(item);
    }
    
    public ContactArrayListIterator contactArrayListIterator() {
        return new ContactArrayListIterator(super.list.listIterator());
    }
    
    public ContactArrayListIterator contactArrayListIterator(int index) {
        return new ContactArrayListIterator(super.list.listIterator(index));
    }
    
    /**
     * The result wraps the list returned by subList for the given fromIndex (inclusive) and
     * toIndex (exclusive).
     */
    public ContactArrayList subList(int fromIndex, int toIndex) {
        return new ContactArrayList(super.list.subList(fromIndex, toIndex));
    }
}
