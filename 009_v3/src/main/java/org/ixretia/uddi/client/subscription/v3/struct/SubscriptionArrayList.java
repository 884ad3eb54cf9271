package org.ixretia.uddi.client.subscription.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * Subscription list
 *
 * <p>This class is wrapper of ArrayList with methods for obtaing type
 * safety and method <code>fromArray(..)</code> and <code>toArray(..)</code>.</p>
 *
 *
 * @see org.ixretia.uddi.client.subscription.v3.struct.SubscriptionArrayListIterator
 */
public class SubscriptionArrayList extends UDDIList implements Cloneable, Serializable {

    /**
     * Construct empty SubscriptionArrayList
     */
    public SubscriptionArrayList() {
        super();
    }

    /**
     * Construct SubscriptionArrayList initialized from array.
     */
    public SubscriptionArrayList(final Subscription[] array) {
        // A null array leaves the list empty, because fromArray returns without clearing.
        fromArray(array);
    }

    /**
     * Construct SubscriptionArrayList initialized with one value.
     */
    public SubscriptionArrayList(final Subscription item) {
        super();
        // The item is added as given; null is not rejected here.
        add(item);
    }

    /**
     * Construct SubscriptionArrayList initialized from List.
     */
    private SubscriptionArrayList(final List list) {
        // Private, and used by subList to wrap the view it obtains.
        super(list);
    }

    /**
     * Checks that this SubscriptionArrayList is valid. Checks validity of all contained elements.
     */
    public void check() throws InvalidParameterException {
        super.check();
    }

    /**
     * If <CODE>obj</CODE> is of <CODE>SubscriptionList</CODE> type
     * and all its non-null data members are (deep) equal to this SubscriptionList
     * data members then method returns true.
     *
     * @param obj any object
     * @return true if <CODE>obj</CODE> is deep equal to <CODE>this</CODE>
     */
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the same list class; element-by-element comparison is left to the superclass.
        if (!(obj instanceof SubscriptionArrayList)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        return true;
    }

    // Collection methods ---------------------------------------------//

    /**
     * Returns the number of elements in this SubscriptionArrayList.
     *
     * @return the number of elements in this SubscriptionArrayList.
     */
    public int size() {
        return super.size();
    }

    /**
     * Returns <tt>true</tt> if this list contains no elements.
     *
     * @return <tt>true</tt> if this list contains no elements.
     */
    public boolean isEmpty() {
        return super.isEmpty();
    }

    /**
     * Returns <tt>true</tt> if this SubscriptionArrayList contains the specified element.
     *
     * @return true if this SubscriptionArrayList contains the specified element
     */
    public boolean contains(final Subscription object) {
        return super.contains(object);
    }

    /**
     * Returns an iterator over the elements in this list in proper sequence.
     *
     * @return an iterator over the elements in this list in proper sequence.
     */
    public Iterator iterator() {
        return super.iterator();
    }

    /**
     * Returns an array containing all of the elements in this SubscriptionArrayList. Obeys the general
     * contract of the <tt>Collection.toArray</tt> method.
     *
     * @return an array containing all of the elements in this list in proper sequence.
     */
    public Subscription[] toArray() {
        // Passing a zero-length Subscription array makes the result a Subscription[], so the cast
        // holds. An element of any other type would raise ArrayStoreException.
        return (Subscription[]) super.list.toArray(new Subscription[0]);
    }

    /**
     * Fill this SubscriptionArrayList with elements from given array.
     *
     * @param array to obtain elements from.
     */
    public void fromArray(final Subscription[] array) {
        // A null array is ignored and keeps the current contents. A non-null array, even an empty
        // one, clears the list first, so fromArray(new Subscription[0]) leaves it empty.
        if (array == null) {
            return;
        }
        super.clear();
        for (int i = 0; i < array.length; i++) {
            // Goes through add, so each element takes the same path as a single add.
            add(array[i]);
        }
    }

    /**
     * Appends the specified element to the end of this SubscriptionArrayList
     *
     * @return true if this SubscriptionArrayList changed as a result of the call
     */
    public boolean add(final Subscription object) {
        return super.add(object);
    }

    /**
     * Removes the specified element from this SubscriptionArrayList if it is present.
     *
     * @return true if this SubscriptionArrayList contained the specified element
     */
    public boolean remove(final Subscription object) {
        return super.remove(object);
    }

