/*
 * Wraps a ListIterator and casts each element it returns to FindQualifier, giving typed forward
 * and backward traversal. remove, set and add pass through to the underlying iterator and so
 * change its list. The constructor is protected, and FindQualifierArrayList creates instances over
 * its own list.
 */
package org.ixretia.uddi.client.category.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 *
 * Iterator over list of
 * org.ixretia.uddi.client.category.v3.struct.FindQualifier objects.
 */
public class FindQualifierArrayListIterator
  implements Serializable
{

  // data members

  private ListIterator listIterator;


  // constructor

  protected FindQualifierArrayListIterator(ListIterator listIterator)
  {
    this.listIterator = listIterator;
  }


  // iterator related methods

  public boolean hasNext()
  {
    return listIterator.hasNext();
  }

  public org.ixretia.uddi.client.category.v3.struct.FindQualifier next()
  {
    return (org.ixretia.uddi.client.category.v3.struct.FindQualifier)
      listIterator.next();
  }

  public boolean hasPrevious()
  {
    return listIterator.hasPrevious();
  }

  public org.ixretia.uddi.client.category.v3.struct.FindQualifier previous()
  {
    return (org.ixretia.uddi.client.category.v3.struct.FindQualifier)
      listIterator.previous();
  }

  public int nextIndex()
  {
    return listIterator.nextIndex();
  }

  public int previousIndex()
  {
    return listIterator.previousIndex();
  }

  public void remove()
  {
    listIterator.remove();
  }

  public void set(org.ixretia.uddi.client.category.v3.struct.FindQualifier item)
  {
    // As with ListIterator.set, this replaces the element last returned by next() or previous()
    // and throws IllegalStateException if none was returned or remove() or add() ran since.
    listIterator.set(item);
  }

  public void add(org.ixretia.uddi.client.category.v3.struct.FindQualifier item)
  {
    listIterator.add(item);
  }


}
