package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * Array List of OverviewDocs.
 */
public class OverviewDocArrayList extends UDDIList implements Serializable, Cloneable {
	
	public OverviewDocArrayList() {
	}
	
	/**
	 * Create new OverviewDocArrayList initialized from array of OverviewDocs
	 * @param array OverviewDocs
	 */
	public OverviewDocArrayList(OverviewDoc[] array) {
		// A null array leaves the new list empty.
		fromArray(array);
	}
	
	/**
	 * Create new OverviewDocArrayList with one OverviewDoc
	 * @param element OverviewDoc
	 */
	public OverviewDocArrayList(OverviewDoc element) {
		add(element);
	}
	
	// wraps an existing list, used by subList
	private OverviewDocArrayList(List listP) {
		super(listP);
	}

	public void check() throws InvalidParameterException {
		super.check();
	}
	
	/**
	 * The other object must be an OverviewDocArrayList, so a different list type with the same
	 * elements is never equal, whatever super.equals would say.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof OverviewDocArrayList)) return false;
		
		if (!super.equals(o)) return false;
		
		return true;
	}
		
	/**
	 * Get number of OverviewDocs contained in ArrayList
	 * @return number of OverviewDocs in ArrayList
	 */
	public int size() {
		return super.size();
	}
	/**
	 * Returns true if OverviewDocArrayList is empty
	 * @return true if OverviewDocArrayList is empty
	 */
	public boolean isEmpty() {
		return super.isEmpty();
	}
	/**
	 * Returns true if OverviewDocArrayList contains the specified OverviewDoc
	 * @param elem OverviewDoc
	 * @return true if OverviewDocArrayList contains the specified OverviewDoc
	 */
	public boolean contains(OverviewDoc elem) {
		return super.contains(elem);
	}
	
	/**
	 * Returns iterator over ArrayList OverviewDocs
	 * @return iterator over ArrayList OverviewDocs 
	 */
	public Iterator iterator() {
		return super.iterator();
	}
	
	/**
	 * Returns array containing all of the OverviewDocs in ArrayList
	 * @return array containing all of the OverviewDocs in ArrayList
	 */
	public OverviewDoc[] toArray() {
		// The zero-length array only fixes the element type, and a correctly sized array is
		// returned. For example, three docs give an OverviewDoc[3].
		return (OverviewDoc[])list.toArray(new OverviewDoc[0]);
	}
	
	/**
	 * Replace OverviewDocs from array.
	 * @param array OverviewDocs
	 */
	public void fromArray(OverviewDoc[] array) {
		// A null array is ignored and the current contents stay. An empty array clears the list.
		if(array == null) return;
		// Clearing first makes the list hold exactly the array's elements in array order.
		super.clear();
		for(int i=0;i<array.length;i++) add(array[i]);
	}
		
	/**
	 * Adds specified OverviewDoc
	 * @param elem OverviewDoc
	 * @return true (as per the general contract of the Collection.add method)
	 */
	public boolean add(OverviewDoc elem) {
		return super.add(elem);
	}
	/**
	 * Removes the first occurrence in ArrayList of the specified OverviewDoc 
	 * @param elem to be removed from ArrayList
	 * @return true if ArrayList contained specified OverviewDoc
	 */
	public boolean remove(OverviewDoc elem) {
		return super.remove(elem);
	}

	/**
	 * Returns true if ArrayList contains all of the OverviewDocs in the specified array list 
	 * @param collection ArrayList containing OverviewDocs
	 * @return true if ArrayList contains all of the OverviewDocs in the specified array list
	 */
	public boolean containsAll(OverviewDocArrayList collection) {
		return super.containsAll(collection);
	}
	/**
	 * Appends all of the OverviewDocs in the specified array list to the end of this list
	 * @param collection specified array list
	 * @return true if ArrayList changed 
	 */
	public boolean addAll(OverviewDocArrayList collection) {
		return super.addAll(collection);
	}

