package org.ixretia.uddi.client.v2.struct;

import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * This class represents the UDDI data structure (a.k.a UDDI complex type): BusinessEntityArrayList.
 *
 */
public class BusinessEntityArrayList extends UDDIList implements java.lang.Cloneable, java.io.Serializable
{

    /**
    * Creates an instance of the collection BusinessEntityArrayList
    *
    */

    public BusinessEntityArrayList()
    {
    }

    /**
    * Creates an instance of the collection BusinessEntityArrayList
    *
    * @param businessEntityArrayList An array of instances of type BusinessEntity
    */
    public BusinessEntityArrayList(BusinessEntity[] businessEntityArrayList)
    {
        // A null array leaves the new list empty; null elements in the array are added as they
        // are.
        fromArray(businessEntityArrayList);
    }

    /**
    * Creates an instance of the collection BusinessEntityArrayList
    *
    * @param businessEntity An instance of type BusinessEntity
    */

    public BusinessEntityArrayList(BusinessEntity businessEntity)
    {
        add(businessEntity);
    }

    /**
     * This constructor is used only by subList. It hands the given list straight to the UDDIList
     * constructor.
     */
    private BusinessEntityArrayList(List list)
    {
        super(list);
    }

    /**
    * Checks to see if the collection meets the specification
    *
    * @throws InvalidParameterException
    */
    public void check() throws InvalidParameterException
    {

        // This class adds no rules of its own; the checks are entirely those of UDDIList.
        super.check();
    }

    /**
    * Verify another object of type BusinessEntityArrayList
    * for value equality with <code>this</code> instance
    *
    * @param obj of type Object
    * @return true on equality, false otherwise
    */

    public boolean equals(final Object obj)
    {

        if (this == obj)
        {
            return true;
        }

        // The type test comes before super.equals, so a list of another UDDIList subclass holding
        // the same elements is never equal to this one.
        if (!(obj instanceof BusinessEntityArrayList))
        {
            return false;
        }

        if (!super.equals(obj))
        {
            return false;
        }

        return true;
    }

    /**
     * Returns the size of the collection.
     * @return int The size of the list.
     */
    public int size()
    {
        return super.size();
    }

    /**
     * Returns whether the collection is empty
     * @return boolean true if the collection is empty, false if otherwise.
     */
    public boolean isEmpty()
    {
        return super.isEmpty();
    }

    /**
     * Returns true if the collection contains the businessEntity
     * @param businessEntity BusinessEntity The element which we want to select
     * @return boolean true if the collection contains the element, false otherwise
     */
    public boolean contains(BusinessEntity businessEntity)
    {
        return super.contains(businessEntity);
    }

    /**
     * Returns an iterator over the elements in the collection
     * @return Iterator The Iterator object
     */
    public Iterator iterator()
    {
        return super.iterator();
    }

    /**
     * Returns an array containing all the elements in the collection
     * @return BusinessEntity[] Array of the collection elements
     */
    public BusinessEntity[] toArray()
    {
        // The zero-length array only fixes the element type; List.toArray allocates one of the
        // exact size. An empty list yields an empty array.
        return (BusinessEntity[]) super.list.toArray(new BusinessEntity[0]);
    }

    /**
     * Refills the collection with elements from an array
     * @param array BusinessEntity[] Array of elements
     */
    public void fromArray(BusinessEntity[] array)
    {
        // A null array is ignored and the current contents are kept. A non-null array replaces
        // them, so an empty array clears the list.
        if (array == null)
        {
            return;
        }

        super.clear();

        for (int i=0; i<array.length; i++)
        {
            this.add(array[i]);
        }
    }

    /**
     * Appends the businessEntity to the end of this list (optional operation)
     * @param businessEntity BusinessEntity The element to be added to the collection
     * @return boolean true if the collection changed
     */
    public boolean add(BusinessEntity businessEntity)
    {
        return super.add(businessEntity);
    }

    /**
     * Removes the first occurrence in this collection of the specified element (optional operation)
     * @param businessEntity BusinessEntity The element to be removed from the collection
     * @return boolean true if the collection changed
     */
    public boolean remove(BusinessEntity businessEntity)
    {
        return super.remove(businessEntity);
    }

    /**
     * Returns true if the collection contains all of the elements in the specified collection.
     * @param businessEntityArrayList Collection The elements to be checked for containment in this collection
     * @return boolean true if the collection contains all the elements of the passed collection
     */
    public boolean containsAll(BusinessEntityArrayList businessEntityArrayList)
    {
        return super.containsAll(businessEntityArrayList);
    }

