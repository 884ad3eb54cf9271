/*
 * Typed wrapper over UDDIList that holds FindQualifier elements. Most methods narrow the parameter
 * or return type and delegate to the base class. toArray, get, remove(int), the list iterators and
 * subList instead reach the base's list field directly. Iteration with FindQualifier-typed access
 * goes through FindQualifierArrayListIterator, which is built here around that field's
 * ListIterator.
 */
package org.ixretia.uddi.approval.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class FindQualifierArrayList extends UDDIList implements Cloneable, Serializable
{
    public FindQualifierArrayList()
    {
        super();
    }

    /**
     * A null array leaves the new list empty, because fromArray returns early on null.
     */
    public FindQualifierArrayList(FindQualifier[] data)
    {
        super();
        fromArray(data);
    }

    public FindQualifierArrayList(FindQualifier data)
    {
        super();
        this.add(data);
    }

    /**
     * Called only by subList, to wrap the List returned by list.subList. Whether it shares or
     * copies that list is decided by UDDIList.
     */
    private FindQualifierArrayList(List list)
    {
        super(list);
    }

    public void check() throws InvalidParameterException
    {
        super.check();
    }

    /**
     * Requires the other object to be a FindQualifierArrayList before deferring to
     * UDDIList.equals, so an instance of another UDDIList subclass is never equal to this one.
     */
    public boolean equals(Object o)
    {
        if(this == o) return true;
        if(!(o instanceof FindQualifierArrayList)) return false;
        if(!(super.equals(o))) return false;
        return true;
    }

    public int size()
    {
        return super.size();
    }

    public boolean isEmpty()
    {
        return super.isEmpty();
    }

    public boolean contains(FindQualifier o)
    {
        return super.contains(o);
    }

    public Iterator iterator()
    {
        return super.iterator();
    }

    public FindQualifier[] toArray()
    {
        // Passing a zero-length FindQualifier array makes toArray allocate a new array of the
        // exact size with the FindQualifier component type, which is what allows the cast.
        return (FindQualifier[]) super.list.toArray(new FindQualifier[0]);
    }

    /**
     * A null argument is ignored and keeps the current contents. Any other array, even an empty
     * one, first clears the list, so afterwards the list holds exactly the array's elements in
     * array order.
     */
    public void fromArray(FindQualifier[] data)
    {
        if(data == null) return;
        super.clear();
        for(int i=0; i<data.length; i++)
        {
            this.add(data[i]);
        }
    }

    public boolean add(FindQualifier o)
    {
        return super.add(o);
    }

    public boolean remove(FindQualifier o)
    {
        return super.remove(o);
    }

    public boolean containsAll(FindQualifierArrayList o)
    {
        return super.containsAll(o);
    }

    public boolean addAll(FindQualifierArrayList o)
    {
        return super.addAll(o);
    }

    public boolean addAll(int index, FindQualifierArrayList o)
    {
        return super.addAll(index, o);
    }

    public boolean removeAll(FindQualifierArrayList o)
    {
        return super.removeAll(o);
    }

    public boolean retainAll(FindQualifierArrayList o)
    {
        return super.retainAll(o);
    }

    public void clear()
    {
        super.clear();
    }

    public FindQualifier get(int i)
    {
        // Casts the raw element taken from the underlying java.util.List. An index outside 0 to
        // size()-1 makes List.get throw IndexOutOfBoundsException.
        return (FindQualifier)super.list.get(i);
    }

    public FindQualifier set(int index, FindQualifier o)
    {
        return (FindQualifier)super.set(index, o);
    }

    public void add(int index, FindQualifier o)
    {
        super.add(index, o);
    }

    public FindQualifier remove(int index)
    {
        return (FindQualifier)super.list.remove(index);
    }

    public int indexOf(FindQualifier o)
    {
        return super.indexOf(o);
    }

    public int lastIndexOf(FindQualifier o)
    {
        return super.lastIndexOf(o);
    }

    public FindQualifierArrayListIterator findQualifierArrayListIterator()
    {
        // Each call wraps a fresh ListIterator positioned before the first element. The index
        // overload below starts at the given position instead.
        return new FindQualifierArrayListIterator(super.list.listIterator());
    }

    public FindQualifierArrayListIterator findQualifierArrayListIterator(int index)
    {
        return new FindQualifierArrayListIterator(super.list.listIterator(index));
    }

    public FindQualifierArrayList subList(int from, int to)
    {
        return new FindQualifierArrayList(super.list.subList(from, to));
    }
}
