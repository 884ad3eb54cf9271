/*
 * Wraps UDDIList with Principal-typed signatures so callers can add, read and search principals
 * without casts. Most methods forward to the inherited list operations, while toArray, get,
 * remove(int), the iterator factories and subList reach the inner list field directly.
 * principalArrayListIterator wraps the inner list's ListIterator in a PrincipalArrayListIterator,
 * and subList builds a new instance through the private List constructor.
 */
package org.ixretia.uddi.permission.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class PrincipalArrayList extends UDDIList implements Cloneable, Serializable {

  /* Constructors */
  public PrincipalArrayList() {
    super();
  }

  public PrincipalArrayList(Principal[] list) {
    fromArray(list);
  }

  public PrincipalArrayList(Principal item) {
    this.add(item);
  }

  /**
   * Private, so that from outside the class an instance can only be built from an existing List
   * through subList.
   */
  private PrincipalArrayList(List list) {
    super(list);
  }

  /*Check*/
  public void check() throws InvalidParameterException {
    // Adds no rules beyond the inherited list check.
    super.check();

  }

  /* Copy & Equals */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof PrincipalArrayList)) {
      return false;
    } else if (!super.equals(obj)) {
      return false;
    } else {
      return true;
    }
  }

  /* Implemented List Methods */

  public int size() {
    return super.size();
  }

  public boolean isEmpty() {
    return super.isEmpty();
  }

  public boolean contains(Principal o) {
    return super.contains(o);
  }

  public Iterator iterator() {
    return super.iterator();
  }

  public Principal[] toArray() {
    // Passing a zero-length Principal array makes toArray return a Principal[] of the right size,
    // so the cast holds.
    return (Principal[])super.list.toArray(new Principal[0]);
  }

  /**
   * A null array leaves the current contents untouched. Otherwise the list is cleared and refilled
   * in array order, so an empty array empties it.
   */
  public void fromArray(Principal[] list) {
    if (list == null) {
      return;
    } else {
      super.clear();
      for (int i = 0; i < list.length; i++) {
        this.add(list[i]);
      }
    }
  }

  public boolean add(Principal o) {
    return super.add(o);
  }

  public boolean remove(Principal o) {
    return super.remove(o);
  }

  public boolean containsAll(PrincipalArrayList c) {
    return super.containsAll(c);
  }

  public boolean addAll(PrincipalArrayList c) {
    return super.addAll(c);
  }

  public boolean addAll(int index, PrincipalArrayList c) {
    return super.addAll(index, c);
  }

  public boolean removeAll(PrincipalArrayList c) {
    return super.removeAll(c);
  }

  public boolean retainAll(PrincipalArrayList c) {
    return super.retainAll(c);
  }

  public void clear() {
    super.clear();
  }

/*Positional Access Operations*/
  public Principal get(int index) {
    // Reads the inner list directly; an index outside 0 to size()-1 throws from that list.
    return (Principal)super.list.get(index);
  }

  public Principal set(int index, Principal o) {
    return (Principal)super.set(index, o);
  }

  public void add(int index, Principal o) {
    super.add(index, o);
  }

  public Principal remove(int index) {
    return (Principal)super.list.remove(index);
  }

/* Search Operations */
  public int indexOf(Principal o) {
    return super.indexOf(o);
  }

  public int lastIndexOf(Principal o) {
    return super.lastIndexOf(o);
  }

/* Range-View */
  public PrincipalArrayListIterator principalArrayListIterator() {
    return new PrincipalArrayListIterator(super.list.listIterator());
  }

  public PrincipalArrayListIterator principalArrayListIterator(int index) {
    return new PrincipalArrayListIterator(super.list.listIterator(index));
  }

  public PrincipalArrayList subList(int fromIndex, int toIndex) {
    return new PrincipalArrayList(super.list.subList(fromIndex, toIndex));
  }

}
