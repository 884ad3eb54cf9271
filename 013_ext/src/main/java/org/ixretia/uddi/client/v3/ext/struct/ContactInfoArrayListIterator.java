package org.ixretia.uddi.client.v3.ext.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * Class <b>ContactInfoArrayListIterator</b> represents an iterator over the
 * element of a <CODE>ContactInfoArrayList</CODE> object.
 */

public class ContactInfoArrayListIterator implements Serializable {

	/**
	 * All work is delegated to this iterator, so its fail-fast behaviour and position rules apply
	 * unchanged.
	 */
	private ListIterator listIterator;


	/**
	 * Protected so that instances come from ContactInfoArrayList, which passes in its backing
	 * list's iterator.
	 */
	protected ContactInfoArrayListIterator(ListIterator listIterator) {
		this.listIterator = listIterator;
	}


	/**
	 * Returns <code>true</code> if this list iterator has more elements when traversing the
	 * list in the forward direction.
	 * (In other words, returns <code>true</code> if <code>next()</code> would return an
	 * element rather than throwing an exception.)
	 *
	 * @return <code>true</code> if the list iterator has more elements when
	 *         traversing the list in the forward direction.
	 */

	public boolean hasNext() {
		return listIterator.hasNext();
	}


	/**
	 * Returns the next element in the list.
	 *
	 * @return the next contactInfo in the list.
	 */

	public ContactInfo next() {
		// Throws NoSuchElementException past the end, just as the wrapped iterator does.
		return (ContactInfo)listIterator.next();
	}


	/**
	 * Returns true if there is a previous element in the list.
	 *
	 * @return true if the list has a previous contactInfo.
	 */

	public boolean hasPrevious() {
		return listIterator.hasPrevious();
	}


	/**
	 * Returns the previous element in the list.
	 *
	 * @return the previous contactInfo in the list.
	 */

	public ContactInfo previous() {
		return (ContactInfo)listIterator.previous();
	}


	/**
	 * Returns the index of the next element in the list.
	 * (Returns list size if the list iterator is at the end of the list.)
	 *
	 * @return the index of the next element in the list.
	 */

	public int nextIndex() {
		return listIterator.nextIndex();
	}


	/**
	 * Returns the index of the previous element in the list.
	 * (Returns -1 if the list iterator is at the beginning of the
	 * list.)
	 *
	 * @return the index of the previous element in the list.
	 */

	public int previousIndex() {
		return listIterator.previousIndex();
	}


	/**
	 * Removes from the list the last contactInfo that was returned by
	 * <code>next()</code> or <code>previous()</code>.
	 * This call can only be made once per call to <code>next</code> or
	 * <code>previous</code>.
	 * It can be made only if <code> add</code> has not been
	 * called after the last call to <code>next</code> or
	 * <code>previous</code>.
	 */

	public void remove() {
		listIterator.remove();
	}


	/**
	 * Replaces the last contactInfo returned by <code>next</code> or <code>previous</code> with
	 * the specified <code>contactInfo</code>.
	 * This call can be made only if neither <code> remove</code> nor <code>add</code>
	 * have been called after the last call to <code>next</code> or <code>previous</code>.
	 *
	 * @param contactInfo the contactInfo with which to replace the last contactInfo returned by
	 * <code>next</code> or <code>previous</code>.
	 */

	public void set(ContactInfo contactInfo) {
		// Writes into the underlying list; the element type is enforced only by this method's
		// parameter.
		listIterator.set(contactInfo);
	}


	/**
	 * Inserts the specified contactInfo into the list (optional operation).
	 * The contactInfo is inserted immediately before the next
	 * element that would be returned by <code>next</code>, if any, and
	 * after the next element that would be returned by
	 * <code>previous</code>, if any.
	 *
	 * @param contactInfo the contactInfo element to insert.
	 */

	public void add(ContactInfo contactInfo) {
		listIterator.add(contactInfo);
	}
}
