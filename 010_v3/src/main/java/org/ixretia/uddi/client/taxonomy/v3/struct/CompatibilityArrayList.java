/*
 * Keeps an ordered list of Compatibility values on top of UDDIList and narrows the inherited list
 * operations to Compatibility arguments and results. Most methods pass through to the superclass,
 * while get, remove by index, toArray, the iterators and subList reach the inherited list field
 * directly. CompatibilityArrayListIterator wraps the list iterators given out, so traversal
 * returns Compatibility without casts.
 */
package org.ixretia.uddi.client.taxonomy.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * List containing elements of type  Compatibility
 *
 * @see org.ixretia.uddi.client.taxonomy.v3.struct.Compatibility
 * @see org.ixretia.uddi.client.taxonomy.v3.struct.CompatibilityArrayListIterator
 */
public class CompatibilityArrayList extends UDDIList implements Cloneable, Serializable {

    //Constructors

    /**
     * Construct empty CompatibilityArrayList
     *
     */
    public CompatibilityArrayList () {};

    /**
     * Construct CompatibilityArrayList by array of Compatibility elements.
     *
     * @param p_compatibilityArrayList - array
     */
    public CompatibilityArrayList (Compatibility[] p_compatibilityArrayList) {
        // A null array leaves the list as the superclass built it, since fromArray returns at once
        // for null.
        fromArray(p_compatibilityArrayList);
    }

    /**
     * Construct CompatibilityArrayList with one Compatibility element inside
     *
     * @param p_compatibility element
     */
    public CompatibilityArrayList (Compatibility p_compatibility) {
        add(p_compatibility);
    }

     /**
     * Private constructor used for creating subList
     */
    private CompatibilityArrayList(List list) {
      // Reached only from subList, with the result of List.subList over this list's backing list.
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
      if (this == o) return true;
      // Beyond identity, only another CompatibilityArrayList can be equal, and only if the
      // superclass comparison also agrees.
      if (!(o instanceof CompatibilityArrayList)) return false;
      if (!super.equals(o)) return false;
      return true;
    }

    /**
     * Expose java.util.List methods
     *
     */
    public int size() { return super.size(); }
    public boolean isEmpty() { return super.isEmpty(); }
    public boolean contains(Compatibility p_compatibility) { return super.contains(p_compatibility); }
    public Iterator iterator() { return super.iterator(); }

    /**
     * Creates array of Compatibility out from list.
     */
    public Compatibility[] toArray() { return (Compatibility[]) super.list.toArray(new Compatibility[0]); }

    /**
     * Creates CompatibilityArrayList out from array, old content is lost.
     *
     * @param p_compatibilityArrayList array
     */
    public void fromArray(Compatibility[] p_compatibilityArrayList) {
        // Null keeps the old content; an empty array clears it and adds nothing.
        if (p_compatibilityArrayList == null) return;
        super.clear();
        // The index moves in the update clause, so for {tModel, bindingTemplate} add runs twice in
        // that order and i ends at 2.
        for (int i=0; i<p_compatibilityArrayList.length; add(p_compatibilityArrayList[i++]));
    }

    //Composite methods from list

    public boolean add(Compatibility p_compatibility) { return super.add(p_compatibility); }
    public boolean remove(Compatibility p_compatibility) { return super.remove(p_compatibility); }
    public boolean containsAll(CompatibilityArrayList p_compatibilityArrayList) { return super.containsAll(p_compatibilityArrayList); }
    public boolean addAll(CompatibilityArrayList p_compatibilityArrayList) { return super.addAll(p_compatibilityArrayList); }
    public boolean addAll(int p_index, CompatibilityArrayList p_compatibilityArrayList) { return super.addAll(p_index, p_compatibilityArrayList); }
    public boolean removeAll(CompatibilityArrayList p_compatibilityArrayList) { return super.removeAll(p_compatibilityArrayList); }
    public boolean retainAll(CompatibilityArrayList p_compatibilityArrayList) { return super.retainAll(p_compatibilityArrayList); }
    public void clear() { super.clear(); }
    /**
     * Goes straight to the backing list and casts; an index outside 0 to size()-1 throws
     * IndexOutOfBoundsException.
     */
    public Compatibility get(int p_index) { return (Compatibility) super.list.get(p_index); }
    public Compatibility set(int p_index, Compatibility p_element) { return (Compatibility) super.set(p_index,p_element); }
    public void add(int p_index, Compatibility p_element) { super.add(p_index,p_element); }
    /**
     * Chosen over remove(Compatibility) for an int argument and returns the element that was
     * removed.
     */
    public Compatibility remove(int p_index) { return (Compatibility) super.list.remove(p_index); }
    public int indexOf(Compatibility p_elem) { return super.indexOf(p_elem); }
    public int lastIndexOf(Compatibility p_elem) { return super.lastIndexOf(p_elem); }
    /**
     * The cursor starts before the first element; the overload below starts at index, so on a
     * three-element list index 3 gives an iterator with no next element.
     */
    public CompatibilityArrayListIterator compatibilityArrayListIterator() {
        return new CompatibilityArrayListIterator(super.list.listIterator());
    }
    public CompatibilityArrayListIterator compatibilityArrayListIterator(int index) {
        return new CompatibilityArrayListIterator(super.list.listIterator(index));
    }
    /**
     * fromIndex is inclusive and toIndex exclusive; subList(0, 2) holds the first two elements.
     */
    public CompatibilityArrayList subList(int fromIndex, int toIndex) {
      return new CompatibilityArrayList(super.list.subList(fromIndex,toIndex));
    }

}
