package org.ixretia.uddi.client.category.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * List Type for element of type <b>categoryType</b>.
 *
 * <p>This class encapsulates a Java native list and implements part of interface
 * <code>java.util.List</code>.
 * Please note, it differs from standard interface as it does not extend java.util.List.</p>
 */
public class CategoryArrayList extends UDDIList implements Cloneable, Serializable {

  public CategoryArrayList() {
    super();
  }

  public CategoryArrayList(Category[] array) {
    super();
    // A null array leaves the new list empty, because fromArray returns without change.
    fromArray(array);
  }

  public CategoryArrayList(Category item) {
    super();
    add(item);
  }

  // used by subList()
  private CategoryArrayList(List data) {
    // The given list is used as the backing data. A subList result therefore writes through to the
    // list it came from.
    super(data);
  }

  //--- DATA METHODS ----------------------------------------------------------

  /**
   * Allows the programmer to check whether the object is well defined.
   * This will call default checks defined for UDDIList.
   * @exception InvalidParameterException Thrown if object is not well defined.
   */
  public void check() throws InvalidParameterException {
    super.check();
  }

  /**
   * Compares two object.<br>
   */
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof CategoryArrayList)) return false;
    // The instanceof test restricts equality to the same list type; the element comparison is left
    // to UDDIList.
    if (!super.equals(obj)) return false;
    return true;
  }

  public int size() {
    return super.size();
  }

  public boolean isEmpty() {
    return super.isEmpty();
  }

  public boolean contains(Category item) {
    return super.contains(item);
  }

  public Iterator iterator() {
    return super.iterator();
  }

  public Category[] toArray() {
    // The zero-length Category array makes toArray allocate a correctly sized array of type
    // Category[].
    return (Category[]) list.toArray(new Category[] {});
  }

  public void fromArray(Category[] array) {
    // A null array leaves the contents untouched. A non-null one replaces them, because the list
    // is cleared first.
    if (array == null) return;
    super.clear();
    for (int i=0; i< array.length; i++) {
      add(array[i]);
    }
  }

  public boolean add(Category item) {
    return super.add(item);
  }

  public boolean remove(Category item) {
    return super.remove(item);
  }

  public boolean containsAll(CategoryArrayList arrayList) {
    return super.containsAll(arrayList);
  }

  public boolean addAll(CategoryArrayList arrayList) {
    return super.addAll(arrayList);
  }

  public boolean addAll(int index, CategoryArrayList arrayList) {
    return super.addAll(index, arrayList);
  }

  public boolean removeAll(CategoryArrayList arrayList) {
    return super.removeAll(arrayList);
  }

  public boolean retainAll(CategoryArrayList arrayList) {
    return super.retainAll(arrayList);
  }

  public void clear() {
    super.clear();
  }

  public Category get(int index) {
    // An index outside 0..size()-1 throws IndexOutOfBoundsException.
    return (Category) list.get(index);  //  this will throw IndexOutOfBoundsException;
  }

  public Category set(int index, Category element) {
    return (Category) super.set(index, element);
  }

  public void add(int index, Category element) {
    super.add(index, element);
  }

  public Category remove(int index) {
    // This removes by position and shifts later elements down. It differs from remove(Category),
    // which removes by value.
    return (Category) list.remove(index);  //  this will throw IndexOutOfBoundsException;
  }

  public int indexOf(Category item) {
    return super.indexOf(item);
  }

  public int lastIndexOf(Category item) {
    return super.lastIndexOf(item);
  }

  public CategoryArrayListIterator categoryArrayListIterator() {
    return new CategoryArrayListIterator(list.listIterator());
  }

  public CategoryArrayListIterator categoryArrayListIterator(int index) {
    return new CategoryArrayListIterator(list.listIterator(index));
  }

  public CategoryArrayList subList(int fromIndex, int toIndex) {
    // The result is a view over [fromIndex, toIndex), so changes through it alter this list.
    return new CategoryArrayList(list.subList(fromIndex, toIndex));
  }

}
