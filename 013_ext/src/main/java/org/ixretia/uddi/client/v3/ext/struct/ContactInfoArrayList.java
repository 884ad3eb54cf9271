package org.ixretia.uddi.client.v3.ext.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * Class <b>ContactInfoArrayList</b> represents a List containing <b>ContactInfo</b> objects.
 */

public class ContactInfoArrayList extends UDDIList implements Cloneable, Serializable {

	/**
	 * Starts empty, which check() on the owning ContactInfos rejects until an element is added.
	 */
	public ContactInfoArrayList() {
	}

	/**
	 * A null array leaves the list empty instead of throwing, because fromArray returns early on
	 * null.
	 */
	public ContactInfoArrayList(ContactInfo[] contactInfoArrayList) {
		fromArray(contactInfoArrayList);
	}

	/**
	 * A null argument is stored as a single null element.
	 */
	public ContactInfoArrayList(ContactInfo contactInfo) {
		add(contactInfo);
	}

	/**
	 * Private so that only subList can wrap a view of another list; changes through the result
	 * reach the original list.
	 */
	private ContactInfoArrayList(List list) {
		super(list);
	}


	/**
	 * Checks this <CODE>UDDIList</CODE> object for its correctness
	 * according to the UDDI specifications.
	 *
	 * @throws InvalidParameterException if the object fails to comply with UDDI specifications
	 */

	public void check() throws InvalidParameterException {
		// Adds no rules of its own; every validation comes from UDDIList.
		super.check();
	}


	/**
	 * Compares this <CODE>UDDIList</CODE> object with the specified
	 * <CODE>Object</CODE> for equality.
	 * Returns <code>true</code> if the specified object is also a list, both
	 * lists are the same size, and all corresponding pairs of elements in
	 * the two lists are <i>equal</i>.
	 *
	 * @param   other   the Object to be compared for equality with
	 *                  this <CODE>UDDIList</CODE> object
	 * @return  <code>true</code> if the specified object is also a list, both
	 *                  lists are the same size, and all corresponding pairs of elements in
	 *                  the two lists are <i>equal</i>.
	 * @see Object#equals
	 * @see Object#hashCode
	 * @see java.util.Hashtable
	 */

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// The type test comes before super.equals, so a list of another element type with the same
		// contents is never equal to this one.
		if (!(other instanceof ContactInfoArrayList)) {
			return false;
		}
		if (!super.equals(other)) {
			return false;
		}

