/*
 * Typed list of TModel objects built on UDDIList. Most methods narrow a parameter or return type
 * and delegate to the superclass. toArray, get, remove by index, the iterator factories and
 * subList instead work on the inherited list field directly. Ordered traversal goes through
 * TModelArrayListIterator, which wraps a ListIterator over that field.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class TModelArrayList extends UDDIList implements Cloneable, Serializable {

    public TModelArrayList() {
        super();
    }

    /**
     * A null array leaves the list empty, because fromArray returns early on null.
     */
    public TModelArrayList(TModel[] tModelArrayList) {
        super();
        fromArray(tModelArrayList);
    }

    public TModelArrayList(TModel tModel) {
        super();
        add(tModel);
    }

    /**
     * Wraps an existing List; subList uses it to return its range as a TModelArrayList.
     */
    private TModelArrayList(List list) {
        super(list);
    }

    public void check() throws InvalidParameterException {
        super.check();
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TModelArrayList)) return false;
        if (!super.equals(o)) return false;

        return true;
    }

    public int size() {
        return super.size();
    }

    public boolean isEmpty() {
        return super.isEmpty();
    }

    public boolean contains(TModel tModel) {
        return super.contains(tModel);
    }

    public Iterator iterator() {
        return super.iterator();
    }

    /**
     * Passing a zero-length TModel array makes List.toArray allocate one of the right size and
     * runtime type, so the cast succeeds; an empty list gives an empty array.
     */
    public TModel[] toArray() {
        return (TModel[]) super.list.toArray(new TModel[0]);
    }

    /**
     * Null leaves the current contents untouched; any other array replaces them with its elements,
     * in array order.
     */
    public void fromArray(TModel[] tModelArrayList) {
        if (tModelArrayList == null)
            return;
        super.clear();
        for (int i = 0; i < tModelArrayList.length; i++)
            add(tModelArrayList[i]);
    }

    public boolean add(TModel tModel) {
        return super.add(tModel);
    }

    public boolean remove(TModel tModel) {
        return super.remove(tModel);
    }

    public boolean containsAll(TModelArrayList tModelArrayList) {
        return super.containsAll(tModelArrayList);
    }

    public boolean addAll(TModelArrayList tModelArrayList) {
        return super.addAll(tModelArrayList);
    }

    public boolean addAll(int index, TModelArrayList tModelArrayList) {
        return super.addAll(index, tModelArrayList);
    }

    public boolean removeAll(TModelArrayList tModelArrayList) {
        return super.removeAll(tModelArrayList);
    }

    public boolean retainAll(TModelArrayList tModelArrayList) {
        return super.retainAll(tModelArrayList);
    }

    public void clear() {
        super.clear();
    }

    public TModel get(int index) {
        return (TModel) super.list.get(index);
    }

    public TModel set(int index, TModel tModel) {
        return (TModel) super.set(index, tModel);
    }

    public void add(int index, TModel tModel) {
        super.add(index, tModel);
    }

    public TModel remove(int index) {
        return (TModel) super.list.remove(index);
    }

    public int indexOf(TModel tModel) {
        return super.indexOf(tModel);
    }

    public int lastIndexOf(TModel tModel) {
        return super.lastIndexOf(tModel);
    }

    /**
     * The returned iterator starts before the first element; the int overload starts at the given
     * index.
     */
    public TModelArrayListIterator tModelArrayListIterator() {
        return new TModelArrayListIterator(super.list.listIterator());
    }

    public TModelArrayListIterator tModelArrayListIterator(int index) {
        return new TModelArrayListIterator(super.list.listIterator(index));
    }

    /**
     * Indexes follow List.subList: fromIndex is inclusive and toIndex is exclusive.
     */
    public TModelArrayList subList(int fromIndex, int toIndex) {
        return new TModelArrayList(super.list.subList(fromIndex, toIndex));
    }

}
