package org.ixretia.uddi.account.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * UDDI specific for Property class.
 * 
 *
 */
public class PropertyArrayList extends UDDIList implements Cloneable, Serializable {
  /**
   * Creates new instance of empty Property array list.
   */
  public PropertyArrayList() {
    super();
  }
  /**
   * Creates new instance of Property array list with inital content of 
   * given argument.
   * 
   * @param array one which is used to initialize this list
   */
  public PropertyArrayList(Property[] array) {
    // A null array leaves the new list empty, because fromArray returns early.
    fromArray(array);
  }
  
  /**
   * Creates new instance and add single argument to it.
   * 
   * @param item code of item to be added to list
   */
  public PropertyArrayList(Property item) {
    // The item is added as given; this class does not check it for null.
    add(item);
  }
  
  /**
   * Internaly used to create new instance wrapping given list.
   * 
   * @param list list of Property instances to be wrapped
   */
  private PropertyArrayList(List list) {
    // Wraps the given list without copying it, so changes through either object are visible in
    // both.
    super(list);
  }
  
  public void check() throws InvalidParameterException {
    super.check();
  }
  
  /**
   * Indicates whether other object is "equal to" this object.<br>
   * <i>This method is not thread safe.</i>
   *
   * @param obj reference object with which to compare
   * 
   * @return true when object are equal, false otherwise
   */
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof PropertyArrayList)) return false;
    if (!super.equals(obj)) return false;
    
    return true;
  }
  
  //List methods
  
  public int size() {
    return super.size();
  }
  
  public boolean isEmpty() {
    return super.isEmpty();
  }
  
  public boolean contains(Property obj) {
    return super.contains(obj);
  }
  
  public Iterator iterator() {
    return super.iterator();
  }
  
  public Property[] toArray() {
    // Returns a new typed Property[] array; changing that array does not change this list.
    return (Property[]) super.list.toArray(new Property[0]);
  }
  
  public void fromArray(Property[] array) {
    // For null input the method returns early and the current contents are kept, not cleared.
    if (array == null) {
      return;
    }
    // For non-null input the existing contents are replaced, and elements are added in array
    // order.
    super.clear();
    for(int i=0; i < array.length; i++) {
      add(array[i]);
    }
  }
  
  public boolean add(Property o) {
    return super.add(o);
  }
  
  public boolean remove(Property obj) {
    return super.remove(obj);
  }
  
  public boolean containsAll(PropertyArrayList list) {
    return super.containsAll(list);
  }
  
  public boolean addAll(PropertyArrayList list) {
    return super.addAll(list);
  }

  public boolean addAll(int i, PropertyArrayList list) {
    return super.addAll(i, list);
  }
  
  public boolean removeAll(PropertyArrayList list) {
    return super.removeAll(list);
  }
  
  public boolean retainAll(PropertyArrayList list) {
    return super.retainAll(list);
  }
  
  public void clear() {
    super.clear();
  }
  
  public Property get(int i) {
    // Reads the backing list directly, so an index out of range throws IndexOutOfBoundsException.
    return (Property) super.list.get(i);
  }
  
  public Property set(int i, Property e) {
    return (Property) super.set(i, e);
  }
  
  public void add(int i, Property e) {
    super.add(i, e);
  }
  
  public Property remove(int i) {
    // Removes by index from the backing list directly; the later elements shift down by one.
    return (Property) super.list.remove(i);
  }
  
  public int indexOf(Property e) {
    return super.indexOf(e);
  }
  
  public int lastIndexOf(Property e) {
    return super.lastIndexOf(e);
  }
  
  public PropertyArrayListIterator propertyArrayListIterator() {
    // The returned wrapper follows the ListIterator contract, so changing the list by other means
    // during iteration can cause a failure.
    return new PropertyArrayListIterator(super.list.listIterator());
  }
  
  public PropertyArrayListIterator propertyArrayListIterator(int i) {
    return new PropertyArrayListIterator(super.list.listIterator(i));
  }
  
  public PropertyArrayList subList(int from, int to) {
    // Like List.subList, the result is a view over the range [from, to): changes to it write
    // through to this list.
    return new PropertyArrayList(super.list.subList(from, to));
  }



}
