/*
 * Wraps a ListIterator so callers walk a category list and get Category values back; each method
 * forwards to the wrapped iterator. CategoryArrayList builds these from its own backing list, so
 * remove, set and add here change that list.
 */
package org.ixretia.uddi.client.category.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class CategoryArrayListIterator implements Serializable {

  private ListIterator listIterator;

  protected CategoryArrayListIterator(ListIterator listIterator) {
    super();
    this.listIterator = listIterator;
  }


  //---- ITERATOR METHODS -----------------------------------------------------

  public boolean hasNext() {
    return listIterator.hasNext();
  }

  public Category next() {
    // Throws ClassCastException if the list holds a non-Category element.
    return (Category) listIterator.next();
  }

  public boolean hasPrevious() {
    return listIterator.hasPrevious();
  }

  public Category previous() {
    return (Category) listIterator.previous();
  }

  public int nextIndex() {
    return listIterator.nextIndex();
  }

  public int previousIndex() {
    return listIterator.previousIndex();
  }

  public void remove() {
    // Follows ListIterator rules: valid only after next or previous, otherwise
    // IllegalStateException.
    listIterator.remove();
  }

  public void set(Category item) {
    listIterator.set(item);
  }

  public void add(Category item) {
    listIterator.add(item);
  }

}
