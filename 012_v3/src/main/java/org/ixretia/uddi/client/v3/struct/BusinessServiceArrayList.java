package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * Class implementation of array of v3 businessService struct.
 */
public class BusinessServiceArrayList extends UDDIList implements Serializable, Cloneable
{
    public BusinessServiceArrayList()
    {
    }
 /**
    * Contructor.
    * @param list - java array of businessService objects to initialize businessServiceArrayList with
  */
    public BusinessServiceArrayList(BusinessService[] list)
    {
        // A null array leaves the new list empty, because fromArray returns without doing
        // anything.
        fromArray(list);
    }
 /**
    * Contructor.
    * @param item - single item to initialize businessServiceArrayList with
  */
    public BusinessServiceArrayList(BusinessService item)
    {
        add(item);
    }


    /**
     * Private, so only subList uses it, to present the range returned by list.subList as this
     * typed class.
     */
    private BusinessServiceArrayList(List list)
    {
        super(list);
    }

    /**
     * Check correcness of structure.
     * @exception org.ixretia.uddi.InvalidParameterException on error
     */
    public void check() throws InvalidParameterException
    {
        super.check();
    }

    /**
     * Checks whether this businessServiceArrayList is the same as rhs.
     * Element-by-element comparison is used.
     * @param  rhs  Object - value to be compared with this.
     * @return true if rhs instanceof BusinessServiceArrayList  and  this equals to rhs
     */
    public boolean equals(Object rhs)
    {
        if (this == rhs)
            return true;
        // Requires this exact subtype first. A plain UDDIList holding the same items is therefore
        // not equal to this one.
        if (!(rhs instanceof BusinessServiceArrayList))
            return false;

        // Element-by-element comparison is left to UDDIList.
        if (!super.equals(rhs))
            return false;


        return true;
    }

    /**
    * Get size of the array, i.e. number of elements.
    * @return integer array size
  */
    public int size()
    {
        return super.size();
    }

    /**
    * Check if array is empty.
    * @return true if array is empty, else otherwise
  */
    public boolean isEmpty()
    {
        return super.isEmpty();
    }

    /**
    * Check if array contains given item.
    * @param o item to check on presence in array
    * @return true if array contains item, else otherwise
  */
    public boolean contains(BusinessService o)
    {
        return super.contains(o);
    }

    /**
    * Returns an iterator over the elements in this array in proper sequence.
    * @return an Iterator
  */
    public Iterator iterator()
    {
        return super.iterator();
    }

    /**
    * Convert bussinessServiceArrayList to java BusinessService[] array
    * @return BusinessService[] array
  */
    public BusinessService[] toArray()
    {
        // The zero-length BusinessService[] argument makes toArray return an array of that runtime
        // type with size() elements, which is what allows the cast.
        return (BusinessService[])list.toArray(new BusinessService[0]);
    }

    /**
    * Set new contents of bussinessServiceArrayList by given java BusinessService[] array.
    * @param list BusinessService[] array to initialize bussinessServiceArrayList with
  */
    public void fromArray(BusinessService[] list)
    {
        // Null leaves the current contents untouched. Any non-null array, including an empty one,
        // replaces them completely.
        if (list == null)
            return;

        // Clearing before the loop makes this a replacement rather than an append.
        super.clear();
        for (int i = 0; i < list.length; i++)
        {
            add(list[i]);
        }
    }

    /**
    * Add item to bussinessServiceArrayList, to the end of the array.
    * @param o item to add
    * @return true if array modified, else otherwise
  */
    public boolean add(BusinessService o)
    {
        return super.add(o);
    }

    /**
    * Remove item from bussinessServiceArrayList
    * @param o item to remove
    * @return true if array modified, else otherwise
  */
    public boolean remove(BusinessService o)
    {
        return super.remove(o);
    }

    /**
    * Check, if another bussinessServiceArrayList 's items are present in current one.
    * @param c another bussinessServiceArrayList to test
    * @return true if all items of param are present in current array, else otherwise
  */
    public boolean containsAll(BusinessServiceArrayList c)
    {
        return super.containsAll(c);
    }