		return true;
	}


	/**
	 * Returns the number of elements in this <CODE>UDDIList</CODE> object.
	 *
	 * @return the number of elements in this <CODE>UDDIList</CODE> object.
	 */

	public int size() {
		return super.size();
	}


	/**
	 * Returns <code>true</code> if this <CODE>UDDIList</CODE> object
	 * contains no elements.
	 *
	 * @return <code>true</code> if this <CODE>UDDIList</CODE> object
	 *         contains no elements.
	 */

	public boolean isEmpty() {
		return super.isEmpty();
	}


	/**
	 * Returns <code>true</code> if this <CODE>UDDIList</CODE> object
	 * contains the specified <CODE>ContactInfo</CODE> object.
	 *
	 * @param contactInfo ContactInfo object whose presence in this List is to be tested.
	 * @return  <code>true</code> if this <CODE>UDDIList</CODE> contains
	 *          the specified element.
	 */

	public boolean contains(ContactInfo contactInfo) {
		return super.contains(contactInfo);
	}


	/**
	 * Returns an iterator over the elements in this <CODE>UDDIList</CODE> object.
	 * The iterator returns the elements in the correct order.
	 *
	 * @return an iterator over the elements in this <CODE>UDDIList</CODE> object.
	 */

	public Iterator iterator() {
		return super.iterator();
	}


	/**
	 * Returns an array containing all of the <CODE>ContactInfo</CODE> objects
	 * in this <CODE>UDDIList</CODE> object in the correct order.
	 *
	 * @return an array containing all of the <CODE>ContactInfo</CODE> objects
	 *          in this <CODE>UDDIList</CODE> object in the correct order.
	 */

	public ContactInfo[] toArray() {
		// Passing a typed zero-length array makes the result a ContactInfo array that the cast
		// accepts; a plain toArray would return Object[] and the cast would fail.
		return (ContactInfo[])super.list.toArray(new ContactInfo[0]);
	}


	/**
	 * Replaces the content of this <CODE>UDDIList</CODE> object by the elements from
	 * the array <code>contactInfoArrayList</code>.
	 *
	 * @param contactInfoArrayList array from which elements will be copied to the <CODE>UDDIList</CODE>.
	 */

	public void fromArray(ContactInfo[] contactInfoArrayList) {
		// A null array is ignored and the current contents are kept, whereas an empty array clears
		// the list.
		if (contactInfoArrayList == null) return;
		// Clears before copying, so this replaces the contents rather than appending.
		super.clear();
		for (int i = 0; i < contactInfoArrayList.length; i++) {
			// Elements go through add one at a time, in array order.
			add(contactInfoArrayList[i]);
		}
	}


	/**
	 * Appens the specified object to the end of this <CODE>UDDIList</CODE> object.
	 *
	 * @param contactInfo ContactInfo object to be appended to this <CODE>UDDIList</CODE> object.
	 * @return <code>true</code> (as per the general contract of <tt>Collection.add</tt>).
	 */

	public boolean add(ContactInfo contactInfo) {
		return super.add(contactInfo);
	}


	/**
	 * Removes the first occurrence in this <CODE>UDDIList</CODE> object of the
	 * specified contactInfo object.
	 * If the <CODE>UDDIList</CODE> does not contain the element, it is unchanged
	 * (does not throw an exception).
	 *
	 * @param contactInfo contactInfo to be removed from this <CODE>UDDIList</CODE>, if present.
	 * @return <code>true</code> if the <CODE>UDDIList</CODE> contained the specified element.
	 */

	public boolean remove(ContactInfo contactInfo) {
		return super.remove(contactInfo);
	}


	/**
	 * Returns <code>true</code> if this <CODE>UDDIList</CODE> object contains all
	 * of the elements of the specified <CODE>UDDIList</CODE> object. If the specified
	 * <CODE>UDDIList</CODE> is empty <CODE>containsAll</CODE> returns <code>true</code>.
	 *
	 * @param contactInfoArrayList a <CODE>UDDIList</CODE> of contactInfo.
	 * @return <code>true</code> if this <CODE>UDDIList</CODE> object contains all
	 * of the elements of the specified <CODE>UDDIList</CODE> object.
	 */

	public boolean containsAll(ContactInfoArrayList contactInfoArrayList) {
		return super.containsAll(contactInfoArrayList);
	}


	/**
	 * Appends all of the elements in the specified <CODE>UDDIList</CODE> object to the end of
	 * this <CODE>UDDIList</CODE> object, in the order that they are returned by the
	 * specified <CODE>UDDIList</CODE>'s <CODE>ContactInfoArrayListIterator</CODE>.  The
	 * behavior of this operation is undefined if the specified <CODE>UDDIList</CODE>
	 * object is modified while the operation is in progress.  (This implies
	 * that the behavior of this call is undefined if the specified
	 * `<CODE>UDDIList</CODE> object is this <CODE>UDDIList</CODE> object, and this
	 * <CODE>UDDIList</CODE> object is nonempty.)
	 *
	 * @param contactInfoArrayList a <CODE>UDDIList</CODE> of contactInfo to be
	 *          added into this <CODE>UDDIList</CODE> object.
	 * @return <code>true</code> if this <CODE>UDDIList</CODE> object changed.
	 */

	public boolean addAll(ContactInfoArrayList contactInfoArrayList) {
		return super.addAll(contactInfoArrayList);
	}


	/**
	 * Inserts all of the elements in the specified <CODE>UDDIList</CODE> object at the
	 * specified position in this <CODE>UDDIList</CODE> object.  Shifts the
	 * element currently at that position (if any) and any subsequent
	 * elements to the right (increases their indices).  The new elements
	 * will appear in the list in the order that they are returned by the
	 * specified <CODE>UDDIList</CODE>'s <CODE>ContactInfoArrayListIterator</CODE>.
	 *
	 * @param index index at which to insert first element
	 *              from the specified collection.
	 * @param contactInfoArrayList a <CODE>UDDIList</CODE> of contactInfo to be added
	 *          into this <CODE>UDDIList</CODE> object.
	 * @return <code>true</code> if this <CODE>UDDIList</CODE> changed as a result of the call.
	 */

	public boolean addAll(int index, ContactInfoArrayList contactInfoArrayList) {
		return super.addAll(index, contactInfoArrayList);
	}


	/**
	 * Removes from this <CODE>UDDIList</CODE> object all of its elements that
	 * are contained in the specified <CODE>UDDIList</CODE> object.
	 *
	 * @param contactInfoArrayList a <CODE>UDDIList</CODE> of contactInfo.
	 * @return <code>true</code> if this List changed as a result of the call.
	 */

	public boolean removeAll(ContactInfoArrayList contactInfoArrayList) {
		return super.removeAll(contactInfoArrayList);
	}


	/**
	 * Retains only the elements in this <CODE>UDDIList</CODE> object that are
	 * contained in the specified <CODE>UDDIList</CODE> object.  In other
	 * words, removes from this <CODE>UDDIList</CODE> object all of its elements
	 * that are not contained in the specified <CODE>UDDIList</CODE> object.
	 *
	 * @param contactInfoArrayList a <CODE>UDDIList</CODE> of contactInfo.
	 * @return <code>true</code> if this List changed as a result of the call.
	 */

	public boolean retainAll(ContactInfoArrayList contactInfoArrayList) {
		return super.retainAll(contactInfoArrayList);
	}


	/**
	 * Remowes all elements from this <CODE>UDDIList</CODE> object.
	 *This <CODE>UDDIList</CODE> object will be empty after this call returns
	 * (unless it throws an exception).
	 */

	public void clear() {
		super.clear();
	}


	/**
	 * Returns the element at the specified position in this <CODE>UDDIList</CODE>
	 * object.
	 *
	 * @param index index of element to return.
	 * @return the element at the specified position in this <CODE>UDDIList</CODE>
	 *         object.
	 */

	public ContactInfo get(int index) {
		// Reads the backing list directly; an index outside zero to size minus one throws
		// IndexOutOfBoundsException.
		return (ContactInfo)super.list.get(index);
	}


	/**
	 * Replaces the element at the specified position in this <CODE>UDDIList</CODE>
	 * object with the specified element.
	 *
	 * @param index index of element to replace.
	 * @param contactInfo element to be stored at the specified position.
	 * @return the element previously at the specified position.
	 */

	public ContactInfo set(int index, ContactInfo contactInfo) {
		return (ContactInfo)super.set(index, contactInfo);
	}


	/**
	 * Inserts the specified element at the specified position in this
	 * <CODE>UDDIList</CODE> object.  Shifts the element currently at that position
	 * (if any) and any subsequent elements to the right (increases their indices).
	 *
	 * @param index index at which the specified element is to be inserted.
	 * @param contactInfo element to be inserted.
	 */

	public void add(int index, ContactInfo contactInfo) {
		super.add(index, contactInfo);
	}


	/**
	 * Removes the element at the specified position in this <CODE>UDDIList</CODE>
	 * object.  Shifts any subsequent elements to the left (subtracts one from their indices).
	 * Returns the element that was removed from the <CODE>UDDIList</CODE>.
	 *
	 * @param index the index of the element to removed.
	 * @return the element previously at the specified position in this <CODE>UDDIList</CODE> object.
	 */

	public ContactInfo remove(int index) {
		// Uses the backing list directly so the removed element can be returned typed; the index
		// rules are the same as for get.
		return (ContactInfo)super.list.remove(index);
	}


	/**
	 * Searches for the first occurrence of the specified contactInfo object in this
	 * <CODE>UDDIList</CODE> object.
	 *
	 * @param contactInfo the contactInfo object to slarch for.
	 * @return the index in this List of the first occurrence of the specified
	 *         contactInfo object, or -1 if this <CODE>UDDIList</CODE> object does
	 *         not contain this contactInfo object.
	 */

	public int indexOf(ContactInfo contactInfo) {
		return super.indexOf(contactInfo);
	}


	/**
	 * Searches for the last occurrence of the specified contactInfo object in this
	 * <CODE>UDDIList</CODE> object.
	 *
	 * @param contactInfo the contactInfo object to slarch for.
	 * @return the index in this List of the last occurrence of the specified
	 *         contactInfo object, or -1 if this <CODE>UDDIList</CODE> object does
	 *         not contain this contactInfo object.
	 */

	public int lastIndexOf(ContactInfo contactInfo) {
		return super.lastIndexOf(contactInfo);
	}


	/**
	 * Returns a <CODE>ContactInfoArrayListIterator</CODE> object over the elements in this
	 * <CODE>UDDIList</CODE> object in the proper sequence.
	 *
	 * @return a <CODE>ContactInfoArrayListIterator</CODE> object over the
	 *         elements in this <CODE>UDDIList</CODE> object
	 *         in the proper sequence.
	 * @see ContactInfoArrayListIterator
	 */

	public ContactInfoArrayListIterator contactInfoArrayListIterator() {
		// The iterator wraps the backing list's own iterator, so changes made through it change
		// this list.
		return new org.ixretia.uddi.client.v3.ext.struct.ContactInfoArrayListIterator(super.list.listIterator());
	}


	/**
	 * Returns a <CODE>ContactInfoArrayListIterator</CODE> object over the elements in this
	 * <CODE>UDDIList</CODE> object in the proper sequence, starting at the
	 * specified position in this <CODE>UDDIList</CODE> object.
	 *
	 * @return a <CODE>ContactInfoArrayListIterator</CODE> object over the
	 *         elements in this <CODE>UDDIList</CODE> object
	 *         in the proper sequence.
	 * @see ContactInfoArrayListIterator
	 */

	public ContactInfoArrayListIterator contactInfoArrayListIterator(int index) {
		// index may range from zero to size; size places the cursor after the last element.
		return new org.ixretia.uddi.client.v3.ext.struct.ContactInfoArrayListIterator(super.list.listIterator(index));
	}


	/**
	 * Returns a view of the portion of this <CODE>UDDIList</CODE> object between
	 * <code>fromIndex</code>, inclusive, and <code>toIndex</code>, exclusive.
	 * (If <code>fromIndex</code> and <code>toIndex</code> are equal, the
	 * returned <CODE>UDDIList</CODE> object is empty.)
	 *
	 * @param fromIndex low endpoint (inclusive) of the subList.
	 * @param toIndex high endpoint (exclusive) of the subList.
	 * @return a view of the specified range within this <CODE>UDDIList</CODE> object.
	 */

	public ContactInfoArrayList subList(int fromIndex, int toIndex) {
		// Returns a view, not a copy: structural changes to this list while the view is in use
		// follow the java.util subList rules.
		return new ContactInfoArrayList(super.list.subList(fromIndex, toIndex));
	}
}
