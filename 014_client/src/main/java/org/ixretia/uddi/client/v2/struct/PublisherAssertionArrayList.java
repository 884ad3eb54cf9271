package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * Helper class.
 *
 */
public class PublisherAssertionArrayList extends UDDIList implements Cloneable, Serializable {

    /**
     * PublisherAssertionArrayList constructor.
     */
    public PublisherAssertionArrayList() {
        // Backed by the list held in UDDIList, which every accessor here reaches through
        // super.list.
        super();
    }

    /**
     * A null array leaves the list empty, since fromArray returns without clearing or adding.
     */
    public PublisherAssertionArrayList(PublisherAssertion[] publisherAssertionArrayList) {
        fromArray(publisherAssertionArrayList);
    }

    /**
     * PublisherAssertionArrayList constructor.
     * 
     * @param aPublisherAssertion PublisherAssertion.
     */
    public PublisherAssertionArrayList(PublisherAssertion aPublisherAssertion) {
        // Adds the single element as given, including null, without validation.
        super();
        this.add(aPublisherAssertion);
    }

    /**
     * PublisherAssertionArrayList constructor.
     * 
     * @param list List.
     */
    private PublisherAssertionArrayList(List list) {
        // Wraps the given list without copying, so changes through either object show in both.
        super(list);
    }

