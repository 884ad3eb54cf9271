/*
 * Wraps UDDIList as a list of ServiceInfo, giving typed versions of the usual list operations that
 * forward to the parent class and cast results back to ServiceInfo. Most calls go through UDDIList
 * methods, while toArray, get, remove by index, the two iterator factories and subList read the
 * parent's list field directly. ServiceInfos keeps one of these as its set of entries.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class ServiceInfoArrayList extends UDDIList implements Cloneable, Serializable
{

    public ServiceInfoArrayList()
    {
    }

    public ServiceInfoArrayList(
      final ServiceInfo[] pServiceInfoArrayList
    )
    {
        fromArray(pServiceInfoArrayList);
    }

    public ServiceInfoArrayList(
      final ServiceInfo pServiceInfo
    )
    {
        add(pServiceInfo);
    }

    /**
     * Used by subList to wrap the range taken from the underlying list.
     */
    private ServiceInfoArrayList(final List pList)
    {
        super(pList);
    }

    /**
     * Adds no checks of its own, so the parent's check decides.
     */
    public void check() throws InvalidParameterException
    {
        super.check();
    }

    /**
     * Rejects any object that is not a ServiceInfoArrayList before delegating to the parent's
     * equals for the contents.
     */
    public boolean equals(Object pObject)
    {
        //------------------------------------------------------------------------------------------------------------
        if (this == pObject)
            return true;
        //------------------------------------------------------------------------------------------------------------
        if (!(pObject instanceof ServiceInfoArrayList))
            return false;
        //------------------------------------------------------------------------------------------------------------
        if (!super.equals(pObject))
            return false;
        //------------------------------------------------------------------------------------------------------------
        return true;
    }

    public int size(
    )
    {
        return super.size();
    }

    public boolean isEmpty(
    )
    {
        return super.isEmpty();
    }

    public boolean contains(
      final ServiceInfo pServiceInfo
    )
    {
        return super.contains(pServiceInfo);
    }

    public Iterator iterator(
    )
    {
        return super.iterator();
    }

    public ServiceInfo[] toArray(
    )
    {
        // Passing a zero-length ServiceInfo array makes the list return an array of that runtime
        // type, which lets the cast succeed; an empty list gives an empty array.
        return (ServiceInfo[])super.list.toArray(new ServiceInfo[0]);
    }

    public void fromArray(
      final ServiceInfo[] pServiceInfoArrayList
    )
    {
        // A null array leaves the current contents untouched, while an empty array clears the
        // list.
        if (pServiceInfoArrayList == null)
            return;
        // Clearing first means the array replaces the contents instead of being appended to them.
        super.clear();
        for (int ii = 0; ii < pServiceInfoArrayList.length; ii++)
            this.add(pServiceInfoArrayList[ii]);
    }

    public boolean add(
      final ServiceInfo pServiceInfo
    )
    {
        return super.add((Object)pServiceInfo);
    }

    public boolean remove(
      final ServiceInfo pServiceInfo
    )
    {
        return super.remove((Object)pServiceInfo);
    }

    public boolean containsAll(
      final ServiceInfoArrayList pServiceInfoArrayList
    )
    {
        return super.containsAll((UDDIList)pServiceInfoArrayList);
    }

    public boolean addAll(
      final ServiceInfoArrayList pServiceInfoArrayList
    )
    {
        return super.addAll((UDDIList)pServiceInfoArrayList);
    }

    public boolean addAll(
      int pIndex,
      final ServiceInfoArrayList pServiceInfoArrayList
    )
    {
        return super.addAll(pIndex, (UDDIList)pServiceInfoArrayList);
    }

    public boolean removeAll(
      final ServiceInfoArrayList pServiceInfoArrayList
    )
    {
        return super.removeAll((UDDIList)pServiceInfoArrayList);
    }

    public boolean retainAll(
      final ServiceInfoArrayList pServiceInfoArrayList
    )
    {
        return super.retainAll((UDDIList)pServiceInfoArrayList);
    }

    public void clear(
    )
    {
        super.clear();
    }

    public ServiceInfo get(
      int pIndex
    )
    {
        // Reads the parent's list directly; an element of another type stored there would make
        // this cast throw ClassCastException.
        return (ServiceInfo)super.list.get(pIndex);
    }

    public ServiceInfo set(
      int pIndex, final ServiceInfo pServiceInfo
    )
    {
        return (ServiceInfo)super.set(pIndex, pServiceInfo);
    }

    public void add(
      int pIndex, final ServiceInfo pServiceInfo
    )
    {
        super.add(pIndex, pServiceInfo);
    }

    public ServiceInfo remove(
      int pIndex
    )
    {
        return (ServiceInfo)super.list.remove(pIndex);
    }

    public int indexOf(
      final ServiceInfo pServiceInfo
    )
    {
        return super.indexOf(pServiceInfo);
    }

    public int lastIndexOf(
      final ServiceInfo pServiceInfo
    )
    {
        return super.lastIndexOf(pServiceInfo);
    }

    public ServiceInfoArrayListIterator serviceInfoArrayListIterator()
    {
        return new ServiceInfoArrayListIterator(super.list.listIterator());
    }

    public ServiceInfoArrayListIterator serviceInfoArrayListIterator(
      int pIndex
    )
    {
        // pIndex is the position the first next call will return, from 0 to the size inclusive, as
        // with List.listIterator.
        return new ServiceInfoArrayListIterator(super.list.listIterator(pIndex));
    }

    public ServiceInfoArrayList subList(
      int pStartIndex,
      int pEndIndex
    )
    {
        // The end index is exclusive, so subList(1, 3) holds the entries at indexes 1 and 2.
        return new ServiceInfoArrayList(super.list.subList(pStartIndex, pEndIndex));
    }

}
