/*
 * Typed list of AssertionStatusItem objects built on UDDIList, used by AssertionStatusReport as
 * its collection of items. Most methods narrow the argument or return type and hand off to the
 * UDDIList method of the same name. toArray, get, remove by index, the two list iterators and
 * subList instead work on the inherited list field directly.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * List of AssertionStatusItem objects.
 */
public class AssertionStatusItemArrayList extends UDDIList implements Serializable, Cloneable {

  /**
   * Default constructor
   */
  public AssertionStatusItemArrayList() {
  }

  /**
   * Constructor filling the list from an array
   * @param assertionStatusItemArrayList the items to add
   */
  public AssertionStatusItemArrayList(AssertionStatusItem[] assertionStatusItemArrayList) {
    // Goes through fromArray, so a null array leaves the new list empty.
    fromArray(assertionStatusItemArrayList);
  }

  /**
   * Constructor creating a list with one item
   * @param assertionStatusItem the item to add
   */
  public AssertionStatusItemArrayList(AssertionStatusItem assertionStatusItem) {
    add(assertionStatusItem);
  }

  /**
   * Constructor wrapping an existing list
   * @param list the backing list
   */
  private AssertionStatusItemArrayList(List list) {
    // Only subList calls this, to wrap the view it takes from the backing list.
    super(list);
  }

  public void check() throws InvalidParameterException {
    super.check();
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    // The type test means a plain UDDIList or another subclass is never equal to this list, even
    // when it holds the same items.
    if (!(o instanceof AssertionStatusItemArrayList)) return false;
    if (!super.equals(o)) return false;
    return true;
  }

  public int size() {
    return super.size();
  }

  public boolean isEmpty() {
    return super.isEmpty();
  }

  public boolean contains(AssertionStatusItem assertionStatusItem) {
    return super.contains(assertionStatusItem);
  }

  public Iterator iterator() {
    return super.iterator();
  }

  public AssertionStatusItem[] toArray() {
    // Passing a zero-length AssertionStatusItem array makes List.toArray allocate a right-sized
    // array of that runtime type, so the cast holds; an empty list yields an empty array.
    return (AssertionStatusItem[])super.list.toArray(new AssertionStatusItem[0]);
  }

  public void fromArray(AssertionStatusItem[] assertionStatusItemArrayList) {
    // A null array returns before clear, so current contents stay untouched.
    if (assertionStatusItemArrayList == null) return;
    // Clearing first makes the array replace the contents: a list [a, b] after fromArray([c])
    // holds just [c].
    super.clear();
    for (int index = 0; index < assertionStatusItemArrayList.length; index++) {
      add(assertionStatusItemArrayList[index]);
    }
  }

  public boolean add(AssertionStatusItem assertionStatusItem) {
    return super.add(assertionStatusItem);
  }

  public boolean remove(AssertionStatusItem assertionStatusItem) {
    return super.remove(assertionStatusItem);
  }

  public boolean containsAll(AssertionStatusItemArrayList assertionStatusItemArrayList) {
    return super.containsAll(assertionStatusItemArrayList);
  }

  public boolean addAll(AssertionStatusItemArrayList assertionStatusItemArrayList) {
    return super.addAll(assertionStatusItemArrayList);
  }

  public boolean addAll(int index, AssertionStatusItemArrayList assertionStatusItemArrayList) {
    return super.addAll(index, assertionStatusItemArrayList);
  }

  public boolean removeAll(AssertionStatusItemArrayList assertionStatusItemArrayList) {
    return super.removeAll(assertionStatusItemArrayList);
  }

  public boolean retainAll(AssertionStatusItemArrayList assertionStatusItemArrayList) {
    return super.retainAll(assertionStatusItemArrayList);
  }

  public void clear() {
    super.clear();
  }

  public AssertionStatusItem get(int index) {
    // Reads the backing list directly; an index outside 0 to size minus 1 throws
    // IndexOutOfBoundsException.
    return (AssertionStatusItem)super.list.get(index);
  }

  public AssertionStatusItem set(int index, AssertionStatusItem assertionStatusItem) {
    return (AssertionStatusItem)super.set(index, assertionStatusItem);
  }

  public void add(int index, AssertionStatusItem assertionStatusItem) {
    super.add(index, assertionStatusItem);
  }

  public AssertionStatusItem remove(int index) {
    // Removes from the backing list directly, with the same index range as get.
    return (AssertionStatusItem)super.list.remove(index);
  }

  public int indexOf(AssertionStatusItem assertionStatusItem) {
    return super.indexOf(assertionStatusItem);
  }

  public int lastIndexOf(AssertionStatusItem assertionStatusItem) {
    return super.lastIndexOf(assertionStatusItem);
  }

  public AssertionStatusItemArrayListIterator assertionStatusItemArrayListIterator() {
    return new AssertionStatusItemArrayListIterator(super.list.listIterator());
  }

  public AssertionStatusItemArrayListIterator assertionStatusItemArrayListIterator(int index) {
    // The index may equal size, which starts the iterator after the last item.
    return new AssertionStatusItemArrayListIterator(super.list.listIterator(index));
  }

  public AssertionStatusItemArrayList subList(int fromIndex, int toIndex) {
    // The range includes fromIndex and excludes toIndex, so subList(1, 3) on five items covers the
    // items at 1 and 2.
    return new AssertionStatusItemArrayList(super.list.subList(fromIndex, toIndex));
  }
}
