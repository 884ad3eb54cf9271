/*
 * Typed wrapper over UDDIList for TaxonomyInfo elements: each method either forwards to the
 * inherited method or works on the inherited list field, casting results to TaxonomyInfo.
 * fromArray fills the list from an array and toArray copies it out. subList and the two iterator
 * factories wrap the results of the underlying java.util.List calls in the typed classes.
 */
package org.ixretia.uddi.client.taxonomy.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class TaxonomyInfoArrayList extends UDDIList
        implements Cloneable, Serializable {
    /** Creates new empty <code>TaxonomyInfoArrayList</code> */
    public TaxonomyInfoArrayList() {
        super();
    }

    /** Creates new <code>TaxonomyInfoArrayList</code> containing elements from the given array */
    public TaxonomyInfoArrayList(TaxonomyInfo[] taxonomyInfoArrayList) {
        super();
        // fromArray clears the list first, so the result holds only the given elements; a null
        // array leaves the list empty.
        fromArray(taxonomyInfoArrayList);
    }

    /** Creates new <code>TaxonomyInfoArrayList</code> containing one element */
    public TaxonomyInfoArrayList(TaxonomyInfo taxonomyInfo) {
        super();
        add(taxonomyInfo);
    }

    // private constructor needed for subList() processing
    private TaxonomyInfoArrayList(List list) {
        super(list);
    }

    public void check() throws InvalidParameterException {
        super.check();
    }

    // Compare this object with given object and return true if they have the same values

    public boolean equals(Object object) {
        boolean difference = false;

        if (this == object) {
            return true;
        }
        if (!(object instanceof TaxonomyInfoArrayList)) {
            return false;
        }
        // Beyond the type test, equality is whatever UDDIList.equals decides about the contents.
        if (!super.equals(object)) {
            return false;
        }

        return true;
    }

    //
    // Iteration, random access
    //

    public int size() {
        return super.size();
    }

    public boolean isEmpty() {
        return super.isEmpty();
    }

    public boolean contains(TaxonomyInfo taxonomyInfo) {
        return super.contains(taxonomyInfo);
    }

    public Iterator iterator() {
        return super.iterator();
    }

    public TaxonomyInfo[] toArray() {
        // Passing a zero-length TaxonomyInfo array makes List.toArray allocate a new array of
        // exactly the list's size; an element of another type raises ArrayStoreException.
        return (TaxonomyInfo[]) list.toArray(new TaxonomyInfo[0]);
    }

    public void fromArray(TaxonomyInfo[] taxonomyInfoArrayList) {
        // A null array is a no-op that keeps the current contents; a non-null array, even one of
        // length zero, replaces them entirely.
        if (taxonomyInfoArrayList == null) {
            return;
        }

        super.clear();
        for (int i = 0; i < taxonomyInfoArrayList.length; i++) {
            add(taxonomyInfoArrayList[i]);
        }
    }

    //
    // Update operations
    //

    public boolean add(TaxonomyInfo taxonomyInfo) {
        return super.add(taxonomyInfo);
    }

    public boolean remove(TaxonomyInfo taxonomyInfo) {
        return super.remove(taxonomyInfo);
    }

    public boolean containsAll(TaxonomyInfoArrayList taxonomyInfoArrayList) {
        return super.containsAll(taxonomyInfoArrayList);
    }

    public boolean addAll(TaxonomyInfoArrayList taxonomyInfoArrayList) {
        return super.addAll(taxonomyInfoArrayList);
    }

    public boolean addAll(int index, TaxonomyInfoArrayList taxonomyInfoArrayList) {
        return super.addAll(index, taxonomyInfoArrayList);
    }

    public boolean removeAll(TaxonomyInfoArrayList taxonomyInfoArrayList) {
        return super.removeAll(taxonomyInfoArrayList);
    }

    public boolean retainAll(TaxonomyInfoArrayList taxonomyInfoArrayList) {
        return super.retainAll(taxonomyInfoArrayList);
    }

    public void clear() {
        super.clear();
    }

    //
    // Access
    //

    public TaxonomyInfo get(int index) {
        // Reads the inherited list field directly and casts; the index must be from 0 to size-1,
        // or the list throws IndexOutOfBoundsException.
        return (TaxonomyInfo) list.get(index);
    }

    public TaxonomyInfo set(int index, TaxonomyInfo taxonomyInfo) {
        return (TaxonomyInfo) super.set(index, taxonomyInfo);
    }

    public void add(int index, TaxonomyInfo taxonomyInfo) {
        super.add(index, taxonomyInfo);
    }

    public TaxonomyInfo remove(int index) {
        // Unlike set and add, this call goes straight to the list field rather than through the
        // inherited method.
        return (TaxonomyInfo) list.remove(index);
    }

    public int indexOf(TaxonomyInfo taxonomyInfo) {
        return super.indexOf(taxonomyInfo);
    }

    public int lastIndexOf(TaxonomyInfo taxonomyInfo) {
        return super.lastIndexOf(taxonomyInfo);
    }

    public TaxonomyInfoArrayListIterator taxonomyInfoArrayListIterator() {
        // Wraps a new ListIterator positioned before the first element.
        return new TaxonomyInfoArrayListIterator(list.listIterator());
    }

    public TaxonomyInfoArrayListIterator taxonomyInfoArrayListIterator(int index) {
        // The index may range from 0 to size inclusive; the first next() returns the element at
        // that index.
        return new TaxonomyInfoArrayListIterator(list.listIterator(index));
    }

    /** Returns a view of the given range of this list. */
    public TaxonomyInfoArrayList subList(int start, int end) {
        // Per java.util.List, start is inclusive and end exclusive, so subList(1, 3) on a list of
        // five entries covers indexes 1 and 2.
        return new TaxonomyInfoArrayList(list.subList(start, end));
    }

}
