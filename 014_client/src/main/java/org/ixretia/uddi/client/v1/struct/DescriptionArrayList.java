package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.Iterator;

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

   // ---------------------------------------------------------------------
   // Validation

   public void check() throws InvalidParameterException {
      // Adds no rule of its own; validation is entirely whatever UDDIList.check enforces.
      super.check();
   }

   // ---------------------------------------------------------------------
   // Equality

   public boolean equals(Object obj) {
      // The same instance is equal to itself without running the type test or the element
      // comparison.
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
      // Reached only when the type test and the UDDIList comparison both pass.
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
    * Returns an iterator over the elements in this list.
    * @see java.util.List#iterator()
    */
   public Iterator iterator() {
      // Returns a raw Iterator, so elements come back as Object and the caller must cast them to
      // Description.
      return super.iterator();
   }

   /** 
    * Appends the specified element to the end of this list (optional operation).
    * @see java.util.List#add(Object)
    */
   public boolean add(Description value) {
      return super.add(value);
   }

   /** 
    * Removes all of the elements from this list (optional operation).
    * @see java.util.List#clear()
    */
   public void clear() {
      super.clear();
   }

   /** 
    * Returns a ListIterator of the elements in this list (in proper sequence).
    * @see java.util.List#listIterator()
    */
   public DescriptionArrayListIterator descriptionArrayListIterator() {
      // Wraps the wrapped list's own iterator, so changes made through it alter this list.
      return new DescriptionArrayListIterator(super.list.listIterator());
   }

}
