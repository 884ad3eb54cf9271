/*
 * Wraps a java.util.ListIterator over a PermissionDescriptorsArrayList's list field, passing each
 * call through and casting returned elements to PermissionDescriptors.
 */
package org.ixretia.uddi.permission.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class PermissionDescriptorsArrayListIterator implements Serializable{
  private ListIterator listIterator;

  /**
   * Created by the two iterator factory methods of PermissionDescriptorsArrayList.
   */
  protected PermissionDescriptorsArrayListIterator(ListIterator listIterator) {
    this.listIterator = listIterator;
  }

  public boolean hasNext() {
    return listIterator.hasNext();
  }

  public PermissionDescriptors next() {
    return (PermissionDescriptors)listIterator.next();
  }

  public boolean hasPrevious() {
    return listIterator.hasPrevious();
  }

  public PermissionDescriptors previous() {
    return (PermissionDescriptors)listIterator.previous();
  }

  public int nextIndex() {
    return listIterator.nextIndex();
  }

  public int previousIndex() {
    return listIterator.previousIndex();
  }

  /**
   * Per the ListIterator contract, remove and set throw IllegalStateException unless next or
   * previous was called since the last add or remove.
   */
  public void remove() {
    listIterator.remove();
  }

  public void set(PermissionDescriptors permissionDescriptors) {
    listIterator.set(permissionDescriptors);
  }

  public void add(PermissionDescriptors permissionDescriptors) {
    listIterator.add(permissionDescriptors);
  }
}
