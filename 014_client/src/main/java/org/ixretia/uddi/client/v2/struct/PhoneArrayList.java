/*
 * Typed list of Phone objects built on UDDIList. Most methods forward to the superclass, while
 * get, remove by index, toArray, the iterators and subList use its list field directly and cast
 * the results to Phone.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class PhoneArrayList extends UDDIList implements Cloneable, Serializable {

   public PhoneArrayList() {
      super();
   }

   public PhoneArrayList(Phone[] phoneArray) {
      super();
      // Filled through fromArray, so a null array leaves the new list empty.
      fromArray(phoneArray);
   }

   public PhoneArrayList(Phone phone) {
      super();
      add(phone);
   }

   /**
    * Used only by subList, to wrap the view returned by the backing list.
    */
   private PhoneArrayList(List list) {
      super(list);
   }

   public void check() throws InvalidParameterException {
      super.check();
   }

   public boolean equals(Object obj) {
      if (this == obj)
         return true;
      // Only another PhoneArrayList can match; element comparison is left to UDDIList.equals.
      if (!(obj instanceof PhoneArrayList))
         return false;
      if (!super.equals(obj))
         return false;
      return true;
   }

   public int size() {
      return super.size();
   }

   public boolean isEmpty() {
      return super.isEmpty();
   }

   public boolean contains(Phone phone) {
      return super.contains(phone);
   }

   public Iterator iterator() {
      return super.iterator();
   }

   public Phone[] toArray() {
      // The zero-length array lets List.toArray allocate a Phone array of the exact size.
      return (Phone[]) super.list.toArray(new Phone[0]);
   }

   public void fromArray(Phone[] phoneArrayList) {

      // A null array is ignored and keeps the current contents; otherwise the contents are
      // replaced, in array order.
      if (phoneArrayList == null)
         return;

      super.clear();
      for (int i = 0; i < phoneArrayList.length; i++) {
         add(phoneArrayList[i]);
      }
   }

   public boolean add(Phone phone) {
      return super.add(phone);
   }

   public boolean remove(Phone phone) {
      return super.remove(phone);
   }

   public boolean containsAll(PhoneArrayList phoneArrayList) {
      return super.containsAll(phoneArrayList);
   }

   public boolean addAll(PhoneArrayList phoneArrayList) {
      return super.addAll(phoneArrayList);
   }

   public boolean addAll(int index, PhoneArrayList phoneArrayList) {
      return super.addAll(index, phoneArrayList);
   }

   public boolean removeAll(PhoneArrayList phoneArrayList) {
      return super.removeAll(phoneArrayList);
   }

   public boolean retainAll(PhoneArrayList phoneArrayList) {
      return super.retainAll(phoneArrayList);
   }

   public void clear() {
      super.clear();
   }

   public Phone get(int index) {
      // Reads the backing list directly and casts, so an index outside 0 to size-1 raises the
      // list's IndexOutOfBoundsException.
      return (Phone) super.list.get(index);
   }

   public Phone set(int index, Phone element) {
      return (Phone) super.set(index, element);
   }

   public void add(int index, Phone element) {
      super.add(index, element);
   }

   public Phone remove(int index) {
      return (Phone) super.list.remove(index);
   }

   public int indexOf(Phone o) {
      return super.indexOf(o);
   }

   public int lastIndexOf(Phone o) {
      return super.lastIndexOf(o);
   }

   public PhoneArrayListIterator phoneArrayListIterator() {
      // Changes made through the returned iterator act on this list's backing list.
      return new PhoneArrayListIterator(super.list.listIterator());

   }

   public PhoneArrayListIterator phoneArrayListIterator(int index) {
      return new PhoneArrayListIterator(super.list.listIterator(index));

   }

   public PhoneArrayList subList(int fromIndex, int toIndex) {
      // fromIndex is inclusive and toIndex exclusive, so subList(1, 3) on five phones holds the
      // phones at indexes 1 and 2.
      return new PhoneArrayList(super.list.subList(fromIndex, toIndex));
   }




}
