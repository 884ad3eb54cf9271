package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * <p>
 * An array of zero or more BindingTemplate data structures.
 * </p>
 * 
 * @see BindingTemplate
 */
public class BindingTemplateArrayList extends UDDIList implements Cloneable, Serializable {

  public BindingTemplateArrayList() {
    super();
  }

  /**
   * A null array leaves the list empty instead of throwing.
   */
  public BindingTemplateArrayList(BindingTemplate[] bindingTemplateArrayList) {
    super();
    fromArray(bindingTemplateArrayList);
  }

  public BindingTemplateArrayList(BindingTemplate bindingTemplate) {
    super();
    add(bindingTemplate);
  }

  /**
   * Only used by subList to wrap a range of the backing list.
   */
  private BindingTemplateArrayList(List list) {
    super(list);
  }

  public void check() throws InvalidParameterException {
    super.check();
  }

  public boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof BindingTemplateArrayList))
      return false;
    if (!super.equals(other))
      return false;
    return true;
  }

  public int size() {
    return super.size();
  }

  public boolean isEmpty() {
    return super.isEmpty();
  }

  public boolean contains(BindingTemplate o) {
    return super.contains(o);
  }

  public Iterator iterator() {
    return super.iterator();
  }

  public BindingTemplate[] toArray() {
    // Always returns a typed BindingTemplate array; an empty list gives a zero-length array.
    return (BindingTemplate[]) super.list.toArray(new BindingTemplate[]{});
  }

  /**
   * Null is ignored and keeps the current contents. Otherwise existing items are replaced in array
   * order, duplicates included.
   */
  public void fromArray(BindingTemplate[] bindingTemplates) {
    if (bindingTemplates == null) return;
    super.clear();
    for (int i = 0; i < bindingTemplates.length; i++) {
      this.add(bindingTemplates[i]);
    }
  }

  public boolean add(BindingTemplate o) {
    return super.add(o);
  }

  public boolean remove(BindingTemplate o) {
    return super.remove(o);
  }

  public boolean containsAll(BindingTemplateArrayList coll) {
    return super.containsAll(coll);
  }

  public boolean addAll(BindingTemplateArrayList coll) {
    return super.addAll(coll);
  }

  public boolean addAll(int index, BindingTemplateArrayList coll) {
    return super.addAll(index, coll);
  }

  public boolean removeAll(BindingTemplateArrayList coll) {
    return super.removeAll(coll);
  }

  public boolean retainAll(BindingTemplateArrayList coll) {
    return super.retainAll(coll);
  }

  public void clear() {
    super.clear();
  }

  public BindingTemplate get(int index) {
    // Reads the backing list directly and casts. An index outside 0..size()-1 throws
    // IndexOutOfBoundsException.
    return (BindingTemplate) super.list.get(index);
  }

  public BindingTemplate set(int index, BindingTemplate o) {
    return (BindingTemplate) super.set(index, o);
  }

  public void add(int index, BindingTemplate o) {
    super.add(index, o);
  }

  public BindingTemplate remove(int index) {
    return (BindingTemplate) super.list.remove(index);
  }

  public int indexOf(BindingTemplate o) {
    return super.indexOf(o);
  }

  public int lastIndexOf(BindingTemplate o) {
    return super.lastIndexOf(o);
  }

  public BindingTemplateArrayListIterator bindingTemplateArrayListIterator() {
    // Changes made through the returned iterator act on this list's backing list.
    return new BindingTemplateArrayListIterator(super.list.listIterator());
  }

  public BindingTemplateArrayListIterator bindingTemplateArrayListIterator(int index) {
    return new BindingTemplateArrayListIterator(super.list.listIterator(index));
  }

  public BindingTemplateArrayList subList(int fromIndex, int toIndex) {
    // fromIndex is inclusive and toIndex exclusive. For example, subList(1, 3) holds items 1 and
    // 2.
    return new BindingTemplateArrayList(super.list.subList(fromIndex, toIndex));
  }
}
