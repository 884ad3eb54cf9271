package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * List of Service items.
 *
 */
public class ServiceArrayList extends UDDIList implements Cloneable, Serializable
{
        /**
         * Constructor creates new empty instance of ArrayList for previously specified object.
         */
        public ServiceArrayList()
        {
        }

        /**
         * Constructor creates new instance of ArrayList for previously specified object.
         *
         * @param serviceArrayList the parameter defines content of created list
         */
        public ServiceArrayList(Service[] serviceArrayList)
        {
                // A null array leaves the list empty.
                fromArray(serviceArrayList);
        }

        /**
         * Constructor creates new instance of ArrayList for previously specified object.
         *
         * @param service the parameter defines content of created list
         */
        public ServiceArrayList(Service service)
        {
                add(service);
        }

        /**
         * Private constructor which implements <b>subList()</b> call.
         */
        private ServiceArrayList(List mylist)
        {
                // Wraps the given list without copying it, so subList returns a view that writes
                // through to the parent list.
                super(mylist);
        }

        public void check() throws InvalidParameterException
        {
                super.check();
        }

        /**
         * Compares specified object with this one.
         *
         * @return true if objects are equal, false otherwise
         */
        public boolean equals(Object obj)
        {
                if (this == obj) return true;
                if (!(obj instanceof ServiceArrayList)) return false;
                if(!super.equals(obj)) return false;
                return true;
        }

        /**
         * Returns the number of elements in the list.
         *
         * @return the number of elements in the list.
         */
        public int size()
        {
                return super.size();
        }

        /**
         * Returns true if the list is empty.
         *
         * @return true if the list is empty
         */
        public boolean isEmpty()
        {
                return super.isEmpty();
        }

        /**
         * Returns true if at least one object in list fields equals with this one.
         *
         * @return true if at least one object in list fields equals with this one
         */
        public boolean contains(Service service)
        {
                return super.contains(service);
        }

        /**
         * Returns an iterator over the elements of this list.
         *
         * @return an iterator over the elements of this list.
         */
        public Iterator iterator()
        {
                return super.iterator();
        }

        /**
         * Transforms instance of list into array.
         *
         * @return new created array with non-null content of instance
         */
        public Service[] toArray()
        {
                // The result is typed Service[]; an element of another type stored in the list
                // would make this throw ArrayStoreException.
                return (Service[]) list.toArray(new Service[0]);
        }

        /**
         * Replaces the whole content with the array elements in order; a null array is ignored and
         * leaves the current content, whereas an empty array clears the list.
         */
        public void fromArray(Service[] serviceArrayList)
        {
                if (serviceArrayList == null) return;
                super.clear();
                for (int i = 0; i < serviceArrayList.length; i++)
                        add(serviceArrayList[i]);
        }

        /**
         * Appends the specified element to the end of this list.
         *
         * @param service Element to be appended to this list.
         * @return true since this Collection is modified
         */
        public boolean add(Service service)
        {
                return super.add(service);
        }

        /**
         * Removes the first occurrence in this list of the specified element. If the list does not
         * contain the element, it is unchanged. More formally, removes the element with the lowest index
         * i such that (o == null ? get(i) == null : o.equals(get(i))) (if such an element exists).
         *
         * @param service the element to be removed from this list, if present.
         * @return true if the list contained the specified element
         */
        public boolean remove(Service service)
        {
                return super.remove(service);
        }

        /**
         * Returns true if this list contains all of the elements of the specified collection.
         *
         * @param serviceArrayList Collection to be checked for containment in this list
         * @return true if this list contains all of the elements of the specified collection
         */
        public boolean containsAll(ServiceArrayList serviceArrayList)
        {
                return super.containsAll(serviceArrayList);
        }

        /**
         * Appends all of the elements in the specified Collection to the end of this list, in the
         * order that they are returned by the specified Collection's Iterator.
         *
         * @param serviceArrayList elements to be inserted into this list.
         * @return true if this list changed as result of call
         */
        public boolean addAll(ServiceArrayList serviceArrayList)
        {
                return super.addAll(serviceArrayList);
        }

        /**
         * Inserts all of the elements in the specified Collection into this list, starting at the
         * specified position. Shifts the element currently at that position (if any) and any subsequent
         * elements to the right (increases their indices). The new elements will appear in the list in
         * the order that they are returned by the specified Collection's iterator.
         *
         * @param index index at which to insert first element from the specified collection.
         * @param serviceArrayList elements to be inserted into this list.
         * @return true if this list changed as result of call
         * @throws IndexOutOfBoundsException if index out of range (index
         *      &lt; 0 || index &gt; size()).
         */
        public boolean addAll(int index, ServiceArrayList serviceArrayList)
        {
                return super.addAll(index, serviceArrayList);
        }

        /**
         * Removes from this List all of its elements that are contained in the specified Collection
         *
         * @param serviceArrayList elements to be removed from this list.
         * @return true if this list changed as result of call
         */
        public boolean removeAll(ServiceArrayList serviceArrayList)
        {
                return super.removeAll(serviceArrayList);
        }

