/*
 * Typed list of DiscoveryURL entries built on UDDIList: most methods pass straight to the
 * superclass, while get, remove(int), toArray and the iterator and subList methods reach the
 * inherited list field directly and cast its elements.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class DiscoveryURLArrayList extends UDDIList implements Cloneable, Serializable {

  public DiscoveryURLArrayList() {}

  public DiscoveryURLArrayList(DiscoveryURL[] array) {
    fromArray(array);
  }
  public DiscoveryURLArrayList(DiscoveryURL obj) {
    add(obj);
  }

  /**
   * Used only by subList, to wrap the view returned by the inherited list.
   */
  private DiscoveryURLArrayList(List list) {
    super(list);
  }

  public void check() throws InvalidParameterException {
    super.check();
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DiscoveryURLArrayList)) return false;
    if (!super.equals(o)) return false;
    return true;
  }

  public int size() { return super.size(); }
  public boolean isEmpty() { return super.isEmpty(); }
  public boolean contains(DiscoveryURL obj) { return super.contains(obj); }
  public Iterator iterator() { return super.iterator(); }
  /**
   * Passing a zero-length DiscoveryURL array makes toArray allocate a new array of that runtime
   * type sized to the list, so the cast succeeds; an element of another type would raise
   * ArrayStoreException.
   */
  public DiscoveryURL[] toArray() { return (DiscoveryURL[]) super.list.toArray(new DiscoveryURL[0]); }
  public void fromArray(DiscoveryURL[] array) {
    // A null array leaves the list untouched, while any non-null array, even an empty one, first
    // clears it; for three elements the list ends with exactly those three, in order.
    if (array == null) return;
    super.clear();
    for (int i = 0; i < array.length; i++) {
      add(array[i]);
    }
  }
  public boolean add(DiscoveryURL obj) { return super.add(obj); }
  public boolean remove(DiscoveryURL obj) { return super.remove(obj); }
  public boolean containsAll(DiscoveryURLArrayList arr) { return super.containsAll(arr); }
  public boolean addAll(DiscoveryURLArrayList arr) { return super.addAll(arr); }
  public boolean addAll(int index, DiscoveryURLArrayList arr) { return super.addAll(index, arr); }
  public boolean removeAll(DiscoveryURLArrayList arr) { return super.removeAll(arr); }
  public boolean retainAll(DiscoveryURLArrayList arr) { return super.retainAll(arr); }
  public void clear() { super.clear(); }
  public DiscoveryURL get(int index) { return (DiscoveryURL) super.list.get(index); }
  public DiscoveryURL set(int index, DiscoveryURL obj) { return (DiscoveryURL) super.set(index, obj); }
  public void add(int index, DiscoveryURL obj) { super.add(index, obj); }
  public DiscoveryURL remove(int index) { return (DiscoveryURL) super.list.remove(index); }
  public int indexOf(DiscoveryURL obj) { return super.indexOf(obj); }
  public int lastIndexOf(DiscoveryURL obj) { return super.lastIndexOf(obj); }
  public DiscoveryURLArrayListIterator discoveryURLArrayListIterator() { return new DiscoveryURLArrayListIterator(super.list.listIterator()); }
  public DiscoveryURLArrayListIterator discoveryURLArrayListIterator(int index) { return new DiscoveryURLArrayListIterator(super.list.listIterator(index)); }
  /**
   * Indices follow List.subList, with fromIndex inclusive and toIndex exclusive, so subList(1, 3)
   * on five entries yields the second and third.
   */
  public DiscoveryURLArrayList subList(int fromIndex, int toIndex) { return new DiscoveryURLArrayList(super.list.subList(fromIndex, toIndex)); }
}
