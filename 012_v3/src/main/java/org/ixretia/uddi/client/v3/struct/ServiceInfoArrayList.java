/*
 * Gives a typed view over the untyped list that UDDIList keeps in its inherited list field, so
 * callers put in and take out ServiceInfo items without casts. Most methods pass straight to the
 * superclass, but toArray, get, remove(int), the iterator factories and subList use the list field
 * directly and cast what comes back. The ServiceInfoArrayListIterator objects it returns wrap a
 * ListIterator of that same list.
 */
package org.ixretia.uddi.client.v3.struct;

import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class ServiceInfoArrayList extends UDDIList implements java.io.Serializable, Cloneable {

	public ServiceInfoArrayList() {
	}

	public ServiceInfoArrayList(ServiceInfo[] serviceInfoArrayList) {
		fromArray(serviceInfoArrayList);
	}

	public ServiceInfoArrayList(ServiceInfo serviceInfo) {
		add(serviceInfo);
	}

	private ServiceInfoArrayList(List list) {
		super(list);
	}

	public void check() throws InvalidParameterException {
		super.check();
	}

	public boolean equals(Object o) {
	
		if (this == o)
			return true;
		// Only a ServiceInfoArrayList can be equal to this one, so a plain UDDIList with the same
		// items still gives false from this side.
		if (!(o instanceof ServiceInfoArrayList))
			return false;
		if (!super.equals(o))
			return false;
	
		return true;
	}

	public int size() {
		return super.size();
	}

	public boolean isEmpty() {
		return super.isEmpty();
	}

	public boolean contains(ServiceInfo serviceInfo) {
		return super.contains(serviceInfo);
	}

	public java.util.Iterator iterator() {
		return super.iterator();
	}

	public ServiceInfo[] toArray() {
		// The typed empty array makes the result a ServiceInfo[] sized to the list, so the cast
		// holds; an empty list gives a zero-length array.
		return (ServiceInfo[])list.toArray(new ServiceInfo[] {});
	}

	public void fromArray(ServiceInfo[] serviceInfoArrayList) {
		// A null array keeps the current items. Any other array, even an empty one, clears the
		// list first, so [a, b] followed by fromArray({c}) leaves [c].
		if (serviceInfoArrayList == null) {
			return;
		}

		super.clear();
		for (int i=0; i<serviceInfoArrayList.length; i++) {
			add(serviceInfoArrayList[i]);
		}

	}

	public boolean add(ServiceInfo serviceInfo) {
		return super.add(serviceInfo);
	}

	public boolean remove(ServiceInfo serviceInfo) {
		return super.remove(serviceInfo);
	}

	public boolean containsAll(ServiceInfoArrayList serviceInfoArrayList) {
		return super.containsAll(serviceInfoArrayList);
	}

	public boolean addAll(ServiceInfoArrayList serviceInfoArrayList) {
		return super.addAll(serviceInfoArrayList);
	}

	public boolean addAll(int index, ServiceInfoArrayList serviceInfoArrayList) {
		return super.addAll(index, serviceInfoArrayList);
	}

	public boolean removeAll(ServiceInfoArrayList serviceInfoArrayList) {
		return super.removeAll(serviceInfoArrayList);
	}

	public boolean retainAll(ServiceInfoArrayList serviceInfoArrayList) {
		return super.retainAll(serviceInfoArrayList);
	}

	public void clear() {
		super.clear();
	}

	public ServiceInfo get(int index) {
		return (ServiceInfo)list.get(index);
	}

	public ServiceInfo set(int index, ServiceInfo serviceInfo) {
		return (ServiceInfo)super.set(index, serviceInfo);
	}

	public void add(int index, ServiceInfo serviceInfo) {
		super.add(index, serviceInfo);
	}

	public ServiceInfo remove(int index) {
		return (ServiceInfo)list.remove(index);
	}

	public int indexOf(ServiceInfo serviceInfo) {
		return super.indexOf(serviceInfo);
	}

	public int lastIndexOf(ServiceInfo serviceInfo) {
		return super.lastIndexOf(serviceInfo);
	}

	public ServiceInfoArrayListIterator serviceInfoArrayListIterator() {
		// Starts before the first item; the overload below starts before the item at index.
		return new ServiceInfoArrayListIterator(list.listIterator());
	}

	public ServiceInfoArrayListIterator serviceInfoArrayListIterator(int index) {
		return new ServiceInfoArrayListIterator(list.listIterator(index));
	}

	public ServiceInfoArrayList subList(int fromIndex, int toIndex) {
		// fromIndex is inclusive and toIndex exclusive, so subList(1, 3) of five items holds the
		// second and third.
		return new ServiceInfoArrayList(list.subList(fromIndex, toIndex));
	}

}
