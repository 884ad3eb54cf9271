/*
 * Wraps a raw ListIterator and casts what it returns to DiscoveryURL, giving typed two-way
 * traversal and in-place edits; each call delegates straight to the wrapped iterator, so its
 * cursor and modification rules apply unchanged.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class DiscoveryURLArrayListIterator implements Serializable {
  private ListIterator listIterator;

  protected DiscoveryURLArrayListIterator(ListIterator listIterator) {
    this.listIterator = listIterator;
  }
  public boolean hasNext() { return listIterator.hasNext(); }
  /**
   * Throws ClassCastException if the list holds a non-DiscoveryURL element.
   */
  public DiscoveryURL next() { return (DiscoveryURL) listIterator.next(); }
  public boolean hasPrevious() { return listIterator.hasPrevious(); }
  public DiscoveryURL previous() { return (DiscoveryURL) listIterator.previous(); }
  public int nextIndex() { return listIterator.nextIndex(); }
  public int previousIndex() { return listIterator.previousIndex(); }
  public void remove() { listIterator.remove(); }
  public void set(DiscoveryURL o) { listIterator.set(o); }
  public void add(DiscoveryURL o) { listIterator.add(o); }
}
