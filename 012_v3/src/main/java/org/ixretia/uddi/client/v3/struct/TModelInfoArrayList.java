package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * List of TModelInfo items.
 */
public class TModelInfoArrayList
         extends UDDIList
         implements Serializable, Cloneable
{
 /**
 * Default constructor.
 */
 public TModelInfoArrayList() {}
 /**
 * Data constructor.
 */
 public TModelInfoArrayList(TModelInfo[] newTModelInfoArrayList)
 {
     super();    
     // A null array leaves the new list empty, because fromArray returns early on null.
     this.fromArray(newTModelInfoArrayList);
 }
 
 /**
 * Single item constructor.
 */
 public TModelInfoArrayList(TModelInfo newTModelInfoArrayList)
 {
     super();   
     add(newTModelInfoArrayList);
 }

 /**
  * Private constructor, required for subList method.
  */
 private TModelInfoArrayList (List list)
 {
     // Wraps the list produced by subList.
     super(list);
 }
 
 /**
  * Cheks list data
  * @exception   InvalidParameterException
  * Thrown, when some parameter is invalid.
  */
 public void check()
 throws InvalidParameterException
 {
     super.check()
 ;
 }

 /**
  * This implementation first checks if this list and the specified object are the same object. If so, it returns true. Otherwise, it checks if the specified object is also a TModelInfo list, and whether the elements are equal and in the same order.
  */
 public boolean equals(Object o)
     {
     if (this == o) return true;
     if (!(o instanceof TModelInfoArrayList)) return false;
     // The instanceof test first rejects other list types. Element equality and order are then
     // decided by UDDIList.equals.
     if(!super.equals(o)) return false;
     return true;
     }

 //
 // from interface List
 //
 
 /**
 * Implementation of method required by interface <code>List</code>.
 */
 public int size()
 {
     return super.size();
 }
 
 /**
 * Implementation of method required by interface <code>List</code>.
 */
 public boolean isEmpty()
 {
     return super.isEmpty();    
 }
 
 /**
 * Implementation of method required by interface <code>List</code>.
 */
 public boolean contains(TModelInfo tModelInfo)
 {
     return super.contains(tModelInfo);    
 }
 
 /**
 * Implementation of method required by interface <code>List</code>.
 */
 public Iterator iterator()
 {
     return super.iterator();    
 }

    /**
     * Provides <code>toArray()</code> method.
     */
    public TModelInfo[] toArray() {
            // Passing a zero-length TModelInfo array lets List.toArray allocate a typed array of
            // the right size. An element of another type raises ArrayStoreException.
            return (TModelInfo[]) list.toArray(new TModelInfo[0]);
    }

    /**
     * Provides <code>fromArray()</code> method.
     */
    public void fromArray(TModelInfo[] list) {
        // A null array is ignored and the current items stay. A non-null array, even an empty one,
        // replaces them.
        if (list == null) {
            return;
        }

        super.clear();

        for (int i=0;i < list.length; i++) {
          this.add(list[i]);
        }
    }
   
 //
 // from interface Collection
 //
 
 /**
 * Implementation of method required by interface <code>Collection</code>.
 */
 public boolean add(TModelInfo tModelInfo)
 {
     return super.add(tModelInfo);    
 }
 
 /**
 * Implementation of method required by interface <code>Collection</code>.
 */
 public boolean remove(TModelInfo tModelInfo)
 {
     return super.remove(tModelInfo);    
 }
 
 /**
 * Implementation of method required by interface <code>Collection</code>.
 */
 public boolean containsAll(TModelInfoArrayList tModelInfoArrayList)
 {
     return super.containsAll(tModelInfoArrayList);    
 }
 
 /**
 * Implementation of method required by interface <code>Collection</code>.
 */
 public boolean addAll(TModelInfoArrayList tModelInfoArrayList)
 {
         return super.addAll(tModelInfoArrayList);    
 }
 
 //
 // from interface List
 //
 
 /**
 * Implementation of method required by interface <code>List</code>.
 */
 public boolean addAll(int i, TModelInfoArrayList tModelInfoArrayList)
 {
     return super.addAll(i, tModelInfoArrayList);    
 }
 
 //
 // from interface Collection
 //

 /**
 * Implementation of method required by interface <code>Collection</code>.
 */
 public boolean removeAll(TModelInfoArrayList tModelInfoArrayList)
 {
     return super.removeAll(tModelInfoArrayList);    
 }
 
 /**
 * Implementation of method required by interface <code>Collection</code>.
 */
 public boolean retainAll(TModelInfoArrayList tModelInfoArrayList)
 {
     return super.retainAll(tModelInfoArrayList);    
 }
 
 /**
 * Implementation of method required by interface <code>Collection</code>.
 */
 public void clear()
 {
     super.clear();    
 }
 
 //
 // from interface List
 //
 
 /**
 * Implementation of method required by interface <code>List</code>.
 */
 public TModelInfo get(int i)
 {    
     // An out-of-range index throws IndexOutOfBoundsException from the backing list.
     return (TModelInfo)list.get(i);    
 }
 
 /**
 * Implementation of method required by interface <code>List</code>.
 */
 public TModelInfo set(int i, TModelInfo tModelInfo)
 {
     return (TModelInfo) super.set(i, tModelInfo);    
 }
 
 /**
 * Implementation of method required by interface <code>List</code>.
 */
 public void add(int i, TModelInfo tModelInfo)
 {
     super.add(i, tModelInfo); 
 }
 
 /**
 * Implementation of method required by interface <code>List</code>.
 */
 public TModelInfo remove(int i)
 {
     return (TModelInfo)list.remove(i);
 }
 
 /**
 * Implementation of method required by interface <code>List</code>.
 */
 public int indexOf(TModelInfo tModelInfo)
 {
     return super.indexOf(tModelInfo);    
 }
 
 
 /**
 * Implementation of method required by interface <code>List</code>.
 */
 public int lastIndexOf(TModelInfo tModelInfo)
 {
     return super.lastIndexOf(tModelInfo);
 }
 
 /**
 * Provides <code>TModelInfoArrayListIterator</code> object.
 * This object may be used to iterate over the list.
 */
 public TModelInfoArrayListIterator tModelInfoArrayListIterator()
 {
         // Wraps the backing list's own ListIterator, so remove, set and add on it change this
         // list directly.
         return new TModelInfoArrayListIterator(list.listIterator());
 }
 
 /**
 * Provides <code>TModelInfoArrayListIterator</code> object.
 * This object may be used to iterate over the list from the given index.
 */
 public TModelInfoArrayListIterator tModelInfoArrayListIterator(int i)
 {
         return new TModelInfoArrayListIterator(list.listIterator(i));
 }
 
 /**
 * Implementation of method required by interface <code>List</code>.
 */
 public TModelInfoArrayList subList(int i,  int j)
 {
     // Indexes follow List.subList: i is inclusive, j is exclusive, and 0 <= i <= j <= size().
     return new TModelInfoArrayList(list.subList(i , j));
 }
 
}