    /**
     * Returns true if this SubscriptionArrayList contains all of the elements of the specified SubscriptionArrayList.
     *
     * @return true if this SubscriptionArrayList contains all of the elements of the specified SubscriptionArrayList
     */
    public boolean containsAll(final SubscriptionArrayList c) {
        return super.containsAll(c);
    }

    /**
     * Adds all of the elements in the specified SubscriptionArrayList to this SubscriptionArrayList.
     *
     * @return true if this SubscriptionArrayList changed as a result of the call
     */
    public boolean addAll(final SubscriptionArrayList c) {
        return super.addAll(c);
    }

    /**
     * Inserts all of the elements in the specified SubscriptionArrayList into this SubscriptionArrayList,
     * starting at the specified position.
     *
     * @return true if this SubscriptionArrayList changed as a result of the call
     */
    public boolean addAll(int index, final SubscriptionArrayList c) {
        return super.addAll(index, c);
    }

    /**
     * Removes from this SubscriptionArrayList all of the elements that are contained in the specified
     * SubscriptionArrayList.
     *
     * @return true if this SubscriptionArrayList changed as a result of the call
     */
    public boolean removeAll(final SubscriptionArrayList c) {
        return super.removeAll(c);
    }

    /**
     * Retains only the elements in this SubscriptionArrayList that are contained in the specified SubscriptionArrayList.
     *
     * @return true if this SubscriptionArrayList changed as a result of the call
     */
    public boolean retainAll(final SubscriptionArrayList c) {
        return super.retainAll(c);
    }

    /**
     * Removes all of the elements from this list.
     */
    public void clear() {
        super.clear();
    }

    // List methods --------------------------------------------------- //

    /**
     * Returns the element at the specified position in this list.
     *
     * @return the element at the specified position in this list.
     */
    public Subscription get(final int index) {
        // get and remove(int) use the backing list directly, while set and add(int) go through the
        // superclass. An out-of-range index throws IndexOutOfBoundsException.
        return (Subscription) super.list.get(index);
    }

    /**
     * Replaces the element at the specified position in this list with the specified element.
     *
     * @return the element previously at the specified position.
     */
    public Subscription set(final int index, final Subscription element) {
        return (Subscription) super.set(index, element);
    }

    /**
     * Inserts the specified element at the specified position in this list.
     */
    public void add(final int index, final Subscription element) {
        super.add(index, element);
    }

    /**
     * Removes the element at the specified position in this list.
     *
     * @return the element previously at the specified position.
     */
    public Subscription remove(final int index) {
        return (Subscription) super.list.remove(index);
    }

    /**
     * Returns the index in this list of the first occurrence of the specified element, or -1 if this list does not
     * contain this element.
     *
     * @return the index in this list of the first occurrence of the specified element, or -1 if this list does not
     *         contain this element.
     */
    public int indexOf(final Subscription o) {
        return super.indexOf(o);
    }


    /**
     * Returns the index in this list of the last occurrence of the specified element, or -1 if this list does not
     * contain this element.
     *
     * @return the index in this list of the last occurrence of the specified element
     */
    public int lastIndexOf(final Subscription o) {
        return super.lastIndexOf(o);
    }

    /**
     * Returns a SubscriptionArrayListIterator for the elements in this list.
     *
     * @return a SubscriptionArrayListIterator for the elements in this list.
     */
    public SubscriptionArrayListIterator subscriptionArrayListIterator() {
        // Wraps the backing list's own iterator, so its remove, set and add change this list.
        return new SubscriptionArrayListIterator(super.list.listIterator());
    }

    /**
     * Returns a SubscriptionArrayListIterator for the elements in this list beginning at the specified position.
     *
     * @return a SubscriptionArrayListIterator for the elements in this list beginning at the specified position.
     */
    public SubscriptionArrayListIterator subscriptionArrayListIterator(int index) {
        return new SubscriptionArrayListIterator(super.list.listIterator(index));
    }

    /**
     * Returns a SubscriptionArrayList view of the portion of this list between the specified fromIndex, inclusive, and
     * toIndex, exclusive.
     *
     * @return a SubscriptionArrayList view of the portion of this list between the specified fromIndex, inclusive, and
     *         toIndex, exclusive.
     */
    public SubscriptionArrayList subList(int fromIndex, int toIndex) {
        // The result wraps subList of the backing list. Changes through it show in this list, and
        // structural changes made directly to this list afterwards make it unusable, as
        // List.subList specifies.
        return new SubscriptionArrayList(super.list.subList(fromIndex, toIndex));
    }
}
