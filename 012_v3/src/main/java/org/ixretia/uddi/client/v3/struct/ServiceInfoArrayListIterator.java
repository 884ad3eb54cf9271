/*
 * Wraps a java.util.ListIterator and casts each element it yields to ServiceInfo, so a
 * ServiceInfoArrayList can be walked both ways without casts. Because the constructor is
 * protected, instances come from this package or subclasses, such as ServiceInfoArrayList's
 * factory methods. remove, set and add act on the list being iterated.
 */
package org.ixretia.uddi.client.v3.struct;

import java.util.ListIterator;

public class ServiceInfoArrayListIterator implements java.io.Serializable {
	private ListIterator listIterator;

	protected ServiceInfoArrayListIterator(ListIterator listIterator) {
		this.listIterator = listIterator;
	}

	public boolean hasNext() {
		return listIterator.hasNext();
	}

	public ServiceInfo next() {
		return (ServiceInfo)listIterator.next();
	}

	public boolean hasPrevious() {
		return listIterator.hasPrevious();
	}

	public ServiceInfo previous() {
		return (ServiceInfo)listIterator.previous();
	}

	public int nextIndex() {
		return listIterator.nextIndex();
	}

	public int previousIndex() {
		return listIterator.previousIndex();
	}

	public void remove() {
		listIterator.remove();
	}

	public void set(ServiceInfo serviceInfo) {
		listIterator.set(serviceInfo);
	}

	public void add(ServiceInfo serviceInfo) {
		listIterator.add(serviceInfo);
	}

}
