/*
 * Offers a FindQualifier-typed view of the generic UDDIList. Most methods delegate to the
 * superclass, while get, remove(int), toArray, the iterators and subList work on the inherited
 * list field directly and cast its elements back to FindQualifier. The array constructor fills the
 * list through fromArray, and the single-item constructor adds one element. The private List
 * constructor lets subList wrap the result of List.subList.
 */
package org.ixretia.uddi.client.category.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.client.base.UDDIList;

public class FindQualifierArrayList
  extends UDDIList
  implements Cloneable, Serializable
{

  // constructors

  public FindQualifierArrayList()
  {
  }

  public FindQualifierArrayList(
    org.ixretia.uddi.client.category.v3.struct.FindQualifier[] array)
  {
    // Delegates to fromArray, so a null array leaves the list as the superclass constructor made
    // it.
    fromArray(array);
  }

  public FindQualifierArrayList(
    org.ixretia.uddi.client.category.v3.struct.FindQualifier item)
  {
    add(item);
  }

  private FindQualifierArrayList(List list)
  {
    super(list);
  }


  // methods for object validation

  public void check()
    throws org.ixretia.uddi.InvalidParameterException
  {
    super.check();
  }


  // comparing objects

  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (!(obj instanceof FindQualifierArrayList))
    {
      return false;
    }
    // Only another FindQualifierArrayList can be equal; element comparison is left to
    // UDDIList.equals.
    if (!super.equals(obj))
    {
      return false;
    }
    return true;
  }


  // methods for list manipulation

  public int size()
  {
    return (super.size());
  }

  public boolean isEmpty()
  {
    return (super.isEmpty());
  }

  public boolean contains(
    org.ixretia.uddi.client.category.v3.struct.FindQualifier item)
  {
    return (super.contains(item));
  }

  public Iterator iterator()
  {
    return (super.iterator());
  }

  public org.ixretia.uddi.client.category.v3.struct.FindQualifier[] toArray()
  {
    // Passing a zero-length FindQualifier array makes List.toArray allocate a FindQualifier[] of
    // the right size, so the cast holds.
    return ((FindQualifier[]) super.list.toArray(new FindQualifier[0]));
  }

  public void fromArray(
    org.ixretia.uddi.client.category.v3.struct.FindQualifier[] array)
  {
    // A null array is ignored and leaves the contents unchanged, while a zero-length array clears
    // the list; for example [a, b] followed by fromArray([c]) becomes [c].
    if (array == null)
    {
      return;
    }
    super.clear();
    for (int i = 0; i < array.length; i++)
    {
      add(array[i]);
    }
  }

  public boolean add(org.ixretia.uddi.client.category.v3.struct.FindQualifier item)
  {
    return (super.add(item));
  }

  public boolean remove(org.ixretia.uddi.client.category.v3.struct.FindQualifier item)
  {
    return (super.remove(item));
  }

  public boolean containsAll(FindQualifierArrayList list)
  {
    return (super.containsAll(list));
  }

  public boolean addAll(FindQualifierArrayList list)
  {
    return (super.addAll(list));
  }

  public boolean addAll(int index, FindQualifierArrayList list)
  {
    return (super.addAll(index, list));
  }

  public boolean removeAll(FindQualifierArrayList list)
  {
    return (super.removeAll(list));
  }

  public boolean retainAll(FindQualifierArrayList list)
  {
    return (super.retainAll(list));
  }

  public void clear()
  {
    super.clear();
  }

  public org.ixretia.uddi.client.category.v3.struct.FindQualifier get(int index)
  {
    // Reads the inherited list directly; an index outside 0 to size()-1 throws
    // IndexOutOfBoundsException from the List.
    return (org.ixretia.uddi.client.category.v3.struct.FindQualifier)
      super.list.get(index);
  }

  public org.ixretia.uddi.client.category.v3.struct.FindQualifier set(int index,
    org.ixretia.uddi.client.category.v3.struct.FindQualifier item)
  {
    return (org.ixretia.uddi.client.category.v3.struct.FindQualifier)
      super.set(index, item);
  }

  public void add(int index,
                  org.ixretia.uddi.client.category.v3.struct.FindQualifier item)
  {
    super.add(index, item);
  }

  public org.ixretia.uddi.client.category.v3.struct.FindQualifier remove(int index)
  {
    return (org.ixretia.uddi.client.category.v3.struct.FindQualifier)
      super.list.remove(index);
  }

  public int indexOf(org.ixretia.uddi.client.category.v3.struct.FindQualifier item)
  {
    return (super.indexOf(item));
  }

  public int lastIndexOf(org.ixretia.uddi.client.category.v3.struct.FindQualifier item)
  {
    return (super.lastIndexOf(item));
  }


  // enhanced list iterator

  public FindQualifierArrayListIterator findQualifierArrayListIterator()
  {
    // Wraps a ListIterator over the inherited list, so remove, set and add on the returned
    // iterator change this list.
    return new FindQualifierArrayListIterator(super.list.listIterator());
  }

  public FindQualifierArrayListIterator findQualifierArrayListIterator(
    int index)
  {
    // Starts at index, so the first next() returns the element at that position; index may range
    // from 0 to size().
    return new FindQualifierArrayListIterator(super.list.listIterator(index));
  }


  // selection of sub list

  public FindQualifierArrayList subList(int fromIndex, int toIndex)
  {
    // fromIndex is inclusive and toIndex exclusive, as in List.subList, and the result is wrapped
    // by the private constructor.
    return new FindQualifierArrayList(super.list.subList(fromIndex, toIndex));
  }

}
