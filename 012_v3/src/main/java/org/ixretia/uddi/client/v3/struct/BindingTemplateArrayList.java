/*
 * Keeps an ordered list of BindingTemplate entries on top of UDDIList and gives the usual list
 * operations typed signatures. Most methods pass straight to the superclass. Indexed get and
 * remove, toArray, subList and the iterator factories use the inherited list field directly and
 * cast results back to BindingTemplate. Arrays come in through fromArray and go out through
 * toArray.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class BindingTemplateArrayList extends UDDIList implements Serializable, Cloneable {

  public BindingTemplateArrayList() { // empty
  }

  /**
   * A null array leaves the new list empty, because fromArray returns early.
   */
  public BindingTemplateArrayList(BindingTemplate[] bindingTemplateArrayList) {
    fromArray(bindingTemplateArrayList);
  }

  public BindingTemplateArrayList(BindingTemplate bindingTemplate) {
    add(bindingTemplate);
  }

  /**
   * Constructs a list backed by the specified list.
   *
   * @param list the list whose elements are to be placed into this
   *          list.
   */
  private BindingTemplateArrayList(List list) {
    super(list);
  }

  /**
   * Method for structure checking.
   *
   * @throws InvalidParameterException - thrown if the object is invalid.
   */
  public void check() throws InvalidParameterException {
    super.check();
  }

  /**
   * Indicates whether some other object is "equal to" this one.
   *
   * @param o the reference object with which to compare.
   * @return <code>true</code> if this object is the same as the o
   *         argument; <code>false</code> otherwise.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    // Only another BindingTemplateArrayList can match, and UDDIList.equals then compares the
    // contents.
    if (!(o instanceof BindingTemplateArrayList)) return false;

    if (!super.equals(o)) return false;

    return true;
  }

  public int size() {
    return super.size();
  }

  public boolean isEmpty() {
    return super.isEmpty();
  }

  public boolean contains(BindingTemplate item) {
    return super.contains(item);
  }

  public Iterator iterator() {
    return super.iterator();
  }

  public BindingTemplate[] toArray() {
    // The zero-length typed array makes the result a BindingTemplate[] sized to the contents; for
    // example, three entries give a length-3 array.
    return (BindingTemplate[]) list.toArray(new BindingTemplate[0]);
  }

  public void fromArray(BindingTemplate[] array) {
    // Null keeps the current contents. Any other array replaces them, so an empty array clears the
    // list.
    if (array == null) return;
    super.clear();
    for (int i = 0; i < array.length; i++) {
      add(array[i]);
    }
  }

  public boolean add(BindingTemplate item) {
    return super.add(item);
  }

  public boolean remove(BindingTemplate item) {
    return super.remove(item);
  }

  public boolean containsAll(BindingTemplateArrayList collection) {
    return super.containsAll(collection);
  }

  public boolean addAll(BindingTemplateArrayList collection) {
    return super.addAll(collection);
  }

  public boolean addAll(int index, BindingTemplateArrayList collection) {
    return super.addAll(index, collection);
  }

  public boolean removeAll(BindingTemplateArrayList collection) {
    return super.removeAll(collection);
  }

  public boolean retainAll(BindingTemplateArrayList collection) {
    return super.retainAll(collection);
  }

  public void clear() {
    super.clear();
  }

  public BindingTemplate get(int index) {
    // An index outside 0..size()-1 throws IndexOutOfBoundsException, and the cast assumes every
    // stored element is a BindingTemplate.
    return (BindingTemplate) list.get(index);
  }

  public BindingTemplate set(int index, BindingTemplate item) {
    return (BindingTemplate) super.set(index, item);
  }

  public void add(int index, BindingTemplate item) {
    super.add(index, item);
  }

  public BindingTemplate remove(int index) {
    return (BindingTemplate) list.remove(index);
  }

  public int indexOf(BindingTemplate item) {
    return super.indexOf(item);
  }

  public int lastIndexOf(BindingTemplate item) {
    return super.lastIndexOf(item);
  }

  public BindingTemplateArrayListIterator bindingTemplateArrayListIterator() {
    // The cursor starts before the first element, so the first next() returns index 0.
    return new BindingTemplateArrayListIterator(list.listIterator());
  }

  public BindingTemplateArrayListIterator bindingTemplateArrayListIterator(int index) {
    // The index may run from 0 to size(); size() puts the cursor after the last entry, ready for
    // previous().
    return new BindingTemplateArrayListIterator(list.listIterator(index));
  }

  public BindingTemplateArrayList subList(int fromIndex, int toIndex) {
    // fromIndex is inclusive and toIndex is exclusive.
    return new BindingTemplateArrayList(list.subList(fromIndex, toIndex));
  }


}
