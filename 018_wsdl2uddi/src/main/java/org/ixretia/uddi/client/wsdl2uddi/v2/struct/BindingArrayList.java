/*
 * Typed list of Binding objects built on UDDIList: each method narrows parameter or return types
 * to Binding and delegates either to the superclass or directly to its list field. Array
 * conversion, sublists and a typed list iterator all work on that same underlying list.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import java.util.Iterator;

import org.ixretia.uddi.InvalidParameterException;

public class BindingArrayList extends org.ixretia.uddi.client.base.UDDIList implements java.lang.Cloneable, java.io.Serializable {

   public BindingArrayList() {
   }

   /**
    * Fills the list from the array through fromArray, so a null array gives an empty list.
    */
   public BindingArrayList(Binding[] bindingArrayList) {
      fromArray(bindingArrayList);
   }

   public BindingArrayList(Binding binding) {
      add(binding);
   }

   /**
    * Private, used only by subList to wrap the list that subList returns.
    */
   private BindingArrayList(java.util.List list) {
      super(list);
   }

   public void check() throws InvalidParameterException {
      super.check();
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof BindingArrayList)) {
         return false;
      }
      if (!super.equals(o)) {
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

   public boolean contains(Binding binding) {
      return super.contains(binding);
   }

   public Iterator iterator() {
      return super.iterator();
   }

   /**
    * Passing a zero-length Binding array makes the result a Binding[] sized to the current
    * contents.
    */
   public Binding[] toArray() {
      return (Binding[]) super.list.toArray(new Binding[0]);
   }

   /**
    * A null array is ignored and the current contents are kept. Otherwise the list is cleared
    * first, so the result holds exactly the array's elements in order, nulls and duplicates
    * included.
    */
   public void fromArray(Binding[] bindingArrayList) {
      if (bindingArrayList == null) return;
      super.clear();
      for (int i=0; i<bindingArrayList.length; i++) {
         add(bindingArrayList[i]);
      }
   }

   public boolean add(Binding binding) {
      return super.add(binding);
   }

   public boolean remove(Binding binding) {
      return super.remove(binding);
   }

   public boolean containsAll(BindingArrayList bindingArrayList) {
      return super.containsAll(bindingArrayList);
   }

   public boolean addAll(BindingArrayList bindingArrayList) {
      return super.addAll(bindingArrayList);
   }

   public boolean addAll(int index, BindingArrayList bindingArrayList) {
      return super.addAll(index, bindingArrayList);
   }

   public boolean removeAll(BindingArrayList bindingArrayList) {
      return super.removeAll(bindingArrayList);
   }

   public boolean retainAll(BindingArrayList bindingArrayList) {
      return super.retainAll(bindingArrayList);
   }

   public void clear() {
      super.clear();
   }

   /**
    * Reads the underlying list directly and casts, so an out-of-range index throws
    * IndexOutOfBoundsException.
    */
   public Binding get(int index) {
      return (Binding) super.list.get(index);
   }

   public Binding set(int index, Binding binding) {
      return (Binding) super.set(index, binding);
   }

   public void add(int index, Binding binding) {
      super.add(index, binding);
   }

   public Binding remove(int index) {
      return (Binding) super.list.remove(index);
   }

   public int indexOf(Binding binding) {
      return super.indexOf(binding);
   }

   public int lastIndexOf(Binding binding) {
      return super.lastIndexOf(binding);
   }

   /**
    * The returned iterator wraps a ListIterator of the underlying list, so its changes go straight
    * into this list.
    */
   public BindingArrayListIterator bindingArrayListIterator() {
      return new BindingArrayListIterator(super.list.listIterator());
   }

   public BindingArrayListIterator bindingArrayListIterator(int index) {
      return new BindingArrayListIterator(super.list.listIterator(index));
   }

   /**
    * The index bounds follow java.util.List.subList: fromIndex is inclusive, toIndex exclusive.
    */
   public BindingArrayList subList(int fromIndex, int toIndex) {
      return new BindingArrayList(super.list.subList(fromIndex, toIndex));
   }
}
//========================== end of file ======================================
