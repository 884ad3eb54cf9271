package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * Typed view over a java.util.ListIterator that casts returned elements to Result. Instances are
 * created only by ResultArrayList, or by subclasses and classes in this package.
 */
public class ResultArrayListIterator implements Serializable {
   /**
    * The list is raw. A non-Result element is only detected by the cast in next(), as a
    * ClassCastException.
    */
   private java.util.ListIterator listIterator;

   protected ResultArrayListIterator(ListIterator listIterator) {
      this.listIterator = listIterator;
   }

   public boolean hasNext() {
      return listIterator.hasNext();
   }

   public Result next() {
      return (Result)listIterator.next();
   }
}
