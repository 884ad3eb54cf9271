package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * Wrapper class for array of Description's.
 */
public class DescriptionArrayList extends UDDIList implements Cloneable, Serializable {

   // ---------------------------------------------------------------------
   // Constructors

   /**
    * Default constructor.
    */
   public DescriptionArrayList() {
   }

   /**
    * Constructor.
    *
    * @param array an array of 'Description'
    */
   public DescriptionArrayList(Description[] array) {
      // Fills the list through add, one element at a time. A null array leaves the new list empty.
      fromArray(array);
   }

   /**
    * Constructor.
    *
    * @param value a value to append
    */
   public DescriptionArrayList(Description value) {
      add(value);
   }

   /**
    * Constructor (private).
    *
    * @param list a list to wrap
    */
   private DescriptionArrayList(List list) {
      // Wraps an existing list without copying it. subList uses this, so the result shares storage
      // with the list it came from.
      super(list);
   }

   // ---------------------------------------------------------------------
   // Validation

   public void check() throws InvalidParameterException {
      super.check();
   }

   // ---------------------------------------------------------------------
   // Equality

   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof DescriptionArrayList)) {
         return false;
      }
      // The type test comes first, so a list of another UDDIList subtype is never equal even with
      // the same contents. The element comparison is left to UDDIList.
      if (!super.equals(obj)) {
         return false;
      }
      return true;
   }

   // ---------------------------------------------------------------------
   // Operations

   /** 
    * Returns the number of elements in this list.
    * @see java.util.List#size()
    */
   public int size() {
      return super.size();
   }

   /** 
    * Returns true if this list contains no elements.
    * @see java.util.List#isEmpty()
    */
   public boolean isEmpty() {
      return super.isEmpty();
   }

   /** 
    * Returns true if this list contains the specified element.
    * @see java.util.List#contains(Object)
    */
   public boolean contains(Description value) {
      return super.contains(value);
   }

   /** 
    * Returns an iterator over the elements in this list.
    * @see java.util.List#iterator()
    */
   public Iterator iterator() {
      return super.iterator();
   }

   /** 
    * Returns an array containing all of the elements in this list. 
    * @see java.util.List#toArray()
    */
   public Description[] toArray() {
      // Passing new Description[0] gives a Description[] result. The cast holds only while every
      // element is a Description, which the typed add and set methods keep true.
      return (Description[])super.list.toArray(new Description[0]);
   }

   /** 
    * Copies a specified array into the list.
    * @param array an array to copy
    */
   public void fromArray(Description[] array) {
      // A null array is a no-op that keeps the current contents. A non-null array replaces them,
      // and an empty array clears the list.
      if (array == null) {
         return;
      }
      super.clear();
      for (int i = 0; i < array.length; i++) {
         add(array[i]);
      }
   }

   /** 
    * Appends the specified element to the end of this list (optional operation).
    * @see java.util.List#add(Object)
    */
   public boolean add(Description value) {
      return super.add(value);
   }

   /** 
    * Removes a single occurence of the specified element from this list, if it is present (optional operation). 
    * @see java.util.List#remove(Object)
    */
   public boolean remove(Description value) {
      return super.remove(value);
   }

   /** 
    * Returns true if this list contains all of the elements of the specified list.
    * @see java.util.List#containsAll(Collection)
    */
   public boolean containsAll(DescriptionArrayList value) {
      return super.containsAll(value);
   }

   /** 
    * Appends all of the elements in the specified list to the end of this list (optional operation).
    * @see java.util.List#addAll(Collection)
    */
   public boolean addAll(DescriptionArrayList value) {
      return super.addAll(value);
   }

   /** 
    * Inserts all of the elements in the specified list into this list at the specified position (optional operation).
    * @see java.util.List#addAll(int, Collection)
    */
   public boolean addAll(int index, DescriptionArrayList value) {
      return super.addAll(index, value);
   }

   /** 
    * Removes from this list all of its elements that are contained in the specified list (optional operation).
    * @see java.util.List#removeAll(Collection)
    */
   public boolean removeAll(DescriptionArrayList value) {
      return super.removeAll(value);
   }

   /** 
    * Retains only the elements in this list that are contained in the specified list (optional operation).
    * @see java.util.List#retainAll(Collection)
    */
   public boolean retainAll(DescriptionArrayList value) {
      return super.retainAll(value);
   }

   /** 
    * Removes all of the elements from this list (optional operation).
    * @see java.util.List#clear()
    */
   public void clear() {
      super.clear();
   }

   /** 
    * Returns the element at the specified position in this list. 
    * @see java.util.List#get(int)
    */
   public Description get(int index) {
      // Reads the wrapped list directly, so the index rules are those of that list.
      return (Description)super.list.get(index);
   }

   /** 
    * Replaces the element at the specified position in this list with the specified element (optional operation).
    * @see java.util.List#set(int, Object)
    */
   public Description set(int index, Description object) {
      return (Description)super.set(index, object);
   }

   /** 
    * Inserts the specified element at the specified position in this list (optional operation).
    * @see java.util.List#add(int, Object)
    */
   public void add(int index, Description object) {
      super.add(index, object);
   }

   /** 
    * Removes the element at the specified position in this list (optional operation).
    * @see java.util.List#remove(int)
    */
   public Description remove(int index) {
      // Removes by index straight from the wrapped list. remove(Description) goes through UDDIList
      // instead.
      return (Description)super.list.remove(index);
   }

   /** 
    * Returns the index in this list of the first occurrence of the specified element, or -1.
    * @see java.util.List#indexOf(Object)
    */
   public int indexOf(Description value) {
      return super.indexOf(value);
   }

   /** 
    * Returns the index in this list of the last occurrence of the specified element, or -1.
    * @see java.util.List#lastIndexOf(Object)
    */
   public int lastIndexOf(Description value) {
      return super.lastIndexOf(value);
   }

   /** 
    * Returns a ListIterator of the elements in this list (in proper sequence).
    * @see java.util.List#listIterator()
    */
   public DescriptionArrayListIterator descriptionArrayListIterator() {
      // Wraps the wrapped list's own iterator, so changes made through it alter this list.
      return new DescriptionArrayListIterator(super.list.listIterator());
   }

   /** 
    * Returns a ListIterator of the elements in this list, starting at the specified position in this list.
    * @see java.util.List#listIterator(int)
    */
   public DescriptionArrayListIterator descriptionArrayListIterator(int index) {
      return new DescriptionArrayListIterator(super.list.listIterator(index));
   }

   /** 
    * Returns a view of the portion of this list between the specified fromIndex, inclusive, and toIndex, exclusive.
    * @see java.util.List#subList(int, int)
    */
   public DescriptionArrayList subList(int fromIndex, int toIndex) {
      // Returns a view, not a copy: changes through the result show up in this list.
      return new DescriptionArrayList(super.list.subList(fromIndex, toIndex));
   }

}
