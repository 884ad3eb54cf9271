/*
 * Typed wrapper around a ListIterator, created by ServiceInfoArrayList's iterator methods; each
 * call forwards to the wrapped iterator and casts returned elements to ServiceInfo.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class ServiceInfoArrayListIterator implements Serializable
{

    private ListIterator listIterator;

    protected ServiceInfoArrayListIterator(ListIterator pListIterator)
    {
        this.listIterator = pListIterator;
    }

    public boolean hasNext(
    )
    {
        return listIterator.hasNext();
    }

    public ServiceInfo next(
    )
    {
        return (ServiceInfo)listIterator.next();
    }

    public boolean hasPrevious(
    )
    {
        return listIterator.hasPrevious();
    }

    public ServiceInfo previous(
    )
    {
        return (ServiceInfo)listIterator.previous();
    }

    public int nextIndex(
    )
    {
        return listIterator.nextIndex();
    }

    public int previousIndex(
    )
    {
        return listIterator.previousIndex();
    }

    public void remove(
    )
    {
        // As with any ListIterator, remove and set need a preceding next or previous call.
        listIterator.remove();
    }

    public void set(
      final ServiceInfo pServiceInfo
    )
    {
        listIterator.set((Object)pServiceInfo);
    }

    public void add(
      final ServiceInfo pServiceInfo
    )
    {
        listIterator.add((Object)pServiceInfo);
    }

}
