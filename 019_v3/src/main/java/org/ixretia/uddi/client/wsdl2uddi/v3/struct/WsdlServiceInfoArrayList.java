/*
 * Gives a WsdlServiceInfo-typed face to the generic UDDIList: almost every method forwards to the
 * superclass or to its backing list field. The index-based get and remove read that list directly
 * and cast the element they return. The array constructor, fromArray and toArray convert between
 * this list and plain arrays. The two iterator methods and subList wrap the backing list's own
 * iterator and view in the typed companion classes.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class WsdlServiceInfoArrayList extends UDDIList
        implements Cloneable, Serializable {
    public WsdlServiceInfoArrayList() {
    }

    /**
     * A null array leaves the new list empty, because fromArray returns early.
     */
    public WsdlServiceInfoArrayList(WsdlServiceInfo[] wsdlServiceInfoArrayList) {
        fromArray(wsdlServiceInfoArrayList);
    }

    public WsdlServiceInfoArrayList(WsdlServiceInfo wsdlServiceInfo) {
        add(wsdlServiceInfo);
    }

    /**
     * Private so only subList uses it; the given List is handed straight to UDDIList's
     * constructor.
     */
    private WsdlServiceInfoArrayList(List list) {
        super(list);
    }

    /**
     * Adds no rules of its own; element validation is whatever UDDIList.check does.
     */
    public void check() throws InvalidParameterException {
        super.check();
    }

    /**
     * The other object must be this list type or a subclass; its contents are then compared by
     * UDDIList.equals.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof WsdlServiceInfoArrayList)) {
            return false;
        }

        if (super.equals(o) == false) {
            return false;
        }

        return true;
    }

    public int size() {
        return super.size();
    }

    public boolean isEmpty() {
        return super.isEmpty();
    }

    public boolean contains(WsdlServiceInfo wsdlServiceInfo) {
        return super.contains(wsdlServiceInfo);
    }

    public Iterator iterator() {
        return super.iterator();
    }

    /**
     * Passing a zero-length typed array makes List.toArray allocate a WsdlServiceInfo[] sized to
     * the list; an empty list gives a zero-length array.
     */
    public WsdlServiceInfo[] toArray() {
        return ((WsdlServiceInfo[]) super.list.toArray(new WsdlServiceInfo[0]));
    }

    /**
     * A null array is ignored and the current contents stay. Otherwise the list is cleared and
     * refilled in array order, so the call replaces rather than appends. Example: a list holding
     * [a, b] given {c} ends as [c].
     */
    public void fromArray(WsdlServiceInfo[] wsdlServiceInfoArrayList) {
        if (wsdlServiceInfoArrayList == null) {
            return;
        }

        super.clear();

        for (int i = 0; i < wsdlServiceInfoArrayList.length; i++) {
            add(wsdlServiceInfoArrayList[i]);
        }
    }

    public boolean add(WsdlServiceInfo wsdlServiceInfo) {
        return super.add(wsdlServiceInfo);
    }

    public boolean remove(WsdlServiceInfo wsdlServiceInfo) {
        return super.remove(wsdlServiceInfo);
    }

    public boolean containsAll(WsdlServiceInfoArrayList wsdlServiceInfoArrayList) {
        return super.containsAll(wsdlServiceInfoArrayList);
    }

    public boolean addAll(WsdlServiceInfoArrayList wsdlServiceInfoArrayList) {
        return super.addAll(wsdlServiceInfoArrayList);
    }

    public boolean addAll(int index, WsdlServiceInfoArrayList wsdlServiceInfoArrayList) {
        return super.addAll(index, wsdlServiceInfoArrayList);
    }

    public boolean removeAll(WsdlServiceInfoArrayList wsdlServiceInfoArrayList) {
        return super.removeAll(wsdlServiceInfoArrayList);
    }

    public boolean retainAll(WsdlServiceInfoArrayList wsdlServiceInfoArrayList) {
        return super.retainAll(wsdlServiceInfoArrayList);
    }

    public void clear() {
        super.clear();
    }

    /**
     * Reads the backing list directly and casts the element; an index outside 0 to size()-1 throws
     * IndexOutOfBoundsException from the List.
     */
    public WsdlServiceInfo get(int index) {
        return (WsdlServiceInfo) super.list.get(index);
    }

    public WsdlServiceInfo set(int index, WsdlServiceInfo wsdlServiceInfo) {
        return (WsdlServiceInfo) super.set(index, wsdlServiceInfo);
    }

    public void add(int index, WsdlServiceInfo wsdlServiceInfo) {
        super.add(index, wsdlServiceInfo);
    }

    /**
     * Unlike remove(WsdlServiceInfo), which goes through UDDIList, this removes by position
     * straight from the backing list.
     */
    public WsdlServiceInfo remove(int index) {
        return (WsdlServiceInfo) super.list.remove(index);
    }

    public int indexOf(WsdlServiceInfo wsdlServiceInfo) {
        return super.indexOf(wsdlServiceInfo);
    }

    public int lastIndexOf(WsdlServiceInfo wsdlServiceInfo) {
        return super.lastIndexOf(wsdlServiceInfo);
    }

    /**
     * The iterator runs over the backing list itself, so its remove, set and add change this list.
     */
    public WsdlServiceInfoArrayListIterator wsdlServiceInfoArrayListIterator() {
        return (new WsdlServiceInfoArrayListIterator(super.list.listIterator()));
    }

    public WsdlServiceInfoArrayListIterator wsdlServiceInfoArrayListIterator(int index) {
        return (new WsdlServiceInfoArrayListIterator(super.list.listIterator(index)));
    }

    /**
     * fromIndex is inclusive and toIndex exclusive, as for List.subList; the view is wrapped
     * through the private List constructor.
     */
    public WsdlServiceInfoArrayList subList(int fromIndex, int toIndex) {
        return (new WsdlServiceInfoArrayList(super.list.subList(fromIndex, toIndex)));
    }
}