        /**
         * Retains only the elements in this list that are contained in the specified Collection.
         * In other words, removes from this Collection all of its elements that are not
         * contained in the specified Collection.
         *
         * @param serviceArrayList elements to be retained in this list.
         * @return true if this list changed as result of call
         */
        public boolean retainAll(ServiceArrayList serviceArrayList)
        {
                return super.retainAll(serviceArrayList);
        }

        /**
         * Removes all of the elements from this list.
         */
        public void clear()
        {
                super.clear();
        }

        /**
         * Returns the element at the specified position in this list.
         *
         * @param index index of element to return.
         * @return the element at the specified position in this list.
         * @throws IndexOutOfBoundsException if index is out of range (index
         *      &lt; 0 || index &gt;= size()).
         */
        public Service get(int index)
        {
                // Reads the backing list directly and casts the element to Service.
                return (Service)list.get(index);
        }

        /**
         * Replaces the element at the specified position in this list with the specified element.
         *
         * @param index index of element to replace.
         * @param service element to be stored at the specified position.
         * @return the element previously at the specified position.
         * @throws IndexOutOfBoundsException if index is out of range (index
         *      &lt; 0 || index &gt;= size()).
         */
        public Service set(int index, Service service)
        {
                return (Service)super.set(index, service);
        }

        /**
         * Inserts the specified element at the specified position in this list. Shifts the element
         * currently at that position (if any) and any subsequent elements to the right (adds one
         * to their indices).
         *
         * @param index index at which the specified element is to be inserted.
         * @param service element to be inserted.
         * @throws IndexOutOfBoundsException if index is out of range (index
         *      &lt; 0 || index &gt; size()).
         */
        public void add(int index, Service service)
        {
                super.add(index, service);
        }

        /**
         * Removes the element at the specified position in this list. Shifts any subsequent elements to
         * the left (subtracts one from their indices). Returns the element that was removed from the
         * list.
         *
         * @param index the index of the element to removed.
         * @return the element previously at the specified position
         * @throws IndexOutOfBoundsException if index is out of range (index
         *      &lt; 0 || index &gt;= size())
         */
        public Service remove(int index)
        {
                // Removes through the backing list directly and casts the removed element to
                // Service.
                return (Service)list.remove(index);
        }

        /**
         * Returns the index in this list of the first occurrence of the specified element, or -1 if this
         * list does not contain this element. More formally, returns the lowest index i such that
         * (o == null ? get(i) == null : o.equals(get(i))), or -1 if there is no such index.
         *
         * @param service element to search for.
         * @return the index in this list of the first occurrence of the specified element, or -1 if this
         *         list does not contain this element
         */
        public int indexOf(Service service)
        {
                return super.indexOf(service);
        }

        /**
         * Returns the index in this list of the last occurrence of the specified element, or -1 if this
         * list does not contain this element. More formally, returns the highest index i such that
         * (o == null ? get(i) == null : o.equals(get(i))), or -1 if there is no such index.
         *
         * @param service element to search for.
         * @return the index in this list of the last occurrence of the specified element, or -1 if this
         *         list does not contain this element.
         */
        public int lastIndexOf(Service service)
        {
                return super.lastIndexOf(service);
        }

        /**
         * Returns a list iterator of the elements in this list (in proper
         * sequence), starting at the beginning of this
         * list.
         *
         * @return a list iterator of the elements in this list (in proper
         * sequence), starting at the beginning of this
         * list.
         */
        public ServiceArrayListIterator serviceArrayListIterator()
        {
                // The iterator wraps the backing list's own ListIterator, so removals, sets and
                // adds through it change this list.
                return new ServiceArrayListIterator(super.list.listIterator());
        }

        /**
         * Returns a list iterator of the elements in this list (in proper
         * sequence), starting at the specified position in this list.
         * The specified index indicates the first element that
         * would be returned by an initial call to next.
         * An initial call to previous would return the
         * element with the specified index minus one.
         *
         * @param index index of first element to be returned from the
         * list iterator (by a call to the next method).
         * @return a list iterator of the elements in this list (in proper
         *            sequence), starting at the specified position in this list.
         * @throws 	IndexOutOfBoundsException - if index is out of range (index
         * &lt; 0 || index &gt; size()).
         */
        public ServiceArrayListIterator serviceArrayListIterator(int index)
        {
                return new ServiceArrayListIterator(super.list.listIterator(index));
        }

        /**
         * Returns a view of the portion of this list between fromIndex, inclusive, and
         * toIndex, exclusive.
         *
         * @param fromIndex low endpoint (inclusive) of the subList.
         * @param toIndex high endpoint (exclusive) of the subList.
         * @return a view of the portion of this list between fromIndex, inclusive, and
         * toIndex, exclusive.
         */
        public ServiceArrayList subList(int fromIndex, int toIndex)
        {
                // The result shares storage with this list, so structural changes to this list
                // invalidate the view.
                return new ServiceArrayList(super.list.subList(fromIndex, toIndex));
        }
}
