package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * A typed wrapper over a ListIterator that casts every element it returns to OverviewDoc.
 */
public class OverviewDocArrayListIterator implements Serializable {
	
	
	private ListIterator listIterator;
	
	
	
	/**
	 * Instances come from OverviewDocArrayList, which passes in its backing list's iterator.
	 */
	protected OverviewDocArrayListIterator(ListIterator listIterator) {
		this.listIterator = listIterator;
	}

	
	/**
	 * Returns true if this list iterator has more elements when traversing the list in the forward direction.
	 * @return
	 */
	public boolean hasNext() {
		return listIterator.hasNext();
	}
	
	/**
	 * Returns true if this list iterator has more elements when traversing the list in the reverse direction.
	 * @return
	 */
	public boolean hasPrevious() {
		return listIterator.hasPrevious();
	}
	
	/**
	 * Returns next OverviewDoc in the list
	 * @return
	 */
	public OverviewDoc next() {
		// A non-OverviewDoc element in the backing list fails here with ClassCastException.
		return (OverviewDoc)listIterator.next();
	}
	
	/**
	 * Returns previous OverviewDoc in the list
	 * @return
	 */
	public OverviewDoc previous() {
		return (OverviewDoc)listIterator.previous();
	}

	/**
	 * Returns the index of the element that would be returned by a subsequent call 
	 * to next. (Returns list size if the list iterator is at the end of the list.)
	 * @return
	 */
	public int nextIndex() {
		return listIterator.nextIndex();
	}

	/**
	 * Returns the index of the element that would be returned by a subsequent call 
	 * to previous. (Returns -1 if the list iterator is at the beginning of the list.)
	 * @return
	 */
	public int previousIndex() {
		return listIterator.previousIndex();
	}

	/**
	 * Removes from the list the last OverviewDoc that was returned by next or previous 
	 * (optional operation).
	 */
	public void remove() {
		listIterator.remove();
	}

	/**
	 * Replaces the last OverviewDoc returned by next or previous with the specified OverviewDoc 
	 * (optional operation).
	 * @param elem
	 */
	public void set(OverviewDoc elem) {
		// Valid only after next or previous, and only if no add or remove has happened since.
		// Otherwise the ListIterator throws IllegalStateException.
		listIterator.set(elem);
	}

	/**
	 * Inserts the specified OverviewDoc into the list (optional operation).
	 * @param elem
	 */
	public void add(OverviewDoc elem) {
		listIterator.add(elem);
	}
	
}
