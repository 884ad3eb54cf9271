package org.ixretia.uddi.group.struct;

import java.util.List;

import org.ixretia.uddi.InvalidParameterException;

/**
 * <p>List of group entities which contain group information data.</p>
 */
public class GroupInfoArrayList extends org.ixretia.uddi.client.base.UDDIList implements Cloneable, java.io.Serializable {

    /**
     * <p>Default constructor. Creates new empty collection.</p>
     */
    public GroupInfoArrayList() {}

    /**
     * <p>Constructor which converts regular array to the instance of list.</p>
     */
    public GroupInfoArrayList(org.ixretia.uddi.group.struct.GroupInfo[] groupInfoArrayList) {
        // A null array leaves the new list empty because fromArray returns early.
        this.fromArray(groupInfoArrayList);
    }

    /**
     * <p>Constructor which adds given object to the collection.</p>
     */
    public GroupInfoArrayList(org.ixretia.uddi.group.struct.GroupInfo groupInfo) {
        this.add(groupInfo);
    }

    /**
     * Constructor used by {@link #subList(int, int)}.
     */
    private GroupInfoArrayList(List list) {
        // Wraps the given list view, so the result of subList shares storage with this list.
        super(list);
    }

    /**
     * <p>Checks elements of this list and checks whether constraints are not violated.</p>
     * @throws InvalidParameterException if at least one element violates constraints.
     */
    public void check() throws org.ixretia.uddi.InvalidParameterException {
        super.check();
    }

    /**
     * <p>Compares collection with other collection for equality.</p>
     * @param otherObj an instance of other collection which will be compared with this collection.
     * @return <code>true</code> if the instances have the same content - elements; <code>false</code> otherwise.
     */
    public boolean equals (java.lang.Object otherObj) {
        if (this == otherObj)
            return true;
        if (!(otherObj instanceof GroupInfoArrayList))
            return false;
        // Element comparison is left to the superclass; this class only adds the exact-type check.
        if (!super.equals(otherObj))
            return false;
        return true;
    }

    public int size() {
        return super.size();
    }

    public boolean isEmpty() {
        return super.isEmpty();
    }

    public boolean contains(org.ixretia.uddi.group.struct.GroupInfo groupInfo) {
        return super.contains(groupInfo);
    }

    public java.util.Iterator iterator() {
        return super.iterator();
    }

    public org.ixretia.uddi.group.struct.GroupInfo[] toArray() {
        // The zero-length array lets toArray allocate a GroupInfo[] of the right size, so the cast
        // to GroupInfo[] succeeds.
        return (org.ixretia.uddi.group.struct.GroupInfo[])list.toArray(new org.ixretia.uddi.group.struct.GroupInfo[0]);
    }

    /**
     * <p>Transfers elements from regular array to collection.</p>
     * @param groupInfoArrayList what to transfer
     */
    public void fromArray(org.ixretia.uddi.group.struct.GroupInfo[] groupInfoArrayList) {
        // A null array is ignored and the current contents are kept, whereas an empty array clears
        // the list.
        if (groupInfoArrayList == null)
            return;
        // Replaces rather than appends: existing elements are removed before copying.
        super.clear();
        for (int i = 0; i < groupInfoArrayList.length; i++) {
            // Null elements in the array are added as they are.
            this.add(groupInfoArrayList[i]);
        }
    }

    public boolean add(org.ixretia.uddi.group.struct.GroupInfo groupInfo) {
        return super.add(groupInfo);
    }

    public boolean remove(org.ixretia.uddi.group.struct.GroupInfo groupInfo) {
        return super.remove(groupInfo);
    }

    public boolean containsAll(org.ixretia.uddi.group.struct.GroupInfoArrayList c) {
        return super.containsAll(c);
    }

    public boolean addAll(org.ixretia.uddi.group.struct.GroupInfoArrayList c) {
        return super.addAll(c);
    }

    public boolean addAll(int index, org.ixretia.uddi.group.struct.GroupInfoArrayList c) {
        return super.addAll(index, c);
    }

    public boolean removeAll(org.ixretia.uddi.group.struct.GroupInfoArrayList c) {
        return super.removeAll(c);
    }

    public boolean retainAll(org.ixretia.uddi.group.struct.GroupInfoArrayList c) {
        return super.retainAll(c);
    }

    public void clear() {
        super.clear();
    }

    public org.ixretia.uddi.group.struct.GroupInfo get(int index) {
        // Reads the backing list directly; a bad index throws IndexOutOfBoundsException.
        return (org.ixretia.uddi.group.struct.GroupInfo) list.get(index);
    }

    public org.ixretia.uddi.group.struct.GroupInfo set(int index, org.ixretia.uddi.group.struct.GroupInfo groupInfo) {
        return (org.ixretia.uddi.group.struct.GroupInfo) super.set(index, groupInfo);
    }

    public void add(int index, org.ixretia.uddi.group.struct.GroupInfo groupInfo) {
        super.add(index, groupInfo);
    }

    public org.ixretia.uddi.group.struct.GroupInfo remove(int index) {
        return (org.ixretia.uddi.group.struct.GroupInfo) list.remove(index);
    }

    public int indexOf(org.ixretia.uddi.group.struct.GroupInfo groupInfo) {
        return super.indexOf(groupInfo);
    }

    public int lastIndexOf(org.ixretia.uddi.group.struct.GroupInfo groupInfo) {
        return super.lastIndexOf(groupInfo);
    }

    public GroupInfoArrayListIterator groupInfoArrayListIterator() {
        // The iterator works on the live backing list, so its remove, set and add change this
        // collection.
        return new GroupInfoArrayListIterator(list.listIterator());
    }

    public GroupInfoArrayListIterator groupInfoArrayListIterator(int index) {
        return new GroupInfoArrayListIterator(list.listIterator(index));
    }

    public GroupInfoArrayList subList(int fromIndex, int toIndex) {
        // The sub-list is a view: structural changes to this list made outside it invalidate it.
        return new GroupInfoArrayList(list.subList(fromIndex, toIndex));
    }

}
