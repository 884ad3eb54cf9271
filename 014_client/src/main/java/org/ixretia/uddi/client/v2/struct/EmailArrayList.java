package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/** UDDI list of {@link Email}
 *
 */

public class EmailArrayList extends UDDIList implements Cloneable, Serializable {
    public EmailArrayList() {
    }

    /**
     * A null array leaves the new list empty, because fromArray returns before touching the list.
     */
    public EmailArrayList(Email[] emailArrayList) {
        this.fromArray(emailArrayList);
    }

    /**
     * The list starts with the given email as its only item.
     */
    public EmailArrayList(Email email) {
        this.add(email);
    }

    /**
     * Private, so only subList builds lists this way, from a range of the backing list.
     */
    private EmailArrayList(List list) {
        super(list);
    }

    /**
     * No rule is added for emails here; validation is whatever the base list checks.
     */
    public void check() throws InvalidParameterException {
        super.check();
    }

    /**
     * The instanceof test means only another EmailArrayList can be equal; the base class then
     * compares the contents.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof EmailArrayList)) return false;
        if (!super.equals(obj)) return false;
        return true;
    }

    /**
     * Get size of vector.
     * @return the vector size.
     */
    public int size() {
        return super.size();
    }

    /**
     * Test if vector is empty.
     * @return <code>true</code> if empty, otherwise <code>false</code>.
     */
    public boolean isEmpty() {
        return super.isEmpty();
    }

    /**
     * Get <code>true</code> if the given {@link Email} is stored in this vector.
     * @param param item to test
     * @return <code>true</code> if the given {@link Email} is in this vector, otherwise <code>false</code>
     */
    public boolean contains(Email param) {
        return super.contains(param);
    }

    /**
     * Get {@link Iterator} on the elements in this vector.
     * @return iterator
     */
    public Iterator iterator() {
        return super.iterator();
    }

    /**
     * Return array containing all {@link Email} stored in this vector.
     * @return array of {@link Email}
     */
    public Email[] toArray() {
        // Passing a zero-length Email array makes the list allocate an Email[] of the right size,
        // so the cast succeeds. A non-Email item in the list causes an ArrayStoreException.
        return (Email[]) super.list.toArray(new Email[0]);
    }

    /**
     * Copy array to the vector: clear current elements in the vector and add all {@link Email} elements in the
     * specified array to the vector. A <code>null</code> array leaves the vector unchanged.
     * @param emailArrayList array to copy
     */
    public void fromArray(Email[] emailArrayList) {
        // A null array keeps the current items, but an empty array clears them. For example,
        // fromArray(new Email[0]) leaves zero items, while fromArray(null) leaves the list as it
        // was.
        if (emailArrayList == null) {
            return;
        }
        // Clearing first makes this a replacement rather than an append.
        super.clear();
        for (int i = 0; i < emailArrayList.length; i++) {
            // Each item goes through the typed add, in array order.
            add(emailArrayList[i]);
        }
    }

    /**
     * Add the specified {@link Email} to this vector.
     * @param param item to add
     * @return <code>true</code> if the item was added
     */
    public boolean add(Email param) {
        return super.add(param);
    }

    /**
     * Remove the specified {@link Email} from the vector.
     * @param param item to remove
     * @return <code>true</code> if the item was removed, otherwise <code>false</code>
     */
    public boolean remove(Email param) {
        return super.remove(param);
    }

    /**
     * Check if the specified {@link EmailArrayList} items are in the vector.
     * @param list list of items to test
     * @return <code>true</code> if all items was found in this vector, otherwise <code>false</code>
     */
    public boolean containsAll(EmailArrayList list) {
        return super.containsAll(list);
    }

    /**
     * Add all {@link Email} in the specified {@link EmailArrayList} to this vector.
     * @param list items to add.
     * @return <code>true</code> this vector is modified, otherwise <code>false</code>
     */
    public boolean addAll(EmailArrayList list) {
        return super.addAll(list);
    }