    /**
    * Add items from another bussinessServiceArrayList to current one, to the end of array.
    * @param c another bussinessServiceArrayList to add to current array
    * @return true if array modified, else otherwise
  */
    public boolean addAll(BusinessServiceArrayList c)
    {
        return super.addAll(c);
    }

    /**
    * Insert items from another bussinessServiceArrayList to current one to specified index. Original items from current array
    * with index equal or grater then input index are shifted to end of modified array.
    * @param index index, where to insert new elements
    * @param c another bussinessServiceArrayList to add to current array
    * @return true if array modified, else otherwise
  */
    public boolean addAll(int index, BusinessServiceArrayList c)
    {
        return super.addAll(index, c);
    }

    /**
    * Remove from current array items occuring in input bussinessServiceArrayList .
    * @param c another bussinessServiceArrayList with items to remove from current array
    * @return true if array modified, else otherwise
  */
    public boolean removeAll(BusinessServiceArrayList  c)
    {
        return super.removeAll(c);
    }

    /**
    * Remove from current array items not occuring in input bussinessServiceArrayList .
    * @param c another bussinessServiceArrayList to be used for the retain
    * @return true if array modified, else otherwise
  */
    public boolean retainAll(BusinessServiceArrayList  c)
    {
        return super.retainAll(c);
    }

    /**
    * Removes all items from bussinessServiceArrayList
  */
    public void clear()
    {
        super.clear();
    }

    /**
    * Returns item from bussinessServiceArrayList at the given index.
    * @return item of array
  */
    public BusinessService get(int index)
    {
        // Reads the backing list directly. An index outside 0 to size()-1 throws
        // IndexOutOfBoundsException.
        return (BusinessService)list.get(index);
    }

    /**
    * Set item from bussinessServiceArrayList at the given index to given value.
    * @param index index to set
    * @param item item to set to the array
    * @return old value, previously present in array
  */
    public BusinessService set(int index, BusinessService item)
    {
        return (BusinessService)super.set(index, item);
    }

    /**
    * Add to the bussinessServiceArrayList item at given position (i.e. original items starting from given index are shifted one position down)
    * @param index index, where to insert item
    * @param item item to add to array
  */
    public void add(int index, BusinessService item)
    {
        super.add(index, item);
    }

    /**
    * Remove item from bussinessServiceArrayList with given index.
    * @param index index, where is the item what we want to remove
    * @return old value, previously present in array
  */
    public BusinessService remove(int index)
    {
        // Removes through the backing list directly and returns the removed item. An index outside
        // 0 to size()-1 throws IndexOutOfBoundsException.
        return (BusinessService)list.remove(index);
    }

    /**
    * Find the index of given item in the  bussinessServiceArrayList.
    * @param item item to find index of
    * @return item's index in array, or -1 if item not present in array
   */
   public int indexOf(BusinessService item)
    {
        return super.indexOf(item);
    }

   /**
    * Find the index of given item in the bussinessServiceArrayList - start seek with last element.
    * @param item item to find index of
    * @return item's index in array, or -1 if item not present in array
   */
   public int lastIndexOf(BusinessService item)
    {
        return super.lastIndexOf(item);
    }

   /**
   * Returns an list iterator of the elements in this array in proper sequence (backward iterator operations supported).
    * @return a list Iterator
  */
    public BusinessServiceArrayListIterator businessServiceArrayListIterator()
    {
        return new BusinessServiceArrayListIterator(list.listIterator());
    }

   /**
   * Returns an list iterator of the elements in this array in proper sequence, starting at the specified index (backward iterator operations supported).
    * @return a list Iterator
  */
    public BusinessServiceArrayListIterator businessServiceArrayListIterator(int index)
    {
        // index may range from 0 to size(). The first call to next returns the item at index, and
        // at size() only backward moves yield items.
        return new BusinessServiceArrayListIterator(list.listIterator(index));
    }

    /**
   * View portion of bussinessServiceArrayList.
    * @return A view of the specified range within this list.
  */
    public BusinessServiceArrayList  subList(int fromIndex, int toIndex)
    {
        // fromIndex is inclusive and toIndex exclusive. Example: subList(1, 3) covers the items at
        // indexes 1 and 2.
        return new BusinessServiceArrayList(list.subList(fromIndex, toIndex));
    }

}
