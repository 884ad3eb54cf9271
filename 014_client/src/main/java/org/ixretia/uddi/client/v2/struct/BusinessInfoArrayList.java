/*
 * Typed list of BusinessInfo elements built on UDDIList. Most methods delegate to the superclass
 * with a BusinessInfo-typed signature. get, remove by index, toArray, the iterators and subList
 * work directly on the inherited list field and cast elements back to BusinessInfo.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class BusinessInfoArrayList extends UDDIList implements Cloneable, Serializable {

    public BusinessInfoArrayList() {
    }

    /**
     * Loads the array through fromArray, so a null array gives an empty list.
     */
    public BusinessInfoArrayList(BusinessInfo[] businessInfoArrayList) {
        fromArray(businessInfoArrayList);
    }

    public BusinessInfoArrayList(BusinessInfo businessInfo) {
        add(businessInfo);
    }

    /**
     * Used only by subList, which hands the sub-list view to the UDDIList constructor.
     */
    private BusinessInfoArrayList(List list) {
        super(list);
    }

    public void check() throws InvalidParameterException {
        super.check();
    }

    /**
     * Requires the same list class before super.equals compares elements. A UDDIList that is not a
     * BusinessInfoArrayList is never equal, even with the same elements.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BusinessInfoArrayList)) return false;
        if (!super.equals(o)) return false;

        return true;
    }

    public int size() {
        return super.size();
    }

    public boolean isEmpty() {
        return super.isEmpty();
    }

    public boolean contains(BusinessInfo businessInfo) {
        return super.contains(businessInfo);
    }

    public Iterator iterator() {
        return super.iterator();
    }

    /**
     * Passing a zero-length BusinessInfo array lets List.toArray allocate a result of the right
     * type and size, so the cast to BusinessInfo[] succeeds.
     */
    public BusinessInfo[] toArray() {
        return (BusinessInfo[]) super.list.toArray(new BusinessInfo[]{});
    }

    /**
     * A null array is ignored and the current contents stay. Otherwise the list is cleared and
     * refilled in array order, so an empty array leaves it empty.
     */
    public void fromArray(BusinessInfo[] businessInfoArrayList) {
        if (businessInfoArrayList == null) {
            return;
        }

        super.clear();
        for (int i = 0; i < businessInfoArrayList.length; i++) {
            add(businessInfoArrayList[i]);
        }
    }

    public boolean add(BusinessInfo businessInfo) {
        return super.add(businessInfo);
    }

    public boolean remove(BusinessInfo businessInfo) {
        return super.remove(businessInfo);
    }

    public boolean containsAll(BusinessInfoArrayList businessInfoArrayList) {
        return super.containsAll(businessInfoArrayList);
    }

    public boolean addAll(BusinessInfoArrayList businessInfoArrayList) {
        return super.addAll(businessInfoArrayList);
    }

    public boolean addAll(int index, BusinessInfoArrayList businessInfoArrayList) {
        return super.addAll(index, businessInfoArrayList);
    }

    public boolean removeAll(BusinessInfoArrayList businessInfoArrayList) {
        return super.removeAll(businessInfoArrayList);
    }

    public boolean retainAll(BusinessInfoArrayList businessInfoArrayList) {
        return super.retainAll(businessInfoArrayList);
    }

    public void clear() {
        super.clear();
    }

    /**
     * Reads the inherited list directly and casts the element. An index outside 0 to size-1 raises
     * the List's IndexOutOfBoundsException.
     */
    public BusinessInfo get(int index) {
        return (BusinessInfo) super.list.get(index);
    }

    public BusinessInfo set(int index, BusinessInfo businessInfo) {
        return (BusinessInfo) super.set(index, businessInfo);
    }

    public void add(int index, BusinessInfo businessInfo) {
        super.add(index, businessInfo);
    }

    /**
     * Removes by position straight from the inherited list rather than through a UDDIList method,
     * and casts the removed element.
     */
    public BusinessInfo remove(int index) {
        return (BusinessInfo) super.list.remove(index);
    }

    public int indexOf(BusinessInfo businessInfo) {
        return super.indexOf(businessInfo);
    }

    public int lastIndexOf(BusinessInfo businessInfo) {
        return super.lastIndexOf(businessInfo);
    }

    /**
     * The iterator starts before the first element, while the index overload starts before
     * position index.
     */
    public BusinessInfoArrayListIterator businessInfoArrayListIterator() {
        return new BusinessInfoArrayListIterator(super.list.listIterator());
    }

    public BusinessInfoArrayListIterator businessInfoArrayListIterator(int index) {
        return new BusinessInfoArrayListIterator(super.list.listIterator(index));
    }

    /**
     * Wraps the subList view from fromIndex inclusive to toIndex exclusive in a new typed list.
     */
    public BusinessInfoArrayList subList(int fromIndex, int toIndex) {
        return new BusinessInfoArrayList(super.list.subList(fromIndex, toIndex));
    }
}
