package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * A ServiceInfo-typed list built on UDDIList. The overloads take and return ServiceInfo, and get,
 * remove(int), toArray and the iterators use the inherited list field directly.
 */
public class ServiceInfoArrayList 
  extends UDDIList
  implements Cloneable, Serializable
{

    //-------------------------------------------------------------
    // constructors
    //-------------------------------------------------------------

  /**
   * Creates a new <code>ServiceInfoArrayList</code> empty instance.
   */
    public ServiceInfoArrayList() {
        super();
    }

    /**
    * Creates a new <code>ServiceInfoArrayList</code> instance.
    */
    public ServiceInfoArrayList(ServiceInfo[]  serviceInfoArrayList) {
        super();
        // A null array leaves the new list empty, because fromArray returns at once.
        fromArray(serviceInfoArrayList);
    }
    
    
    public ServiceInfoArrayList(ServiceInfo  item) {
        super();
        // Starts the list with exactly one element.
        add(item);
    }
    
    /**
     * Private; used only by subList, to wrap the range that List.subList returns.
     */
    private ServiceInfoArrayList(List  list) {
        super(list);
    }
    
    
    // -----------------------------------------------------------
    // check
    //-----------------------------------------------------------

    /**
    * Checks for any problems with the bean instance.
    * 
    * @exception InvalidParameterException if a problem is found
    */
    public void check() throws InvalidParameterException {
      // Adds no checks of its own; validation is whatever UDDIList.check does.
      super.check();
    }



    //---------------------------------------------------------------------------------
    //   equals
    //---------------------------------------------------------------------------------


    /**
    * Indicates whether some other object is "equal to" this one.
    * @param o the reference object with which to compare.
    * @return  <code>true</code> if this object is the same as the obj argument; <code>false</code> otherwise.
    */
    public boolean equals(Object o){
      if (this == o) return true;
      // The type check comes first, so an instance of another UDDIList subclass is never equal.
      // Element comparison is left to super.equals.
      if (!(o instanceof ServiceInfoArrayList)) return false;
      if (!super.equals(o)) return false;
      return true;
    }

    // --------------------------------------------------------------
    // Methods from List interface, with compile specific type
    // --------------------------------------------------------------

    /**
     * Returns the number of elements in this list.
     *
     * @return  the number of elements in this list.
     */
    public int size() {
        return super.size();
    }

    /**
     * Returns true if this list contains no elements.
     *
     * @return  true if this list contains no elements.
     */
    public boolean isEmpty() {
        return super.isEmpty();
    }

    /**
     * Returns <tt>true</tt> if this list contains the specified element.
     *
     * @param elem element whose presence in this List is to be tested.
     * @return  <tt>true</tt> if this list contains the specified element.
     */
    public boolean contains(ServiceInfo elem) {
        return super.contains(elem);
    }


    /**
     * Returns an iterator over the elements in this list in proper sequence.
     *
     * @return an iterator over the elements in this list in proper sequence.
     */
    public Iterator iterator() {
        // Untyped; serviceInfoArrayListIterator gives ServiceInfo-typed access.
        return super.iterator();
    }

    /**
     * Returns an array containing all of the elements in this list in the correct order.
     *
     * @return all of the elements in this list in the correct order.
     */
    public ServiceInfo[] toArray() {
        // The zero-length ServiceInfo[] makes List.toArray allocate an array of that runtime type,
        // so the cast cannot fail. An empty list gives a zero-length array.
        return (ServiceInfo[])(super.list.toArray(new ServiceInfo[]{}));
    }


    /**
     * Assign to the internal array the array serviceInfoArrayList parameter. Old content of the internal array is cleared, and new array is assigned.
     * @param serviceInfoArrayList Array of elements stored in the internal array. All items in array must be instances of ServiceInfo class.
     */
    public void fromArray(ServiceInfo[]  serviceInfoArrayList){
        // A null array is ignored and keeps the current content. Any other array, even an empty
        // one, replaces the content.
        if (serviceInfoArrayList==null) return;
        // Clearing first is what makes this a replacement rather than an append.
        super.clear();
        for (int i=0;i<serviceInfoArrayList.length;i++){
            add(serviceInfoArrayList[i]);
        }
    }

    // Modification Operations

    /**
     * Appends the specified element to the end of this list. 
     *
     * @param elem element to be appended to this list.
     * @return <tt>true</tt> (as per the general contract of Collection.add).
     */
    public boolean add(ServiceInfo elem) {
        return super.add(elem);
    }

    /**
     * Removes a single instance of the specified element from this collection, if it is present.
     *
     * @param elem element to be removed from this List, if present.
     * @return <tt>true</tt> if the collection is modified.
     */
    public boolean remove(ServiceInfo elem) {
        return super.remove(elem);
    }

    // Bulk Operations
    /**
     * Returns <tt>true</tt> if this List contains all of the elements of the specified List.
     *
     * @param c collection to be checked for containment in this Collection.
     * @return <tt>true</tt> if this List contains all of the elements of the specified List 
     */
    public boolean containsAll(ServiceInfoArrayList c) {
        // The bulk operations accept only ServiceInfoArrayList, so both operands stay
        // ServiceInfo-typed.
        return super.containsAll(c);
    }

    /**
     * Adds all of the elements in the specified List to this collection.
     *
     * @param c set whose elements are to be added to this List.
     * @return <tt>true</tt> if this List changed as a result of the call.
     */
    public boolean addAll(ServiceInfoArrayList  c) {
        return super.addAll(c);
    }

    /**
     * Inserts all of the elements in the specified List into this List at the specified position.
     *
     * @param index index at which to insert first element from the specified collection.
     * @param c elements to be inserted into this List.
     * @return <tt>true</tt> if this List changed as a result of the call.
     */
    public boolean addAll(int index, ServiceInfoArrayList c) {
        return super.addAll(index, c);
    }

    /**
     * Removes from this List all of its elements that are contained in the specified List.
     *
     * @param c elements to be removed from this List.
     * @return <tt>true</tt> if this List changed as a result of the call.
     */
    public boolean removeAll(ServiceInfoArrayList c) {
        return super.removeAll(c);
    }

    /**
     * Retains only the elements in this List that are contained in the specified List.
     *
     * @param c elements to be retained in this List.
     * @return <tt>true</tt> if this List changed as a result of the call.
     */
    public boolean retainAll(ServiceInfoArrayList c) {
        return super.retainAll(c);
    }

    /**
     * Removes all the elements from this List. 
     */
    public void clear(){
        super.clear();
    }
        
    //---------------------------------------------------------------
    // Additional Modification Operations
    //---------------------------------------------------------------

    /**
     * Returns the element at the specified position in this list.
     *
     * @param index index of element to return.
     * @return the element at the specified position in this list.
     * @throws    IndexOutOfBoundsException if index is out of range (<tt>index &lt; 0 || index &gt;= size()</tt>).
     */
    public ServiceInfo  get(int index) {
        // Reads the backing list directly; an out-of-range index throws IndexOutOfBoundsException
        // from it.
        return (ServiceInfo)(super.list.get(index));
    }

    /**
     * Replaces the element at the specified position in this list with the specified element.
     *
     * @param index index of element to replace.
     * @param elem element to be stored at the specified position.
     * @return the element previously at the specified position.
     * @throws    IndexOutOfBoundsException if index out of range (<tt>index &lt; 0 || index &gt;= size()</tt>).
     */
    public ServiceInfo  set(int index, ServiceInfo elem) {
        return (ServiceInfo)(super.set(index, elem));
    }

    /**
     * Inserts the specified element at the specified position in this list. 
     *
     * @param index index at which the specified element is to be inserted.
     * @param elem element to be inserted.
     * @throws    IndexOutOfBoundsException if index is out of range (<tt>index &lt; 0 || index &gt; size()</tt>).
     */
    public void add(int index, ServiceInfo elem) {
        super.add(index, elem);
    }


    /**
     * Removes the element at the specified position in this list. Shifts any subsequent elements to the left (subtracts one from their indices).  Returns the element that was removed from the list.
     *
     * @param index the index of the element to removed.
     * @return the element previously at the specified position.
     * @throws    IndexOutOfBoundsException if index out of range (<tt>index &lt; 0 || index &gt;= size()</tt>).
     */
    public ServiceInfo  remove(int index) {
        // Removes through the backing list directly and casts the removed element.
        return (ServiceInfo)(super.list.remove(index));
    }

    /**
     * Returns the index in this list of the first occurrence of the specified element, or -1 if this list does not contain this element.
     *
     * @param elem element to search for.
     * @return the index in this list of the first occurrence of the specified element, or -1 if this list does not contain this element.
     */
    public int indexOf(ServiceInfo elem) {
        return super.indexOf(elem);
    }

    /**
     * Returns the index in this list of the last occurrence of the specified element, or -1 if this list does not contain this element.
     *
     * @param elem the element to search for.
     * @return the index in this list of the last occurrence of the specified element, or -1 if this list does not contain this element.
     */
    public int lastIndexOf(ServiceInfo elem) {
        return super.lastIndexOf(elem);
    }

    //---------------------------------------------------------------
    // List Iterator
    //---------------------------------------------------------------

    /**
     * Returns a list iterator of the elements in this list (in proper sequence).
     *
     * @return a list iterator of the elements in this list (in proper sequence).
     */
    public ServiceInfoArrayListIterator serviceInfoArrayListIterator() {
        // Wraps the backing list's ListIterator, so remove, set and add through it change this
        // list.
        return new ServiceInfoArrayListIterator(super.list.listIterator());
    }


    /**
     * Returns a list iterator of the elements in this list (in proper sequence), starting at the specified position in the list.
     *
     * @param index index of first element to be returned from the list iterator (by a call to next).
     * @return a list iterator of the elements in this list (in proper sequence), starting at the specified position in the list.
     * @throws    IndexOutOfBoundsException if index is out of range (<tt>index &lt; 0 || index &gt; size()</tt>).
     */
    public ServiceInfoArrayListIterator serviceInfoArrayListIterator(int index) {
        // index may equal size(), which places the cursor after the last element.
        return new ServiceInfoArrayListIterator(super.list.listIterator(index));
    }
   

    /**
     * Returns a view of the portion of this List between the specified fromIndex, inclusive, and toIndex, exclusive.  (If fromIndex and toIndex are equal, the returned List is empty.)
     *
     * @param fromIndex low endpoint (inclusive) of the subList.
     * @param toIndex high endpoint (exclusive) of the subList.
     * @return a view of the portion of this List between the specified fromIndex, inclusive, and toIndex, exclusive. 
     * @throws    IndexOutOfBoundsException for an illegal endpoint index value (<tt>fromIndex &lt; 0 || toIndex &gt; size ||fromIndex &gt; toIndex</tt>).
     */
    public ServiceInfoArrayList subList(int fromIndex, int toIndex) {
        // Wraps the backing list's List.subList range in a new instance through the private
        // constructor.
        return new ServiceInfoArrayList(super.list.subList(fromIndex, toIndex));
    }


}
