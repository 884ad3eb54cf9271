package org.ixretia.uddi.approval.management.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * UDDI ArrayList implementation holding Principal items.
 */
public class PrincipalArrayList extends UDDIList implements Cloneable, Serializable {

    /**
     * Empty constructor.
     */
    public PrincipalArrayList() {
    }

    /**
     * Creates a list holding the items of the given array.
     */
    public PrincipalArrayList(Principal[] principalArrayList) {
        fromArray(principalArrayList);
    }

    /**
     * Creates a list holding the given item.
     */
    public PrincipalArrayList(Principal principal) {
        add(principal);
    }

    /**
     * Wraps the given list as backing storage for subList, so changes through the result are seen
     * in this list.
     */
    private PrincipalArrayList(List list) {
        super(list);
    }


    /**
     * Checks structural constraints.
     */
    public void check() throws InvalidParameterException {
        super.check();
    }

    /**
     * Returns true if the given object is equal to this PrincipalArrayList. They are
     * considered equal if the given object is of the same type and the superclass
     * considers them equal.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // An instanceof test, so a subclass instance with equal contents also counts as equal.
        if (!(object instanceof PrincipalArrayList)) {
            return false;
        }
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

    public boolean contains(Principal item) {
        return super.contains(item);
    }

    public Iterator iterator() {
        return super.iterator();
    }

    /**
     * @return an Array containing the values of the collection.
     */
    public Principal[] toArray() {
        // Asks for a typed array so the result really is a Principal[]; a cast of a plain Object[]
        // would fail at run time. An empty list gives an array of length zero.
        return (Principal[]) super.list.toArray(new Principal[0]);
    }

    /**
     * First removes all existing elements of the collection. Then it adds the elements of the
     * given array. Does nothing if the array is null.
     */
    public void fromArray(Principal[] items) {
        if (items == null) {
            return;
        }
        // The clear comes after the null check, so a null array leaves the current items in place
        // while an empty array empties the list.
        super.clear();
        for (int i = 0; i < items.length; i++) {
            add(items[i]);
        }
    }

    /**
     *  Add the specified item to the collection.
     *  @return Return true if the item was added, false otherwise.
     */
    public boolean add(Principal item) {
        return super.add(item);
    }

    /**
     *  Remove the specified item from the collection if it exists.
     *  @return Return true if the item was removed, false otherwise.
     */
    public boolean remove(Principal item) {
        return super.remove(item);
    }

    /**
     *  Check the current element collection to see if it contains all
     *  of the items present in the passed in collection.
     *  @return Return true if the current collection contains all of the
     *  items in the passed in collection.
     */
    public boolean containsAll(PrincipalArrayList items) {
        return super.containsAll(items);
    }

    /**
     *  Add all of the items from the passed in collection to the
     *  current collection.
     *  @return Return true if the collection was changed by the operation.
     */
    public boolean addAll(PrincipalArrayList items) {
        return super.addAll(items);
    }

    /**
     *  Add all of the items from the passed in collection to the current
     *  collection at the specified location.
     *  @return Return true if the collection was changed by the operation.
     */
    public boolean addAll(int index, PrincipalArrayList items) {
        return super.addAll(index, items);
    }

    /**
     *  Remove all of the items from the current collection if they also exist
     *  in the passed in collection.
     *  @return Return true if the collection was changed by the operation.
     */
    public boolean removeAll(PrincipalArrayList items) {
        return super.removeAll(items);
    }

    /**
     *  Retain in the current collection only those items which are also in
     *  the passed in collection, remove all other items.
     *  @return Return true if the collection was changed by the operation.
     */
    public boolean retainAll(PrincipalArrayList items) {
        return super.retainAll(items);
    }

    /**
     * Remove all items from the current collection.
     */
    public void clear() {
        super.clear();
    }

    public Principal get(int index) {
        // Reads the backing list directly; an index outside 0 to size()-1 throws
        // IndexOutOfBoundsException.
        return (Principal) super.list.get(index);
    }

    public Principal set(int index, Principal item) {
        return (Principal) super.set(index, item);
    }

    public void add(int index, Principal item) {
        super.add(index, item);
    }

    public Principal remove(int index) {
        // Removes by position from the backing list and shifts the later items down by one.
        return (Principal) super.list.remove(index);
    }

    public int indexOf(Principal item) {
        return super.indexOf(item);
    }

    public int lastIndexOf(Principal item) {
        return super.lastIndexOf(item);
    }

    public PrincipalArrayListIterator principalArrayListIterator() {
        // Wraps the backing list's iterator, so edits made through it change this list.
        return new PrincipalArrayListIterator(super.list.listIterator());
    }

    public PrincipalArrayListIterator principalArrayListIterator(int index) {
        return new PrincipalArrayListIterator(super.list.listIterator(index));
    }

    public PrincipalArrayList subList(int fromIndex, int toIndex) {
        // The result shares storage with this list; changing this list's size directly afterwards
        // makes the sublist unusable, as java.util.List.subList specifies.
        return new PrincipalArrayList(super.list.subList(fromIndex, toIndex));
    }

}
