/*
 * Gives typed access over a ListIterator of principals, casting each element returned by next and
 * previous to Principal. PrincipalArrayList creates it through the protected constructor, and
 * remove, set and add change the underlying list in place.
 */
package org.ixretia.uddi.permission.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class PrincipalArrayListIterator implements Serializable {

  /* Fields */
  private ListIterator listIterator;

  /* Constructors */
  protected PrincipalArrayListIterator(ListIterator listIterator) {
    this.listIterator = listIterator;
  }


  /* Interface Methods */
  public boolean hasNext() {
    return listIterator.hasNext();
  }

  public Principal next() {
    // The cast throws ClassCastException if the list holds an element that is not a Principal.
    return (Principal)listIterator.next();
  }

  public boolean hasPrevious() {
    return listIterator.hasPrevious();
  }

  public Principal previous() {
    return (Principal)listIterator.previous();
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

  public void set(Principal o) {
    listIterator.set(o);
  }

  public void add(Principal o) {
    listIterator.add(o);
  }

}