	/**
	 * Inserts all of the OverviewDocs in the specified array list into this list, 
	 * starting at the specified position.
	 * @param index specified position to insert
	 * @param collection specified array list with OverviewDocs
	 * @return true if ArrayList changed
	 */
	public boolean addAll(int index, OverviewDocArrayList collection) {
		return super.addAll(index, collection);
	}
	
	/**
	 * Removes from this list those of its elements that belong to the specified array.
	 * @param collection specified array list with OverviewDocs
	 * @return true if this list changed
	 */
	public boolean removeAll(OverviewDocArrayList collection) {
		return super.removeAll(collection);
	}
	
	/**
	 * Retains in this list only the elements that are contained 
	 * in the specified array list
	 * @param collection
	 * @return
	 */
	public boolean retainAll(OverviewDocArrayList collection) {
		return super.retainAll(collection);
	}
	
	/**
	 * Remove all OverviewDocs from ArrayList.
	 */
	public void clear() {
		super.clear();
	}
	
	/**
	 * Return OverviewDoc at specified index
	 * @param index of wanted OverviewDoc
	 * @return OverviewDoc at specified index
	 */
	public OverviewDoc get(int index) {
		// A bad index throws IndexOutOfBoundsException from the backing list.
		return (OverviewDoc)list.get(index);
	}

	/**
	 * Replaces the OverviewDoc at the specified position in this list 
	 * with the specified OverviewDoc.
	 * @param index
	 * @param elem
	 * @return
	 */
	public OverviewDoc set(int index, OverviewDoc elem) {
		return (OverviewDoc)super.set(index, elem);
	}

	/**
	 * Inserts the specified OverviewDoc at the specified position in this list.
	 * @param index
	 * @param elem
	 */
	public void add(int index, OverviewDoc elem) {
		super.add(index, elem);
	}

	/**
	 * Removes the OverviewDoc at the specified position in this list.
	 * @param index
	 * @return
	 */
	public OverviewDoc remove(int index) {
		// Chosen over remove(OverviewDoc) by the static type of the argument. An int removes by
		// position, and a doc removes by equality.
		return (OverviewDoc)list.remove(index);
	}

	/**
	 * Returns the index in this list of the first occurrence of the specified OverviewDoc, 
	 * @param elem
	 * @return
	 */
	public int indexOf(OverviewDoc elem) {
		return super.indexOf(elem);
	}
	
	/**
	 * Returns the index in this list of the last occurrence of the specified OverviewDoc, 
	 * @param elem
	 * @return
	 */
	public int lastIndexOf(OverviewDoc elem) {
		return super.lastIndexOf(elem);
	}
	
	/**
	 * Returns an OverviewDocArrayListIterator of the elements in this list (in proper sequence).
	 * @return
	 */
	public OverviewDocArrayListIterator overviewDocArrayListIterator() {
		// The iterator wraps the list's own ListIterator, so remove, set and add through it change
		// this list.
		return new OverviewDocArrayListIterator(list.listIterator());
	}
	
	/**
	 * Returns an OverviewDocArrayListIterator of the elements in this list (in proper sequence), starting 
	 * at the specified position in the list.
	 * @param index
	 * @return
	 */
	public OverviewDocArrayListIterator overviewDocArrayListIterator(int index) {
		return new OverviewDocArrayListIterator(list.listIterator(index));
	}

	/**
	 * Returns a view of the portion of this list between the specified fromIndex, inclusive, and 
	 * toIndex, exclusive.
	 * @param fromIndex
	 * @param toIndex
	 * @return
	 */
	public OverviewDocArrayList subList(int fromIndex, int toIndex) {
		// Per the List.subList contract, the result is a view. Writes through it change this list,
		// and structural changes made to this list directly invalidate it.
		return new OverviewDocArrayList(list.subList(fromIndex, toIndex));
	}

}
