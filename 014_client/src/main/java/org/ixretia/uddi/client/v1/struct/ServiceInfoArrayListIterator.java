package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * A ServiceInfo-typed wrapper over a ListIterator. The constructor is protected, so instances come
 * from ServiceInfoArrayList, other code in this package, or subclasses.
 */
public class ServiceInfoArrayListIterator implements Serializable {

  private ListIterator listIterator;

  protected ServiceInfoArrayListIterator(ListIterator listIterator){
    this.listIterator = listIterator;
  }

  /**
   * Returns true if this list iterator has more elements when traversing the list in the forward direction. (In other words, returns true if next would return an element rather than throwing an exception.)
   *
   * @return true if the list iterator has more elements when traversing the list in the forward direction.
   */
  public boolean hasNext(){
    return listIterator.hasNext();
  }

  /**
   * Returns the next element in the list.
   *
   * @return the next element in the list.
   * @throws    NoSuchElementException if the iteration has no next element.
   */
  public ServiceInfo  next(){
    return (ServiceInfo)listIterator.next();
  }

  /**
   * Returns true if this list iterator has more elements when traversing the list in the reverse direction.
   *
   * @return true if the list iterator has more elements when traversing the list in the reverse direction.
   */
  public boolean hasPrevious(){
    // Delegates to the wrapped iterator, as previous() and previousIndex() do.
    return listIterator.hasPrevious();
  }



  /**
   * Returns the previous element in the list.
   *
   * @return the previous element in the list.
   * @throws    NoSuchElementException if the iteration has no previous element.
   */
  public ServiceInfo  previous(){
    return (ServiceInfo) listIterator.previous();
  }

  /**
   * Returns the index of the element that would be returned by a subsequent next. (Returns list size if the list iterator is at the end of the list.)
   *
   * @return the index of the element that would be returned by a subsequent next.
   */
  public int nextIndex(){
    return listIterator.nextIndex();
  }

  /**
   * Returns the index of the element that would be returned by a subsequent previous.  (Returns -1 if the list iterator is at the beginning of the list.)
   *
   * @return the index of the element that would be returned by a subsequent previous.
   */
  public int previousIndex(){
    return listIterator.previousIndex();
  }

  // Modification Operations

  /**
   * Removes from the list the last element that was returned by next or previous (optional operation).
   *
   */
  public void remove(){
    // As with any ListIterator, remove and set need a preceding next or previous, and throw
    // IllegalStateException otherwise.
    listIterator.remove();
  }

  /**
   * Replaces the last element returned by next or previous with the specified element (optional operation).
   *
   * @param elem the element with which to replace the last element returned by next or previous.
   */
  public void set(ServiceInfo  elem){
    listIterator.set(elem);
  }

  /**
   * Inserts the specified element into the list (optional operation).  The element is inserted immediately before the next element that would be returned by next, if any, and after the next element that would be returned by previous, if any.
   *
   * @param elem the element to insert.
   */
  public void add(ServiceInfo  elem) {
    // Accepts only ServiceInfo, so the wrapped list stays typed.
    listIterator.add(elem);
  }

}
