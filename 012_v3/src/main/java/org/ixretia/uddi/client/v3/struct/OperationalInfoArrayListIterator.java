/*
 * Wraps a java.util.ListIterator over an OperationalInfoArrayList and forwards each call, casting
 * returned elements to OperationalInfo, so callers get typed records while moving forward or
 * backward.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class OperationalInfoArrayListIterator implements Serializable {
   private java.util.ListIterator listIterator;

   protected OperationalInfoArrayListIterator(ListIterator listIterator) {
      this.listIterator = listIterator;
   }

   public boolean hasNext() {
      return listIterator.hasNext();
   }

   public OperationalInfo next() {
      return (OperationalInfo)listIterator.next();
   }

   public boolean hasPrevious() {
      return listIterator.hasPrevious();
   }

   /**
    * Moves the cursor back and returns the previous element.
    */
   public OperationalInfo previous() {
      return (OperationalInfo)listIterator.previous();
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

   public void set(OperationalInfo o) {
      listIterator.set(o);
   }

   /**
    * Inserts before the cursor, as ListIterator.add does: a following next is unaffected, and a
    * following previous returns the inserted record.
    */
   public void add(OperationalInfo o) {
      listIterator.add(o);
   }
}
