/*
 * Typed list of Result objects built on UDDIList. Most methods pass straight to the superclass
 * with a Result-typed signature. get, remove by index, toArray, the list iterators and subList
 * instead reach the inherited list field directly, then cast or wrap what it returns.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/** List of Result objects
 */
public class ResultArrayList extends UDDIList implements Cloneable, Serializable {

//Constructors

/** Default constructor */
	public ResultArrayList() {
	}
/** Constructor that gets array of objects */
	public ResultArrayList(Result[] p_array) {
		// A null array leaves the list empty rather than failing; see fromArray.
		fromArray(p_array);
	}
/** Constructor that gets one object */
	public ResultArrayList(Result p_object) {
		add(p_object);
	}
/** internal constructor for subList() method */
	private ResultArrayList(List p_list) {
		// Called only by subList, to wrap the sub-list view in a new ResultArrayList.
		super(p_list);
	}

//Common

/** Ensures object integrity */
	public void check() throws InvalidParameterException {
		super.check();
	}
	public boolean equals(Object p_obj) {
		if (this == p_obj) return true;
		if (!(p_obj instanceof ResultArrayList)) return false;
		if (!super.equals(p_obj)) return false;
		return true;
	}

//Array-specific

	public int size() {
		return super.size();
	}
	public boolean isEmpty() {
		return super.isEmpty();
	}
	public boolean contains(Result p_obj) {
		return super.contains(p_obj);
	}
	public Iterator iterator() {
		return super.iterator();
	}

	public Result[] toArray() {
		// Passing a zero-length Result array makes List.toArray allocate an array of runtime type
		// Result[], which is what makes the cast valid.
		return (Result[]) super.list.toArray(new Result[0]);
	}
	public void fromArray(Result[] p_array) {
		// Null is ignored and keeps the current contents. Any other array, even an empty one,
		// first clears the list and then adds each element in array order, so an array of length 0
		// yields an empty list.
		if (p_array == null) return;
		super.clear();
		for (int i = 0; i < p_array.length; i++) add(p_array[i]);
	}
	public boolean add(Result p_obj) {
		return super.add(p_obj);
	}
	public boolean remove(Result p_obj) {
		return super.remove(p_obj);
	}
	public boolean containsAll(ResultArrayList p_ResultArrayList) {
		return super.containsAll(p_ResultArrayList);
	}
	public boolean addAll(ResultArrayList p_ResultArrayList) {
		return super.addAll(p_ResultArrayList);
	}

	public boolean addAll(int p_index, ResultArrayList p_ResultArrayList) {
		return super.addAll(p_index, p_ResultArrayList);
	}
	public boolean removeAll(ResultArrayList p_ResultArrayList) {
		return super.removeAll(p_ResultArrayList);
	}
	public boolean retainAll(ResultArrayList p_ResultArrayList) {
		return super.retainAll(p_ResultArrayList);
	}
	public void clear() {
		super.clear();
	}
	public Result get(int p_index) {
		// Bounds checking comes from the inner list, which throws IndexOutOfBoundsException for an
		// index outside 0 to size minus 1.
		return (Result) super.list.get(p_index);
	}
	public Result set(int p_index, Result p_element) {
		return (Result) super.set(p_index, p_element);
	}
	public void add(int p_index, Result p_element) {
		super.add(p_index, p_element);
	}
	public Result remove(int p_index) {
		return (Result) super.list.remove(p_index);
	}
	public int indexOf(Result p_obj) {
		return super.indexOf(p_obj);
	}
	public int lastIndexOf(Result p_obj) {
		return super.lastIndexOf(p_obj);
	}
	public ResultArrayListIterator resultArrayListIterator() {
		// Wraps the inner list's ListIterator so iteration yields typed results; the overload
		// below starts at the given index.
		return new ResultArrayListIterator(super.list.listIterator());
	}
	public ResultArrayListIterator resultArrayListIterator(int p_index) {
		return new ResultArrayListIterator(super.list.listIterator(p_index));
	}

	public ResultArrayList subList(int p_fromIndex, int p_toIndex) {
		return new ResultArrayList(super.list.subList(p_fromIndex, p_toIndex));
	}
}