    /**
     * Insert all {@link Email} in the specified {@link EmailArrayList} to this vector at the specified index.
     * @param index place to insert
     * @param list items to add.
     * @return <code>true</code> this vector is modified, otherwise <code>false</code>
     */
    public boolean addAll(int index, EmailArrayList list) {
        return super.addAll(index, list);
    }

    /**
     * Remove all {@link Email} items specified in the given {@link EmailArrayList} from this vector.
     * @param list items to remove
     * @return <code>true</code> if this vector is modified, otherwise <code>false</code>
     */
    public boolean removeAll(EmailArrayList list) {
        return super.removeAll(list);
    }

    /**
     * Get only items specified in the given {@link EmailArrayList} from this vector, all other items are removed.
     * @param list items to retain
     * @return <code>true</code> if this vector is modified, otherwise <code>false</code>
     */
    public boolean retainAll(EmailArrayList list) {
        return super.retainAll(list);
    }

    /**
     * Remove all elements from this vector.
     */
    public void clear() {
        super.clear();
    }

    /**
     * Get the {@link Email} specified by the given <code>index</code>.
     * @param index place of the item to get
     * @return item at index
     */
    public Email get(int index) {
        // Reads the backing list directly. An index outside 0..size()-1 throws
        // IndexOutOfBoundsException.
        return (Email) super.list.get(index);
    }

    /**
     * Replace the item at the place given by the <code>index</code> with the specified {@link Email}.
     * @param index place of the item to replace
     * @param param new item
     * @return replaced item
     */
    public Email set(int index, Email param) {
        // Returns the item that was at the index before the replacement.
        return (Email) super.set(index, param);
    }

    /**
     * Add the specified {@link Email} to the place given by the <code>index</code>.
     * @param index place to add
     * @param param item to add
     */
    public void add(int index, Email param) {
        super.add(index, param);
    }

    /**
     * Remove the {@link Email} at the specified index.
     * @param index place of the item to remove
     * @return removed item at index
     */
    public Email remove(int index) {
        // An int argument selects this overload, which removes by position. An Email argument
        // selects remove(Email), which removes by equality.
        return (Email) super.list.remove(index);
    }

    /**
     * Get the first index at which the item occurs in this vector.
     * @param param item to find
     * @return the first index of the item, -1 if the item is not found
     */
    public int indexOf(Email param) {
        return super.indexOf(param);
    }

    /**
     * Get the last index at which the item occurs in this vector.
     * @param param item to find
     * @return the last index of the item, -1 if the item is not found
     */
    public int lastIndexOf(Email param) {
        return super.lastIndexOf(param);
    }

    /**
     * Get {@link EmailArrayListIterator} on the elements in this vector.
     * @return the iterator
     */
    public EmailArrayListIterator emailArrayListIterator() {
        // The iterator works on the backing list, so remove, set and add through it change this
        // list.
        return new EmailArrayListIterator(super.list.listIterator());
    }

    /**
     * Get {@link EmailArrayListIterator} on the elements in this vector.
     * @param index specifying where to start iteration
     * @return the iterator
     */
    public EmailArrayListIterator emailArrayListIterator(int index) {
        // The index must be between 0 and size() inclusive, otherwise the backing list throws
        // IndexOutOfBoundsException. With index == size(), hasNext() is false at once.
        return new EmailArrayListIterator(super.list.listIterator(index));
    }

    /**
     * Get the view on the part of this vector specified by the given <code>fromIndex</code> and
     * <code>toIndex</code> indexes.
     * @param fromIndex starting index
     * @param toIndex final index
     * @return {@link EmailArrayList}
     */
    public EmailArrayList subList(int fromIndex, int toIndex) {
        // fromIndex is inclusive and toIndex exclusive. For example, subList(1, 3) on five items
        // covers items 1 and 2.
        return new EmailArrayList(super.list.subList(fromIndex, toIndex));
    }
}
