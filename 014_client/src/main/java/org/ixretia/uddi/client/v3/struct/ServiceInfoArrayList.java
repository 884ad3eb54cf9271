/*
 * Provides a list that holds only ServiceInfo elements, built on UDDIList. Most methods pass
 * straight to the UDDIList method of the same name, and the typed signatures keep other types out.
 * A few methods work on the inherited backing list field directly: toArray, get, remove by index,
 * the two list iterators and subList. subList wraps the list it gets back, through the private
 * constructor, and does not copy its elements.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * Class representing a list of ServiceInfo objects
 * 
 */
public class ServiceInfoArrayList
    extends UDDIList
    implements Serializable, Cloneable
{
    //----------------------------------------
    // Constructors 
    //----------------------------------------

    public ServiceInfoArrayList() { 
    }

    /**
     * A null array leaves the new list empty, because fromArray returns early on null.
     */
    public ServiceInfoArrayList(ServiceInfo[] serviceInfoArrayList) {
        fromArray(serviceInfoArrayList);
    }
    public ServiceInfoArrayList(ServiceInfo serviceInfo) {
        add(serviceInfo);
    }
    
    /**
     * A list wrapping the specified backing list.
     *
     * @param list the backing list.
     */ 
    private ServiceInfoArrayList(List list) {
        // Only subList calls this, so the new object wraps the list returned by the backing list's
        // subList instead of copying its elements.
        super(list);
    }

    //----------------------------------------
    // UDDI_List
    //----------------------------------------

    public void check() throws InvalidParameterException { 
        super.check();
    }

    //----------------------------------------
    // equals and hashCode 
    //----------------------------------------

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ServiceInfoArrayList)) return false;
        if (!super.equals(obj)) return false;
        return true;
    }

    //----------------------------------------
    // List
    //----------------------------------------

    public int size() { 
        return super.size();
    }

    public boolean isEmpty() { 
        return super.isEmpty();
    }

    public boolean contains(ServiceInfo o) { 
        return super.contains(o);
    }

    public Iterator iterator() { 
        return super.iterator(); 
    }

    public ServiceInfo[] toArray() { 
        // Passing a ServiceInfo[0] makes the backing list return an array whose runtime type is
        // ServiceInfo[], so the cast succeeds; the no-argument toArray would return Object[] and
        // the cast would fail.
        return (ServiceInfo[])super.list.toArray(new ServiceInfo[0]);
    }

    /**
     * Null leaves the current contents untouched. Any other array replaces them: the list is
     * cleared, then the elements are added in array order, so an empty array leaves the list
     * empty.
     */
    public void fromArray(ServiceInfo[] a) { 
        if (a == null) return;
        super.clear();
        for (int i=0; i<a.length; i++) { 
            add(a[i]);
        }
    }

    public boolean add(ServiceInfo o) { 
        return super.add(o);
    }

    public boolean remove(ServiceInfo o) { 
        return super.remove(o);
    }

    public boolean containsAll(ServiceInfoArrayList c) { 
        // The cast picks the superclass overload that takes a UDDIList; the four bulk methods
        // below do the same.
        return super.containsAll((UDDIList)c);
    }

    public boolean addAll(ServiceInfoArrayList c) { 
        return super.addAll((UDDIList)c);
    }

    public boolean addAll(int index, ServiceInfoArrayList c) { 
        return super.addAll(index, (UDDIList)c);
    }

    public boolean removeAll(ServiceInfoArrayList c) { 
        return super.removeAll((UDDIList)c);
    }

    public boolean retainAll(ServiceInfoArrayList c) { 
        return super.retainAll((UDDIList)c);
    }

    public void clear() { 
        super.clear(); 
    }


    //----------------------------------------
    // List 
    //----------------------------------------

    public ServiceInfo get(int index) { 
        // Reads the backing list directly, so an index outside 0 to size()-1 throws
        // IndexOutOfBoundsException under the List contract.
        return (ServiceInfo)super.list.get(index);
    }

    public ServiceInfo set(int index, ServiceInfo element) { 
        return (ServiceInfo)super.set(index, element);
    }

    public void add(int index, ServiceInfo element) { 
        super.add(index, element);
    }

    public ServiceInfo remove(int index) { 
        return (ServiceInfo)super.list.remove(index);
    }

    public int indexOf(ServiceInfo o) { 
        return super.indexOf(o);
    }

    public int lastIndexOf(ServiceInfo o) { 
        return super.lastIndexOf(o);
    }

    public ServiceInfoArrayListIterator serviceInfoArrayListIterator() { 
        // Wraps the backing list's list iterator so callers step through elements as ServiceInfo;
        // the overload below starts at the given index.
        return new ServiceInfoArrayListIterator(super.list.listIterator());
    }

    public ServiceInfoArrayListIterator serviceInfoArrayListIterator(int index) { 
        return new ServiceInfoArrayListIterator(super.list.listIterator(index));
    }

    public ServiceInfoArrayList subList(int from, int to) {
        // The from index is inclusive and the to index exclusive, as in List.subList; the result
        // wraps that returned list instead of copying it.
        return new ServiceInfoArrayList(super.list.subList(from, to));
    }

}
