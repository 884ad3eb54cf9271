/*
 * Typed list of BusinessInfo entries built on UDDIList. Each method narrows its parameter or
 * return type to BusinessInfo or to this class, then passes the call either to the superclass or
 * straight to the inherited backing list field. Indexed get and remove, toArray, the typed
 * iterators and subList go through that field; the other methods go through the superclass.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class BusinessInfoArrayList extends UDDIList implements Serializable, Cloneable {
   
   public BusinessInfoArrayList() {
      super();
   }

   /**
    * A null array adds nothing and leaves the list empty, because fromArray returns early on null.
    */
   public BusinessInfoArrayList(BusinessInfo[] businessInfoArrayList) {
      fromArray(businessInfoArrayList);
   }

   public BusinessInfoArrayList(BusinessInfo businessInfo) {
      add(businessInfo);
   }
   
   /**
    * Private, so outside callers cannot wrap an arbitrary List; subList uses it to wrap the view
    * returned by the backing list.
    */
   private BusinessInfoArrayList(List list) {
      super(list);
   }

   
   public void check() throws InvalidParameterException {
      super.check();
   }
   
   public boolean equals(Object o) {                     
      if (this == o) return true;
      // The type check makes equality one-way strict: an instance of another UDDIList subclass
      // with the same elements is not equal; matching contents are then judged by UDDIList.equals.
      if (!(o instanceof BusinessInfoArrayList)) return false;                           
      if (!super.equals(o)) return false;
      return true;
   }
   
   
   public int size() {
      return super.size();
   }
   public boolean isEmpty() {
      return super.isEmpty();
   }
   public boolean contains(BusinessInfo o) {
      return super.contains(o);
   }
   
   public Iterator iterator() {
      return super.iterator();
   }
   /**
    * The zero-length typed array lets List.toArray allocate a BusinessInfo array of the exact
    * size, e.g. three entries give a length-3 array.
    */
   public BusinessInfo[] toArray() {
      return (BusinessInfo[])super.list.toArray(new BusinessInfo[0]);
   }
   public void fromArray(BusinessInfo[] array) {
      // A null array is ignored and keeps the current contents; any other array, even an empty
      // one, first clears the list and then adds its elements in order.
      if (array == null) {
         return;
      }
      super.clear();
      for (int i = 0; i < array.length; i++) {
         add(array[i]);
      }
   }

   public boolean add(BusinessInfo o) {
      return super.add(o);
   }
   public boolean remove(BusinessInfo o) {
      return super.remove(o);
   }
   public boolean containsAll(BusinessInfoArrayList c) {
      return super.containsAll(c);
   }
   public boolean addAll(BusinessInfoArrayList c) {
      return super.addAll(c);
   }
   public boolean addAll(int index, BusinessInfoArrayList c) {
      return super.addAll(index, c);
   }
   public boolean removeAll(BusinessInfoArrayList c) {
      return super.removeAll(c);
   }
   public boolean retainAll(BusinessInfoArrayList c) {
      return super.retainAll(c);
   }
   public void clear() {
      super.clear();
   }
   /**
    * Reads the backing list directly, so an index outside 0 to size()-1 throws the List's
    * IndexOutOfBoundsException.
    */
   public BusinessInfo get(int index) {
      return (BusinessInfo) super.list.get(index);
   }
   public BusinessInfo set(int index, BusinessInfo element) {
      return (BusinessInfo) super.set(index, element);
   }
   public void add(int index, BusinessInfo element) {
      super.add(index, element);
   }
   public BusinessInfo remove(int index) {
      return (BusinessInfo) super.list.remove(index);
   }
   
   public int indexOf(BusinessInfo o) {
      return super.indexOf(o);
   }
   public int lastIndexOf(BusinessInfo o) {
      return super.lastIndexOf(o);
   }
   
   public BusinessInfoArrayListIterator businessInfoArrayListIterator() {
      return new BusinessInfoArrayListIterator(super.list.listIterator());
   }
   public BusinessInfoArrayListIterator businessInfoArrayListIterator(int index) {
      return new BusinessInfoArrayListIterator(super.list.listIterator(index));
   }

   /**
    * The bounds follow List.subList: from is inclusive and to is exclusive, so subList(1, 3) holds
    * the entries at indexes 1 and 2.
    */
   public BusinessInfoArrayList subList(int from, int to) {
      return new BusinessInfoArrayList(super.list.subList(from, to));
   }
}
