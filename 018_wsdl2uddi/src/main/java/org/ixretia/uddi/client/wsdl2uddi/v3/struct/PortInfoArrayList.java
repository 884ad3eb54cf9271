/*
 * A typed list of PortInfo items built on UDDIList. Each method narrows its parameter or return
 * type to PortInfo or PortInfoArrayList, then delegates either to the inherited list operations or
 * straight to the inherited list field. Element, bulk, index and iterator methods all act on that
 * one backing list. subList wraps a range of it in a new instance through the private constructor.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class PortInfoArrayList extends UDDIList implements Cloneable, Serializable {

  public PortInfoArrayList() {}

  public PortInfoArrayList(PortInfo[] portInfoArrayList) {
    fromArray(portInfoArrayList);
  }

  public PortInfoArrayList(PortInfo portInfo) {
    add(portInfo);
  }

  /**
   * Used only by subList, which hands the List returned by List.subList to the UDDIList
   * constructor.
   */
  private PortInfoArrayList(List list) {
    super(list);
  }

  public void check() throws InvalidParameterException {
    super.check();
  }

  /**
   * Identity returns true at once. Otherwise the other object must be a PortInfoArrayList and the
   * inherited comparison decides, so a plain UDDIList with the same elements is not equal.
   */
  public boolean equals(Object obj) {

    if (this == obj) return true;
      
    if (!(obj instanceof PortInfoArrayList))
      return false;
      
    if (!super.equals(obj))
      return false;
      
    
    return true;
  }
    
  public int size() {
    return super.size();
  }

  public boolean isEmpty() {
    return super.isEmpty();
  }

  public boolean contains(PortInfo portInfo){
    return super.contains(portInfo);
  }

  public Iterator iterator() {
    return super.iterator();
  }

  /**
   * Passing a zero-length PortInfo array makes List.toArray allocate a PortInfo[] of the right
   * size, which makes the cast legal. An empty list yields an empty array.
   */
  public PortInfo[] toArray() {
    return (PortInfo[]) list.toArray(new PortInfo[0]);
  }

  /**
   * A null array leaves the current contents as they are. Any other array, even an empty one,
   * first clears the list and then appends in array order, so {a, b} applied to a list holding [c]
   * leaves [a, b].
   */
  public void fromArray(PortInfo[] portInfoArrayList) {
    if (portInfoArrayList == null)
      return;
    super.clear();
    for (int i = 0; i < portInfoArrayList.length; ++i)
      add(portInfoArrayList[i]);
  }

  public boolean add(PortInfo portInfo) {
    return super.add(portInfo);
  }

  public boolean remove(PortInfo portInfo) {
    return super.remove(portInfo);
  }

  public boolean containsAll(PortInfoArrayList c) {
    return super.containsAll(c);
  }

  public boolean addAll(PortInfoArrayList c) {
    return super.addAll(c);
  }

  public boolean addAll(int index, PortInfoArrayList c) {
    return super.addAll(index, c);
  }

  public boolean removeAll(PortInfoArrayList c) {
    return super.removeAll(c);
  }

  public boolean retainAll(PortInfoArrayList c) {
    return super.retainAll(c);
  }

  public void clear() {
    super.clear();
  }

  /**
   * Reads the backing list directly, so an index outside 0..size()-1 throws
   * IndexOutOfBoundsException from List.get.
   */
  public PortInfo get(int index) {
    return (PortInfo) list.get(index);
  }

  public PortInfo set(int index, PortInfo element) {
    return (PortInfo) super.set(index, element);
  }

  public void add(int index, PortInfo element) {
    super.add(index, element);
  }

  public PortInfo remove(int index) {
    return (PortInfo) list.remove(index);
  }

  public int indexOf(PortInfo elem) {
    return super.indexOf(elem);
  }

  public int lastIndexOf(PortInfo elem) {
    return super.lastIndexOf(elem);
  }

  /**
   * Starts at position 0. The overload below starts at index, so passing size() begins past the
   * last element.
   */
  public PortInfoArrayListIterator portInfoArrayListIterator() {
    return new PortInfoArrayListIterator(list.listIterator());
  }

  public PortInfoArrayListIterator portInfoArrayListIterator(int index) {
    return new PortInfoArrayListIterator(list.listIterator(index));
  }

  public PortInfoArrayList subList(int fromIndex, int toIndex) {
    return new PortInfoArrayList(list.subList(fromIndex, toIndex));
  }
}
