/*
 * Wraps a ListIterator taken from BindingTemplateArrayList and offers only forward traversal,
 * casting each element to BindingTemplate.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * List iterator.
 */
public class BindingTemplateArrayListIterator implements Serializable {

  private ListIterator listIterator;

  protected BindingTemplateArrayListIterator(ListIterator listIterator) {
    this.listIterator = listIterator;
  }

  public boolean hasNext() {
    return listIterator.hasNext();
  }

  public BindingTemplate next() {
    // The cast holds as long as the backing list was filled through the typed add method.
    return (BindingTemplate) listIterator.next();
  }
}
