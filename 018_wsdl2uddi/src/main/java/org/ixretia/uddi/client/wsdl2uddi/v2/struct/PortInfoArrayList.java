/*
 * A PortInfo-typed list over UDDIList: each method forwards to the superclass or to its backing
 * list field, taking PortInfo arguments and casting results back to PortInfo. The constructors
 * fill it from an array, from a single item, or, privately, from an existing List for subList.
 * Typed iterators are handed out by wrapping the backing list's list iterator in
 * PortInfoArrayListIterator.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class PortInfoArrayList
    extends UDDIList
    implements Cloneable, Serializable {
  //WOReactorExcluded [PortInfoArrayList] - constructors {{{
  
  public PortInfoArrayList() {
  }
  
  /**
   * A null array leaves the new list empty, because fromArray returns without adding.
   */
  public PortInfoArrayList(PortInfo[] portInfoArrayList) {
    fromArray(portInfoArrayList);
  }

  public PortInfoArrayList(PortInfo portInfo) {
    add(portInfo);
  }

  /**
   * Private so only subList can wrap a raw List this way.
   */
  private PortInfoArrayList(List list) {
    super(list);
  }

  //}}}
  //WOReactorExcluded [PortInfoArrayList] - check, equals methods {{{
  
  public void check()
      throws InvalidParameterException {
    super.check();
  }

  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof PortInfoArrayList))
      return false;
    if (!super.equals(o))
      return false;
    return true;
  }

  //}}}
  //WOReactorExcluded [PortInfoArrayList] - non-modifying methods {{{
  
  public int size() {
    return super.size();
  }

  public boolean isEmpty() {
    return super.isEmpty();
  }

  public boolean contains(PortInfo portInfo) {
    return super.contains(portInfo);
  }

  public Iterator iterator() {
    return super.iterator();
  }

  public PortInfo[] toArray() {
    // The zero-length PortInfo array fixes the runtime type of the result; an empty list yields an
    // empty PortInfo array.
    return (PortInfo[]) super.list.toArray(new PortInfo[0]);
  }

  //}}}
  //WOReactorExcluded [PortInfoArrayList] - modifying methods {{{
  
  public void fromArray(PortInfo[] portInfoArrayList) {
    // A null argument keeps the current contents untouched; otherwise everything is replaced, so
    // loading a two-element array into a five-element list leaves two elements, in array order.
    if (portInfoArrayList == null) return;
    super.clear();
    for (int i = 0; i < portInfoArrayList.length; i++)
      add(portInfoArrayList[i]);
  }
  
  public boolean add(PortInfo portInfo) {
    return super.add(portInfo);
  }

  public boolean remove(PortInfo portInfo) {
    return super.remove(portInfo);
  }

  public boolean containsAll(PortInfoArrayList portInfoArrayList) {
    return super.containsAll(portInfoArrayList);
  }

  public boolean addAll(PortInfoArrayList portInfoArrayList) {
    return super.addAll(portInfoArrayList);
  }

  public boolean addAll(int index, PortInfoArrayList portInfoArrayList) {
    return super.addAll(index, portInfoArrayList);
  }

  public boolean removeAll(PortInfoArrayList portInfoArrayList) {
    return super.removeAll(portInfoArrayList);
  }

  public boolean retainAll(PortInfoArrayList portInfoArrayList) {
    return super.retainAll(portInfoArrayList);
  }

  public void clear() {
    super.clear();
  }

  //}}}
  //WOReactorExcluded [PortInfoArrayList] - random access methods {{{
  
  public PortInfo get(int index) {
    // Reads go straight to the backing list, so an out-of-range index throws
    // IndexOutOfBoundsException as the List contract requires.
    return (PortInfo) super.list.get(index);
  }

  public PortInfo set(int index, PortInfo portInfo) {
    return (PortInfo) super.set(index, portInfo);
  }

  public void add(int index, PortInfo portInfo) {
    super.add(index, portInfo);
  }

  public PortInfo remove(int index) {
    return (PortInfo) super.list.remove(index);
  }

  public int indexOf(PortInfo portInfo) {
    return super.indexOf(portInfo);
  }

  public int lastIndexOf(PortInfo portInfo) {
    return super.lastIndexOf(portInfo);
  }

  public PortInfoArrayListIterator portInfoArrayListIterator() {
    // The iterator starts before the first element; the index variant below starts before the
    // given position.
    return new PortInfoArrayListIterator(super.list.listIterator());
  }

  public PortInfoArrayListIterator portInfoArrayListIterator(int index) {
    return new PortInfoArrayListIterator(super.list.listIterator(index));
  }

  public PortInfoArrayList subList(int fromIndex, int toIndex) {
    // fromIndex is inclusive and toIndex exclusive, as in List.subList, and the result is wrapped
    // as a new PortInfoArrayList.
    return new PortInfoArrayList(super.list.subList(fromIndex, toIndex));
  }

  //}}}
}
