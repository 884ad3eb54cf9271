/*
 * Keeps an ordered list of Group objects on top of UDDIList, giving typed versions of the usual
 * list calls. Most methods pass straight to the superclass, while toArray, get, remove(int), the
 * two iterator factories and subList work on the inherited list field and cast the results back to
 * Group. GroupArrayListIterator wraps that field's list iterator in the same typed way.
 */
package org.ixretia.uddi.group.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class GroupArrayList extends UDDIList implements Cloneable, Serializable {

  public GroupArrayList() {
  }

  public GroupArrayList(Group[] groupArrayList) {
    super();
    fromArray(groupArrayList);
  }

  public GroupArrayList(Group group) {
    add(group);
  }

  /**
   * Used only by subList to wrap the list that java.util.List.subList returns.
   */
  private GroupArrayList(List list) {
    super(list);
  }

  public
      void check(
      ) throws
          InvalidParameterException
  {
    super.check();
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    // Only another GroupArrayList can be equal; super.equals then decides on the contents.
    if (!(o instanceof GroupArrayList)) return false;

    if (!super.equals(o)) {
      return false;
    }

    return true;
  }

  public int size() {
    return super.size();
  }

  public boolean isEmpty() {
    return super.isEmpty();
  }

  public boolean contains(Group group) {
    return super.contains(group);
  }

  public Iterator iterator() {
    return super.iterator();
  }

  public Group[] toArray() {
    // Passing a zero-length Group array makes List.toArray return a new Group[] of the list's
    // size, so the cast holds; an empty list gives a zero-length array.
    return (Group[])list.toArray(new Group[0]);
  }

  public void fromArray(Group[] groupArrayList) {
    // A null array leaves the current contents as they are.
    if (groupArrayList == null) return;

    // Existing elements are cleared first, so the array replaces rather than extends the list:
    // fromArray of [g1, g2] on a list holding g0 leaves [g1, g2].
    super.clear();
    for (int i = 0; i < groupArrayList.length; i++) {
      add(groupArrayList[i]);
    }
  }

  public boolean add(Group group) {
    return super.add(group);
  }

  public boolean remove(Group group) {
    return super.remove(group);
  }

  public boolean containsAll(GroupArrayList groupArrayList) {
    return super.containsAll(groupArrayList);
  }

  public boolean addAll(GroupArrayList groupArrayList) {
    return super.addAll(groupArrayList);
  }

  public boolean addAll(int index, GroupArrayList groupArrayList) {
    return super.addAll(index, groupArrayList);
  }

  public boolean removeAll(GroupArrayList groupArrayList) {
    return super.removeAll(groupArrayList);
  }

  public boolean retainAll(GroupArrayList groupArrayList) {
    return super.retainAll(groupArrayList);
  }

  public void clear() {
    super.clear();
  }

  public Group get(int index) {
    return (Group)list.get(index);
  }

  public Group set(int index, Group group) {
    return (Group)super.set(index, group);
  }

  public void add(int index, Group group) {
    super.add(index, group);
  }

  public Group remove(int index) {
    return (Group)list.remove(index);
  }

  public int indexOf(Group group) {
    return super.indexOf(group);
  }

  public int lastIndexOf(Group group) {
    return super.lastIndexOf(group);
  }

  public GroupArrayListIterator groupArrayListIterator() {
    return new GroupArrayListIterator(list.listIterator());
  }

  public GroupArrayListIterator groupArrayListIterator(int index) {
    return new GroupArrayListIterator(list.listIterator(index));
  }

  public GroupArrayList subList(int fromIndex, int toIndex) {
    // Follows List.subList: fromIndex is inclusive, toIndex exclusive, and bad bounds throw
    // IndexOutOfBoundsException.
    return new GroupArrayList(list.subList(fromIndex, toIndex));
  }
}
