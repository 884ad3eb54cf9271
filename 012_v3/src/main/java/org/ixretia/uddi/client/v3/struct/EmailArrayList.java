/*
 * Wraps UDDIList as a list typed to Email. Each method forwards to the inherited implementation or
 * to the underlying list field, narrowing parameters or results to Email. Typed iteration goes
 * through EmailArrayListIterator, which is built over a ListIterator of that same list.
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

    public EmailArrayList(
        Email[] array) {
        fromArray(array);
    }

    public EmailArrayList(
        Email element) {
        add(element);
    }

    /**
     * Used only by subList, which passes the java.util sub-list to the UDDIList constructor.
     */
    private EmailArrayList(List list) {
        super(list);
    }

    public void check() throws InvalidParameterException {
        super.check();
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof EmailArrayList))
            return false;
        // Because of the instanceof test above, a plain UDDIList with the same items is never
        // equal to this list.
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

    public boolean contains(Email o) {
        return super.contains(o);
    }

    public Iterator iterator() {
        return super.iterator();
    }

    public Email[] toArray() {
        // Passing an Email[0] makes toArray allocate an array whose runtime type is Email[], so
        // the cast succeeds.
        return (Email[]) list.toArray(new Email[0]);
    }

    public void fromArray(Email[] array) {
        // A null array is ignored and leaves the current items in place. Any other array, even an
        // empty one, replaces them.
        if (array == null) return;
        super.clear();
        for (int i = 0; i < array.length; i++)
            add(array[i]);
    }

    public boolean add(Email o) {
        return super.add(o);
    }

    public boolean remove(Email o) {
        return super.remove(o);
    }

    public boolean containsAll(EmailArrayList c) {
        return super.containsAll(c);
    }

    public boolean addAll(EmailArrayList c) {
        return super.addAll(c);
    }

    public boolean addAll(int index, EmailArrayList c) {
        return super.addAll(index, c);
    }

    public boolean removeAll(EmailArrayList c) {
        return super.removeAll(c);
    }

    public boolean retainAll(EmailArrayList c) {
        return super.retainAll(c);
    }

    public void clear() {
        super.clear();
    }

    public Email get(int index) {
        // Reads the underlying list directly, so an index out of range throws
        // IndexOutOfBoundsException from that list.
        return (Email) list.get(index);
    }

    public Email set(int index, Email element) {
        return (Email) super.set(index, element);
    }

    public void add(int index, Email element) {
        super.add(index, element);
    }

    public Email remove(int index) {
        return (Email) list.remove(index);
    }

    public int indexOf(Email o) {
        return super.indexOf(o);
    }

    public int lastIndexOf(Email o) {
        return super.lastIndexOf(o);
    }

    public EmailArrayListIterator emailArrayListIterator() {
        // Starts before the first element. The overload that takes an index starts so that the
        // first next() returns the element at that index.
        return new EmailArrayListIterator(list.listIterator());
    }

    public EmailArrayListIterator
        emailArrayListIterator(
            int index) {
        return new EmailArrayListIterator(list.listIterator(index));
    }

    public EmailArrayList subList(int fromIndex, int toIndex) {
        return new EmailArrayList(list.subList(fromIndex, toIndex));
    }

}
