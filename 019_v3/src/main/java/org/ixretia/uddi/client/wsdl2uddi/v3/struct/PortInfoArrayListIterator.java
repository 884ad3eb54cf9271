/*
 * Exposes a java.util.ListIterator over PortInfoArrayList elements with PortInfo-typed next,
 * previous, set and add, casting each element it returns. The protected constructor limits
 * creation to this package and subclasses. remove and set follow the ListIterator rule that a next
 * or previous call must come first.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.util.ListIterator;

public class PortInfoArrayListIterator
   implements java.io.Serializable
{

   private ListIterator listIterator;

   protected PortInfoArrayListIterator(ListIterator listIterator) {
      this.listIterator = listIterator;
   }

   public boolean hasNext() {
      return listIterator.hasNext();
   }

   public PortInfo next() {
      return (PortInfo)listIterator.next();
   }

   public boolean hasPrevious() {
      return listIterator.hasPrevious();
   }

   public PortInfo previous() {
      return (PortInfo)listIterator.previous();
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

   public void set(PortInfo portInfo) {
      listIterator.set(portInfo);
   }

   public void add(PortInfo portInfo) {
      listIterator.add(portInfo);
   }
}
