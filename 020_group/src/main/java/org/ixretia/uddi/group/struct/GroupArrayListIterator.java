/*
 * Walks a GroupArrayList in either direction by wrapping the ListIterator that GroupArrayList
 * hands in, casting next and previous results to Group. Its remove, set and add write through that
 * iterator to the list, so the usual ListIterator rules apply.
 */
package org.ixretia.uddi.group.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class GroupArrayListIterator implements Serializable {

  private ListIterator listIterator;

  protected GroupArrayListIterator(ListIterator listIterator) {
    this.listIterator = listIterator;
  }

  public boolean hasNext() {
    return listIterator.hasNext();
  }

  public Group next() {
    return (Group)listIterator.next();
  }

  public boolean hasPrevious() {
    return listIterator.hasPrevious();
  }

  public Group previous() {
    return (Group)listIterator.previous();
  }

  public int nextIndex() {
    return listIterator.nextIndex();
  }

  public int previousIndex() {
    return listIterator.previousIndex();
  }

  public void remove() {
    // Like ListIterator.remove, this needs a prior call to next or previous, with no add since
    // then.
    listIterator.remove();
  }

  public void set(Group group) {
    listIterator.set(group);
  }

  public void add(Group group) {
    listIterator.add(group);
  }

}
