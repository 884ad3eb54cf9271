package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * class BusinessServiceArrayList
 *
 */
public class BusinessServiceArrayList extends UDDIList implements Serializable, Cloneable {

  public BusinessServiceArrayList() {
    super();
  }

  /**
   * This delegates to fromArray, so a null array gives an empty list.
   */
  public BusinessServiceArrayList(BusinessService[] items) {
    super();
    fromArray(items);
  }

  public BusinessServiceArrayList(BusinessService item) {
    super();
    add(item);
  }

  /**
   * private internal constructor
   *
   * @param list
   */
  private BusinessServiceArrayList(List list) {
    // This wraps the given List and is used only by subList.
    super(list);
  }


  /**
   * public void method to check this UDDIObject
   *
   * @throws InvalidParameterException
   */

  public void check() throws InvalidParameterException {
    super.check();
  }

  /**
   * public boolean equals() method, compares the list contents
   *
   * @param object equal object
   *
   * @return boolean
   *
   */
  public boolean equals(Object object) {
    if (this == object) return true;
    if (object instanceof BusinessServiceArrayList == false) return false;

    // The instanceof check comes first, so a list of another class with equal contents is never
    // equal to this one.
    if (!super.equals(object)) return false;

    return true;
  }


  /**
   * public int size() method. Returns the number of elements.
   * @return how many elements in list
   */
  public int size() {
    return super.size();
  }

  /**
   * public boolean isEmpty() method. When list is empty returns true.
   * @return true when list is empty
   */
  public boolean isEmpty() {
    return super.isEmpty();
  }

  /**
   * public boolean contains() method. Returns true if object given
   * in parameter is equal to object in list.
   * @param object BusinessService
   * @return true when list contains given object
   */
  public boolean contains(BusinessService object) {
    return super.contains(object);
  }


  /**
   * public Iterator iterator() method. Returns the standard iterator.
   * @return Iterator - no statically bind
   */
  public Iterator iterator() {
    return super.iterator();
  }


  /**
   * public BusinessService[] toArray() method.
   * @return BusinessService[] array definition
   */
  public BusinessService[] toArray() {
    // The zero-length typed array makes toArray return a BusinessService[], so the cast holds. An
    // empty list gives an array of length 0.
    return (BusinessService[]) super.list.toArray(new BusinessService[0]);
  }


  /**
   * public void fromArray(BusinessService[] array) method. Copy
   * BusinessService[] array's content into the list.
   * @param array BusinessService[]
   */
  public void fromArray(BusinessService[] array) {
    // A null array is ignored and the current contents are kept. Any non-null array, even an empty
    // one, replaces the contents, and its elements are added in order.
    if (array == null) return;
    super.clear();
    for (int i = 0; i < array.length; i++)
      add(array[i]);
  }



  /*** list MODIFICATION ****/
  /**
   * public boolean add() method. Adds object given in parameter at
   * the end of list.
   *
   * @param object BusinessService
   */
  public boolean add(BusinessService object) {
    return super.add(object);
  }

  /**
   * public boolean remove() method. Removes given object
   * @param object BusinessService
   */
  public boolean remove(BusinessService object) {
    return super.remove(object);
  }

  /**
   * public boolean containsAll() method. Returns true if this list contains all given elements, regardless of order.
   * @param objects BusinessServiceArrayList
   */
  public boolean containsAll(BusinessServiceArrayList objects) {
    return super.containsAll(objects);
  }

  /**
   * public boolean addAll() method. Adds collection given in parameter at
   * the end of list.
   * @param objects BusinessServiceArrayList
   */
  public boolean addAll(BusinessServiceArrayList objects) {
    return super.addAll(objects);
  }

  /**
   * public boolean addAll(int, BusinessServiceArrayList) method. Adds collection given in parameter at
   * the entered index in the list.
   * @param index position
   * @param objects BusinessServiceArrayList
   */
  public boolean addAll(int index, BusinessServiceArrayList objects) {
    return super.addAll(index, objects);
  }

  /**
   * public boolean removeAll() method. Removes given objects
   * @param objects BusinessServiceArrayList
   */
  public boolean removeAll(BusinessServiceArrayList objects) {
    return super.removeAll(objects);
  }

  /**
   * public boolean retainAll() method. Removes all objects that not
   * equals with specified collection
   * @param objects BusinessServiceArrayList
   */
  public boolean retainAll(BusinessServiceArrayList objects) {
    return super.retainAll(objects);
  }

  /**
   * public void clear() method. Clear collection
   */
  public void clear() {
    super.clear();
  }

  /**
   * public BusinessService get(int) method. Returns object in the list on
   * index..
   * @param index
   */
  public BusinessService get(int index) {
    // This reads the backing list directly, so an index outside 0..size()-1 throws
    // IndexOutOfBoundsException.
    return (BusinessService) super.list.get(index);
  }

  /**
   * public BusinessService set() method. Replaces the object at the given index and returns the previous one.
   * @param index position
   * @param object BusinessService
   */
  public BusinessService set(int index, BusinessService object) {
    return (BusinessService) super.set(index, object);
  }

  /**
   * public void add(int index, BusinessService object) method. Adds object at the position
   * @param index position, object
   */
  public void add(int index, BusinessService object) {
    super.add(index, object);
  }

  /**
   * public BusinessService remove(int index) method. Removes and returns object on index in the list.
   * @param index
   */
  public BusinessService remove(int index) {
    // Overload choice follows the static type: remove(0) removes by index, while
    // remove(BusinessService) removes by equality.
    return (BusinessService) super.list.remove(index);
  }

  /**
   * public int indexOf() method. Returns the lowest index.
   */
  public int indexOf(BusinessService object) {
    return super.indexOf(object);
  }


  /**
   * public int lastIndexOf() method. Return the highest index
   */
  public int lastIndexOf(BusinessService object) {
    return super.lastIndexOf(object);
  }



  /**
   * public ListIterator businessServiceArrayListIterator() method. Return the list iterator.
   * @return businessServiceArrayListIterator - static binding edition
   */
  public BusinessServiceArrayListIterator businessServiceArrayListIterator() {
    // The returned iterator works on the backing list, so changes made through it change this
    // list.
    return new BusinessServiceArrayListIterator(super.list.listIterator());
  }

  /**
   * public ListIterator businessServiceArrayListIterator(int) method. Return the list iterator from index.
   * @param index from
   * @return businessServiceArrayListIterator - static binding edition
   */

  public BusinessServiceArrayListIterator businessServiceArrayListIterator(int index) {
    return new BusinessServiceArrayListIterator(super.list.listIterator(index));
  }

  /**
   * public BusinessServiceArrayList subList(int, int) method. Returns the objects between positions from and to.
   * @param from
   * @param to
   * @return businessServiceArrayList - static binding edition
   */
  public BusinessServiceArrayList subList(int from, int to) {
    // The range is half-open: subList(1, 3) holds the elements at positions 1 and 2. from must not
    // exceed to, and to must not exceed size().
    return new BusinessServiceArrayList(super.list.subList(from, to));
  }



}
