/*
 * Keeps an ordered list of OperationalInfo records in a UDDIList and offers typed wrappers for the
 * List operations. Size, contains, add, set, indexOf and the bulk methods pass to the superclass,
 * while toArray, get, remove by index, the list iterators and subList use the inherited list field
 * directly. fromArray swaps in the content of an array and toArray hands it back out as
 * OperationalInfo[]. OperationalInfoArrayListIterator supports two-way traversal with edits on the
 * same list.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class OperationalInfoArrayList extends UDDIList implements Serializable, Cloneable {
   public OperationalInfoArrayList() {
   }

   /**
    * A null array adds nothing and leaves the list as the superclass constructor created it.
    */
   public OperationalInfoArrayList(OperationalInfo[] operationalInfoArrayList) {
      fromArray(operationalInfoArrayList);
   }

   /**
    * Starts the list with this one record, added through the same add method used for later
    * insertions.
    */
   public OperationalInfoArrayList(OperationalInfo operationalInfo) {
      add(operationalInfo);
   }

   private OperationalInfoArrayList(List list) {
      super(list);
   }

   public void check() throws InvalidParameterException {
      super.check();
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }

      // Besides passing the superclass comparison, the other object must itself be an
      // OperationalInfoArrayList.
      if (!(o instanceof OperationalInfoArrayList)) {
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

   public boolean contains(OperationalInfo elem) {
      return super.contains(elem);
   }

   public Iterator iterator() {
      return super.iterator();
   }

   public OperationalInfo[] toArray() {
      // The zero-length OperationalInfo[] argument lets List.toArray allocate an array of the
      // right type and size, so the cast holds; a list of two records gives a new array of length
      // 2.
      return (OperationalInfo[])list.toArray(new OperationalInfo[0]);
   }

   public void fromArray(OperationalInfo[] operationalInfoArrayList) {
      if (operationalInfoArrayList == null) {
         // leaves the list untouched
         return;
      }

      // Clearing first makes this a replacement, not an append: feeding a two-element array into a
      // list of five leaves exactly those two, in array order.
      super.clear();
      for (int i = 0; i < operationalInfoArrayList.length; i++) {
         add(operationalInfoArrayList[i]);
      }
   }

   public boolean add(OperationalInfo elem) {
      return super.add(elem);
   }

   public boolean remove(OperationalInfo elem) {
      return super.remove(elem);
   }

   public boolean containsAll(OperationalInfoArrayList c) {
      return super.containsAll(c);
   }

   public boolean addAll(OperationalInfoArrayList c) {
      return super.addAll(c);
   }

   public boolean addAll(int index, OperationalInfoArrayList c) {
      return super.addAll(index, c);
   }

   public boolean removeAll(OperationalInfoArrayList c) {
      return super.removeAll(c);
   }

   public boolean retainAll(OperationalInfoArrayList c) {
      return super.retainAll(c);
   }

   public void clear() {
      super.clear();
   }

   public OperationalInfo get(int index) {
      return (OperationalInfo)list.get(index);
   }

   public OperationalInfo set(int index, OperationalInfo element) {
      return (OperationalInfo)super.set(index, element);
   }

   public void add(int index, OperationalInfo element) {
      super.add(index, element);
   }

   /**
    * Index-based removal returns the removed record, whereas the OperationalInfo overload removes
    * a matching element and returns the superclass's boolean.
    */
   public OperationalInfo remove(int index) {
      return (OperationalInfo)list.remove(index);
   }

   public int indexOf(OperationalInfo elem) {
      return super.indexOf(elem);
   }

   public int lastIndexOf(OperationalInfo elem) {
      return super.lastIndexOf(elem);
   }

   public OperationalInfoArrayListIterator operationalInfoArrayListIterator() {
      return new OperationalInfoArrayListIterator(list.listIterator());
   }

   public OperationalInfoArrayListIterator operationalInfoArrayListIterator(int index) {
      return new OperationalInfoArrayListIterator(list.listIterator(index));
   }

   /**
    * The range is half-open, with fromIndex included and toIndex excluded, as List.subList
    * defines; the result of that call goes to the private constructor.
    */
   public OperationalInfoArrayList subList(int fromIndex, int toIndex) {
      return new OperationalInfoArrayList(list.subList(fromIndex, toIndex));
   }
}
