/*
 * Keeps an ordered list of Name elements on top of UDDIList and offers typed forms of the usual
 * List operations. Most methods pass straight to the superclass, while toArray, get, remove by
 * index, the list iterators and subList work on the inherited list field directly. Arrays come in
 * through fromArray, which replaces the whole content, and go out through toArray as a Name[].
 * Two-way traversal with edits goes through NameArrayListIterator, which wraps a ListIterator of
 * this same list.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class NameArrayList extends UDDIList implements Serializable, Cloneable {
   public NameArrayList() {
   }

   public NameArrayList(Name[] nameArrayList) {
      fromArray(nameArrayList);
   }

   public NameArrayList(Name name) {
      add(name);
   }

   private NameArrayList(List list) {
      super(list);
   }

   public void check() throws InvalidParameterException {
      super.check();
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }

      // The type test stops other UDDIList subclasses from matching, even where the superclass
      // comparison alone would accept them.
      if (!(o instanceof NameArrayList)) {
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

   public boolean contains(Name elem) {
      return super.contains(elem);
   }

   public Iterator iterator() {
      return super.iterator();
   }

   /**
    * Handing List.toArray a zero-length Name[] makes it allocate a Name[] of the exact size, so
    * the cast holds; an empty list gives back a zero-length array, not null.
    */
   public Name[] toArray() {
      return (Name[])list.toArray(new Name[0]);
   }

   public void fromArray(Name[] nameArrayList) {
      if (nameArrayList == null) {
         // leaves the list untouched
         return;
      }

      // A non-null array replaces the content: the list is cleared and each element is then added
      // in array order, so an empty array leaves the list empty.
      super.clear();
      for (int i = 0; i < nameArrayList.length; i++) {
         add(nameArrayList[i]);
      }
   }

   public boolean add(Name elem) {
      return super.add(elem);
   }

   public boolean remove(Name elem) {
      return super.remove(elem);
   }

   public boolean containsAll(NameArrayList c) {
      return super.containsAll(c);
   }

   public boolean addAll(NameArrayList c) {
      return super.addAll(c);
   }

   public boolean addAll(int index, NameArrayList c) {
      return super.addAll(index, c);
   }

   public boolean removeAll(NameArrayList c) {
      return super.removeAll(c);
   }

   public boolean retainAll(NameArrayList c) {
      return super.retainAll(c);
   }

   public void clear() {
      super.clear();
   }

   public Name get(int index) {
      return (Name)list.get(index);
   }

   public Name set(int index, Name element) {
      return (Name)super.set(index, element);
   }

   public void add(int index, Name element) {
      super.add(index, element);
   }

   /**
    * Removes by position, unlike remove(Name), which removes a matching element; an index outside
    * 0 to size-1 makes the List throw IndexOutOfBoundsException.
    */
   public Name remove(int index) {
      return (Name)list.remove(index);
   }

   public int indexOf(Name elem) {
      return super.indexOf(elem);
   }

   public int lastIndexOf(Name elem) {
      return super.lastIndexOf(elem);
   }

   public NameArrayListIterator nameArrayListIterator() {
      return new NameArrayListIterator(list.listIterator());
   }

   /**
    * The index may run from 0 to size; at size the cursor sits after the last element, so hasNext
    * is false and previous returns the last Name.
    */
   public NameArrayListIterator nameArrayListIterator(int index) {
      return new NameArrayListIterator(list.listIterator(index));
   }

   public NameArrayList subList(int fromIndex, int toIndex) {
      return new NameArrayList(list.subList(fromIndex, toIndex));
   }
}
