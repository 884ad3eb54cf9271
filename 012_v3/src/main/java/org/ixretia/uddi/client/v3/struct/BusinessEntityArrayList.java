/*
 * Typed list of BusinessEntity objects built on the generic UDDIList, whose protected list field
 * it reads directly in toArray, get, remove(int), subList and the iterator factories. Most other
 * methods only narrow the parameter or return type of the matching UDDIList method. Iteration is
 * offered either as a plain Iterator or as a BusinessEntityArrayListIterator, which casts each
 * element back to BusinessEntity.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class BusinessEntityArrayList extends UDDIList implements Serializable, Cloneable {
  public BusinessEntityArrayList() {
    super();
  }


  /**
   * Fills the list through fromArray in array order, so a null array leaves the list as the
   * implicit superclass constructor made it.
   */
  public BusinessEntityArrayList(BusinessEntity[] businessEntityArrayList) {
    this.fromArray(businessEntityArrayList);
  }

  public BusinessEntityArrayList(BusinessEntity businessEntity) {
    super();

    this.add(businessEntity);
  }

  /**
   * Called only by subList, to wrap the view returned by list.subList.
   */
  private BusinessEntityArrayList(List list) {
    super(list);
  }

  public void check()
      throws InvalidParameterException {
    super.check();
  }

  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof BusinessEntityArrayList)) {
      return false;
    }
    if (!super.equals(o)) {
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

  public boolean contains(BusinessEntity businessEntity) {
    return super.contains(businessEntity);
  }

  public Iterator iterator() {
    return super.iterator();
  }

  public BusinessEntity[] toArray() {
    // Passing a zero-length BusinessEntity array makes toArray return a correctly typed array of
    // the list's size, so the cast succeeds.
    return (BusinessEntity[])list.toArray(new BusinessEntity[0]);
  }

  public void fromArray(BusinessEntity[] businessEntityArrayList) {
    // A null array is ignored and the current contents stay. Any other array, even an empty one,
    // first clears the list, so fromArray(new BusinessEntity[0]) leaves it empty.
    if (businessEntityArrayList == null) return;
    super.clear();
    for (int i = 0; i < businessEntityArrayList.length; i++) {
      add(businessEntityArrayList[i]);
    }
  }

  public boolean add(BusinessEntity businessEntity) {
    return super.add(businessEntity);
  }

  public boolean remove(BusinessEntity businessEntity) {
    return super.remove(businessEntity);
  }

  public boolean containsAll(BusinessEntityArrayList businessEntityArrayList) {
    return super.containsAll(businessEntityArrayList);
  }

  public boolean addAll(BusinessEntityArrayList businessEntityArrayList) {
    return super.addAll(businessEntityArrayList);
  }

  public boolean addAll(int i, BusinessEntityArrayList businessEntityArrayList) {
    return super.addAll(i, businessEntityArrayList);
  }

  public boolean removeAll(BusinessEntityArrayList businessEntityArrayList) {
    return super.removeAll(businessEntityArrayList);
  }

  public boolean retainAll(BusinessEntityArrayList businessEntityArrayList) {
    return super.retainAll(businessEntityArrayList);
  }

  public void clear() {
    super.clear();
  }

  public BusinessEntity get(int i) {
    // Reads the backing list directly and casts; an index outside 0..size()-1 throws
    // IndexOutOfBoundsException from the list.
    return (BusinessEntity)list.get(i);
  }

  public BusinessEntity set(int i, BusinessEntity businessEntity) {
    return (BusinessEntity)super.set(i, businessEntity);
  }

  public void add(int i, BusinessEntity businessEntity) {
    super.add(i, businessEntity);
  }

  public BusinessEntity remove(int i) {
    return (BusinessEntity)list.remove(i);
  }

  public int indexOf(BusinessEntity businessEntity) {
    return super.indexOf(businessEntity);
  }

  public int lastIndexOf(BusinessEntity businessEntity) {
    return super.lastIndexOf(businessEntity);
  }

  public BusinessEntityArrayListIterator businessEntityArrayListIterator() {
    return new BusinessEntityArrayListIterator(this.list.listIterator());
  }

  public BusinessEntityArrayListIterator businessEntityArrayListIterator(int index) {
    return new BusinessEntityArrayListIterator(this.list.listIterator(index));
  }

  public BusinessEntityArrayList subList(int fromIndex, int toIndex) {
    // fromIndex is inclusive and toIndex exclusive, as in java.util.List.subList; for example,
    // subList(1, 3) holds the elements at indexes 1 and 2.
    return new BusinessEntityArrayList(list.subList(fromIndex, toIndex));
  }
}
