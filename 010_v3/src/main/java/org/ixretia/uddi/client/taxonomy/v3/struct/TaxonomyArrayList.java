package org.ixretia.uddi.client.taxonomy.v3.struct;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
*      ArrayLists of UDDI data structures.
*
*    
*/
public class TaxonomyArrayList
    extends UDDIList
    implements Cloneable, java.io.Serializable
{
   public TaxonomyArrayList()
   {
   }
   
   /**
    * A null array leaves the list empty, because fromArray ignores null.
    */
   public TaxonomyArrayList(Taxonomy[] taxonomyArrayList)
   {
      fromArray(taxonomyArrayList);
   }
   
   public TaxonomyArrayList(Taxonomy taxonomy)
   {
      add(taxonomy);
   }
   
   /**
    * Wraps an existing List, such as a subList view from subList(), instead of building a new one.
    */
   private TaxonomyArrayList(java.util.List list) {
      super(list);
   }

   /**
    *  Checks whether this TaxonomyArrayList represents a valid UDDI structure.
    *  @exception InvalidParameterException Thrown when the structure is not valid.
    */
   public void check() throws InvalidParameterException
   {
      // check the superclass
      super.check();
   }


   /**
    *  Compares with other TaxonomyArrayList instance.
    *
    * @param obj Instance to compare to.
    * @return Returns true if both TaxonomyArrayList instances are equals.
    *         Method returns true if all members of both instances
    *         are null or equal.
    */
   public boolean equals(Object obj)
   {
      if ( this == obj ) return true;
      if (!(obj instanceof TaxonomyArrayList)) {
         return false;
      }
      if ( !super.equals( obj ) ) return false;
      return true;
   }

   public int size()
   {
      return super.size();
   }
    
   public boolean isEmpty()
   {
      return super.isEmpty();
   }
    
   public boolean contains(Taxonomy element)
   {
      return super.contains(element);
   }
   
   public java.util.Iterator iterator()
   {
      return super.iterator();
   }
   
   
   public Taxonomy[] toArray()
   {
      // The typed empty array makes the result a Taxonomy[], so the cast succeeds.
      return (Taxonomy[]) super.list.toArray(new Taxonomy[0]);
   }
   
   /**
    * Null is a no-op and keeps the current contents. Any other array replaces the list's contents
    * entirely, in array order.
    */
   public void fromArray(Taxonomy[] array)
   {
      if (array == null) {
         return;
      }
      // Clearing comes before adding, so this replaces the contents rather than appending to them.
      super.clear();
      for (int i = 0; i < array.length; i++) {
         add(array[i]);
      }
   }
   
   
   
   public boolean add(Taxonomy element)
   {
      return super.add(element);
   }
   
   public boolean remove(Taxonomy element)
   {
      return super.remove(element);
   }
   
   public boolean containsAll(TaxonomyArrayList c)
   {
      return super.containsAll(c);
   }
   
   public boolean addAll(TaxonomyArrayList c)
   {
      return super.addAll(c);
   }
   
   public boolean addAll(int index, TaxonomyArrayList c)
   {
      return super.addAll(index, c);
   }
   
   public boolean removeAll(TaxonomyArrayList c)
   {
      return super.removeAll(c);
   }
   
   public boolean retainAll(TaxonomyArrayList c)
   {
      return super.retainAll(c);
   }
   
   public void clear()
   {
      super.clear();
   }
   
   
   
   public Taxonomy get(int index)
   {
      // Reads directly from the backing list; an index outside 0..size()-1 throws
      // IndexOutOfBoundsException.
      return (Taxonomy) super.list.get(index);
   }
   
   public Taxonomy set(int index, Taxonomy element)
   {
      return (Taxonomy) super.set(index, element);
   }
   
   public void add(int index, Taxonomy element)
   {
      super.add(index, element);
   }
   
   public Taxonomy remove(int index)
   {
      return (Taxonomy) super.list.remove(index);
   }
   
   public int indexOf(Taxonomy element)
   {
      return super.indexOf(element);
   }
   
   public int lastIndexOf(Taxonomy element)
   {
      return super.lastIndexOf(element);
   }
   
   
   
   
   
      
   /**
   *  Returns a list iterator of the elements in this list
   *
   * @return list iterator
   */
   public TaxonomyArrayListIterator taxonomyArrayListIterator()
   {
      // Wraps the backing list's iterator so that elements come back typed as Taxonomy.
      return new TaxonomyArrayListIterator(
          super.list.listIterator()
      );
   }
   
   /**
   *  Returns a list iterator of the elements in this list
   *
   * @param index index
   * @return list iterator
   */
   public TaxonomyArrayListIterator taxonomyArrayListIterator(int index)
   {
      return new TaxonomyArrayListIterator(
          super.list.listIterator(index)
      );
   }
      /**
   *  Returns a view of the portion of this list between the specified
   *  <tt>fromIndex</tt>, inclusive, and <tt>toIndex</tt>, exclusive.
   * 
   *
   * @param fromIndex lower endpoint (inclusive) of the subList
   *        which is returned.
   * @param toIndex upper endpoint (exclusive) of the subList
   *        which is returned.
   * @return a view of a portion of this list
   */
   public TaxonomyArrayList subList(int fromIndex, int toIndex)
   {
      // Built from the backing list's subList over fromIndex (inclusive) to toIndex (exclusive).
      return new TaxonomyArrayList(
          super.list.subList(fromIndex, toIndex)
      );
   }
   
}
