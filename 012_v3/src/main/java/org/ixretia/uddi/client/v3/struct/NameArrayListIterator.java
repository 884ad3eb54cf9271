/*
 * Gives a Name-typed face to a java.util.ListIterator over a NameArrayList, forwarding each call
 * and casting returned elements to Name; instances come from the list's nameArrayListIterator
 * methods or from subclasses and same-package code.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class NameArrayListIterator implements Serializable {
   private java.util.ListIterator listIterator;

   protected NameArrayListIterator(ListIterator listIterator) {
      this.listIterator = listIterator;
   }

   public boolean hasNext() {
      return listIterator.hasNext();
   }

   public Name next() {
      return (Name)listIterator.next();
   }

   public boolean hasPrevious() {
      return listIterator.hasPrevious();
   }

   /**
    * Moves the cursor back and returns the previous element.
    */
   public Name previous() {
      return (Name)listIterator.previous();
   }

   public int nextIndex() {
      return listIterator.nextIndex();
   }

   public int previousIndex() {
      return listIterator.previousIndex();
   }

   /**
    * Under the ListIterator contract, remove and set act on the element last returned by next or
    * previous, and throw IllegalStateException if none was returned since the last add or remove.
    */
   public void remove() {
      listIterator.remove();
   }

   public void set(Name o) {
      listIterator.set(o);
   }

   public void add(Name o) {
      listIterator.add(o);
   }
}