    /**
     * Validation is entirely whatever UDDIList.check performs on the elements.
     */
    public void check()
    throws InvalidParameterException {
        super.check();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Besides matching contents, the other object must also be a PublisherAssertionArrayList.
        if (!(obj instanceof PublisherAssertionArrayList)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        return true;
    }

    /**
     * Return the number of elements in the PublisherAssertionArrayList.
     * 
     * @return int
     *         number of elements in the PublisherAssertionArrayList
     */
    public int size() {
        return super.size();
    }

    /**
     * Return true if the PublisherAssertionArrayList is empty.
     * 
     * @return boolean
     *         true if PublisherAssertionArrayList is empty
     */
    public boolean isEmpty() {
        return super.isEmpty();
    }

    /**
     * Checks if specified PublisherAssertion is present in the PublisherAssertionArrayList.
     * 
     * @param publisherAssertion PublisherAssertion
     * @return boolean
     *         true if specified PublisherAssertion is present in the PublisherAssertionArrayList
     */
    public boolean contains(PublisherAssertion publisherAssertion) {
        return super.contains(publisherAssertion);
    }

    /**
     * Retruns the Iterator for the PublisherAssertionArrayList.
     * 
     * @return java.util.Iterator
     *         Iterator for the PublisherAssertionArrayList
     */
    public Iterator iterator() {
        return super.iterator();
    }

    /**
     * Transform PublisherAssertionArrayList into array of PublisherAssertions.
     * 
     * @return PublisherAssertion[] array
     */
    public PublisherAssertion[] toArray() {
        // Throws ArrayStoreException if the backing list holds any element that is not a
        // PublisherAssertion.
        return (PublisherAssertion[]) super.list.toArray(new PublisherAssertion[0]);
    }

    /**
     * Transform array of PublisherAssertions to PublisherAssertionArrayList.
     * 
     * @param publisherAssertionArrayList array
     */
    public void fromArray(PublisherAssertion[] publisherAssertionArrayList) {
        // Null is ignored so the existing contents survive; a non-null array, even an empty one,
        // replaces them.
        if (publisherAssertionArrayList == null) {
            return;
        }
        super.clear();
        for (int i = 0; i < publisherAssertionArrayList.length; i++) {
            add(publisherAssertionArrayList[i]);
        }
    }

    /**
     * Adds the specified PublisherAssertion to the PublisherAssertionArrayList.
     * 
     * @param publisherAssertion PublisherAssertion
     * @return boolean
     *         true if this PublisherAssertionArrayList is modified
     */
    public boolean add(PublisherAssertion publisherAssertion) {
        return super.add(publisherAssertion);
    }

    /**
     * Removes the first occurrence in this PublisherAssertionArrayList of the specified PublisherAssertion.
     * 
     * @param publisherAssertion PublisherAssertion
     * @return boolean
     *         true if this PublisherAssertionArrayList is modified
     */
    public boolean remove(PublisherAssertion publisherAssertion) {
        return super.remove(publisherAssertion);
    }

    /**
     * Checks if all elements of the specified PublisherAssertionArrayList are present in the PublisherAssertionArrayList.
     * 
     * @param c PublisherAssertionArrayList
     * @return boolean
     *         true if all elements of the specified PublisherAssertionArrayList are present in the PublisherAssertionArrayList
     */
    public boolean containsAll(PublisherAssertionArrayList c) {
        return super.containsAll(c);
    }

    /**
     * Appends all of the elements in the specified PublisherAssertionArrayList to the end of the PublisherAssertionArrayList, in the order that they are returned by the specified
     * PublisherAssertionArrayList's Iterator.
     * 
     * @param c PublisherAssertionArrayList
     * @return boolean
     *         true if this PublisherAssertionArrayList is modified.
     */
    public boolean addAll(PublisherAssertionArrayList c) {
        return super.addAll(c);
    }

    /**
     * Inserts all of the elements in the specified PublisherAssertionArrayList into the PublisherAssertionArrayList, starting at the specified position.
     * 
     * @param index index
     * @param c PublisherAssertionArrayList
     * @return boolean
     *         true if this PublisherAssertionArrayList is modified.
     */
    public boolean addAll(int index, PublisherAssertionArrayList c) {
        return super.addAll(index, c);
    }

    /**
     * Removes from the PublisherAssertionArrayList all of its elements that are contained in the specified PublisherAssertionArrayList.
     * 
     * @param c PublisherAssertionArrayList
     * @return boolean
     *         true if this PublisherAssertionArrayList is modified.
     */
    public boolean removeAll(PublisherAssertionArrayList c) {
        return super.removeAll(c);
    }

    /**
     * Retains only the elements in the PublisherAssertionArrayList that are contained in the specified PublisherAssertionArrayList. In other words, removes from the PublisherAssertionArrayList all of
     * its elements that are not contained in the specified PublisherAssertionArrayList.
     * 
     * @param c PublisherAssertionArrayList
     * @return boolean
     *         true if this PublisherAssertionArrayList is modified.
     */
    public boolean retainAll(PublisherAssertionArrayList c) {
        return super.retainAll(c);
    }

    /**
     * Removes all of the elements from this PublisherAssertionArrayList (optional operation).
     */
    public void clear() {
        super.clear();
    }

    /**
     * Returns the element at the specified position in this PublisherAssertionArrayList.
     * 
     * @param index index
     * @return PublisherAssertion
     *         the element at the specified position in this PublisherAssertionArrayList
     */
    public PublisherAssertion get(int index) {
        // Elements come back with a cast, so a foreign object stored in the backing list fails
        // here with ClassCastException.
        return (PublisherAssertion) super.list.get(index);
    }

    /**
     * Replaces the element at the specified position in this PublisherAssertionArrayList with the specified element (optional operation).
     * 
     * @param index index
     * @param element PublisherAssertion
     * @return the element previously at the specified position
     *         PublisherAssertion
     */
    public PublisherAssertion set(int index, PublisherAssertion element) {
        return (PublisherAssertion) super.set(index, element);
    }

    /**
     * Inserts the specified element at the specified position in this PublisherAssertionArrayList (optional operation).
     * 
     * @param index index
     * @param element PublisherAssertion
     */
    public void add(int index, PublisherAssertion element) {
        super.add(index, element);
    }

    /**
     * Removes the element at the specified position in this PublisherAssertionArrayList.
     * 
     * @param index index
     * @return the element previously at the specified position
     *         PublisherAssertion
     */
    public PublisherAssertion remove(int index) {
        // Reads the backing list directly rather than a UDDIList remove by index.
        return (PublisherAssertion) super.list.remove(index);
    }

    /**
     * Retruns the index in this PublisherAssertionArrayList of the first occurrence of the specified PublisherAssertion.
     * 
     * @param publisherAssertion PublisherAssertion
     * @return index of the first occurrence of the specified PublisherAssertion
     */
    public int indexOf(PublisherAssertion publisherAssertion) {
        return super.indexOf(publisherAssertion);
    }

    /**
     * Retruns the index in this PublisherAssertionArrayList of the last occurrence of the specified PublisherAssertion.
     * 
     * @param publisherAssertion PublisherAssertion
     * @return index of the last occurrence of the specified PublisherAssertion
     */
    public int lastIndexOf(PublisherAssertion publisherAssertion) {
        return super.lastIndexOf(publisherAssertion);
    }

    /**
     * Retruns the ListIterator for the PublisherAssertionArrayList.
     * 
     * @return PublisherAssertionArrayListIterator
     *         ListIterator for the PublisherAssertionArrayList
     */
    public PublisherAssertionArrayListIterator publisherAssertionArrayListIterator() {
        // Changes made through the returned iterator go straight into this list's backing list.
        return new PublisherAssertionArrayListIterator(super.list.listIterator());
    }

    /**
     * Retruns the ListIterator for the PublisherAssertionArrayList starting at specified position.
     * 
     * @param index index
     * @return PublisherAssertionArrayListIterator
     *         ListIterator for the PublisherAssertionArrayList
     */
    public PublisherAssertionArrayListIterator publisherAssertionArrayListIterator(int index) {
        return new PublisherAssertionArrayListIterator(super.list.listIterator(index));
    }

    /**
     * Returns a view of the portion of this PublisherAssertionArrayList between the specified from, inclusive, and to, exclusive.
     * 
     * @param fromIndex low endpoint (inclusive) of the subList.
     * @param toIndex high endpoint (exclusive) of the subList.
     * @return PublisherAssertionArrayList
     *         a view of the specified range within this PublisherAssertionArrayList
     */
    public PublisherAssertionArrayList subList(int fromIndex, int toIndex) {
        // Returns a view, not a copy: writes through the result alter this list, and structural
        // changes to this list afterwards make the view unusable.
        return new PublisherAssertionArrayList(super.list.subList(fromIndex, toIndex));
    }
}
