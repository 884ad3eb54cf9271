/*
 * Offers a list of AssertionStatusItem values by wrapping the generic UDDIList with methods typed
 * to that element class. Most methods forward to the base class. get, remove by index, toArray,
 * the iterator factories and subList instead work directly on the inherited list field and cast
 * the results.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class AssertionStatusItemArrayList extends UDDIList implements Serializable, Cloneable {

   public AssertionStatusItemArrayList() {
      super();
   }


   /**
    * Fills the list from the array in order; a null array leaves it empty.
    */
   public AssertionStatusItemArrayList(AssertionStatusItem[] assertionStatusItemArrayList) {
      fromArray(assertionStatusItemArrayList);
   }


   public AssertionStatusItemArrayList(AssertionStatusItem assertionStatusItem) {
      add(assertionStatusItem);
   }


   /**
    * Private; subList uses it to wrap a range of the backing list.
    */
   private AssertionStatusItemArrayList(List assertionStatusItemList) {
      super(assertionStatusItemList);
   }


   /**
    * Adds no rules of its own beyond the base check.
    */
   public void check() throws InvalidParameterException {
      super.check();

   }


   /**
    * Requires the other object to be this same list type before deferring to the base comparison.
    * A plain UDDIList holding the same items is therefore not equal.
    */
   public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof AssertionStatusItemArrayList)) return false;
      if (!super.equals(o)) return false;
      return true;
   }


   public int size() {
      return super.size();
   }


   public boolean isEmpty() {
      return super.isEmpty();
   }


   public boolean contains(AssertionStatusItem assertionStatusItem) {
      return super.contains(assertionStatusItem);
   }


   public Iterator iterator() {
      return super.iterator();
   }


   /**
    * Passing a zero-length typed array makes toArray allocate one of the right size and element
    * type. An empty list yields an empty array.
    */
   public AssertionStatusItem[] toArray() {
       return (AssertionStatusItem[])list.toArray(new AssertionStatusItem[0]);
   }


   /**
    * A null argument returns without touching the list. Otherwise the current contents are cleared
    * and the array's items are appended in index order.
    */
   public void fromArray(AssertionStatusItem[] assertionStatusItemArrayList) {
      if (assertionStatusItemArrayList == null) return;
      super.clear();
      for (int i = 0; i < assertionStatusItemArrayList.length; i++)
         add(assertionStatusItemArrayList[i]);
   }


   public boolean add(AssertionStatusItem assertionStatusItem) {
      return super.add(assertionStatusItem);
   }


   public boolean remove(AssertionStatusItem assertionStatusItem) {
      return super.remove(assertionStatusItem);
   }


   public boolean containsAll(AssertionStatusItemArrayList assertionStatusItemArrayList) {
      return super.containsAll(assertionStatusItemArrayList);
   }


   public boolean addAll(AssertionStatusItemArrayList assertionStatusItemArrayList) {
      return super.addAll(assertionStatusItemArrayList);
   }


   public boolean addAll(int index, AssertionStatusItemArrayList assertionStatusItemArrayList) {
      return super.addAll(index, assertionStatusItemArrayList);
   }


   public boolean removeAll(AssertionStatusItemArrayList assertionStatusItemArrayList) {
      return super.removeAll(assertionStatusItemArrayList);
   }


   public boolean retainAll(AssertionStatusItemArrayList assertionStatusItemArrayList) {
      return super.retainAll(assertionStatusItemArrayList);
   }


   public void clear() {
      super.clear();
   }


   /**
    * Reads the backing list directly, so an index outside 0 to size minus 1 throws
    * IndexOutOfBoundsException.
    */
   public AssertionStatusItem get(int index) {
      return (AssertionStatusItem) list.get(index);
   }


   public AssertionStatusItem set(int index, AssertionStatusItem assertionStatusItem) {
      return (AssertionStatusItem) super.set(index, assertionStatusItem);
   }


   public void add(int index, AssertionStatusItem assertionStatusItem) {
      super.add(index, assertionStatusItem);
   }


   public AssertionStatusItem remove(int index) {
      return (AssertionStatusItem) list.remove(index);
   }


   public int indexOf(AssertionStatusItem assertionStatusItem) {
      return super.indexOf(assertionStatusItem);
   }


   public int lastIndexOf(AssertionStatusItem assertionStatusItem) {
      return super.lastIndexOf(assertionStatusItem);
   }


    /**
     * Wraps a list iterator positioned before the first item.
     */
    public AssertionStatusItemArrayListIterator
         assertionStatusItemArrayListIterator() {
       return new AssertionStatusItemArrayListIterator(list.listIterator());
    }


    /**
     * The index is the position of the first item next() will return. 0 starts at the front, and
     * size() starts at the end for walking backward.
     */
    public AssertionStatusItemArrayListIterator
         assertionStatusItemArrayListIterator(int index) {
       return new AssertionStatusItemArrayListIterator(list.listIterator(index));
    }


    /**
     * fromIndex is inclusive and toIndex exclusive, so subList(1, 3) covers the items at positions
     * 1 and 2.
     */
    public AssertionStatusItemArrayList subList(int fromIndex, int toIndex) {
       return new AssertionStatusItemArrayList(list.subList(fromIndex, toIndex));
    }


}
