/*
 * Adapts a java.util.ListIterator to DiscoveryURL elements for forward and backward traversal,
 * casting what next() and previous() return. DiscoveryURLArrayList creates it over its inner list.
 */
package org.ixretia.uddi.client.v3.struct;

public class DiscoveryURLArrayListIterator implements java.io.Serializable {
	private java.util.ListIterator listIterator;

	protected DiscoveryURLArrayListIterator(java.util.ListIterator listIterator) {
		this.listIterator = listIterator;
	}

	public boolean hasNext() {
		return listIterator.hasNext();
	}

	public DiscoveryURL next() {
		return (DiscoveryURL) listIterator.next();
	}

	public boolean hasPrevious() {
		return listIterator.hasPrevious();
	}

	public DiscoveryURL previous() {
		return (DiscoveryURL) listIterator.previous();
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

	/**
	 * Replaces the element last returned by next() or previous(). Per ListIterator, this throws
	 * IllegalStateException if neither has been called or if remove or add came after.
	 */
	public void set(DiscoveryURL discoveryURL) {
		listIterator.set(discoveryURL);
	}

	public void add(DiscoveryURL discoveryURL) {
		listIterator.add(discoveryURL);
	}
}
