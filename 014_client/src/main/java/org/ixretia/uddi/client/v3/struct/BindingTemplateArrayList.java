/*
 * Holds an ordered list of BindingTemplate objects on top of UDDIList and gives typed versions of
 * the usual list operations. Most methods pass straight to the superclass. toArray, get, remove by
 * index, the list iterators and subList instead reach the inherited list field directly and cast
 * the results back to BindingTemplate. The array constructor and fromArray replace the contents in
 * array order.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * Holder of bindingTemplates.
 */
public class BindingTemplateArrayList extends UDDIList implements Serializable, Cloneable {
    /**
     * Constructor of BindingTemplateArrayList.
     */
    public BindingTemplateArrayList() {
        super();
    }

    /**
     * Constructor of BindingTemplateArrayList.
     *
     * @param bindingTemplateArrayList array containing bindingTemplates.
     */
    public BindingTemplateArrayList(final BindingTemplate[] bindingTemplateArrayList) {
        super();
        // A null array leaves the new list empty, because fromArray returns before anything is
        // added.
        fromArray(bindingTemplateArrayList);
    }

    /**
     * Constructor of BindingTemplateArrayList.
     *
     * @param bindingTemplate bindingTemplate which is added to the list.
     */
    public BindingTemplateArrayList(final BindingTemplate bindingTemplate) {
        super();
        add(bindingTemplate);
    }

    /**
     * Only subList uses this constructor, to wrap the range taken from the backing list.
     */
    private BindingTemplateArrayList(final List list) {
        super(list);
    }

    public void check() throws InvalidParameterException {
        super.check();
    }

    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Objects of any other type are unequal even when they hold the same templates; only a
        // match of type goes on to UDDIList's own comparison.
        if (!(o instanceof BindingTemplateArrayList)) {
            return false;
        }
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

    public boolean contains(final BindingTemplate bindingTemplate) {
        return super.contains(bindingTemplate);
    }

    public Iterator iterator() {
        return super.iterator();
    }

    public BindingTemplate[] toArray() {
        // A zero-length BindingTemplate array makes the list build a typed array of the right
        // length, so the cast holds; an empty list returns that zero-length array itself.
        return (BindingTemplate[]) super.list.toArray(new BindingTemplate[0]);
    }

    public void fromArray(final BindingTemplate[] bindingTemplateArrayList) {
        // A null argument is ignored and the current contents stay, while an empty array clears
        // the list.
        if (bindingTemplateArrayList == null) {
            return;
        }
        // Clearing first makes the array replace the contents rather than extend them, so a list
        // of three given a two-element array ends with those two.
        super.clear();
        for (int i = 0; i < bindingTemplateArrayList.length; i++) {
            add(bindingTemplateArrayList[i]);
        }
    }

    public boolean add(final BindingTemplate bindingTemplate) {
        return super.add(bindingTemplate);
    }

    public boolean remove(final BindingTemplate bindingTemplate) {
        return super.remove(bindingTemplate);
    }

    public boolean containsAll(final BindingTemplateArrayList bindingTemplateArrayList) {
        return super.containsAll(bindingTemplateArrayList);
    }

    public boolean addAll(final BindingTemplateArrayList bindingTemplateArrayList) {
        return super.addAll(bindingTemplateArrayList);
    }

    public boolean addAll(final int index, final BindingTemplateArrayList bindingTemplateArrayList) {
        return super.addAll(index, bindingTemplateArrayList);
    }

    public boolean removeAll(final BindingTemplateArrayList bindingTemplateArrayList) {
        return super.removeAll(bindingTemplateArrayList);
    }

    public boolean retainAll(final BindingTemplateArrayList bindingTemplateArrayList) {
        return super.retainAll(bindingTemplateArrayList);
    }

    public void clear() {
        super.clear();
    }

    public BindingTemplate get(final int index) {
        // An index outside zero to size minus one makes the backing list throw
        // IndexOutOfBoundsException.
        return (BindingTemplate) super.list.get(index);
    }

    public BindingTemplate set(final int index, final BindingTemplate bindingTemplate) {
        return (BindingTemplate) super.set(index, bindingTemplate);
    }

    public void add(final int index, final BindingTemplate bindingTemplate) {
        super.add(index, bindingTemplate);
    }

    public BindingTemplate remove(final int index) {
        return (BindingTemplate) super.list.remove(index);
    }

    public int indexOf(final BindingTemplate bindingTemplate) {
        return super.indexOf(bindingTemplate);
    }

    public int lastIndexOf(final BindingTemplate bindingTemplate) {
        return super.lastIndexOf(bindingTemplate);
    }

    public BindingTemplateArrayListIterator bindingTemplateArrayListIterator() {
        // The returned iterator wraps the backing list's own list iterator.
        return new BindingTemplateArrayListIterator(super.list.listIterator());
    }

    public BindingTemplateArrayListIterator bindingTemplateArrayListIterator(final int index) {
        return new BindingTemplateArrayListIterator(super.list.listIterator(index));
    }

    public BindingTemplateArrayList subList(final int fromIndex, final int toIndex) {
        // fromIndex is inclusive and toIndex exclusive, so subList(1, 3) holds the second and
        // third templates.
        return new BindingTemplateArrayList(super.list.subList(fromIndex, toIndex));
    }
}
