/*
 * Wraps a java.util.ListIterator over a PermissionDescriptorArrayList's list field, forwarding
 * every call and casting returned elements to PermissionDescriptor.
 */
package org.ixretia.uddi.permission.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class PermissionDescriptorArrayListIterator implements Serializable{
  private ListIterator listIterator;

  /**
   * Instances are created by PermissionDescriptorArrayList's two iterator methods.
   */
  protected PermissionDescriptorArrayListIterator(ListIterator listIterator) {
    this.listIterator = listIterator;
  }

  public boolean hasNext() {
    return listIterator.hasNext();
  }

  public PermissionDescriptor next() {
    return (PermissionDescriptor)listIterator.next();
  }

  public boolean hasPrevious() {
    return listIterator.hasPrevious();
  }

  public PermissionDescriptor previous() {
    return (PermissionDescriptor)listIterator.previous();
  }

  public int nextIndex() {
    return listIterator.nextIndex();
  }

  public int previousIndex() {
    return listIterator.previousIndex();
  }

  /**
   * Under the ListIterator contract, remove and set need a preceding next or previous and
   * otherwise throw IllegalStateException.
   */
  public void remove() {
    listIterator.remove();
  }

  public void set(PermissionDescriptor permissionDescriptor) {
    listIterator.set(permissionDescriptor);
  }

  public void add(PermissionDescriptor permissionDescriptor) {
    listIterator.add(permissionDescriptor);
  }
}
