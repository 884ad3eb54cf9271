/*
 * Wraps a ListIterator over a BusinessEntityArrayList's backing list and casts each element it
 * returns to BusinessEntity. Because the constructor is protected, code outside this package,
 * other than subclasses, gets instances only from businessEntityArrayListIterator.
 */
package org.ixretia.uddi.client.v3.struct;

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
    return (BusinessEntity)listIterator.next();
  }

    public boolean hasPrevious() {
        return this.listIterator.hasPrevious();
    }

    public BusinessEntity previous() {
        return ((BusinessEntity)this.listIterator.previous());
    }

    public int nextIndex() {
        return this.listIterator.nextIndex();
    }

    public int previousIndex() {
        return this.listIterator.previousIndex();
    }  public void remove() {
    // As with any ListIterator, remove and set need a prior next or previous with no add or remove
    // since; otherwise they throw IllegalStateException.
    listIterator.remove();
  }

  public void set(BusinessEntity businessEntity) {
    listIterator.set(businessEntity);
  }

  public void add(BusinessEntity businessEntity) {
    listIterator.add(businessEntity);
  }
}
