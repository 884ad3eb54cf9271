package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * Typed wrapper over UDDIList that accepts and returns PortType values only; storage, checking and
 * normalizing come from the parent.
 */
public class PortTypeArrayList extends UDDIList  implements Cloneable, Serializable {

	public PortTypeArrayList() {
		super();
	}
	/**
	 * Constructor.
 	 * Initializes instance to given arrayList.
     * @param portTypeArrayList.
 	 */
	public PortTypeArrayList(PortType[] portTypeArrayList) {
		// A null array leaves the list empty, because fromArray returns without doing anything.
		fromArray(portTypeArrayList);
	}
	/**
	 * Constructor.
 	 * Initializes instance and adds one element.
     * @param portType.
 	 */
	public PortTypeArrayList(PortType portType) {
		add(portType);
	}
	/**
	 * Private Constructor.
	 * Initializes instance to given arrayList.
	 * @param portTypeList.
	 */
	private PortTypeArrayList(List portTypeList) {
		// Wraps the given list without copying, so subList results share storage with the list
		// they come from.
		super(portTypeList);
	}
	/** 
	 * Method verifies constraint of <code>PortTypeArrayList</code>.
	 * @exception org.ixretia.uddi.InvalidParameterException.
	 */
	public void check() throws InvalidParameterException {
		super.check();
	}

	/**
	 * Compares objects.
	 * @param obj Object for comparation.
	 * @return Return result of comapration. TRUE if objects are equivalent.
	 */
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// Beyond the type test, equality depends entirely on the parent comparison of elements.
		if (!(obj instanceof PortTypeArrayList)) return false;  

		if (!super.equals(obj)) return false;

		return true;
	}

	// Delegation
	/**
	 * Delegation to list.
	 */  
	public int size() {
		return super.size();
	}
	
	/**
	 * Delegation to list.
	 */  
	public boolean isEmpty() {
		return super.isEmpty();
	}

	/**
	 * Delegation to list.
	 */  
	public boolean contains(PortType e) {
		return super.contains(e);
	}


	/**
	 * Delegation to list.
	 */  
	public Iterator iterator() {
		return super.iterator();
	}

	/**
	 * Delegation to list.
	 */  
	public PortType[] toArray() {
		// Returns a fresh array; an empty list yields a zero-length array, not null.
		return (PortType[])super.list.toArray(new PortType[0]);
	}

	/**
	 * Delegation to list.
	 */  
	public void fromArray(PortType[] portTypeArray) {
		// A null array leaves the current contents untouched, while an empty array clears them.
		if (portTypeArray==null) {
			return;
		}
		super.clear();

		for (int i = 0; i < portTypeArray.length; i++) {
			add(portTypeArray[i]);
		}
	}

	/**
	 * Delegation to list.
	 */  
	public boolean add(PortType e) {
		return super.add(e);
	}

	/**
	 * Delegation to list.
	 */  
	public boolean remove(PortType e) {
		return super.remove(e);
	}



	/**
	 * Delegation to list.
	 */  
	public boolean containsAll(org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortTypeArrayList arrayList) {
		return super.containsAll(arrayList);
	}

	/**
	 * Delegation to list.
	 */  
	public boolean addAll(org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortTypeArrayList arrayList) {
		return super.addAll(arrayList);
	}

	/**
	 * Delegation to list.
	 */  
	public boolean addAll(int index, org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortTypeArrayList arrayList) {
		// The cast selects the parent overload that takes a UDDIList.
		return super.addAll(index, (org.ixretia.uddi.client.base.UDDIList)arrayList);
	}

	/**
	 * Delegation to list.
	 */  
	public boolean removeAll(org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortTypeArrayList arrayList) {
		return super.removeAll(arrayList);
	}

	/**
	 * Delegation to list.
	 */  
	public boolean retainAll(org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortTypeArrayList arrayList) {
		return super.retainAll(arrayList);
	}

	/**
	 * Delegation to list.
	 */  
	public void clear() {
		super.clear();
	}

	/**
	 * Delegation to list.
	 */  
	public PortType get(int index) {
		// Reads the backing list directly; an out-of-range index throws IndexOutOfBoundsException.
		return (PortType)super.list.get(index);
	}
	
	/**
	 * Delegation to list.
	 */  
	public PortType set(int index, PortType e) {
		return (PortType)super.set(index, e);
	}

	/**
	 * Delegation to list.
	 */  
	public void add(int index, PortType e) {
		super.add(index, e);
	}

	

	/**
	 * Delegation to list.
	 */  
	public PortType remove(int index) {
		// Removes through the backing list directly, not through a UDDIList override.
		return (PortType)super.list.remove(index);
	}

	/**
	 * Delegation to list.
	 */  
	public int indexOf(PortType e) {
		return super.indexOf(e);
	}


	/**
	 * Delegation to list.
	 */  
	public int lastIndexOf(PortType e) {
		return super.lastIndexOf(e);
	}

	
	/**
	 * Delegation to list.
	 */  
	public PortTypeArrayListIterator portTypeArrayListIterator() {
		// The iterator works on the live list, so its remove, set and add change this list.
		return new PortTypeArrayListIterator(super.list.listIterator());
	}

	
	/**
	 * Delegation to list.
	 */  
	public PortTypeArrayListIterator portTypeArrayListIterator(int index) {
		return new PortTypeArrayListIterator(super.list.listIterator(index));
	}
	

	/**
	 * Delegation to list.
	 */  
	public PortTypeArrayList subList(int fromIndex, int toIndex) {
		// The result is a view: changes to it modify this list, and structural changes to this
		// list outside the view invalidate it.
		return new PortTypeArrayList(super.list.subList(fromIndex, toIndex));
	}

	

}
