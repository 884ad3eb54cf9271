/*
 * Exposes a ListIterator over an AddressArrayList's backing list, handed out by its
 * addressArrayListIterator methods. Each call delegates directly, so the underlying iterator's
 * rules on when remove, set and add may be called still apply.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * ListIterator wrapper for TypeSafe AddressArrayList
 */

public class AddressArrayListIterator implements Serializable {

  private ListIterator listIterator;

  // constructor
  protected AddressArrayListIterator( ListIterator listIterator ) {
    this.listIterator = listIterator;
  }

  // wrapped methods and functionality

  public boolean hasNext() {
    return listIterator.hasNext();
  }

  public Address next() {
    // The cast throws ClassCastException if the backing list holds an element that is not an
    // Address.
    return( (Address)listIterator.next() );
  }

  public boolean hasPrevious() {
    return listIterator.hasPrevious();
  }

  public Address previous() {
    return( (Address)listIterator.previous() );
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

  public void set( Address address ) {
    listIterator.set( address );
  }

  public void add( Address address ) {
    listIterator.add( address );
  }

}
