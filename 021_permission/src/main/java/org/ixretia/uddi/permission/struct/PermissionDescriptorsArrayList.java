/*
 * Typed list of PermissionDescriptors entries over UDDIList. Adds, sets and lookups are forwarded
 * to UDDIList's methods, while get, remove by index, toArray, subList and the iterator factories
 * act on the inherited list field. Callers that want typed two-way traversal get a
 * PermissionDescriptorsArrayListIterator wrapping that field's ListIterator.
 */
package org.ixretia.uddi.permission.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class PermissionDescriptorsArrayList extends UDDIList implements Cloneable, Serializable {
  public PermissionDescriptorsArrayList() {
  }

  /**
   * If the array is null, fromArray returns at once and the new list stays empty.
   */
  public PermissionDescriptorsArrayList(PermissionDescriptors[] permissionDescriptorsArrayList) {
    fromArray(permissionDescriptorsArrayList);
  }

  public PermissionDescriptorsArrayList(PermissionDescriptors permissionDescriptors) {
    add(permissionDescriptors);
  }

  /**
   * Used only by subList, to wrap the result of List.subList.
   */
  private PermissionDescriptorsArrayList(List list) {
    super(list);
  }

  public void check() throws InvalidParameterException {
    super.check();
  }

  /**
   * Requires the other object to be a PermissionDescriptorsArrayList before UDDIList.equals is
   * consulted.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PermissionDescriptorsArrayList)) return false;
    if (!super.equals(o)) return false;

    return true;
  }

  public int size() {
    return super.size();
  }

  public boolean isEmpty() {
    return super.isEmpty();
  }

  public boolean contains(PermissionDescriptors permissionDescriptors) {
    return super.contains(permissionDescriptors);
  }

  public Iterator iterator() {
    return super.iterator();
  }

  /**
   * Passing an empty PermissionDescriptors[] makes List.toArray return an array of that runtime
   * type, so the cast holds.
   */
  public PermissionDescriptors[] toArray() {
    return (PermissionDescriptors[])super.list.toArray(new PermissionDescriptors[0]);
  }

  /**
   * A null argument leaves the list unchanged. Otherwise the list is cleared and refilled in array
   * order, so an empty array empties it.
   */
  public void fromArray(PermissionDescriptors[] permissionDescriptorsArrayList) {
    if (permissionDescriptorsArrayList==null) return;
    super.clear();
    for (int i=0; i<permissionDescriptorsArrayList.length; i++) {
      add(permissionDescriptorsArrayList[i]);
    }
  }

  public boolean add(PermissionDescriptors permissionDescriptors) {
    return super.add(permissionDescriptors);
  }

  public boolean remove(PermissionDescriptors permissionDescriptors) {
    return super.remove(permissionDescriptors);
  }

  public boolean containsAll(PermissionDescriptorsArrayList permissionDescriptorsArrayList) {
    return super.containsAll(permissionDescriptorsArrayList);
  }

  public boolean addAll(PermissionDescriptorsArrayList permissionDescriptorsArrayList) {
    return super.addAll(permissionDescriptorsArrayList);
  }

  public boolean addAll(int index, PermissionDescriptorsArrayList permissionDescriptorsArrayList) {
    return super.addAll(index, permissionDescriptorsArrayList);
  }

  public boolean removeAll(PermissionDescriptorsArrayList permissionDescriptorsArrayList) {
    return super.removeAll(permissionDescriptorsArrayList);
  }

  public boolean retainAll(PermissionDescriptorsArrayList permissionDescriptorsArrayList) {
    return super.retainAll(permissionDescriptorsArrayList);
  }

  public void clear() {
    super.clear();
  }

  /**
   * Goes straight to the list field; an out-of-range index throws IndexOutOfBoundsException.
   */
  public PermissionDescriptors get(int index) {
    return (PermissionDescriptors)super.list.get(index);
  }

  public PermissionDescriptors set(int index, PermissionDescriptors permissionDescriptors) {
    return (PermissionDescriptors)super.set(index, permissionDescriptors);
  }

  public void add(int index, PermissionDescriptors permissionDescriptors) {
    super.add(index, permissionDescriptors);
  }

  /**
   * Positional removal on the list field, returning the element that was at that index.
   */
  public PermissionDescriptors remove(int index) {
    return (PermissionDescriptors)super.list.remove(index);
  }

  public int indexOf(PermissionDescriptors permissionDescriptors) {
    return super.indexOf(permissionDescriptors);
  }

  public int lastIndexOf(PermissionDescriptors permissionDescriptors) {
    return super.lastIndexOf(permissionDescriptors);
  }

  public PermissionDescriptorsArrayListIterator permissionDescriptorsArrayListIterator() {
    return new PermissionDescriptorsArrayListIterator(super.list.listIterator());
  }

  /**
   * Positions the iterator so the first next() returns the element at index; valid values run from
   * 0 to size().
   */
  public PermissionDescriptorsArrayListIterator permissionDescriptorsArrayListIterator(int index) {
    return new PermissionDescriptorsArrayListIterator(super.list.listIterator(index));
  }

  public PermissionDescriptorsArrayList subList(int fromIndex, int toIndex) {
    return new PermissionDescriptorsArrayList(super.list.subList(fromIndex, toIndex));
  }
}
