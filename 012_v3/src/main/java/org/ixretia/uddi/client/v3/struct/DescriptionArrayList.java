/*
 * Keeps an ordered list of Description objects on top of the generic UDDIList base class, giving
 * each list operation a Description-typed signature. Most methods pass their argument to the
 * matching base method. toArray, get, remove by index, and the iterator and subList methods work
 * on the inherited list field directly and cast what comes back. Bulk operations accept only
 * another DescriptionArrayList, and two-way walks use DescriptionArrayListIterator.
 */
package org.ixretia.uddi.client.v3.struct;

public class DescriptionArrayList extends org.ixretia.uddi.client.base.UDDIList implements java.io.Serializable, java.lang.Cloneable {

	public DescriptionArrayList() {
	}

	public DescriptionArrayList(final Description[] descriptionArrayList) {
		fromArray(descriptionArrayList);
	}

	public DescriptionArrayList(final Description description) {
		add(description);
	}

	/**
	 * Private and reached only from subList, which passes it the view returned by list.subList.
	 */
	private DescriptionArrayList(final java.util.List list) {
		super(list);
	}

	public void check() throws org.ixretia.uddi.InvalidParameterException {
		super.check();
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof DescriptionArrayList))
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

	public boolean contains(Description description) {
		return super.contains(description);
	}

	public java.util.Iterator iterator() {
		return super.iterator();
	}

	public Description[] toArray() {
		// The zero-length Description[] only fixes the runtime type; List.toArray allocates a new
		// array sized to the list, and the cast holds when every element is a Description.
		return (Description[]) list.toArray(new Description[0]);
	}

	public void fromArray(final Description[] descriptionArrayList) {
		// A null array is ignored and the current contents stay as they are. A non-null array
		// replaces them, so an empty array empties the list.
		if (descriptionArrayList == null)
			return;
		super.clear();
		for (int i = 0; i < descriptionArrayList.length; ++i) {
			add(descriptionArrayList[i]);
		}
	}

	public boolean add(final Description description) {
		return super.add(description);
	}

	public boolean remove(Description description) {
		return super.remove(description);
	}

	public boolean containsAll(DescriptionArrayList c) {
		return super.containsAll(c);
	}

	public boolean addAll(DescriptionArrayList c) {
		return super.addAll(c);
	}

	public boolean addAll(int index, DescriptionArrayList c) {
		return super.addAll(index, c);
	}

	public boolean removeAll(DescriptionArrayList c) {
		return super.removeAll(c);
	}

	public boolean retainAll(DescriptionArrayList c) {
		return super.retainAll(c);
	}

	public void clear() {
		super.clear();
	}

	public Description get(int index) {
		return (Description) list.get(index);
	}

	public Description set(int index, Description description) {
		return (Description) super.set(index, description);
	}

	public void add(int index, Description description) {
		super.add(index, description);
	}

	public Description remove(int index) {
		return (Description) list.remove(index);
	}

	public int indexOf(Description description) {
		return super.indexOf(description);
	}

	public int lastIndexOf(Description description) {
		return super.lastIndexOf(description);
	}

	public DescriptionArrayListIterator descriptionArrayListIterator() {
		return new DescriptionArrayListIterator(list.listIterator());
	}

	/**
	 * The index is the position of the first element next() will return. Per ListIterator, values
	 * outside 0 to size() throw IndexOutOfBoundsException.
	 */
	public DescriptionArrayListIterator descriptionArrayListIterator(int index) {
		return new DescriptionArrayListIterator(list.listIterator(index));
	}

	public DescriptionArrayList subList(int fromIndex, int toIndex) {
		return new DescriptionArrayList(list.subList(fromIndex, toIndex));
	}
}
