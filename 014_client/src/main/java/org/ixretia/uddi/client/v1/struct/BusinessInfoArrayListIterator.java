package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * Typed wrapper over a ListIterator of a BusinessInfoArrayList. Each element it returns is cast to
 * BusinessInfo.
 */
public class BusinessInfoArrayListIterator implements Serializable {
  private ListIterator listIterator;

  /**
   * Constructor.
   */
  protected BusinessInfoArrayListIterator(ListIterator listIterator) {
    this.listIterator = listIterator;
  }

  /**
   * @return <tt>true</tt> if this iterator has more elements.
   */
  public boolean hasNext() {
    return listIterator.hasNext();
  }

  /**
   * @return the next element form the underlying collection.
   */
  public BusinessInfo next() {
    return (BusinessInfo) listIterator.next();
  }

  public boolean hasPrevious() {
    return listIterator.hasPrevious();
  }

  public BusinessInfo previous() {
    return (BusinessInfo) listIterator.previous();
  }

  public int nextIndex() {
    return listIterator.nextIndex();
  }

  public int previousIndex() {
    return listIterator.previousIndex();
  }

  /**
   *Removes from the underlying collection the last element
   */
  public void remove() {
    // As with ListIterator, remove and set are valid only after next or previous, and not again
    // after add or remove.
    listIterator.remove();
  }

  public void set(BusinessInfo value) {
    listIterator.set(value);
  }

  public void add(BusinessInfo value) {
    listIterator.add(value);
  }
}
