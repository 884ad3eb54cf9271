/*
 * Keeps an ordered list of Service objects on top of UDDIList. Most methods hand off to the
 * superclass with Service-typed parameters. get, remove(int), toArray and the two iterator
 * factories instead read the inherited list field directly and cast the results to Service.
 * fromArray replaces the contents, and the array constructor goes through it.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class ServiceArrayList extends UDDIList implements Cloneable, Serializable {
	public ServiceArrayList() {
	}

	/**
	 * A null array leaves the new list empty, because fromArray returns at once.
	 */
	public ServiceArrayList(Service[] serviceArrayList) {
		fromArray(serviceArrayList);
	}

	public ServiceArrayList(Service service) {
		add(service);
	}

	/**
	 * Used only by subList, to wrap the range it gets from the inherited list.
	 */
	private ServiceArrayList(List list) {
		super(list);
	}

	public void check() throws InvalidParameterException {
		super.check();
	}

	/**
	 * Accepts only another ServiceArrayList, then leaves the content comparison to
	 * UDDIList.equals.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ServiceArrayList)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		return true;
	}

	public int size() {
		return super.size();
	}

	public boolean isEmpty() {
		return super.isEmpty();
	}

	public boolean contains(Service service) {
		return super.contains(service);
	}

	public Iterator iterator() {
		return super.iterator();
	}

	/**
	 * The zero-length Service array makes List.toArray return a Service[] of the right size, so
	 * the cast succeeds.
	 */
	public Service[] toArray() {
		return (Service[])list.toArray(new Service[0]);
	}

	/**
	 * A null array keeps the current contents. Any other array clears first and then appends in
	 * order, so an empty array empties the list and {a, b} gives a, b.
	 */
	public void fromArray(Service[] serviceArrayList) {
		if (serviceArrayList == null) {
			return;
		}
		super.clear();
		for (int i = 0;i < serviceArrayList.length;i++) {
			add(serviceArrayList[i]);
		}
	}

	public boolean add(Service service) {
		return super.add(service);
	}

	public boolean remove(Service service) {
		return super.remove(service);
	}

	public boolean containsAll(ServiceArrayList serviceArrayList) {
		return super.containsAll(serviceArrayList);
	}

	public boolean addAll(ServiceArrayList serviceArrayList) {
		return super.addAll(serviceArrayList);
	}

	public boolean addAll(int index, ServiceArrayList serviceArrayList) {
		return super.addAll(index, serviceArrayList);
	}

	public boolean removeAll(ServiceArrayList serviceArrayList) {
		return super.removeAll(serviceArrayList);
	}

	public boolean retainAll(ServiceArrayList serviceArrayList) {
		return super.retainAll(serviceArrayList);
	}

	public void clear() {
		super.clear();
	}

	public Service get(int index) {
		return (Service)list.get(index);
	}

	public Service set(int index, Service service) {
		return (Service)super.set(index, service);
	}

	public void add(int index, Service service) {
		super.add(index, service);
	}

	public Service remove(int index) {
		return (Service)list.remove(index);
	}

	public int indexOf(Service service) {
		return super.indexOf(service);
	}

	public int lastIndexOf(Service service) {
		return super.lastIndexOf(service);
	}

	public ServiceArrayListIterator serviceArrayListIterator() {
		return new ServiceArrayListIterator(list.listIterator());
	}

	public ServiceArrayListIterator serviceArrayListIterator(int index) {
		return new ServiceArrayListIterator(list.listIterator(index));
	}

	/**
	 * fromIndex is inclusive and toIndex exclusive, so subList(1, 3) holds the elements at indexes
	 * 1 and 2.
	 */
	public ServiceArrayList subList(int fromIndex, int toIndex) {
		return new ServiceArrayList(list.subList(fromIndex, toIndex));
	}
}
