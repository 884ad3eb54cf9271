package org.ixretia.uddi.client.v2.struct;

import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * Typed list of TModelInfo entries that forwards to UDDIList.
 */
public class TModelInfoArrayList extends UDDIList implements Cloneable, java.io.Serializable {

    public TModelInfoArrayList() {
    }

    /**
     * A null array leaves the new list empty (see fromArray).
     */
    public TModelInfoArrayList(TModelInfo[] tModelInfoArrayList) {
        fromArray(tModelInfoArrayList);
    }

    public TModelInfoArrayList(TModelInfo tModelInfo) {
        this.add(tModelInfo);
    }

    /**
     * Only used by subList to wrap the list returned by list.subList.
     */
    private TModelInfoArrayList(List list) {
        super(list);
    }

    public void check()
            throws InvalidParameterException {
        super.check();
    }

    /**
     * Compares the specified object with this list for equality.  Returns
     * <tt>true</tt> if and only if the specified object is also an UDDI List, both
     * lists have the same size, and all corresponding pairs of elements in
     * the two lists are <i>equal</i>.  (Two UDDI elements <tt>e1</tt> and
     * <tt>e2</tt> are <i>equal</i> if <tt>(e1==null ? e2==null :
     * e1.equals(e2))</tt>.)  In other words, two UDDI lists are defined to be
     * equal if they contain the same elements in the same order.<p>
     * <p/>
     * This implementation first checks if the specified object is this
     * list. If so, it returns <tt>true</tt>; if not, it checks if the
     * specified object is an UDDI List. If not, it returns <tt>false</tt>; if so,
     * it iterates over both lists, comparing corresponding pairs of elements.
     * If any comparison returns <tt>false</tt>, this method returns
     * <tt>false</tt>.
     *
     * @param o the Object to be compared for equality with this List.
     * @return <code>true</code> if the specified Object is equal to this List.
     * @see java.util.List#equals(Object)
     */
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        // Only another TModelInfoArrayList can be equal. The element comparison is left to
        // UDDIList.equals.
        if (!(o instanceof TModelInfoArrayList)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        return true;
    }

    // Methods overriden from UDDIList

    /* List specific methods */
    public int size() {
        return super.size();
    }

    public boolean isEmpty() {
        return super.isEmpty();
    }

    public boolean contains(TModelInfo tModelInfo) {
        return super.contains(tModelInfo);
    }

    public java.util.Iterator iterator() {
        return super.iterator();
    }

    public TModelInfo[] toArray() {
        // Passing a TModelInfo[] makes the result typed, so the cast cannot fail for a list
        // holding only TModelInfo elements.
        return (TModelInfo[]) super.list.toArray(new TModelInfo[]{});
    }

    /**
     * A null array is ignored and the current contents are kept. A non-null array replaces them;
     * an empty array leaves the list empty.
     */
    public void fromArray(TModelInfo[] tModelInfoArrayList) {

        if (tModelInfoArrayList == null) {
            return;
        }

        super.clear();

        for (int i = 0; i < tModelInfoArrayList.length; i++) {
            add(tModelInfoArrayList[i]);
        }
    }

    public boolean add(TModelInfo tModelInfo) {
        return super.add(tModelInfo);
    }

    public boolean remove(TModelInfo tModelInfo) {
        return super.remove(tModelInfo);
    }


    /* Set specific methods */

    public boolean containsAll(TModelInfoArrayList tModelInfoArrayList) {
        return super.containsAll(tModelInfoArrayList);
    }

    public boolean addAll(TModelInfoArrayList tModelInfoArrayList) {
        return super.addAll(tModelInfoArrayList);
    }

    public boolean addAll(int index, TModelInfoArrayList tModelInfoArrayList) {
        return super.addAll(index, tModelInfoArrayList);
    }

    public boolean removeAll(TModelInfoArrayList tModelInfoArrayList) {
        return super.removeAll(tModelInfoArrayList);
    }

    public boolean retainAll(TModelInfoArrayList tModelInfoArrayList) {
        return super.retainAll(tModelInfoArrayList);
    }

    public void clear() {
        super.clear();
    }


    /* List specific methods */

    public TModelInfo get(int index) {
        // Reads the backing list directly. An index out of range throws as java.util.List.get
        // does.
        return (TModelInfo) super.list.get(index);
    }


    public TModelInfo set(int index, TModelInfo tModelInfo) {
        return (TModelInfo) super.set(index, tModelInfo);
    }


    public void add(int index, TModelInfo tModelInfo) {
        super.add(index, tModelInfo);
    }


    public TModelInfo remove(int index) {
        // Removes from the backing list directly and returns the removed element cast to
        // TModelInfo.
        return (TModelInfo) super.list.remove(index);
    }


    public int indexOf(TModelInfo tModelInfo) {
        return super.indexOf(tModelInfo);
    }

    public int lastIndexOf(TModelInfo tModelInfo) {
        return super.lastIndexOf(tModelInfo);
    }

    public TModelInfoArrayListIterator tModelInfoArrayListIterator() {
        return new TModelInfoArrayListIterator(super.list.listIterator());
    }

    /**
     * The index is the position of the first element that next() returns; it ranges from 0 to
     * size().
     */
    public TModelInfoArrayListIterator tModelInfoArrayListIterator(int index) {
        return new TModelInfoArrayListIterator(super.list.listIterator(index));
    }

    public TModelInfoArrayList subList(int fromIndex, int toIndex) {
        return new TModelInfoArrayList(super.list.subList(fromIndex, toIndex));
    }
}
