/*
 * Typed list of PermissionDescriptor values built on UDDIList. Each method takes or returns
 * PermissionDescriptor and forwards to the inherited operations. Adds, sets and searches go
 * through UDDIList's methods, while positional reads and removals, toArray, subList and the
 * iterator factories work on its list field directly. Typed iteration comes from
 * PermissionDescriptorArrayListIterator, which wraps a ListIterator over that same field.
 */
package org.ixretia.uddi.permission.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class PermissionDescriptorArrayList extends UDDIList implements Cloneable, Serializable {
  public PermissionDescriptorArrayList() {
  }

  /**
   * A null array leaves the new list empty, because fromArray returns before touching it.
   */
  public PermissionDescriptorArrayList(PermissionDescriptor[] permissionDescriptorArrayList) {
    fromArray(permissionDescriptorArrayList);
  }

  public PermissionDescriptorArrayList(PermissionDescriptor permissionDescriptor) {
    add(permissionDescriptor);
  }

  /**
   * Called only by subList, to wrap the List that List.subList returns.
   */
  private PermissionDescriptorArrayList(List list) {
    super(list);
  }

  public void check() throws InvalidParameterException {
    super.check();
  }

  /**
   * Matches only another PermissionDescriptorArrayList for which UDDIList.equals also holds, so a
   * different UDDIList subclass with the same elements is unequal.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PermissionDescriptorArrayList)) return false;
    if (!super.equals(o)) return false;

    return true;
  }

  public int size() {
    return super.size();
  }

  public boolean isEmpty() {
    return super.isEmpty();
  }

  public boolean contains(PermissionDescriptor permissionDescriptor) {
    return super.contains(permissionDescriptor);
  }

  public Iterator iterator() {
    return super.iterator();
  }

  /**
   * The zero-length typed array makes List.toArray allocate a PermissionDescriptor[] result, which
   * is what lets the cast succeed.
   */
  public PermissionDescriptor[] toArray() {
    return (PermissionDescriptor[])super.list.toArray(new PermissionDescriptor[0]);
  }

  /**
   * A null array keeps the current contents. Any other array, even an empty one, clears the list
   * first and then appends in order, so [a, b] applied to [c] leaves [a, b].
   */
  public void fromArray(PermissionDescriptor[] permissionDescriptorArrayList) {
    if (permissionDescriptorArrayList==null) return;
    super.clear();
    for (int i=0; i<permissionDescriptorArrayList.length; i++) {
      add(permissionDescriptorArrayList[i]);
    }
  }

  public boolean add(PermissionDescriptor permissionDescriptor) {
    return super.add(permissionDescriptor);
  }

  public boolean remove(PermissionDescriptor permissionDescriptor) {
    return super.remove(permissionDescriptor);
  }

  public boolean containsAll(PermissionDescriptorArrayList permissionDescriptorArrayList) {
    return super.containsAll(permissionDescriptorArrayList);
  }

  public boolean addAll(PermissionDescriptorArrayList permissionDescriptorArrayList) {
    return super.addAll(permissionDescriptorArrayList);
  }

  public boolean addAll(int index, PermissionDescriptorArrayList permissionDescriptorArrayList) {
    return super.addAll(index, permissionDescriptorArrayList);
  }

  public boolean removeAll(PermissionDescriptorArrayList permissionDescriptorArrayList) {
    return super.removeAll(permissionDescriptorArrayList);
  }

  public boolean retainAll(PermissionDescriptorArrayList permissionDescriptorArrayList) {
    return super.retainAll(permissionDescriptorArrayList);
  }

  public void clear() {
    super.clear();
  }

  /**
   * Reads the list field directly and casts, so an index outside 0..size()-1 raises
   * IndexOutOfBoundsException from the List.
   */
  public PermissionDescriptor get(int index) {
    return (PermissionDescriptor)super.list.get(index);
  }

  public PermissionDescriptor set(int index, PermissionDescriptor permissionDescriptor) {
    return (PermissionDescriptor)super.set(index, permissionDescriptor);
  }

  public void add(int index, PermissionDescriptor permissionDescriptor) {
    super.add(index, permissionDescriptor);
  }

  /**
   * Unlike remove(PermissionDescriptor), this removes by position from the list field and returns
   * the removed element.
   */
  public PermissionDescriptor remove(int index) {
    return (PermissionDescriptor)super.list.remove(index);
  }

  public int indexOf(PermissionDescriptor permissionDescriptor) {
    return super.indexOf(permissionDescriptor);
  }

  public int lastIndexOf(PermissionDescriptor permissionDescriptor) {
    return super.lastIndexOf(permissionDescriptor);
  }

  public PermissionDescriptorArrayListIterator permissionDescriptorArrayListIterator() {
    return new PermissionDescriptorArrayListIterator(super.list.listIterator());
  }

  /**
   * The index is the first position next() returns; both 0 and size() are valid starts.
   */
  public PermissionDescriptorArrayListIterator permissionDescriptorArrayListIterator(int index) {
    return new PermissionDescriptorArrayListIterator(super.list.listIterator(index));
  }

  public PermissionDescriptorArrayList subList(int fromIndex, int toIndex) {
    return new PermissionDescriptorArrayList(super.list.subList(fromIndex, toIndex));
  }
}
