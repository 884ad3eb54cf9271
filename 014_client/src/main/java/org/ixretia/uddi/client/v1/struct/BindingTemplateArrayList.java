/*
 * Keeps an ordered list of BindingTemplate objects on top of UDDIList, which holds the storage and
 * does the validation, comparison and iteration. add accepts only BindingTemplate, so the typed
 * iterator from bindingTemplateArrayListIterator can cast each element it returns.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.Iterator;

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

  public void check() throws InvalidParameterException {
    super.check();
  }

  public boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof BindingTemplateArrayList))
      return false;
    // The lists are equal only if the other object is also a BindingTemplateArrayList and
    // UDDIList's comparison of the contents agrees.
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

  public Iterator iterator() {
    return super.iterator();
  }

  public boolean add(BindingTemplate o) {
    return super.add(o);
  }

  public void clear() {
    super.clear();
  }

  public BindingTemplateArrayListIterator bindingTemplateArrayListIterator() {
    // Wraps a fresh ListIterator over the inherited list, so traversal reads the list's current
    // contents; the iterator's constructor is protected, so code outside the package gets one only
    // through this method.
    return new BindingTemplateArrayListIterator(super.list.listIterator());
  }
}
