/*
 * Gives callers a typed view of a raw ListIterator over BusinessEntityExt elements; each method
 * forwards directly to the wrapped iterator, so cursor position, concurrent-modification checks
 * and unsupported-operation errors come from the backing list.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class BusinessEntityExtArrayListIterator implements Serializable {
  private ListIterator listIterator;

  protected BusinessEntityExtArrayListIterator(ListIterator listIterator) {
    this.listIterator = listIterator;
  }

  public boolean hasNext() {
    return listIterator.hasNext();
  }

  public BusinessEntityExt next() {
    // The cast throws ClassCastException if the list holds an element that is not a
    // BusinessEntityExt.
    return (BusinessEntityExt)listIterator.next();
  }

  public boolean hasPrevious() {
    return listIterator.hasPrevious();
  }

  public BusinessEntityExt previous() {
    return (BusinessEntityExt)listIterator.previous();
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

  public void set(BusinessEntityExt o) {
    listIterator.set(o);
  }

  public void add(BusinessEntityExt o) {
    listIterator.add(o);
  }

}
