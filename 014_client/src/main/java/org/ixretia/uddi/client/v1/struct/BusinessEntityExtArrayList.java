/*
 * Keeps an ordered list of BusinessEntityExt items on top of UDDIList, with typed add, remove,
 * query and array methods that mostly forward to the base class. get, toArray, remove-by-index,
 * the list iterators and subList work directly on the inherited backing list instead. Iteration
 * with typed elements goes through BusinessEntityExtArrayListIterator.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class BusinessEntityExtArrayList extends UDDIList implements Cloneable, Serializable {

  public BusinessEntityExtArrayList() {}

  /**
   * A null array leaves the new list empty, because fromArray returns before doing anything.
   */
  public BusinessEntityExtArrayList(BusinessEntityExt[] businessEntityExtArrayList) {
    fromArray(businessEntityExtArrayList);
  }

  public BusinessEntityExtArrayList(BusinessEntityExt businessEntityExt) {
    this.add(businessEntityExt);
  }

  /**
   * subList uses this private constructor to build a list around a range of the backing list.
   */
  private BusinessEntityExtArrayList(java.util.List list) {
    super(list);
  }

  public void check() throws InvalidParameterException {
    super.check();
  }

  public boolean equals(Object object) {
    if (this == object)
      return true;

    // The type test comes first, so only another BusinessEntityExtArrayList can compare equal;
    // element comparison is left to UDDIList.
    if (!(object instanceof BusinessEntityExtArrayList))
      return false;

    if (!super.equals(object))
      return false;

    return true;
  }

  public int size() {
    return super.size();
  }

  public boolean isEmpty() {
    return super.isEmpty();
  }

  public boolean contains(BusinessEntityExt businessEntityExt) {
    return super.contains(businessEntityExt);
  }

  public java.util.Iterator iterator() {
    return super.iterator();
  }

  public BusinessEntityExt[] toArray() {
    // Passing a zero-length typed array makes the result's runtime type BusinessEntityExt[], so
    // the cast succeeds; an empty list gives an empty array.
    return (BusinessEntityExt[])super.list.toArray(new BusinessEntityExt[0]);
  }

  public void fromArray(BusinessEntityExt[] businessEntityExtArrayList) {
    // A null array leaves the current contents unchanged, while an empty array clears the list.
    if (businessEntityExtArrayList == null)
      return;

    // Existing items are cleared first, then elements are added one at a time in array order. For
    // example, calling it with {a, b} on a list holding x leaves exactly [a, b].
    super.clear();
    for (int ii=0; ii < businessEntityExtArrayList.length; ii++)
      add(businessEntityExtArrayList[ii]);
  }

  public boolean add(BusinessEntityExt businessEntityExt) {
    return super.add(businessEntityExt);
  }

  public boolean remove(BusinessEntityExt businessEntityExt) {
    return super.remove(businessEntityExt);
  }

  public boolean containsAll(BusinessEntityExtArrayList businessEntityExtArrayList) {
    return super.containsAll(businessEntityExtArrayList);
  }

  public boolean addAll(BusinessEntityExtArrayList businessEntityExtArrayList) {
    return super.addAll(businessEntityExtArrayList);
  }

  public boolean addAll(int index, BusinessEntityExtArrayList businessEntityExtArrayList) {
    return super.addAll(index, businessEntityExtArrayList);
  }

  public boolean removeAll(BusinessEntityExtArrayList businessEntityExtArrayList) {
    return super.removeAll(businessEntityExtArrayList);
  }

  public boolean retainAll(BusinessEntityExtArrayList businessEntityExtArrayList) {
    return super.retainAll(businessEntityExtArrayList);
  }

  public void clear() {
    super.clear();
  }

  public BusinessEntityExt get(int index) {
    // Reads the backing list directly; an index outside 0..size-1 gives IndexOutOfBoundsException.
    return (BusinessEntityExt)super.list.get(index);
  }

  public BusinessEntityExt set(int index, BusinessEntityExt businessEntityExt) {
    return (BusinessEntityExt)super.set(index, businessEntityExt);
  }

  public void add(int index, BusinessEntityExt businessEntityExt) {
    super.add(index, businessEntityExt);
  }

  public BusinessEntityExt remove(int index) {
    // Removes by position from the backing list directly and returns the element removed.
    return (BusinessEntityExt)super.list.remove(index);
  }

  public int indexOf(BusinessEntityExt businessEntityExt) {
    return super.indexOf(businessEntityExt);
  }

  public int lastIndexOf(BusinessEntityExt businessEntityExt) {
    return super.lastIndexOf(businessEntityExt);
  }

  public BusinessEntityExtArrayListIterator businessEntityExtArrayListIterator() {
    // The returned iterator works on the backing list itself, so its remove, set and add change
    // this list.
    return new BusinessEntityExtArrayListIterator(super.list.listIterator());
  }

  public BusinessEntityExtArrayListIterator businessEntityExtArrayListIterator(int index) {
    // The start index follows the ListIterator contract, 0 through size inclusive, so passing size
    // starts positioned after the last element.
    return new BusinessEntityExtArrayListIterator(super.list.listIterator(index));
  }

  public BusinessEntityExtArrayList subList(int fromIndex, int toIndex) {
    // fromIndex is inclusive and toIndex exclusive, per java.util.List.subList.
    return new BusinessEntityExtArrayList(super.list.subList(fromIndex, toIndex));
  }
}
