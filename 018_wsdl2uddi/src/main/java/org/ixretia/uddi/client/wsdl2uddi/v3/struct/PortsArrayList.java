/*
 * A typed container of Ports elements over the inherited UDDIList, where each method forwards to
 * the superclass or to the inherited list field and casts the result to Ports. Elements arrive
 * through the constructors, fromArray, and the add methods. subList wraps the result of
 * list.subList through a private constructor, and portsArrayListIterator wraps the backing list's
 * ListIterator.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 Container used to represent multiple ports elements. 
*/
public class PortsArrayList extends UDDIList implements Cloneable, Serializable {
       

  public PortsArrayList() {
  }

  /**
   * Delegates to fromArray, so passing null yields an empty container.
   */
  public PortsArrayList(Ports[] portsArrayList) {
    fromArray(portsArrayList);
  }

  public PortsArrayList(Ports ports) {
    add(ports);
  }


  /**
   * Private; its only caller is subList.
   */
  private PortsArrayList(List list) {
    super(list);
  }


  public void check() throws InvalidParameterException {
    super.check();
  }


  /**
   * Accepts only another PortsArrayList, then lets UDDIList.equals compare the contents.
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof PortsArrayList)) {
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


  public boolean contains(Ports element) {
    return super.contains(element);
  }


  public Iterator iterator() {
    return super.iterator();
  }


  /**
   * The zero-length Ports array makes List.toArray return a Ports[] sized to the list, which the
   * cast needs.
   */
  public Ports[] toArray() {
    return (Ports[]) list.toArray(new Ports[0]);
  }


  /**
   * A null argument changes nothing. Otherwise the list is cleared and refilled in array order, so
   * fromArray([x, y]) on [z] leaves [x, y].
   */
  public void fromArray(Ports[] portsArrayList) {
    if (portsArrayList == null) {
      return;
    }

    super.clear();

    for (int i = 0; i < portsArrayList.length; i++) {
      add(portsArrayList[i]);
    }
  }


  public boolean add(Ports element) {
    return super.add(element);
  }


  public boolean remove(Ports element) {
    return super.remove(element);
  }


  public boolean containsAll(PortsArrayList elements) {
    return super.containsAll(elements);
  }


  public boolean addAll(PortsArrayList elements) {
    return super.addAll(elements);
  }


  public boolean addAll(int index, PortsArrayList elements) {
    return super.addAll(index,elements);
  }


  public boolean removeAll(PortsArrayList elements) {
    return super.removeAll(elements);
  }


  public boolean retainAll(PortsArrayList elements) {
    return super.retainAll(elements);
  }


  public void clear() {
    super.clear();
  }


  /**
   * An index outside 0 to size()-1 throws IndexOutOfBoundsException from the backing list.
   */
  public Ports get(int index) {
    return (Ports) list.get(index);
  }


  public Ports set(int index, Ports element) {
    return (Ports) super.set(index, element);
  }


  public void add(int index, Ports element) {
    super.add(index, element);
  }


  /**
   * Chosen over remove(Ports) when the argument is an int; it returns the removed element.
   */
  public Ports remove(int index) {
    return (Ports) list.remove(index);
  }


  public int indexOf(Ports element) {
    return super.indexOf(element);
  }


  public int lastIndexOf(Ports element) {
    return super.lastIndexOf(element);
  }


  /**
   * Changes made through the returned iterator go straight to this container's list.
   */
  public PortsArrayListIterator portsArrayListIterator() {
    return new PortsArrayListIterator(list.listIterator());
  }


  public PortsArrayListIterator portsArrayListIterator(int index) {
    return new PortsArrayListIterator(list.listIterator(index));
  }


  /**
   * fromIndex is inclusive and toIndex is exclusive: subList(0, 2) on [a, b, c] holds [a, b].
   */
  public PortsArrayList subList(int fromIndex, int toIndex) {
    return new PortsArrayList(list.subList(fromIndex, toIndex));
  }

}
