/*
 * Wraps a ListIterator and returns its elements cast to Ports, passing every movement and change
 * straight to the wrapped iterator.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 Iterator used for accessing ports elements within a container.
*/
public class PortsArrayListIterator implements Serializable {
    
  private ListIterator listIterator;
  
  /**
   * Protected, so instances come from this package, such as PortsArrayList, or from subclasses.
   */
  protected PortsArrayListIterator(ListIterator listIterator) {
    this.listIterator = listIterator;
  }
  
  public boolean hasNext() {
    return listIterator.hasNext();
  }

  /**
   * An element that is not a Ports causes a ClassCastException here.
   */
  public Ports next() {
    return (Ports)listIterator.next();
  }

  public boolean hasPrevious() {
    return listIterator.hasPrevious();
  }

  public Ports previous() {
    return (Ports)listIterator.previous();
  }

  public int nextIndex() {
    return listIterator.nextIndex();
  }

  public int previousIndex() {
    return listIterator.previousIndex();
  }

  /**
   * Follows ListIterator rules: remove and set are valid only after next or previous, and
   * otherwise throw IllegalStateException.
   */
  public void remove() {
    listIterator.remove();
  }

  public void set(Ports o) {
    listIterator.set(o);
  }

  public void add(Ports o) {
    listIterator.add(o);
  }

}
