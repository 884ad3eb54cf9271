/*
 * Typed list of BusinessInfo entries built on UDDIList. Most methods forward to the superclass
 * with BusinessInfo parameters, while toArray, get, remove(int), the list iterators and subList
 * read the inherited list field directly and cast the results. Equality and validation come from
 * UDDIList, and subList results are wrapped back into this type through the private List
 * constructor.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class BusinessInfoArrayList extends UDDIList implements Cloneable, Serializable {

  public BusinessInfoArrayList() {
    super();
  }

  public BusinessInfoArrayList(BusinessInfo[] array) {
    super();
    // A null array leaves the new list empty, since fromArray returns early on null.
    fromArray(array);
  }

  public BusinessInfoArrayList(BusinessInfo object) {
    super();
    add(object);
  }

  private BusinessInfoArrayList(List list) {
    super(list);
  }

  public void check() throws InvalidParameterException {
    super.check();
  }



  /**
   * @return true if these two lists are the same. the measure of equality is
   * equality of arrays of objects.
   **/
  public boolean equals(Object other) {
    if(this == other) return true;
    // Requires the other object to be this type, so another UDDIList subclass holding the same
    // elements is never equal; the element comparison itself is left to UDDIList.
    if (!(other instanceof BusinessInfoArrayList)) return false;
    if (!super.equals(other)) return false;
    return true;
  }

  public int size() {
    return super.size();
  }

  public boolean isEmpty() {
    return super.isEmpty();
  }

  public boolean contains(BusinessInfo value) {
    return super.contains(value);
  }


  public Iterator iterator() {
    return super.iterator();
  }


  public BusinessInfo[] toArray() {
    // Passing a zero-length BusinessInfo array makes toArray return an array of that runtime type,
    // which is what lets the cast succeed.
    return (BusinessInfo[]) super.list.toArray(new BusinessInfo[0]);
  }

  public void fromArray(BusinessInfo[] array) {
    // Null leaves the current contents untouched; otherwise old contents are replaced in array
    // order, so a list [a, b] given [c] becomes [c].
    if(array == null) return;
    super.clear();
    for(int i = 0; i < array.length; i++) add(array[i]);
  }

  public boolean add(BusinessInfo value) {
    return super.add(value);
  }

  public boolean remove(BusinessInfo value) {
    return super.remove(value);
  }

  public boolean containsAll(BusinessInfoArrayList values) {
    return super.containsAll(values);
  }

  public boolean addAll(BusinessInfoArrayList values) {
    return super.addAll(values);
  }

  public boolean addAll(int index, BusinessInfoArrayList values) {
    return super.addAll(index, values);
  }

  public boolean removeAll(BusinessInfoArrayList values) {
    return super.removeAll(values);
  }

  public boolean retainAll(BusinessInfoArrayList values) {
    return super.retainAll(values);
  }

  // List methods

  public void clear() {
    super.clear();
  }

  public BusinessInfo get(int index) {
    return (BusinessInfo) super.list.get(index);
  }

  public BusinessInfo set(int index, BusinessInfo value) {
    return (BusinessInfo) super.set(index, value);
  }

  public void add(int index, BusinessInfo value) {
    super.add(index, value);
  }

  public BusinessInfo remove(int index) {
    return (BusinessInfo) super.list.remove(index);
  }

  public int indexOf(BusinessInfo value) {
    return super.indexOf(value);
  }

  public int lastIndexOf(BusinessInfo value) {
    return super.lastIndexOf(value);
  }

  public BusinessInfoArrayListIterator businessInfoArrayListIterator() {
    return new BusinessInfoArrayListIterator(super.list.listIterator());
  }

  public BusinessInfoArrayListIterator businessInfoArrayListIterator(int index) {
    // The index is the starting cursor position: with index 2, the first next() returns the
    // element at 2 and previous() returns the one at 1.
    return new BusinessInfoArrayListIterator(super.list.listIterator(index));
  }

  public BusinessInfoArrayList subList(int fromIndex, int toIndex) {
    return new BusinessInfoArrayList(super.list.subList(fromIndex, toIndex));
  }
}
