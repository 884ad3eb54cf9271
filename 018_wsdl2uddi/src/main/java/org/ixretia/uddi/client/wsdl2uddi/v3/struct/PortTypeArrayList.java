/*
 * A typed container of PortType elements built on the inherited UDDIList. Each method forwards to
 * the superclass or to the inherited list field and casts results back to PortType. Constructors
 * fill it from an array or a single element. A private constructor wraps the List that subList
 * returns, and the custom iterator wraps the backing list's ListIterator.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 Container used to represent multiple portType elements. 
*/
public class PortTypeArrayList extends UDDIList implements Cloneable, Serializable {
       

  public PortTypeArrayList() {
  }

  /**
   * Goes through fromArray, so a null array leaves the new container empty instead of failing.
   */
  public PortTypeArrayList(PortType[] portTypeArrayList) {
    fromArray(portTypeArrayList);
  }

  public PortTypeArrayList(PortType portType) {
    add(portType);
  }


  /**
   * Private, and called only by subList to wrap the List that list.subList returns.
   */
  private PortTypeArrayList(List list) {
    super(list);
  }


  public void check() throws InvalidParameterException {
    super.check();
  }


  /**
   * The argument must itself be a PortTypeArrayList; comparing the elements is left to
   * UDDIList.equals.
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof PortTypeArrayList)) {
      return false;
    }

    if (!super.equals(obj)) {
      return false;
    }

    return true;
  }


  // list utils

  public int size() {
    return super.size();
  }


  public boolean isEmpty() {
    return super.isEmpty();
  }


  public boolean contains(PortType element) {
    return super.contains(element);
  }


  public Iterator iterator() {
    return super.iterator();
  }


  /**
   * A zero-length PortType array lets List.toArray allocate a correctly typed array of the right
   * size, so the cast holds; an element of another type raises ArrayStoreException.
   */
  public PortType[] toArray() {
    return (PortType[]) list.toArray(new PortType[0]);
  }


  /**
   * A null array is ignored and keeps the current contents. A non-null array, even an empty one,
   * first clears the list, so the call replaces the contents: [a, b] followed by fromArray([c])
   * gives [c].
   */
  public void fromArray(PortType[] portTypeArrayList) {
    if (portTypeArrayList == null) {
      return;
    }

    super.clear();

    for (int i = 0; i < portTypeArrayList.length; i++) {
      add(portTypeArrayList[i]);
    }
  }


  public boolean add(PortType element) {
    return super.add(element);
  }


  public boolean remove(PortType element) {
    return super.remove(element);
  }


  public boolean containsAll(PortTypeArrayList elements) {
    return super.containsAll(elements);
  }


  public boolean addAll(PortTypeArrayList elements) {
    return super.addAll(elements);
  }


  public boolean addAll(int index, PortTypeArrayList elements) {
    return super.addAll(index,elements);
  }


  public boolean removeAll(PortTypeArrayList elements) {
    return super.removeAll(elements);
  }


  public boolean retainAll(PortTypeArrayList elements) {
    return super.retainAll(elements);
  }


  public void clear() {
    super.clear();
  }


  /**
   * Reads the inherited list directly; an index outside 0 to size()-1 throws
   * IndexOutOfBoundsException.
   */
  public PortType get(int index) {
    return (PortType) list.get(index);
  }


  public PortType set(int index, PortType element) {
    return (PortType) super.set(index, element);
  }


  public void add(int index, PortType element) {
    super.add(index, element);
  }


  /**
   * Overloads remove(PortType) by the argument's static type; this one drops the element at a
   * position and returns it.
   */
  public PortType remove(int index) {
    return (PortType) list.remove(index);
  }


  public int indexOf(PortType element) {
    return super.indexOf(element);
  }


  public int lastIndexOf(PortType element) {
    return super.lastIndexOf(element);
  }


  /**
   * The wrapper works on the backing list, so its remove, set and add change this container.
   */
  public PortTypeArrayListIterator portTypeArrayListIterator() {
    return new PortTypeArrayListIterator(list.listIterator());
  }


  public PortTypeArrayListIterator portTypeArrayListIterator(int index) {
    return new PortTypeArrayListIterator(list.listIterator(index));
  }


  /**
   * Indices follow List.subList: fromIndex is inclusive and toIndex is exclusive, so subList(1, 3)
   * on [a, b, c, d] holds [b, c].
   */
  public PortTypeArrayList subList(int fromIndex, int toIndex) {
    return new PortTypeArrayList(list.subList(fromIndex, toIndex));
  }

}
