/*
 * A typed list of Binding objects built on UDDIList. Most methods forward to the inherited
 * operations with Binding-typed parameters. toArray, get, remove by index, the iterator factories
 * and subList read the inherited list field directly. Equality requires both sides to be
 * BindingArrayList before the inherited comparison runs.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.client.base.UDDIList;

/**
  * A list of elements of type
  * {@link org.ixretia.uddi.client.wsdl2uddi.v3.struct.Binding}.
  * See {@link org.ixretia.uddi.client.wsdl2uddi.v3.struct.Binding}
  * for the base type description.
  */
public class BindingArrayList extends UDDIList implements Cloneable, Serializable {
  /**
    * Constructor for BindingArrayList.
    */
  public BindingArrayList() {
    super();
  }

  /**
    * Constructor converts array.
    */
  public BindingArrayList(Binding bindingArrayList[]) {
    super();
    // A null array leaves the new list empty, because fromArray returns before doing anything.
    fromArray(bindingArrayList);
  }

  /**
    * Constructor for BindingArrayList.
    */
  public BindingArrayList(Binding data) {
    super();
    add(data);
  }

  /**
    * Constructor for internal use.
    */
  private BindingArrayList(List data) {
    super(data);
  }

  /**
    * Interface checks.
    */
  public void check() throws org.ixretia.uddi.InvalidParameterException {
    super.check();
  }

  /**
    * Equality of the lists.
    */
  public boolean equals(Object object) {
    // compare pointers
    if (this == object)
      return true;
    // is compatible?
    if (!(object instanceof BindingArrayList))
      return false;
    // superclass equality
    if (!super.equals(object)) {
      return false;
    }
    return true;
  }

  public int size() {
    return super.size();
  }

  public boolean isEmpty() {
    return super.isEmpty();
  }

  public boolean contains(Binding object) {
    return super.contains(object);
  }

  public Iterator iterator() {
    return super.iterator();
  }

  public Binding[] toArray() {
    // Builds a new Binding array from the inherited list. An element of any other type would make
    // toArray throw ArrayStoreException.
    return (Binding[]) super.list.toArray(new Binding[0]);
  }

  public void fromArray(Binding items[]) {
    // A null array is ignored and the current contents are kept. Any other array, even an empty
    // one, clears the list first, so {b1, b2} leaves exactly b1 then b2.
    if (items == null) {
      return;
    }
    super.clear();
    for (int i = 0; i < items.length; i++) {
      add(items[i]);
    }
  }

  // mutators

  public boolean add(Binding object) {
    return super.add(object);
  }

  public boolean remove(Binding object) {
    return super.remove(object);
  }

  // bulk ops

  public boolean containsAll(BindingArrayList c) {
    return super.containsAll(c);
  }

  public boolean addAll(BindingArrayList c) {
    return super.addAll(c);
  }

  public boolean addAll(int index, BindingArrayList c) {
    return super.addAll(index, c);
  }

  public boolean removeAll(BindingArrayList c) {
    return super.removeAll(c);
  }

  public boolean retainAll(BindingArrayList c) {
    return super.retainAll(c);
  }

  public void clear() {
    super.clear();
  }

  // second degree list methods

  public Binding get(int index) {
    // Reads the inherited list directly; an index outside 0..size()-1 throws
    // IndexOutOfBoundsException from that list.
    return (Binding) super.list.get(index);
  }

  public Binding set(int index, Binding object) {
    return (Binding) super.set(index, object);
  }

  public void add(int index, Binding object) {
    super.add(index, object);
  }

  public Binding remove(int index) {
    return (Binding) super.list.remove(index);
  }

  public int indexOf(Binding object) {
    return super.indexOf(object);
  }

  public int lastIndexOf(Binding object) {
    return super.lastIndexOf(object);
  }

  // list iterator methods

  public BindingArrayListIterator bindingArrayListIterator() {
    // Wraps a list iterator of the inherited list, so changes made through it act on this list's
    // own storage.
    return new BindingArrayListIterator(super.list.listIterator());
  }

  public BindingArrayListIterator bindingArrayListIterator(int index) {
    return new BindingArrayListIterator(super.list.listIterator(index));
  }

  public BindingArrayList subList(int fromIndex, int toIndex) {
    // Passes List.subList's view of fromIndex inclusive to toIndex exclusive to the private
    // constructor; indices 1 and 3 cover elements 1 and 2.
    return new BindingArrayList(super.list.subList(fromIndex, toIndex));
  }

}
