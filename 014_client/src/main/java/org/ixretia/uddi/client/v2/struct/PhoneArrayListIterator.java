/*
 * Wraps a ListIterator over a PhoneArrayList's backing list and forwards every call to it, casting
 * returned elements to Phone; remove, set and add therefore change that list.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class PhoneArrayListIterator implements Serializable {

   private ListIterator listIterator;

   /**
    * Protected, so instances come from PhoneArrayList's iterator methods, subclasses or other code
    * in this package.
    */
   protected PhoneArrayListIterator(ListIterator listIterator) {
      this.listIterator = listIterator;
   }

   public boolean hasNext() {
      return listIterator.hasNext();
   }

   public Phone next() {
      return (Phone) listIterator.next();
   }

   public boolean hasPrevious() {
      return listIterator.hasPrevious();
   }

   public Phone previous() {
      return (Phone) listIterator.previous();
   }

   public int nextIndex() {
      return listIterator.nextIndex();
   }

   public int previousIndex() {
      return listIterator.previousIndex();
   }

   public void remove() {
      listIterator.remove();
   }

   public void set(Phone o) {
      listIterator.set(o);
   }

   public void add(Phone o) {
      listIterator.add(o);
   }



}
