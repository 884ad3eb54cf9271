/*
 * Wraps a ListIterator over a list of Service objects, casting each element it returns to Service
 * and passing every other call straight through. The constructor is protected, so outside this
 * package an instance is obtained through ServiceArrayList's serviceArrayListIterator methods.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class ServiceArrayListIterator implements Serializable {
	private ListIterator listIterator;

	protected ServiceArrayListIterator(ListIterator listIterator) {
		this.listIterator = listIterator;
	}
                                                          
	public boolean hasNext() { 
		return listIterator.hasNext();
	}
                                                                            
	public Service next() { 
		return (Service)listIterator.next();
	} 

	public boolean hasPrevious() { 
		return listIterator.hasPrevious();
	}
                                                                            
	public Service previous() { 
		return (Service)listIterator.previous();
	} 
                                                         
	public int nextIndex() { 
		return listIterator.nextIndex();
	}
                                                              
	public int previousIndex() { 
		return listIterator.previousIndex();
	} 
        
	/**
	 * As with any ListIterator, remove and set act on the element last returned by next or
	 * previous and need such a call first.
	 */
	public void remove() {
		listIterator.remove();
	}
                                                              
	public void set(Service o) {
		listIterator.set(o);
	}
                                                          
	public void add(Service o) {
		listIterator.add(o);
	}
}
