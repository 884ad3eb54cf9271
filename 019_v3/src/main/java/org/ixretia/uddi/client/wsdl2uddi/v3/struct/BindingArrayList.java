package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * Typed list of Binding elements over UDDIList. Overloads take Binding so only bindings go in
 * through this API.
 */
public class BindingArrayList extends UDDIList implements Cloneable, Serializable {
    public BindingArrayList() {
    }

    /**
     * A null array leaves the list empty.
     */
    public BindingArrayList(Binding[] bindingArrayList) {
        fromArray(bindingArrayList);
    }

    public BindingArrayList(Binding binding) {
        add(binding);
    }

    private BindingArrayList(List list) {
        super(list);
    }

    /**
     * @throws InvalidParameterException
     */
    public void check() throws InvalidParameterException {
        super.check();
    }

    /**
     * @return boolean
     * @param o Object
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BindingArrayList)) {
            return false;
        }
        // The instanceof test runs first, so a plain UDDIList with the same elements is never
        // equal to this list.
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    /**
     * @return int
     */
    public int size() {
        return super.size();
    }

    /**
     * @return boolean
     */
    public boolean isEmpty() {
        return super.isEmpty();
    }

    /**
     * @return boolean
     * @param binding struct.Binding
     */
    public boolean contains(Binding binding) {
        return super.contains(binding);
    }

    /**
     * @return Iterator
     */
    public Iterator iterator() {
        return super.iterator();
    }

    /**
     * @return struct.Binding[]
     */
    public Binding[] toArray() {
        // Empty list gives a zero-length array. List.toArray throws ArrayStoreException if a
        // non-Binding element is present.
        return (Binding[])super.list.toArray(new Binding[0]);
    }

    /**
     * @param bindingArrayList struct.Binding[]
     */
    public void fromArray(Binding[] bindingArrayList) {
        // A null array leaves the current contents unchanged. An empty array clears the list.
        if (bindingArrayList == null) {
            return;
        }
        super.clear();
        for (int i = 0; i < bindingArrayList.length; i++) {
            add(bindingArrayList[i]);
        }
    }

    /**
     * @return boolean
     * @param binding struct.Binding
     */
    public boolean add(Binding binding) {
        return super.add(binding);
    }

    /**
     * @return boolean
     * @param binding struct.Binding
     */
    public boolean remove(Binding binding) {
        return super.remove(binding);
    }

    /**
     * @return boolean
     * @param bindingArrayList BindingArrayList
     */
    public boolean containsAll(BindingArrayList bindingArrayList) {
        return super.containsAll(bindingArrayList);
    }

    /**
     * @return boolean
     * @param bindingArrayList BindingArrayList
     */
    public boolean addAll(BindingArrayList bindingArrayList) {
        return super.addAll(bindingArrayList);
    }

    /**
     * @return boolean
     * @param bindingArrayList BindingArrayList
     * @param index int
     */
    public boolean addAll(int index, BindingArrayList bindingArrayList) {
        return super.addAll(index, bindingArrayList);
    }

    /**
     * @return boolean
     * @param bindingArrayList BindingArrayList
     */
    public boolean removeAll(BindingArrayList bindingArrayList) {
        return super.removeAll(bindingArrayList);
    }

    /**
     * @return boolean
     * @param bindingArrayList BindingArrayList
     */
    public boolean retainAll(BindingArrayList bindingArrayList) {
        return super.retainAll(bindingArrayList);
    }

    public void clear() {
        super.clear();
    }

    /**
     * @return struct.Binding
     * @param index int
     */
    public Binding get(int index) {
        // Reads the backing list directly. A bad index throws IndexOutOfBoundsException, and a
        // non-Binding element throws ClassCastException.
        return (Binding)super.list.get(index);
    }

    /**
     * @return struct.Binding
     * @param index int
     * @param binding struct.Binding
     */
    public Binding set(int index, Binding binding) {
        return (Binding)super.set(index, binding);
    }

    /**
     * @param index int
     * @param binding struct.Binding
     */
    public void add(int index, Binding binding) {
        super.add(index, binding);
    }

    /**
     * @return struct.Binding
     * @param index int
     */
    public Binding remove(int index) {
        return (Binding)super.list.remove(index);
    }

    /**
     * @return int
     * @param binding struct.Binding
     */
    public int indexOf(Binding binding) {
        return super.indexOf(binding);
    }

    /**
     * @return int
     * @param binding struct.Binding
     */
    public int lastIndexOf(Binding binding) {
        return super.lastIndexOf(binding);
    }

    /**
     * @return BindingArrayListIterator
     */
    public BindingArrayListIterator bindingArrayListIterator() {
        // Changes made through the returned iterator go to this list's backing list.
        return new BindingArrayListIterator(super.list.listIterator());
    }

    /**
     * @return BindingArrayListIterator
     * @param index int
     */
    public BindingArrayListIterator bindingArrayListIterator(int index) {
        return new BindingArrayListIterator(super.list.listIterator(index));
    }

    /**
     * @return BindingArrayList
     * @param fromIndex int
     * @param toIndex int
     */
    public BindingArrayList subList(int fromIndex, int toIndex) {
        // fromIndex is inclusive and toIndex exclusive, as in List.subList. Out-of-range or
        // reversed bounds throw.
        return new BindingArrayList(super.list.subList(fromIndex, toIndex));
    }
}
