/*
 * Wraps a ListIterator over BindingTemplate entries and casts each element it returns. Outside
 * this package and subclasses it is obtained only through BindingTemplateArrayList's iterator
 * methods, because the constructor is protected.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class BindingTemplateArrayListIterator implements Serializable {
  private ListIterator listIterator;

  protected BindingTemplateArrayListIterator(ListIterator listIterator) {
    this.listIterator = listIterator;
  }

  public boolean hasNext() {
    return listIterator.hasNext();
  }

  public BindingTemplate next() {
    // Throws NoSuchElementException when no element is left.
    return (BindingTemplate) listIterator.next();
  }

  public boolean hasPrevious() {
    return listIterator.hasPrevious();
  }

  public BindingTemplate previous() {
    return (BindingTemplate) listIterator.previous();
  }

  public int nextIndex() {
    return listIterator.nextIndex();
  }

  public int previousIndex() {
    return listIterator.previousIndex();
  }

  public void remove() {
    // remove and set need a preceding next() or previous() and otherwise throw
    // IllegalStateException.
    listIterator.remove();
  }

  public void set(BindingTemplate item) {
    listIterator.set(item);
  }

  public void add(BindingTemplate item) {
    listIterator.add(item);
  }

}
