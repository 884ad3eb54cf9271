/*
 * Provides a list of TModel objects built on UDDIList. Its methods narrow argument and return
 * types to TModel and hand the work either to the inherited UDDIList method or straight to the
 * inherited list field. Iteration in both directions goes through TModelArrayListIterator, which
 * wraps a ListIterator of that field. subList wraps a sub-range of the field in a new
 * TModelArrayList through the private constructor.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class TModelArrayList extends UDDIList implements Serializable, Cloneable {
        public TModelArrayList() {
            
        }

        /**
         * Fills the new list through fromArray, so a null array yields an empty list.
         */
        public TModelArrayList(TModel[] tModelArrayList) {
            fromArray(tModelArrayList);
        }

        /**
         * Starts empty and adds the single given TModel.
         */
        public TModelArrayList(TModel tModel) {
            super();
            add(tModel);
        }

        /**
         * Used only by subList, to wrap the sub-range it gets from the field.
         */
        private TModelArrayList(List list) {
            super(list);
        }

        public void check() 
            throws InvalidParameterException { 
            super.check();
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof TModelArrayList)) {
                return false;
            }
            if (!super.equals(object)) {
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

        public boolean contains(TModel tModel) {
            return super.contains(tModel);
        }

        public Iterator iterator() {
            return super.iterator();
        }

        /**
         * Passing a zero-length TModel array makes List.toArray allocate a TModel[] of the exact
         * size, which is why the cast to TModel[] holds.
         */
        public TModel[] toArray() {
            return (TModel[])list.toArray(new TModel[0]);
        }

        /**
         * A null array is ignored and leaves the current contents alone. Otherwise the list is
         * cleared first, so it ends up holding exactly the array's elements, in array order.
         */
        public void fromArray(TModel[] tModelArrayList) {
            if (tModelArrayList == null) {
                return;
            }
            super.clear();
            for (int i = 0; i < tModelArrayList.length; i++) {
                add(tModelArrayList[i]);
            }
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

        /**
         * Reads the field directly, so an out-of-range index throws IndexOutOfBoundsException as
         * java.util.List does.
         */
        public TModel get(int index) {
            return (TModel) list.get(index);
        }

        public TModel set(int index, TModel tModel) {
            return (TModel) super.set(index, tModel);
        }

        public void add(int index, TModel tModel) {
            super.add(index, tModel);
        }

        /**
         * Removes by position through the field and returns the removed element, cast to TModel.
         */
        public TModel remove(int index) {
            return (TModel) list.remove(index);
        }

        public int indexOf(TModel tModel) {
            return super.indexOf(tModel);
        }

        public int lastIndexOf(TModel tModel) {
            return super.lastIndexOf(tModel);
        }

        /**
         * The iterator starts before the first element. The overload below starts at the given
         * index, so its first next() returns the element at that index.
         */
        public TModelArrayListIterator tModelArrayListIterator() {
            return new TModelArrayListIterator(list.listIterator());
        }

        public TModelArrayListIterator tModelArrayListIterator(int index) {
            return new TModelArrayListIterator(list.listIterator(index));
        }

        /**
         * Follows List.subList: fromIndex is inclusive and toIndex is exclusive.
         */
        public TModelArrayList subList(int fromIndex, int toIndex) {
            return new TModelArrayList(list.subList(fromIndex, toIndex));
        }
    }
