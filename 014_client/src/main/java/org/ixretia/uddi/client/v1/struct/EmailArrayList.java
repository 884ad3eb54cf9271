/*
 * Wraps the inherited UDDIList in a list API typed to Email, so callers add, read and remove Email
 * values without casting. Most methods forward to the superclass. get, remove by index, toArray,
 * subList and both iterator factories reach the inherited list field directly and cast its
 * elements back to Email.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class EmailArrayList extends UDDIList implements Cloneable, Serializable{
    public EmailArrayList() {
    }

    /**
     * A null array leaves the new list empty, because fromArray returns early on null.
     */
    public EmailArrayList(Email[] emailArrayList) {
        fromArray(emailArrayList);
    }

    public EmailArrayList(Email email) {
        add(email);
    }

    /**
     * Only subList uses this, to wrap the range that List.subList returns in the Email-typed API.
     */
    private EmailArrayList(List list) {
        super(list);
    }

    public void check() throws InvalidParameterException {
        super.check();
    }

    public boolean equals(Object obj) {
        if (this==obj) {
            return true;
        }
        if (!(obj instanceof EmailArrayList)) {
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

    public boolean contains(Email item) {
        return super.contains(item);
    }

    public Iterator iterator() {
        return super.iterator();
    }

    public Email[] toArray() {
        // Passing a zero-length Email array makes List.toArray allocate an array whose runtime
        // type is Email[], which is what lets the cast succeed. An empty list yields an empty
        // array, not null.
        return (Email[])super.list.toArray(new Email[0]);
    }

    /**
     * A null array is ignored and the current contents stay. Otherwise the list is cleared first,
     * so {a, b} given to a list holding {c} leaves exactly {a, b}, in array order.
     */
    public void fromArray(Email[] array) {
        if (array==null)
            return;

        super.clear();
        for (int i=0; i<array.length; i++) {
            add(array[i]);
        }
    }

    public boolean add(Email item) {
        return super.add(item);
    }

    public boolean remove(Email item) {
        return super.remove(item);
    }

    public boolean containsAll(EmailArrayList arrayList) {
        return super.containsAll(arrayList);
    }

    public boolean addAll(EmailArrayList arrayList) {
        return super.addAll(arrayList);
    }

    public boolean addAll(int index, EmailArrayList arrayList) {
        return super.addAll(index, arrayList);
    }

    public boolean removeAll(EmailArrayList arrayList) {
        return super.removeAll(arrayList);
    }

    public boolean retainAll(EmailArrayList arrayList) {
        return super.retainAll(arrayList);
    }

    public void clear() {
        super.clear();
    }

    public Email get(int index) {
        // Reads the inherited list directly, so an index outside 0..size()-1 raises
        // IndexOutOfBoundsException from List.get.
        return (Email)super.list.get(index);
    }

    public Email set(int index, Email item) {
        return (Email)super.set(index, item);
    }

    public void add(int index, Email item) {
        super.add(index, item);
    }

    public Email remove(int index) {
        return (Email)super.list.remove(index);
    }

    public int indexOf(Email item) {
        return super.indexOf(item);
    }

    public int lastIndexOf(Email item) {
        return super.lastIndexOf(item);
    }

    /**
     * The iterator walks this list's own storage, so its remove, set and add change this list.
     */
    public EmailArrayListIterator emailArrayListIterator() {
        return new EmailArrayListIterator(super.list.listIterator());
    }

    public EmailArrayListIterator emailArrayListIterator(int index) {
        return new EmailArrayListIterator(super.list.listIterator(index));
    }

    /**
     * Covers fromIndex inclusive to toIndex exclusive, so (1, 3) holds the elements at positions 1
     * and 2.
     */
    public EmailArrayList subList(int fromIndex, int toIndex) {
        return new EmailArrayList(super.list.subList(fromIndex, toIndex));
    }

}
