/*
 * Wraps a java.util.ListIterator so that elements come back typed as FindQualifier, forwarding
 * every call unchanged to the wrapped iterator. The constructor is protected, and
 * FindQualifierArrayList creates instances over its own list.
 */
package org.ixretia.uddi.approval.management.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class FindQualifierArrayListIterator implements Serializable {

	
    ////////////////////////////////////////////////////////////////////////
    // Attributes
    ////////////////////////////////////////////////////////////////////////

    
	private ListIterator listIterator;
	
	
    ////////////////////////////////////////////////////////////////////////
    // Constructors
    ////////////////////////////////////////////////////////////////////////

	
	protected FindQualifierArrayListIterator(ListIterator listIterator) {
		this.listIterator = listIterator;
	}
	

    ////////////////////////////////////////////////////////////////////////
    // Iterator
    ////////////////////////////////////////////////////////////////////////
	
	
	public boolean hasNext() {
		return listIterator.hasNext();
	}
	
	
	public FindQualifier next() {
		// The cast throws ClassCastException if the underlying list holds an element that is not a
		// FindQualifier.
		return (FindQualifier)listIterator.next();
	}
	
	
	public boolean hasPrevious() {
		return listIterator.hasPrevious();
	}
	
	
	public FindQualifier previous() {
		return (FindQualifier)listIterator.previous();
	}
	
	
	public int nextIndex() {
		return listIterator.nextIndex();
	}
	
	
	public int previousIndex() {
		return listIterator.previousIndex();
	}
	
	
	public void remove() {
		// Under the ListIterator contract, remove and set each need a preceding call to next or
		// previous, or they throw IllegalStateException.
		listIterator.remove();
	}
	
	
	public void set(FindQualifier obj) {
		listIterator.set(obj);
	}
	
	
	public void add(FindQualifier obj) {
		listIterator.add(obj);
	}
	


}
