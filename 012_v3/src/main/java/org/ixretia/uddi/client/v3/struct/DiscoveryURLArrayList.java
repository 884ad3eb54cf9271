/*
 * Keeps an ordered list of DiscoveryURL objects on top of the generic UDDIList base class, giving
 * each list operation a DiscoveryURL-typed signature. Most methods forward to the matching base
 * method. toArray, get, remove by index, and the iterator and subList methods work on the
 * inherited list field directly and cast the result. Bulk methods take only another
 * DiscoveryURLArrayList, and two-way walks use DiscoveryURLArrayListIterator.
 */
package org.ixretia.uddi.client.v3.struct;

public class DiscoveryURLArrayList extends org.ixretia.uddi.client.base.UDDIList implements java.io.Serializable, java.lang.Cloneable {

	public DiscoveryURLArrayList() {
	}

	public DiscoveryURLArrayList(final DiscoveryURL[] discoveryURLArrayList) {
		fromArray(discoveryURLArrayList);
	}

	public DiscoveryURLArrayList(final DiscoveryURL discoveryURL) {
		add(discoveryURL);
	}

	/**
	 * Private and reached only from subList, which passes it the view returned by list.subList.
	 */
	private DiscoveryURLArrayList(final java.util.List list) {
		super(list);
	}

	public void check() throws org.ixretia.uddi.InvalidParameterException {
		super.check();
	}

	/**
	 * Whatever the base comparison says, an object that is not a DiscoveryURLArrayList is never
	 * equal, even if it holds the same elements.
	 */
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof DiscoveryURLArrayList))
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

	public boolean contains(DiscoveryURL discoveryURL) {
		return super.contains(discoveryURL);
	}

	public java.util.Iterator iterator() {
		return super.iterator();
	}

	/**
	 * The zero-length DiscoveryURL[] only fixes the runtime type; List.toArray allocates a new
	 * array sized to the list.
	 */
	public DiscoveryURL[] toArray() {
		return (DiscoveryURL[]) list.toArray(new DiscoveryURL[0]);
	}

	public void fromArray(final DiscoveryURL[] discoveryURLArrayList) {
		// A null argument does nothing. Otherwise the list is cleared first, so the array replaces
		// the contents rather than extending them.
		if (discoveryURLArrayList == null)
			return;
		super.clear();
		for (int i = 0; i < discoveryURLArrayList.length; ++i) {
			add(discoveryURLArrayList[i]);
		}
	}

	public boolean add(final DiscoveryURL discoveryURL) {
		return super.add(discoveryURL);
	}

	public boolean remove(DiscoveryURL discoveryURL) {
		return super.remove(discoveryURL);
	}

	public boolean containsAll(DiscoveryURLArrayList c) {
		return super.containsAll(c);
	}

	public boolean addAll(DiscoveryURLArrayList c) {
		return super.addAll(c);
	}

	public boolean addAll(int index, DiscoveryURLArrayList c) {
		return super.addAll(index, c);
	}

	public boolean removeAll(DiscoveryURLArrayList c) {
		return super.removeAll(c);
	}

	public boolean retainAll(DiscoveryURLArrayList c) {
		return super.retainAll(c);
	}

	public void clear() {
		super.clear();
	}

	public DiscoveryURL get(int index) {
		return (DiscoveryURL) list.get(index);
	}

	public DiscoveryURL set(int index, DiscoveryURL discoveryURL) {
		return (DiscoveryURL) super.set(index, discoveryURL);
	}

	public void add(int index, DiscoveryURL discoveryURL) {
		super.add(index, discoveryURL);
	}

	public DiscoveryURL remove(int index) {
		return (DiscoveryURL) list.remove(index);
	}

	public int indexOf(DiscoveryURL discoveryURL) {
		return super.indexOf(discoveryURL);
	}

	public int lastIndexOf(DiscoveryURL discoveryURL) {
		return super.lastIndexOf(discoveryURL);
	}

	public DiscoveryURLArrayListIterator discoveryURLArrayListIterator() {
		return new DiscoveryURLArrayListIterator(list.listIterator());
	}

	public DiscoveryURLArrayListIterator discoveryURLArrayListIterator(int index) {
		return new DiscoveryURLArrayListIterator(list.listIterator(index));
	}

	public DiscoveryURLArrayList subList(int fromIndex, int toIndex) {
		return new DiscoveryURLArrayList(list.subList(fromIndex, toIndex));
	}
}
