/*
 * Wraps a ListIterator and casts each element it returns to TModelInstanceInfo, giving callers
 * typed traversal in both directions. remove, set and add pass straight through to the underlying
 * list and follow ListIterator's call-order rules. The constructor is protected, so instances come
 * from TModelInstanceInfoArrayList's tModelInstanceInfoArrayListIterator methods.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class TModelInstanceInfoArrayListIterator implements Serializable {
  private ListIterator listIterator;

  protected TModelInstanceInfoArrayListIterator(ListIterator listIterator) {
    this.listIterator = listIterator;
  }

  public boolean hasNext() {
    return listIterator.hasNext();
  }

  public TModelInstanceInfo next() {
    return (TModelInstanceInfo) listIterator.next();
  }

  public boolean hasPrevious() {
    return listIterator.hasPrevious();
  }

  public TModelInstanceInfo previous() {
    return (TModelInstanceInfo) listIterator.previous();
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

  public void set(TModelInstanceInfo tModelInstanceInfo) {
    listIterator.set(tModelInstanceInfo);
  }

  public void add(TModelInstanceInfo tModelInstanceInfo) {
    listIterator.add(tModelInstanceInfo);
  }

}
