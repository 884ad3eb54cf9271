/*
 * Gives UDDIList a typed face for Email entries. Each method either forwards to the matching
 * UDDIList method or works directly on the inherited list field and casts the result to Email. The
 * array, iterator and sublist helpers all build on that same backing list.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class EmailArrayList extends UDDIList implements Serializable, Cloneable {
    public EmailArrayList() {
    }

    /**
     * Fills the new list from the array; a null array leaves it empty.
     */
    public EmailArrayList(Email[] emailArrayList) {
        this.fromArray(emailArrayList);
    }

    public EmailArrayList(Email email) {
        this.add(email);
    }

    /**
     * Used by subList to wrap the list it receives.
     */
    private EmailArrayList(List list) {
        super(list);
    }

    public void check() throws InvalidParameterException {
        super.check();
    }

    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        if(!(obj instanceof EmailArrayList)) {
            return false;
        }

        if(!super.equals(obj)) {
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

    public boolean contains(Email email) {
        return super.contains(email);
    }

    public Iterator iterator() {
        return super.iterator();
    }

    public Email[] toArray() {
        // Passing a zero-length Email array lets List.toArray allocate an array of the right size
        // with runtime type Email[].
        return (Email[]) super.list.toArray(new Email[0]);
    }

    public void fromArray(Email[] emailArrayList) {
        // A null array is ignored and the current contents stay. Otherwise the list is cleared
        // first, so fromArray([b, c]) on [a] leaves [b, c].
        if(emailArrayList == null) {
            return;
        }
        super.clear();
        for(int i = 0; i < emailArrayList.length; i++) {
            this.add(emailArrayList[i]);
        }
    }

    public boolean add(Email email) {
        return super.add(email);
    }

    public boolean remove(Email email) {
        return super.remove(email);
    }

    public boolean containsAll(EmailArrayList emailArrayList) {
        return super.containsAll(emailArrayList);
    }

    public boolean addAll(EmailArrayList emailArrayList) {
        return super.addAll(emailArrayList);
    }

    public boolean addAll(int index, EmailArrayList emailArrayList) {
        return super.addAll(index, emailArrayList);
    }

    public boolean removeAll(EmailArrayList emailArrayList) {
        return super.removeAll(emailArrayList);
    }

    public boolean retainAll(EmailArrayList emailArrayList) {
        return super.retainAll(emailArrayList);
    }

    public void clear() {
        super.clear();
    }

    public Email get(int index) {
        // Reads straight from the backing list and casts, so an index outside 0..size()-1 throws
        // IndexOutOfBoundsException.
        return (Email) super.list.get(index);
    }

    public Email set(int index, Email email) {
        return (Email) super.set(index, email);
    }

    public void add(int index, Email email) {
        super.add(index, email);
    }

    public Email remove(int index) {
        // Removes from the backing list directly and returns the removed element cast to Email.
        return (Email) super.list.remove(index);
    }

    public int indexOf(Email email) {
        return super.indexOf(email);
    }

    public int lastIndexOf(Email email) {
        return super.lastIndexOf(email);
    }

    public EmailArrayListIterator emailArrayListIterator() {
        return new EmailArrayListIterator(super.list.listIterator());
    }

    public EmailArrayListIterator emailArrayListIterator(int index) {
        // The iterator starts at index, so its first next() returns the element at that position.
        return new EmailArrayListIterator(super.list.listIterator(index));
    }

    public EmailArrayList subList(int fromIndex, int toIndex) {
        // fromIndex is inclusive and toIndex exclusive, as in List.subList; the view taken from
        // the backing list is handed to the private constructor.
        return new EmailArrayList(super.list.subList(fromIndex, toIndex));
    }
}
