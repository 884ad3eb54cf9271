/*
 * Gives a Phone-typed view over the generic UDDIList base, whose backing list is held in
 * super.list. Most operations forward to the base methods. get, remove(int), toArray, the
 * iterators and subList read super.list directly. Conversion to and from Phone arrays and typed
 * list iterators comes on top of that.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class PhoneArrayList extends UDDIList implements Cloneable, Serializable {


    public PhoneArrayList() {
        super();
    }

    /**
     * A null array leaves the new list empty, because fromArray returns before touching it.
     */
    public PhoneArrayList(Phone[] phoneArrayList) {
        super();
        fromArray(phoneArrayList);
    }

    public PhoneArrayList(Phone phone) {
        super();
        add(phone);
    }

    /**
     * Used only by subList to wrap the List returned by subList in a new PhoneArrayList.
     */
    private PhoneArrayList(List list) {
        super(list);
    }


    public void check() throws InvalidParameterException {
        super.check();
    }

    public boolean equals(Object object) {

        if (this == object) {
            return true;
        }
        if (!(object instanceof PhoneArrayList)) {
            return false;
        }
        // The type test comes first, so any object that is not a PhoneArrayList is unequal even if
        // the base comparison would match.
        if (!super.equals(object)) {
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

    public boolean contains(Phone phone) {
        return super.contains(phone);
    }

    public java.util.Iterator iterator() {
        return super.iterator();
    }
    public Phone[] toArray() {
        // The zero-length Phone[] lets List.toArray allocate a Phone array sized to the list,
        // which the cast then needs.
        return (Phone[]) super.list.toArray(new Phone[0]);
    }

    public void fromArray(Phone[] phoneArrayList) {
        // A null array leaves the current contents unchanged. Any other array, even an empty one,
        // first clears the list and then adds the elements in array order.
        if (phoneArrayList==null) {
            return;
        }
        super.clear();
        for (int i=0; i<phoneArrayList.length; i++) {
            add(phoneArrayList[i]);
        }
    }

    public boolean add(Phone phone) {
        return super.add(phone);
    }

    public boolean remove(Phone phone) {
        return super.remove(phone);
    }

    public boolean containsAll(PhoneArrayList phoneArrayList) {
        return super.containsAll(phoneArrayList);
    }

    public boolean addAll(PhoneArrayList phoneArrayList) {
        return super.addAll(phoneArrayList);
    }

    public boolean addAll(int index, PhoneArrayList phoneArrayList) {
        return super.addAll(index, phoneArrayList);
    }

    public boolean removeAll(PhoneArrayList phoneArrayList) {
        return super.removeAll(phoneArrayList);
    }

    public boolean retainAll(PhoneArrayList phoneArrayList) {
        return super.retainAll(phoneArrayList);
    }

    public void clear() {
        super.clear();
    }

    public Phone get(int index) {
        // Reads super.list directly, so an index outside 0..size()-1 raises
        // IndexOutOfBoundsException under the List contract.
        return (Phone) super.list.get(index);
    }

    public Phone set(int index, Phone phone) {
        return (Phone) super.set(index, phone);
    }

    public void add(int index, Phone phone) {
        super.add(index, phone);
    }

    public Phone remove(int index) {
        // Removes through super.list directly and returns the removed element cast to Phone.
        return (Phone) super.list.remove(index);
    }

    public int indexOf(Phone phone) {
        return super.indexOf(phone);
    }

    public int lastIndexOf(Phone phone) {
        return super.lastIndexOf(phone);
    }

    public PhoneArrayListIterator phoneArrayListIterator() {
        // The iterator works on super.list itself, so remove, set and add through it change this
        // list.
        return new PhoneArrayListIterator(super.list.listIterator());
    }

    public PhoneArrayListIterator phoneArrayListIterator(int index) {
        return new PhoneArrayListIterator(super.list.listIterator(index));
    }

    public PhoneArrayList subList(int startIndex, int endIndex) {
        // The start index is inclusive and the end index exclusive: subList(1, 3) covers the
        // elements at positions 1 and 2.
        return new PhoneArrayList(super.list.subList(startIndex, endIndex));
    }
}
