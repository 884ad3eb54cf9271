/*
 * A typed wrapper over the generic UDDIList that holds TModelInfo entries and offers list
 * operations with TModelInfo parameters and results. Most methods delegate to the parent. get,
 * remove(int), toArray and the iterator and subList methods instead reach the parent's list field
 * directly and cast. subList wraps the requested range in a new instance through the private list
 * constructor.
 */
package org.ixretia.uddi.client.v3.struct;

public class TModelInfoArrayList extends org.ixretia.uddi.client.base.UDDIList implements java.io.Serializable, java.lang.Cloneable {

	public TModelInfoArrayList() {
	}


	/**
	 * A null array leaves the list as the parent's no-argument constructor made it.
	 */
	public TModelInfoArrayList(TModelInfo[] tModelInfoArrayList) {
		fromArray(tModelInfoArrayList);
	}


	public TModelInfoArrayList(TModelInfo tModelInfoArrayList) {
		add(tModelInfoArrayList);
	}


	/**
	 * Private, so only subList passes a raw list here; how that list is held is decided in
	 * UDDIList.
	 */
	private TModelInfoArrayList(java.util.List list) {
		super(list);
	}


	/**
	 * Adds no checks of its own beyond the parent's.
	 */
	public void check() throws org.ixretia.uddi.InvalidParameterException {
		super.check();
	}


	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof TModelInfoArrayList)) {
			return false;
		}
		// After the type test, element comparison is left to the parent.
		if (!super.equals(o)) {
			return false;
		}

		return true;
	}


	public int size()
	{
		return super.size();
	}


	public boolean isEmpty()
	{
		return super.isEmpty();
	}


	public boolean contains(TModelInfo tModelInfoArrayList)
	{
		return super.contains(tModelInfoArrayList);
	}


	public java.util.Iterator iterator()
	{
		return super.iterator();
	}


	public TModelInfo[] toArray()
	{
		// Passing a zero-length TModelInfo array makes the result typed as TModelInfo[], so the
		// cast succeeds; the list allocates an array of the right size.
		return (TModelInfo[])super.list.toArray(new TModelInfo[0]);
	}


	public void fromArray(TModelInfo[] tModelInfoArrayList)
	{
		// A null array is ignored rather than clearing the list. Any other array, even an empty
		// one, replaces the current contents: fromArray(new TModelInfo[0]) empties the list.
		if (tModelInfoArrayList == null) return;
		super.clear();
		for (int i = 0; i < tModelInfoArrayList.length; i++) {
			add(tModelInfoArrayList[i]);
		}
	}


	public boolean add(TModelInfo tModelInfoArrayList)
	{
		return super.add(tModelInfoArrayList);
	}


	public boolean remove(TModelInfo tModelInfoArrayList)
	{
		return super.remove(tModelInfoArrayList);
	}


	public boolean containsAll(TModelInfoArrayList tModelInfoArrayList)
	{
		return super.containsAll(tModelInfoArrayList);
	}


	public boolean addAll(TModelInfoArrayList tModelInfoArrayList)
	{
		return super.addAll(tModelInfoArrayList);
	}


	public boolean addAll(int index, TModelInfoArrayList tModelInfoArrayList)
	{
		return super.addAll(index, tModelInfoArrayList);
	}


	public boolean removeAll(TModelInfoArrayList tModelInfoArrayList)
	{
		return super.removeAll(tModelInfoArrayList);
	}


	public boolean retainAll(TModelInfoArrayList tModelInfoArrayList)
	{
		return super.retainAll(tModelInfoArrayList);
	}


	public void clear()
	{
		super.clear();
	}


	public TModelInfo get(int index)
	{
		// Casts whatever is stored at that position; an out-of-range index throws
		// IndexOutOfBoundsException from the list.
		return (TModelInfo)super.list.get(index);
	}


	public TModelInfo set(int index, TModelInfo tModelInfoArrayList) {
		return (TModelInfo)super.set(index, tModelInfoArrayList);
	}


	public void add(int index, TModelInfo tModelInfoArrayList) {
		super.add(index, tModelInfoArrayList);
	}


	public TModelInfo remove(int index) {
		return (TModelInfo)super.list.remove(index);
	}


	public int indexOf(TModelInfo tModelInfoArrayList) {
		return super.indexOf(tModelInfoArrayList);
	}


	public int lastIndexOf(TModelInfo tModelInfoArrayList) {
		return super.lastIndexOf(tModelInfoArrayList);
	}


	public TModelInfoArrayListIterator tModelInfoArrayListIterator() {
		// Wraps a ListIterator over the parent's list so callers get TModelInfo-typed iteration.
		return new TModelInfoArrayListIterator(super.list.listIterator());
	}


	public TModelInfoArrayListIterator tModelInfoArrayListIterator(int index) {
		return new TModelInfoArrayListIterator(super.list.listIterator(index));
	}


	public TModelInfoArrayList subList(int fromIndex, int toIndex) {
		// fromIndex is inclusive and toIndex exclusive, as in java.util.List, so subList(1, 3)
		// holds the second and third entries.
		return new TModelInfoArrayList(super.list.subList(fromIndex, toIndex));
	}


}
