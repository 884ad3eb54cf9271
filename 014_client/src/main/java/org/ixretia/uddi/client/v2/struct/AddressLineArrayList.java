package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * Class <code>AddressLineArrayList</code> is implemented as ordered collection
 * (also known as a sequence).
 * A user of this class has precise control over where in the AddressLineArrayList
 * each element is inserted.  The user can access elements by their integer
 * index (position in the AddressLineArrayList), and search for elements in the List.
 * The class also provides Iterator for the AddressLineArrayList.
 *
 * @see org.ixretia.uddi.client.v2.struct.AddressLine
 */
public class AddressLineArrayList extends UDDIList implements Cloneable, Serializable {

    /**
     * Constructor creates an empty AddressLineArrayList.
     */
    public AddressLineArrayList() {
    }

    /**
     * Constructor creates a AddressLineArrayList from the <code>array</code>.
     *
     * @param addressLineArrayList An array of AddressLines to create AddressLineArrayList from.
     */
    public AddressLineArrayList(AddressLine[] addressLineArrayList) {
        // A null array leaves the new list empty.
        fromArray(addressLineArrayList);
    }

    /**
     * Constructor creates an AddressLineArrayList with
     * only one member.
     *
     * @param addressLine an only member of this list.
     */
    public AddressLineArrayList(AddressLine addressLine) {
        add(addressLine);
    }

    /**
     * Used by subList to wrap the list returned by List.subList.
     */
    private AddressLineArrayList(List list) {
        super(list);
    }

    public void check() throws InvalidParameterException {
        super.check();
    }

    /**
     * Only another AddressLineArrayList can be equal; element comparison is left to UDDIList.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if ((obj == null) || !(obj instanceof AddressLineArrayList))
            return false;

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

    public boolean contains(AddressLine address) {
        return super.contains(address);
    }

    public Iterator iterator() {
        return super.iterator();
    }

    public AddressLine[] toArray() {
        // Passing an AddressLine[0] makes List.toArray return a correctly sized AddressLine[], so
        // the cast holds. An empty list yields an empty array.
        return (AddressLine[]) super.list.toArray(new AddressLine[0]);
    }

    /**
     * A null array leaves the current contents unchanged. Otherwise the list is cleared and
     * refilled in array order, so an empty array empties it. Null elements are added as given.
     */
    public void fromArray(AddressLine[] addressLineArray) {
        if (addressLineArray == null) return;
        super.clear();
        for (int i = 0; i < addressLineArray.length; i++) {
            add(addressLineArray[i]);
        }
    }

    public boolean add(AddressLine address) {
        return super.add(address);
    }

    public boolean remove(AddressLine address) {
        return super.remove(address);
    }

    public boolean containsAll(AddressLineArrayList addresses) {
        return super.containsAll(addresses);
    }

    public boolean addAll(AddressLineArrayList addresses) {
        return super.addAll(addresses);
    }

    public boolean addAll(int index, AddressLineArrayList addresses) {
        return super.addAll(index, addresses);
    }

    public boolean removeAll(AddressLineArrayList addressLines) {
        return super.removeAll(addressLines);
    }

    public boolean retainAll(AddressLineArrayList addressLines) {
        return super.retainAll(addressLines);
    }

    public void clear() {
        super.clear();
    }

    /**
     * Out-of-range indexes throw IndexOutOfBoundsException, following the List contract.
     */
    public AddressLine get(int index) {
        return (AddressLine) (this.list.get(index));
    }

    public AddressLine set(int index, AddressLine address) {
        return (AddressLine) super.set(index, address);
    }

    public void add(int index, AddressLine address) {
        super.add(index, address);
    }

    /**
     * Removes by position; remove(AddressLine) removes by equality instead.
     */
    public AddressLine remove(int index) {
        return (AddressLine) (this.list.remove(index));
    }

    public int indexOf(AddressLine address) {
        return super.indexOf(address);
    }

    public int lastIndexOf(AddressLine address) {
        return super.lastIndexOf(address);
    }

    /**
     * The iterator works on this list's own backing list, so edits through it change this list.
     */
    public AddressLineArrayListIterator addressLineArrayListIterator() {
        return new AddressLineArrayListIterator(this.list.listIterator());
    }

    public AddressLineArrayListIterator addressLineArrayListIterator(int index) {
        return new AddressLineArrayListIterator(this.list.listIterator(index));
    }

    /**
     * The range is half-open: fromIndex is included and toIndex is not. Bounds are checked by
     * List.subList.
     */
    public AddressLineArrayList subList(int fromIndex, int toIndex) {
        return new AddressLineArrayList(this.list.subList(fromIndex, toIndex));
    }

}
