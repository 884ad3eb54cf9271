/*
 * Gives Taxonomy-typed access to a java.util.ListIterator that TaxonomyArrayList creates over its
 * backing list; each call goes straight to that iterator, so remove, set and add change the list
 * itself.
 */
package org.ixretia.uddi.client.taxonomy.v3.struct;

public class TaxonomyArrayListIterator implements java.io.Serializable
{
   
   private java.util.ListIterator listIterator;
   
   protected TaxonomyArrayListIterator(java.util.ListIterator listIterator) {
      this.listIterator = listIterator;
   }

   public boolean hasNext() {
      return listIterator.hasNext();
   }

   /**
    * The cast throws ClassCastException if the underlying list holds an element that is not a
    * Taxonomy.
    */
   public Taxonomy next() {
      return (Taxonomy) listIterator.next();
   }

   public boolean hasPrevious() {
      return listIterator.hasPrevious();
   }
    
   public Taxonomy previous() {
      return (Taxonomy) listIterator.previous();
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

   public void set(Taxonomy o) {
      listIterator.set(o);
   }

   public void add(Taxonomy o) {
      listIterator.add(o);
   }
}
