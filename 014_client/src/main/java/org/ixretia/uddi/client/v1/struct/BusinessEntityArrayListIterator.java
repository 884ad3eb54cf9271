/*
 * Gives callers a typed view of a raw ListIterator over BusinessEntity elements; each method
 * forwards straight to the wrapped iterator, so cursor position, concurrent-modification checks
 * and unsupported-operation errors all come from the backing list.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class BusinessEntityArrayListIterator implements Serializable {
  private ListIterator listIterator;

  protected BusinessEntityArrayListIterator(ListIterator listIterator) {
    this.listIterator = listIterator;
  }

  public boolean hasNext() {
    return listIterator.hasNext();
  }

  public BusinessEntity next() {
    // The cast throws ClassCastException if the backing list holds an element that is not a
    // BusinessEntity.
    return (BusinessEntity)listIterator.next();
  }

  public boolean hasPrevious() {
    return listIterator.hasPrevious();
  }

  public BusinessEntity previous() {
    return (BusinessEntity)listIterator.previous();
  }

  public int nextIndex() {
    return listIterator.nextIndex();
  }

  public int previousIndex() {
    return listIterator.previousIndex();
  }

  public void remove() {
    listIterator.remove();
  }

  public void set(BusinessEntity o) {
    listIterator.set(o);
  }

  public void add(BusinessEntity o) {
    listIterator.add(o);
  }

}
