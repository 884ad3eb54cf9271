/*
 * Holds an ordered list of Category values on top of UDDIList and narrows the inherited list
 * operations to Category arguments and results. Most methods pass straight to the superclass,
 * while get, remove by index, toArray, the iterators and subList reach the inherited list field
 * directly. CategoryArrayListIterator wraps the list iterators handed out, so traversal returns
 * Category without casts.
 */
package org.ixretia.uddi.client.taxonomy.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * List containing elements of type  Category
 *
 * @see org.ixretia.uddi.client.taxonomy.v3.struct.Category
 * @see org.ixretia.uddi.client.taxonomy.v3.struct.CategoryArrayListIterator
 */
public class CategoryArrayList extends UDDIList implements Cloneable, Serializable {

    //Constructors

    /**
     * Construct empty CategoryArrayList
     *
     */
    public CategoryArrayList () {};

    /**
     * Construct CategoryArrayList by array of Category elements.
     *
     * @param p_categoryArrayList - array
     */
    public CategoryArrayList (Category[] p_categoryArrayList) {
        // Delegates to fromArray, so a null array adds nothing and the elements keep the array's
        // order.
        fromArray(p_categoryArrayList);
    }

    /**
     * Construct CategoryArrayList with one Category element inside
     *
     * @param p_category element
     */
    public CategoryArrayList (Category p_category) {
        add(p_category);
    }

     /**
     * Private constructor used for creating subList
     */
    private CategoryArrayList(List list) {
      super(list);
    }

    //Check

    /**
     * Method sanity check restrictions for sending
     *
     * @exception InvalidParameterException
     */
    public void check() throws InvalidParameterException { super.check();}

    //Equals

    public boolean equals (Object o) {
      // After the identity short-cut, the instanceof test rejects anything that is not a
      // CategoryArrayList, even another UDDIList subtype, before the superclass comparison runs.
      if (this == o) return true;
      if (!(o instanceof CategoryArrayList)) return false;
      if (!super.equals(o)) return false;
      return true;
    }

    /**
     * Expose java.util.List methods
     *
     */
    public int size() { return super.size(); }
    public boolean isEmpty() { return super.isEmpty(); }
    public boolean contains(Category p_category) { return super.contains(p_category); }
    public Iterator iterator() { return super.iterator(); }

    /**
     * Creates array of Category out from list.
     */
    public Category[] toArray() { return (Category[]) super.list.toArray(new Category[0]); }

    /**
     * Creates CategoryArrayList out from array, old content is lost.
     *
     * @param p_categoryArrayList array
     */
    public void fromArray(Category[] p_categoryArrayList) {
        // A null array returns before clear, so the current content is kept; an empty array clears
        // the list and adds nothing.
        if (p_categoryArrayList == null) return;
        super.clear();
        // The index increments inside the update clause, so each element is added once in array
        // order: for {a, b} the calls are add(a) then add(b).
        for (int i=0; i<p_categoryArrayList.length; add(p_categoryArrayList[i++]));
    }

    //Composite methods from list

    public boolean add(Category p_category) { return super.add(p_category); }
    public boolean remove(Category p_category) { return super.remove(p_category); }
    public boolean containsAll(CategoryArrayList p_categoryArrayList) { return super.containsAll(p_categoryArrayList); }
    public boolean addAll(CategoryArrayList p_categoryArrayList) { return super.addAll(p_categoryArrayList); }
    public boolean addAll(int p_index, CategoryArrayList p_categoryArrayList) { return super.addAll(p_index, p_categoryArrayList); }
    public boolean removeAll(CategoryArrayList p_categoryArrayList) { return super.removeAll(p_categoryArrayList); }
    public boolean retainAll(CategoryArrayList p_categoryArrayList) { return super.retainAll(p_categoryArrayList); }
    public void clear() { super.clear(); }
    /**
     * Reads the backing list directly and casts; an index outside 0 to size()-1 throws
     * IndexOutOfBoundsException from the list.
     */
    public Category get(int p_index) { return (Category) super.list.get(p_index); }
    public Category set(int p_index, Category p_element) { return (Category) super.set(p_index,p_element); }
    public void add(int p_index, Category p_element) { super.add(p_index,p_element); }
    /**
     * Takes an int, so it is picked over remove(Category) for index arguments, and returns the
     * removed element.
     */
    public Category remove(int p_index) { return (Category) super.list.remove(p_index); }
    public int indexOf(Category p_elem) { return super.indexOf(p_elem); }
    public int lastIndexOf(Category p_elem) { return super.lastIndexOf(p_elem); }
    public CategoryArrayListIterator categoryArrayListIterator() {
        return new CategoryArrayListIterator(super.list.listIterator());
    }
    public CategoryArrayListIterator categoryArrayListIterator(int index) {
        return new CategoryArrayListIterator(super.list.listIterator(index));
    }
    /**
     * fromIndex is inclusive and toIndex exclusive: on five elements, subList(1, 3) holds the
     * elements at positions 1 and 2.
     */
    public CategoryArrayList subList(int fromIndex, int toIndex) {
      return new CategoryArrayList(super.list.subList(fromIndex,toIndex));
    }

}
