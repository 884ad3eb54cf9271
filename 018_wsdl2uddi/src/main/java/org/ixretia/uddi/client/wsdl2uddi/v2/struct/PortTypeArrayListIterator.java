/*
 * Wraps a raw ListIterator so a port-type list can be walked, edited and extended through
 * PortType-typed calls, each method passing straight through to the wrapped iterator and sharing
 * its cursor.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class PortTypeArrayListIterator implements Serializable {
	private ListIterator listIterator;
	// Constructor
	protected PortTypeArrayListIterator(ListIterator listIterator) {
		this.listIterator = listIterator;
	}
	
	// delegation
	/**
	 * Delegation
	 */  
	public boolean hasNext() {
		return listIterator.hasNext();
	}
	
	/**
	 * Delegation
	 */  
	public PortType next() {
		// The cast throws ClassCastException if the iterated list holds an element that is not a
		// PortType.
		return (PortType)listIterator.next();
	}
	
	/**
	 * Delegation
	 */  
	public boolean hasPrevious() {
		return listIterator.hasPrevious();
	}
	
	/**
	 * Delegation
	 */  
	public PortType previous() {
		return (PortType)listIterator.previous();
	}
	
	/**
	 * Delegation
	 */  
	public int nextIndex() {
		return listIterator.nextIndex();
	}
	
	
	/**
	 * Delegation
	 */  
	public int previousIndex() {
		return listIterator.previousIndex();
	}
	
	/**
	 * Delegation
	 */  
	public void remove() {
		// Follows ListIterator rules: allowed once per next or previous call, with no add in
		// between.
		listIterator.remove();
	}
	
	/**
	 * Delegation
	 */  
	public void set(PortType e) {
		listIterator.set(e);
	}
	
	/**
	 * Delegation
	 */  
	public void add(PortType e) {
		listIterator.add(e);
	}
}
