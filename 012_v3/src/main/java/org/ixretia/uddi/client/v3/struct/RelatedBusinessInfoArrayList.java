package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * Class representing UDDI v3 RelatedBusinessInfoArrayList XML message part.
 */

public class RelatedBusinessInfoArrayList extends UDDIList implements Serializable, Cloneable {
    /**
     * Creates empty <CODE>RelatedBusinessInfoArrayList</CODE>.
     */
    public RelatedBusinessInfoArrayList() {
    }

    /**
     * Creates <CODE>RelatedBusinessInfoArrayList</CODE> and initializes it with array.
     * No runtime check is done for correct argument values.
     */
    public RelatedBusinessInfoArrayList(RelatedBusinessInfo[] relatedBusinessInfoArrayList) {
        // Passing null gives an empty list, because fromArray returns early on null. Elements,
        // including null ones, are added without checks.
        fromArray(relatedBusinessInfoArrayList);
    }

    /**
     * Creates <CODE>RelatedBusinessInfoArrayList</CODE> and initializes it with <CODE>RelatedBusinessInfo</CODE>.
     * No runtime check is done for correct argument values.
     */
    public RelatedBusinessInfoArrayList(RelatedBusinessInfo relatedBusinessInfo) {
        add(relatedBusinessInfo);
    }

    private RelatedBusinessInfoArrayList(List list) {
        super(list);
    }

    public void check() throws InvalidParameterException {
        super.check();
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Requires this type before comparing contents, so a plain UDDIList with the same elements
        // is not equal from this side.
        if (!(obj instanceof RelatedBusinessInfoArrayList))
            return false;
        if (!super.equals(obj))
            return false;
        return true;
    }

    public int size() {
        return super.size();
    }

    public boolean isEmpty() {
        return super.isEmpty();
    }

    public boolean contains(RelatedBusinessInfo o) {
        return super.contains(o);
    }

    public Iterator iterator() {
        return super.iterator();
    }

    /**
     * Creates an array of <CODE>RelatedBusinessInfo</CODE> from this object.
     */
    public RelatedBusinessInfo[] toArray() {
        // The zero-length typed array makes the runtime type RelatedBusinessInfo[], so the cast
        // holds; an empty list yields an empty array.
        return (RelatedBusinessInfo[]) list.toArray(new RelatedBusinessInfo[0]);
    }

    /**
     * Initializes the object from array of <CODE>RelatedBusinessInfo</CODE>.
     * No runtime check is done for correct argument values.
     */
    public void fromArray(RelatedBusinessInfo[] array) {
        // A null array leaves current contents untouched; any other array, even an empty one,
        // replaces them.
        if(array == null)
            return;
        super.clear();
        for(int i=0; i<array.length; i++)
            add(array[i]);
    }

    /**
     * These typed overloads narrow the element type at compile time; storage and behaviour are the
     * base class's.
     */
    public boolean add(RelatedBusinessInfo e) {
        return super.add(e);
    }

    public boolean remove(RelatedBusinessInfo o) {
        return super.remove(o);
    }

    public boolean containsAll(RelatedBusinessInfoArrayList c) {
        return super.containsAll(c);
    }

    public boolean addAll(RelatedBusinessInfoArrayList c) {
        return super.addAll(c);
    }

    public boolean addAll(int index, RelatedBusinessInfoArrayList c) {
        return super.addAll(index, c);
    }

    public boolean removeAll(RelatedBusinessInfoArrayList c) {
        return super.removeAll(c);
    }

    public boolean retainAll(RelatedBusinessInfoArrayList c) {
        return super.retainAll(c);
    }

    public void clear() {
        super.clear();
    }

    // list access methods

    /**
     * Returns an object of type <CODE>RelatedBusinessInfo</CODE> at position specified by the index.
     */
    public RelatedBusinessInfo get(int index) {
        // Reads the backing list directly; an index outside 0 to size()-1 throws
        // IndexOutOfBoundsException.
        return (RelatedBusinessInfo) list.get(index);
    }

    /**
     * Sets an object of type <CODE>RelatedBusinessInfo</CODE> at position specified by the index and returns old object at that position.
     */
    public RelatedBusinessInfo set(int index, RelatedBusinessInfo element) {
        return (RelatedBusinessInfo) super.set(index, element);
    }

    /**
     * Inserts an object of type <CODE>RelatedBusinessInfo</CODE> at position specified by the index.
     */
    public void add(int index, RelatedBusinessInfo element) {
        super.add(index, element);
    }

    /**
     * Removes an object of type <CODE>RelatedBusinessInfo</CODE> at position specified by the index.
     */
    public RelatedBusinessInfo remove(int index) {
        return (RelatedBusinessInfo) list.remove(index);
    }

    public int indexOf(RelatedBusinessInfo o) {
        return super.indexOf(o);
    }

    public int lastIndexOf(RelatedBusinessInfo o) {
        return super.lastIndexOf(o);
    }

    /**
     * Returns an iterator specific for type <CODE>RelatedBusinessInfo</CODE> over elements in this sequence in proper sequence.
     */
    public RelatedBusinessInfoArrayListIterator relatedBusinessInfoArrayListIterator() {
        // The iterator works on the live backing list, so changes made through it affect this
        // list.
        return new RelatedBusinessInfoArrayListIterator(list.listIterator());
    }

    /**
     * Returns an iterator specific for type <CODE>RelatedBusinessInfo</CODE> over elements in this sequence in proper sequence 
     * starting at position specified by the index.
     */
    public RelatedBusinessInfoArrayListIterator relatedBusinessInfoArrayListIterator(int index) {
        return new RelatedBusinessInfoArrayListIterator(list.listIterator(index));
    }

    /**
     * Returns a view of the portion of this sequence between the specified <CODE>fromIndex</CODE> 
     * inclusive and <CODE>toIndex</CODE>, exclusive.
     */
    public RelatedBusinessInfoArrayList subList(int fromIndex, int toIndex) {
        // The range comes from java.util.List.subList, so 0 <= fromIndex <= toIndex <= size() must
        // hold or an IndexOutOfBoundsException is thrown.
        return new RelatedBusinessInfoArrayList(list.subList(fromIndex, toIndex));
    }

}
