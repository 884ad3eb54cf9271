package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * Typed view over a raw ListIterator: each element read is cast to Result, so a
 * non-Result element in the backing list fails with ClassCastException here.
 */
public class ResultArrayListIterator implements Serializable {
  private ListIterator listIterator;

  /**
   * Protected so instances come from within this package; the wrapper shares the given iterator
   * and its position.
   */
  protected ResultArrayListIterator(ListIterator listIterator) {
    this.listIterator = listIterator;
  }
  public boolean hasNext() { return listIterator.hasNext(); }
  /**
   * Advances the shared iterator, so any other holder of the same ListIterator sees the position
   * move too.
   */
  public Result next() { return (Result) listIterator.next(); }
}
