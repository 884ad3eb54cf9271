package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * List iterator.
 */
public class BindingTemplateArrayListIterator implements Serializable {

  private ListIterator listIterator;

  /**
   * Only created by BindingTemplateArrayList around its backing list iterator.
   */
  protected BindingTemplateArrayListIterator(ListIterator listIterator) {
    this.listIterator = listIterator;
  }

  public boolean hasNext() {
    return listIterator.hasNext();
  }

  public BindingTemplate next() {
    // The cast assumes every element is a BindingTemplate.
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
    // remove and set follow ListIterator rules. They are valid only after next or previous, and
    // not after add.
    listIterator.remove();
  }

  public void set(BindingTemplate bindingTemplate) {
    listIterator.set(bindingTemplate);
  }

  public void add(BindingTemplate bindingTemplate) {
    listIterator.add(bindingTemplate);
  }
}
