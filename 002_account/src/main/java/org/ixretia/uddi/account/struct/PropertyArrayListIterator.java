package org.ixretia.uddi.account.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * UDDI specific for Property class.
 * 
 *
 */
public class PropertyArrayListIterator implements Serializable {
  
  /**
   * Every call is delegated to this iterator, so the backing list's iterator rules apply
   * unchanged.
   */
  private ListIterator listIterator;
  
  /**
   * Internaly used to create new instance wrapping given list.
   * 
   * @param listIterator list iterator to be used
   */
  protected PropertyArrayListIterator(ListIterator listIterator) {
    this.listIterator = listIterator;
  }
  
  //ListIterator methods
  
  public boolean hasNext() {
    return listIterator.hasNext();
  }
  
  public Property next() {
    // The cast assumes the list holds only Property elements; anything else throws
    // ClassCastException here.
    return (Property) listIterator.next();
  }
  
  public boolean hasPrevious() {
    return listIterator.hasPrevious();
  }
  
  public Property previous() {
    return (Property) listIterator.previous();
  }
  
  public int nextIndex() {
    return listIterator.nextIndex();
  }
  
  public int previousIndex() {
    return listIterator.previousIndex();
  }
  
  public void remove() {
    // Follows the ListIterator rule: it is valid only once after next() or previous(), and not
    // after add().
    listIterator.remove();
  }
  
  public void set(Property e) {
    listIterator.set(e);
  }
  
  public void add(Property e) {
    listIterator.add(e);
  }


}
