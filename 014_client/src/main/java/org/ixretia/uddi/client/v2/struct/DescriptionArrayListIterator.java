/*
 * Wraps a raw ListIterator and casts what it returns to Description, giving typed two-way
 * traversal and in-place edits; each call delegates straight to the wrapped iterator, so its
 * cursor and modification rules apply unchanged.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class DescriptionArrayListIterator implements Serializable {
  private ListIterator listIterator;

  protected DescriptionArrayListIterator(ListIterator listIterator) {
    this.listIterator = listIterator;
  }
  public boolean hasNext() { return listIterator.hasNext(); }
  /**
   * Throws ClassCastException if the list holds a non-Description element.
   */
  public Description next() { return (Description) listIterator.next(); }
  public boolean hasPrevious() { return listIterator.hasPrevious(); }
  public Description previous() { return (Description) listIterator.previous(); }
  public int nextIndex() { return listIterator.nextIndex(); }
  public int previousIndex() { return listIterator.previousIndex(); }
  public void remove() { listIterator.remove(); }
  public void set(Description o) { listIterator.set(o); }
  public void add(Description o) { listIterator.add(o); }
}
