/*
 * A list of Service objects built on UDDIList, giving typed versions of the list operations so
 * callers add and read Service values without casting. Most methods delegate to UDDIList; toArray,
 * get, remove by index, the iterators and subList go straight to the inherited list field.
 * Positional iteration goes through ServiceArrayListIterator, which wraps a ListIterator of that
 * field.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class ServiceArrayList extends org.ixretia.uddi.client.base.UDDIList implements Cloneable, Serializable {
	public ServiceArrayList() { 
		super();
	}
	
    
	public ServiceArrayList(Service[] values) { 
		super();
		fromArray(values);
	}
	
	
	public ServiceArrayList(Service value) { 
		super();
		add(value);
	}
		
    
	/**
	 * Wraps a given List; used by subList, so the new object is built over the List that subList
	 * returns.
	 */
	private ServiceArrayList(List list) {
		super(list);
	}
	
	
	public void check() throws org.ixretia.uddi.InvalidParameterException {
		super.check();
	}

	
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof ServiceArrayList)) return false;
		if (!super.equals(obj)) return false;
		return true;
	}
    
	public int size() {
		return super.size();
	}                                         

    
	public boolean isEmpty() {
		return super.isEmpty();
	}                                         


	public boolean contains(Service o) {
		return super.contains(o);
	}
                                          
              
	public Iterator iterator() {
		return super.iterator();
	}                                         

    
	/**
	 * Passing a zero-length Service array makes toArray allocate a Service array of the exact
	 * size, so the cast to Service[] holds; an empty list gives an empty array.
	 */
	public Service[] toArray() {
		return (Service[])super.list.toArray(new Service[]{});
	}   


	/**
	 * A null array is ignored and leaves the contents as they are; any other array, even an empty
	 * one, first clears the list, so fromArray replaces rather than appends.
	 */
	public void fromArray(Service[] values) {
		if (values == null) return;
		super.clear();
		for (int i = 0; i < values.length; i++) {
			add(values[i]);
		}
	}	


	public boolean add(Service o) {
		return super.add(o);
	}
         
              
	public boolean remove(Service o) {
		return super.remove(o);
	}
         
    
	public boolean containsAll(ServiceArrayList c) {
		return super.containsAll(c);
	}
         
    
	public boolean addAll(ServiceArrayList c) {
		return super.addAll(c);
	}                         

                 
	public boolean addAll(int index, ServiceArrayList c) {
		return super.addAll(index, c);
	}
         


	public boolean removeAll(ServiceArrayList c) {
		return super.removeAll(c);
	}
         
              
	public boolean retainAll(ServiceArrayList c) {
		return super.retainAll(c);
	}        
	
     
	public void clear() {
		super.clear();
	}                                              
    
    
	public Service get(int index) {
		return (Service)super.list.get(index);
	}

    
	public Service set(int index, Service element) {
		return (Service)super.set(index, element);
	}      
	
	
          
	public void add(int index, Service element) {
		super.add(index, element);
	}                  

          
	public Service remove(int index) {
		return (Service)super.list.remove(index);
	}
                                

	public int indexOf(Service o) {
		return super.indexOf(o);
	}

                                
	public int lastIndexOf(Service o) {
		return super.lastIndexOf(o);
	}


	public ServiceArrayListIterator serviceArrayListIterator() {
		return new ServiceArrayListIterator(super.list.listIterator());
	}                                         
    
    
	public ServiceArrayListIterator serviceArrayListIterator(int index) {
		return new ServiceArrayListIterator(super.list.listIterator(index));
	}                                         

    
	/**
	 * fromIndex is inclusive and toIndex exclusive, as in List.subList; for example subList(1, 3)
	 * holds the services at positions 1 and 2.
	 */
	public ServiceArrayList subList(int fromIndex, int toIndex) {
		return new ServiceArrayList(super.list.subList(fromIndex, toIndex));
	}                            
}
