/*
 * Puts methods typed for TModelInstanceInfo on top of UDDIList. Most operations delegate to the
 * UDDIList methods. toArray, get, remove by index, the iterator factories and subList use the
 * inherited list field directly and cast the result. TModelInstanceDetails casts this class to
 * UDDIList for normalize, clone and hashCode, so those come unchanged from the base class.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public
class TModelInstanceInfoArrayList extends UDDIList implements Cloneable, Serializable {
    // constructors

    public TModelInstanceInfoArrayList() {}

    public TModelInstanceInfoArrayList(TModelInstanceInfo[] tModelInstanceInfoArrayList) {
        // A null array leaves the new list empty, since fromArray returns early.
        fromArray(tModelInstanceInfoArrayList);
    }

    public TModelInstanceInfoArrayList(TModelInstanceInfo tModelInstanceInfo) {
        add(tModelInstanceInfo);
    }

    /**
     * Used by subList to wrap a range of the backing list.
     */
    private TModelInstanceInfoArrayList(List list) {
        super(list);
    }

    public
    void
    check()
     throws InvalidParameterException
    {
        super.check();
    }


    // equality & copying methods
    /**
    * @return <code>true</code> if anError is the same object or has the same values as this object
    **/
    public
    boolean
    equals(Object anError)
    {
        if (this==anError) return true;
        // Requires this wrapper type, so a list of another type holding the same entries is
        // unequal; element comparison is left to UDDIList.
        if (!(anError instanceof TModelInstanceInfoArrayList)) return false;
        if (!super.equals(anError)) return false;

        return true;
    }


    // methods wrappinig ArrayList or implementing List

    // meaning of this methods is the same as List methods
    public
    int
    size()
    {
        return super.size();
    }
    public
    boolean
    isEmpty()
    {
        return super.isEmpty();
    }
    public
    boolean
    contains(TModelInstanceInfo tModelInstanceInfo)
    {
        return super.contains(tModelInstanceInfo);
    }
    public
    Iterator
    iterator()
    {
        return super.iterator();
    }

    public
    TModelInstanceInfo[]
    toArray() {
        // Passing a zero-length TModelInstanceInfo array makes List.toArray return an array of
        // that runtime type, which is what lets the cast succeed.
        return (TModelInstanceInfo[])super.list.toArray(new TModelInstanceInfo[0]);
    }


    // special methods from UDDIList
    // aux methods
    public
    void
    fromArray(TModelInstanceInfo[] tModelInstanceInfoArrayList)
    {
        // A null array is ignored and leaves the current contents, while an empty array clears the
        // list; otherwise the old entries are removed and the array's entries appended in order.
        if (tModelInstanceInfoArrayList==null)
            return;
        super.clear();
        for (int i=0; i<tModelInstanceInfoArrayList.length; i++)
            add(tModelInstanceInfoArrayList[i]);
    }

    public
    boolean
    add(TModelInstanceInfo tModelInstanceInfo)
    {
        return super.add(tModelInstanceInfo);
    }
    public
    boolean
    remove(TModelInstanceInfo tModelInstanceInfo)
    {
        return super.remove(tModelInstanceInfo);
    }

    // methods solely for TModelInstanceInfoArrayList
    public
    boolean
    containsAll(TModelInstanceInfoArrayList anArrayList)
    {
        return super.containsAll(anArrayList);
    }

    public
    boolean
    addAll(TModelInstanceInfoArrayList anArrayList)
    {
        return super.addAll(anArrayList);
    }

    public
    boolean
    addAll(int index, TModelInstanceInfoArrayList anArrayList)
    {
        return super.addAll(index, anArrayList);
    }

    public
    boolean
    removeAll(TModelInstanceInfoArrayList anArrayList)
    {
        return super.removeAll(anArrayList);
    }

    public
    boolean
    retainAll(TModelInstanceInfoArrayList anArrayList)
    {
        return super.retainAll(anArrayList);
    }

    public
    void
    clear()
    {
        super.clear();
    }


    // methods that implement TModelInstanceInfoArrayList specific List interface

    public
    TModelInstanceInfo get(int index)
    {
        // Reads the backing list directly; an index outside 0 to size()-1 throws
        // IndexOutOfBoundsException.
        return (TModelInstanceInfo)super.list.get(index);
    }

    public
    TModelInstanceInfo set(int index, TModelInstanceInfo tModelInstanceInfo)
    {
        return (TModelInstanceInfo)super.set(index, tModelInstanceInfo);
    }

    public
    void
    add(int index, TModelInstanceInfo tModelInstanceInfo)
    {
        super.add(index, tModelInstanceInfo);

    }

    public
    TModelInstanceInfo
    remove(int index)
    {
        // Removes and returns the entry at index, shifting later entries down by one, as
        // List.remove(int) does.
        return (TModelInstanceInfo)super.list.remove(index);
    }

    public
    int
    indexOf(TModelInstanceInfo tModelInstanceInfo)
    {
        return super.indexOf(tModelInstanceInfo);
    }
    public
    int
    lastIndexOf(TModelInstanceInfo tModelInstanceInfo)
    {
        return super.lastIndexOf(tModelInstanceInfo);
    }

    public
    TModelInstanceInfoArrayListIterator tModelInstanceInfoArrayListIterator() {
        // The returned iterator walks the backing list, so its remove, set and add change this
        // list.
        return new TModelInstanceInfoArrayListIterator(super.list.listIterator());
    }

    public
    TModelInstanceInfoArrayListIterator tModelInstanceInfoArrayListIterator(int index) {
        // Starts before the entry at index, so the first next() returns get(index), and an index
        // equal to size() starts at the end.
        return new TModelInstanceInfoArrayListIterator(super.list.listIterator(index));
    }

    public
    TModelInstanceInfoArrayList
    subList(int fromIndex, int toIndex)
    {
        // The range is half-open: subList(1, 3) covers the entries at indexes 1 and 2.
        return new TModelInstanceInfoArrayList(super.list.subList(fromIndex, toIndex));
    }
}
