/*
 * Gives a ListIterator PortInfo-typed methods by casting each element it returns and forwarding
 * every call. Position, and the rules on when remove and set are allowed, are those of the wrapped
 * iterator; the protected constructor limits creation to this package.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class PortInfoArrayListIterator
    implements Serializable {
  private ListIterator listIterator;

  protected PortInfoArrayListIterator(ListIterator listIterator) {
    this.listIterator = listIterator;
  }

  public boolean hasNext() {
    return listIterator.hasNext();
  }

  public PortInfo next() {
    return (PortInfo) listIterator.next();
  }

  public boolean hasPrevious() {
    return listIterator.hasPrevious();
  }

  public PortInfo previous() {
    return (PortInfo) listIterator.previous();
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

  public void set(PortInfo portInfo) {
    listIterator.set(portInfo);
  }

  public void add(PortInfo portInfo) {
    listIterator.add(portInfo);
  }
}
