/*
 * Wraps a java.util.ListIterator over a BindingArrayList's list and casts each element it returns
 * to Binding. remove, set and add act on that list and follow ListIterator's rules on call order.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

public class BindingArrayListIterator implements java.io.Serializable {

   private java.util.ListIterator listIterator;

   /**
    * Protected, so instances come from BindingArrayList.bindingArrayListIterator.
    */
   protected BindingArrayListIterator(java.util.ListIterator listIterator) {
      this.listIterator = listIterator;
   }

   public boolean hasNext() {
      return listIterator.hasNext();
   }

   public Binding next() {
      return (Binding) listIterator.next();
   }

   public boolean hasPrevious() {
      return listIterator.hasPrevious();
   }

   public Binding previous() {
      return (Binding) listIterator.previous();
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

   public void set(Binding binding) {
      listIterator.set(binding);
   }

   public void add(Binding binding) {
      listIterator.add(binding);
   }
}
//========================== end of file ======================================
