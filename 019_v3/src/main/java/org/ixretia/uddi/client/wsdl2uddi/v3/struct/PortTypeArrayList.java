package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.util.List;

/**
 * <p>Class <code>PortTypeArrayList</code> is similar to a regular
 * arraylist in that it contains elements: in this case <code>PortType</code>
 * objects. However, although some may say that the actual arraylist could have
 * been used for the cases where we want a collection of these objects,
 * we think it is better to keep the uddi specific collections, because
 * they have uddi-specific method names.
 */
public class PortTypeArrayList extends org.ixretia.uddi.client.base.UDDIList
               implements Cloneable, java.io.Serializable {
    
    /**
    * Constructs an empty <code>PortTypeArrayList</code>.
    */
    public PortTypeArrayList() {
    }
    
    /**
    * Constructs a <code>PortTypeArrayList</code> from an array of
    * <code>PortType</code> objects.
    *
    * @param portTypeArrayList an array of <code>PortType</code> objects.
    */
    public PortTypeArrayList(PortType[] portTypeArrayList) {
        // A null array leaves the list empty, because fromArray returns without adding anything.
        fromArray(portTypeArrayList);
    }

    /**
    * Constructs a <code>PortTypeArrayList</code> with a single
    * <code>PortType</code> object.
    *
    * @param portType containing <code>PortType</code>.
    */
    public PortTypeArrayList(PortType portType) {
        // A null portType is passed on to the superclass add as it is; this constructor does no
        // null check of its own.
        add(portType);
    }

    /**
    * Constructs a <code>PortTypeArrayList</code> with a
    * <code>List</code> object.
    *
    * @param list containing PortType objects.
    */
    private  PortTypeArrayList(List list) {
        // Private because the list comes from subList, so the new object wraps that view and does
        // not copy it; changes through either one show in the backing list.
        super(list);
    }

    /**
    * Checks all <code>PortType</code> objects in <code>PortTypeArrayList</code>.
    */
    public void check() throws org.ixretia.uddi.InvalidParameterException {
        // Only delegates to UDDIList.check; no PortType-specific validation is added here.
        super.check();
    }

    /**
    * Returns <code>true</code> if both objects are same.
    *
    * @param object an object representing portTypeArrayList to compare with
    * @return <code>true</code> if both portTypeArrayLists are same
    */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // The instanceof test keeps a PortTypeArrayList from being equal to another UDDIList
        // subclass that holds the same elements.
        if (!(object instanceof PortTypeArrayList)) {
            return false;
        }
        // Element comparison is left entirely to UDDIList.equals; this class adds no fields of its
        // own to compare.
        if (!super.equals(object)) {
            return false;
        }
        return true;
    }

    /**
    * Returs size of portTypeArrayList.
    */
    public int size() {
        return super.size();
    }

    /**
    * Returs true if portTypeArrayList is empty.
    *
    * @return <code>true</code> if portTypeArrayList is empty
    */
    public boolean isEmpty() {
        return super.isEmpty();
    }

    /**
    * Returs true if portTypeArrayList contains contains PortType object.
    *
    * @param portType PortType object to be searched
    * @return <code>true</code> if portTypeArrayList contains contains PortType object
    */
    public boolean contains(PortType portType) {
        return super.contains(portType);
    }

    /**
    * Returs Iterator for portTypeArrayList.
    *
    * @return Iterator of portTypeArrayList
    */
    public java.util.Iterator iterator() {
        return super.iterator();
    }

    /**
    * Returns all <code>PortType</code> objects from
    * the <code>PortTypeArrayList</code> as an array.
    *
    * @return an array of <code>PortType</code> objects
    */
    public PortType[] toArray() {
        // The zero-length typed array makes toArray return a PortType[] sized to the list, so the
        // cast holds; a non-PortType element in the list would make this throw
        // ArrayStoreException.
        return (PortType[])super.list.toArray(new PortType[0]);
    }

    /**
    * Populates the <code>PortTypeArrayList</code> with an array of
    * <code>PortType</code> objects. Calling this method will cause
    * the <code>PortTypeArrayList</code> to be cleared.
    *
    * @param portTypeArrayList an array of <code>PortType</code> objects
    */
    public void fromArray(PortType[] portTypeArrayList) {
        // A null argument is ignored, and in that case the existing contents are kept rather than
        // cleared.
        if (portTypeArrayList == null) {
            return;
        }
        // The clear happens before the loop, so the result holds only the array's elements, in
        // array order, with duplicates kept.
        super.clear();
        for (int i = 0; i < portTypeArrayList.length; i++) {
            add(portTypeArrayList[i]);
        }
    }

    /**
    * Adds the <code>PortType</code> object to the
    * <code>PortTypeArrayList</code>.
    *
    * @param portType <code>PortType</code> object to add
    * @return <code>true</code> if adding was successful
    */
    public boolean add(PortType portType) {
        return super.add(portType);
    }

    /**
    * Removes the <code>PortType</code> object from the
    * <code>PortTypeArrayList</code>.
    * @param portType <code>PortType</code> object to remove
    * @return <code>true</code> if removal was successful
    */
    public boolean remove(PortType portType) {
        return super.remove(portType);
    }

    /**
    * Checks if the <code>PortTypeArrayList</code> contains all
    * elements of <code>portTypeArrayList</code>.
    *
    * @param portTypeArrayList the <code>PortTypeArrayList</code> that is
    * compared to the original <code>PortTypeArrayList</code>
    * @return <code>true</code> if <code>PortTypeArrayList</code> contains all
    * elements of <code>portTypeArrayList</code>.
    */
    public boolean containsAll(PortTypeArrayList portTypeArrayList) {
        return super.containsAll(portTypeArrayList);
    }

    /**
    * Adds all <code>PortType</code> objects from <code>portTypeArrayList</code>
    * to <code>PortTypeArrayList</code>.
    *
    * @param portTypeArrayList the <code>PortTypeArrayList</code> to be added to
    * <code>PortTypeArrayList</code>
    * @return <code>true</code> if adding was successful
    */
    public boolean addAll(PortTypeArrayList portTypeArrayList) {
        return super.addAll(portTypeArrayList);
    }

    /**
    * Adds all <code>PortType</code> objects from <code>portTypeArrayList</code>
    * to <code>PortTypeArrayList</code> starting at index <code>index</code>.
    *
    * @param index index at which the first element from <code>portTypeArrayList</code>
    * is inserted
    * @param portTypeArrayList the <code>PortTypeArrayList</code> to be added to
    * <code>PortTypeArrayList</code>
    * @return <code>true</code> if adding was successful
    */
    public boolean addAll(int index, PortTypeArrayList portTypeArrayList) {
        return super.addAll(index, portTypeArrayList);
    }

    /**
    * Removes all <code>PortType</code> objects from <code>portTypeArrayList</code>
    * from <code>PortTypeArrayList</code>.
    *
    * @param portTypeArrayList the <code>PortTypeArrayList</code> to be removed from
    * <code>PortTypeArrayList</code>
    * @return <code>true</code> if removal was successful
    */
    public boolean removeAll(PortTypeArrayList portTypeArrayList) {
        return super.removeAll(portTypeArrayList);
    }

    /**
    * Removes all elements from <code>PortTypeArrayList</code> except
    * <code>PortType</code> objects from <code>portTypeArrayList</code>.
    *
    * @param portTypeArrayList the <code>PortTypeArrayList</code> containing the
    * objects that are retained
    * @return <code>true</code> if reatining was successful
    */
    public boolean retainAll(PortTypeArrayList portTypeArrayList) {
        return super.retainAll(portTypeArrayList);
    }

    /**
    * Clears the <code>PortTypeArrayList</code>.
    */
    public void clear() {
        super.clear();
    }

    // Positional Access Operations
    /**
    * Returns the element at <code>index</code> in <code>PortTypeArrayList</code>.
    *
    * @param index position of the element to be returned
    * @return <code>PortType</code> object at specified <code>index</code>
    */
    public PortType get(int index) {
        // Reads the backing list directly; an index outside 0..size()-1 throws
        // IndexOutOfBoundsException from java.util.List.
        return (PortType)super.list.get(index);
    }

    /**
    * Replaces the element in at the specified position in <code>PortTypeArrayList</code> with
    * the specified <code>PortType</code> object.
    *
    * @param index position of the element to be replaced
    * @param portType object to placed at specified position of <code>PortTypeArrayList</code>
    * @return <code>PortType</code> object previously at specified <code>index</code>
    */
    public PortType set(int index, PortType portType) {
        return (PortType)super.set(index, portType);
    }

    /**
    * Inserts <code>PortType</code> object to specified index in <code>PortTypeArrayList</code>.
    *
    * @param index position of the element to be inserted
    * @param portType object to placed at specified position of <code>PortTypeArrayList</code>
    */
    public void add(int index, PortType portType) {
        super.add(index, portType);
    }

    /**
    * Removes <code>PortType</code> object from <code>PortTypeArrayList</code> at specified
    * position in <code>PortTypeArrayList</code>.
    *
    * @param index position of the element to be removed at
    * @return <code>PortType</code> object at specified <code>index</code>
    */
    public PortType remove(int index) {
        // Removes through the backing list directly and returns the removed element cast to
        // PortType.
        return (PortType)super.list.remove(index);
    }

    // Search Operations
    /**
    * Returns position of element in <code>PortTypeArrayList</code>
    * if it contains it, otherwise returns -1.
    *
    * @param portType object to searched
    * @return position of element in <code>PortTypeArrayList</code>
    * if it contains it, otherwise returns -1
    */
    public int indexOf(PortType portType) {
        return super.indexOf(portType);
    }

    /**
    * Returns last position of element in <code>PortTypeArrayList</code>
    * if it contains it, otherwise returns -1.
    *
    * @param portType object to searched
    * @return last position of element in <code>PortTypeArrayList</code>
    * if it contains it, otherwise returns -1
    */
    public int lastIndexOf(PortType portType) {
        return super.lastIndexOf(portType);
    }

    /**
    * Returns Iterator for <code>PortTypeArrayList</code>.
    *
    * @return Iterator for <code>PortTypeArrayList</code>
    */
    public PortTypeArrayListIterator portTypeArrayListIterator() {
        // Wraps the backing list's own ListIterator, so remove, set and add on the result change
        // this list.
        return new PortTypeArrayListIterator(super.list.listIterator());
    }

    /**
    * Returns Iterator for <code>PortTypeArrayList</code> from specified element.
    *
    * @param index position to be returned
    * @return Iterator for <code>PortTypeArrayList</code> starting from specified element
    */
    public PortTypeArrayListIterator portTypeArrayListIterator(int index) {
        // The index is the position of the element that the first next() returns; it must be
        // between 0 and size() inclusive.
        return new PortTypeArrayListIterator(super.list.listIterator(index));
    }

    /**
    * Returns <code>PortTypeArrayList</code> containing specified range of elements.
    *
    * @param fromIndex start of <code>PortTypeArrayList</code>
    * @param toIndex end of <code>PortTypeArrayList</code>
    * @return <code>PortTypeArrayList</code> containing specified elements
    */
    public PortTypeArrayList subList(int fromIndex, int toIndex) {
        // The range is fromIndex inclusive and toIndex exclusive, so subList(1, 3) holds elements
        // 1 and 2. The result is a view, and structural changes made to this list afterwards
        // invalidate it.
        return new PortTypeArrayList(super.list.subList(fromIndex, toIndex));
    }
}
