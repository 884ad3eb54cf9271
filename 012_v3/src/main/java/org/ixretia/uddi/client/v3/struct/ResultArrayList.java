/*
 * A list of Result objects built on UDDIList, with parameters and return values narrowed to
 * Result. Storage, validation and most operations are handed to the superclass. Element reads,
 * toArray, positional removal and the iterators work directly on the inherited list field, casting
 * elements back to Result.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;

public class ResultArrayList extends org.ixretia.uddi.client.base.UDDIList implements Serializable, Cloneable {

    public ResultArrayList() {
    }

    /**
     * Builds the list by copying each array element in order; a null array leaves the list empty.
     */
    public ResultArrayList(Result[] resultArrayList) {
        fromArray(resultArrayList);
    }

    public ResultArrayList(Result result) {
        add(result);
    }

    /**
     * subList uses this to wrap the view that list.subList returns.
     */
    private ResultArrayList(List list) {
        super(list);
    }

    public void check() throws InvalidParameterException {
        super.check();
    }

    /**
     * The other object must also be a ResultArrayList before element comparison is handed to the
     * superclass.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ResultArrayList)) return false;
        if (!super.equals(obj)) return false;
        return true;
    }

    public int size() {
        return super.size();
    }

    public boolean isEmpty() {
        return super.isEmpty();
    }

    public boolean contains(Result value) {
        return super.contains(value);
    }

    public Iterator iterator() {
        return super.iterator();
    }

    public Result[] toArray() {
        // Passing a zero-length Result array makes toArray allocate a Result array of the right
        // size (three elements give a Result[3]), so the cast succeeds.
        return (Result[]) list.toArray(new Result[0]);
    }

    /**
     * A null array returns at once and keeps the current contents. Otherwise the list is cleared
     * first, so the array replaces rather than extends it.
     */
    public void fromArray(Result[] resultArrayList) {
        if (resultArrayList == null) return;
        super.clear();
        for (int i = 0; i < resultArrayList.length; i++)
            add(resultArrayList[i]);
    }

    public boolean add(Result value) {
        return super.add(value);
    }

    public boolean remove(Result value) {
        return super.remove(value);
    }

    public boolean containsAll(ResultArrayList c) {
        return super.containsAll(c);
    }

    public boolean addAll(ResultArrayList c) {
        return super.addAll(c);
    }

    public boolean addAll(int index, ResultArrayList c) {
        return super.addAll(index, c);
    }

    public boolean removeAll(ResultArrayList c) {
        return super.removeAll(c);
    }

    public boolean retainAll(ResultArrayList c) {
        return super.retainAll(c);
    }

    public void clear() {
        super.clear();
    }

    public Result get(int index) {
        return (Result) list.get(index);
    }

    public Result set(int index, Result element) {
        return (Result) super.set(index, element);
    }

    public void add(int index, Result element) {
        super.add(index, element);
    }

    public Result remove(int index) {
        return (Result) list.remove(index);
    }

    public int indexOf(Result e) {
        return super.indexOf(e);
    }

    public int lastIndexOf(Result e) {
        return super.lastIndexOf(e);
    }

    /**
     * The wrapped list iterator starts before the first element, or at index in the overload
     * below.
     */
    public ResultArrayListIterator resultArrayListIterator() {
        return new ResultArrayListIterator(list.listIterator());
    }

    public ResultArrayListIterator resultArrayListIterator(int index) {
        return new ResultArrayListIterator(list.listIterator(index));
    }

    public ResultArrayList subList(int fromIndex, int toIndex) {
        return new ResultArrayList(list.subList(fromIndex, toIndex));
    }

}