    /**
     * Appends all of the elements in the specified collection to the end of this collection
     * @param businessEntityArrayList Collection The collection of elements to be added
     * @return boolean true if the collection changed
     */
    public boolean addAll(BusinessEntityArrayList businessEntityArrayList)
    {
        return super.addAll(businessEntityArrayList);
    }

    /**
     * Inserts the elements of the passed collection into the collection
     * @param index int The position at which to insert the first element from the specified collection
     * @param businessEntityArrayList Collection The elements to be inserted into the collection
     * @return boolean true if the collection changed
     */
    public boolean addAll(int index, BusinessEntityArrayList businessEntityArrayList)
    {
        return super.addAll(index, businessEntityArrayList);
    }

    /**
     * Removes from this collection all of its elements that are contained in the specified collection
     * @param businessEntityArrayList Collection Collection The elements to be removed from the collection
     * @return boolean true if the collection changed
     */
    public boolean removeAll(BusinessEntityArrayList businessEntityArrayList)
    {
        return super.removeAll(businessEntityArrayList);
    }

    /**
     * Retains only the elements in this collection that are contained in the specified
     * collection (optional operation)
     * @param businessEntityArrayList The elements to be retained in the collection
     * @return boolean true if the collection changed
     */
    public boolean retainAll(BusinessEntityArrayList businessEntityArrayList)
    {
        return super.retainAll(businessEntityArrayList);
    }

    /**
     * Removes all of the elements from the collection
     */
    public void clear()
    {
        super.clear();
    }

    /**
     * Returns the element at the specified position in this list
     * @param index int The position of the element to return
     * @return BusinessEntity The element at the specified position
     */
    public BusinessEntity get(int index)
    {
        // This reads the backing list directly. An index outside 0 to size()-1 throws
        // IndexOutOfBoundsException.
        return (BusinessEntity) super.list.get(index);
    }

    /**
     * Replaces the element at the specified position in this list with the specified element (optional operation)
     * @param index int The position of the element to replace
     * @param businessEntity BusinessEntity The new element
     * @return BusinessEntity The old element at the specified position
     */
    public BusinessEntity set(int index, BusinessEntity businessEntity)
    {
        return (BusinessEntity) super.set(index, businessEntity);
    }

    /**
     * Inserts the specified element at the specified position in this list (optional operation)
     * @param index int The position at which the specified element is to be inserted
     * @param businessEntity BusinessEntity The element to insert
     */
    public void add(int index, BusinessEntity businessEntity)
    {
        super.add(index, businessEntity);
    }

    /**
     * Removes the element at the specified position in this list
     * @param index int The position of the element to be removed
     * @return BusinessEntity The element previously at the specified position that is removed
     */
    public BusinessEntity remove(int index)
    {
        // An int argument selects this overload rather than remove(BusinessEntity). The element is
        // taken directly from the backing list.
        return (BusinessEntity) super.list.remove(index);
    }

    /**
     * Returns the index in this list of the specified element or -1 if this list does not contain the element
     * @param businessEntity BusinessEntity The element to search for
     * @return int
     */
    public int indexOf(BusinessEntity businessEntity)
    {
        return super.indexOf(businessEntity);
    }

    /**
     * Returns the index in this list of the last occurrence of the specified element or -1 if this list does not contain the element
     * @param businessEntity BusinessEntity The element to search for
     * @return int
     */
    public int lastIndexOf(BusinessEntity businessEntity)
    {
        return super.lastIndexOf(businessEntity);
    }

    /**
     * Returns a list iterator of the elements in this list
     * @return BusinessEntityArrayListIterator
     */
    public BusinessEntityArrayListIterator businessEntityArrayListIterator()
    {
        return new BusinessEntityArrayListIterator(super.list.listIterator());
    }

    /**
     * Returns a list iterator of the elements in this list
     * @param index int The position at which the iterator is to begin
     * @return BusinessEntityArrayListIterator
     */
    public BusinessEntityArrayListIterator businessEntityArrayListIterator(int index)
    {
        // The index may range from 0 to size(), inclusive; the first next() call returns the
        // element at that index.
        return new BusinessEntityArrayListIterator(super.list.listIterator(index));
    }

    /**
     * Returns a BusinessEntityArrayList consisting of the elements of this list between the specified positions
     * @param fromIndex int The position at which the returned list consists
     * @param toIndex int The position after which the returned list does not consists
     * @return BusinessEntityArrayList
     */
    public BusinessEntityArrayList subList(int fromIndex, int toIndex)
    {
        // fromIndex is inclusive and toIndex is exclusive. For example, subList(1, 3) on five
        // elements yields the elements at 1 and 2. List.subList throws IndexOutOfBoundsException
        // when fromIndex > toIndex or either index is out of range.
        return new BusinessEntityArrayList(super.list.subList(fromIndex, toIndex));
    }

}
