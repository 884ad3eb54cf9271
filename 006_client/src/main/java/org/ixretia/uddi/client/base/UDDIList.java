package org.ixretia.uddi.client.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;

/**
 * Base of the typed UDDI lists. It wraps a <code>java.util.List</code>; the
 * subclasses add the typed methods and reach the wrapped list directly.
 */
public abstract class UDDIList implements Cloneable, Serializable {

    /**
     * The wrapped list.
     */
    protected List list;

    /**
     * Creates an empty list.
     */
    public UDDIList() {
        // Every public constructor starts from its own ArrayList, so no two lists share storage.
        list = new ArrayList();
    }

    /**
     * Wraps the given list without copying it (used for sub-list views).
     *
     * @param list the list to wrap
     */
    protected UDDIList(List list) {
        // Aliases the caller's list, so a change through either one shows in the other.
        this.list = list;
    }

    /**
     * Checks every UDDI structure in the list.
     *
     * @throws InvalidParameterException an item breaks a rule
     */
    public void check() throws InvalidParameterException {
        // Strings and DOM elements are not checked. The first item that breaks a rule stops the
        // loop.
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            Object item = it.next();
            if (item instanceof UDDIObject) {
                ((UDDIObject) item).check();
            }
        }
    }

    /**
     * Normalizes every UDDI structure in the list and removes those that turn out empty.
     *
     * @return true if the list is empty afterwards, so the parent may drop it
     */
    public boolean normalize() {
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            Object item = it.next();
            // Removes through the iterator so the loop does not fail with
            // ConcurrentModificationException. The wrapped list must support remove.
            if (item instanceof UDDIObject && ((UDDIObject) item).normalize()) {
                it.remove();
            }
        }
        // True also for a list that was already empty before the call.
        return list.isEmpty();
    }

    /**
     * Creates a copy of this list holding copies of its UDDI structures; other items (strings,
     * DOM elements) are shared.
     *
     * @return the copy
     * @throws CloneNotSupportedException an item cannot be cloned
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies only the reference to the wrapped list.
        UDDIList theClone = (UDDIList) super.clone();
        // Replaces the shared reference so that adding to the copy does not change this list. For
        // example, a list of two structures yields a new list of two structures cloned from them.
        theClone.list = new ArrayList(list.size());
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            Object item = it.next();
            if (item instanceof UDDIObject) {
                item = ((UDDIObject) item).clone();
            }
            theClone.list.add(item);
        }
        return theClone;
    }

    /**
     * Two UDDI lists are equal when they hold equal items in the same order.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UDDIList)) {
            return false;
        }
        // Only the wrapped lists are compared, so two empty lists of different subclasses are
        // equal.
        return list.equals(((UDDIList) obj).list);
    }

    public int hashCode() {
        // Derived from the same list as equals, so equal lists hash alike.
        return list.hashCode();
    }

    /**
     * @see java.util.List
     */
    public int size() {
        return list.size();
    }

    /**
     * @see java.util.List
     */
    public boolean isEmpty() {
        return list.isEmpty();
    }

    /**
     * @see java.util.List
     */
    public boolean contains(Object o) {
        return list.contains(o);
    }

    /**
     * @see java.util.List
     */
    public Iterator iterator() {
        return list.iterator();
    }

    /**
     * @see java.util.List
     */
    public boolean add(Object o) {
        return list.add(o);
    }

    /**
     * @see java.util.List
     */
    public boolean remove(Object o) {
        return list.remove(o);
    }

    /**
     * @see java.util.List
     */
    public boolean containsAll(UDDIList c) {
        // A null argument throws NullPointerException when c.list is read. The same holds for the
        // other methods that take a UDDIList.
        return list.containsAll(c.list);
    }

    /**
     * @see java.util.List
     */
    public boolean addAll(UDDIList c) {
        return list.addAll(c.list);
    }

    /**
     * @see java.util.List
     */
    public boolean addAll(int index, UDDIList c) {
        return list.addAll(index, c.list);
    }

    /**
     * @see java.util.List
     */
    public boolean removeAll(UDDIList c) {
        return list.removeAll(c.list);
    }

    /**
     * @see java.util.List
     */
    public boolean retainAll(UDDIList c) {
        return list.retainAll(c.list);
    }

    /**
     * @see java.util.List
     */
    public void clear() {
        list.clear();
    }

    /**
     * @see java.util.List
     */
    public Object set(int index, Object element) {
        return list.set(index, element);
    }

    /**
     * @see java.util.List
     */
    public void add(int index, Object element) {
        list.add(index, element);
    }

    /**
     * @see java.util.List
     */
    public int indexOf(Object o) {
        return list.indexOf(o);
    }

    /**
     * @see java.util.List
     */
    public int lastIndexOf(Object o) {
        return list.lastIndexOf(o);
    }
}
