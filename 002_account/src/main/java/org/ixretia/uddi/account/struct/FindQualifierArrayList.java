/*
 * Holds an ordered list of FindQualifier values on top of UDDIList and gives typed versions of the
 * Collection and List operations. Most methods pass straight to the superclass. get, remove by
 * index, toArray and the iterator factories reach the inherited list field directly and cast its
 * elements back to FindQualifier. subList and findQualifierArrayListIterator wrap views taken from
 * that same list.
 */
package org.ixretia.uddi.account.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class FindQualifierArrayList extends UDDIList implements Cloneable, Serializable {

    // Constructors
    public FindQualifierArrayList() {
    }

    /**
     * A null array leaves the new list empty, because fromArray returns early on null.
     */
    public FindQualifierArrayList(FindQualifier[] findQualifierArrayList) {
        fromArray(findQualifierArrayList);
    }

    public FindQualifierArrayList(FindQualifier findQualifier) {
        add(findQualifier);
    }

    // private
    private FindQualifierArrayList(List list) {
        super(list);
    }

    // Validation
    public void check() throws InvalidParameterException {
        super.check();
    }

    // equals
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another FindQualifierArrayList can match here; the element comparison is then left
        // to UDDIList.equals.
        if (!(obj instanceof FindQualifierArrayList)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        return true;
    }

    // Operations from java.util.Collection

    public int size() {
        return super.size();
    }

    public boolean isEmpty() {
        return super.isEmpty();
    }

    public boolean contains(FindQualifier findQualifier) {
        return super.contains(findQualifier);
    }

    public Iterator iterator() {
        return super.iterator();
    }

    public FindQualifier[] toArray() {
        // Passing a zero-length FindQualifier array makes List.toArray allocate a new array of the
        // right size and runtime type, so the cast holds; an empty list yields a zero-length
        // array.
        return (FindQualifier[]) super.list.toArray(new FindQualifier[0]);
    }

    public void fromArray(FindQualifier[] findQualifierArrayList) {
        // A null argument leaves the current contents untouched, while an empty array clears them.
        if (findQualifierArrayList == null) {
            return;
        }
        // Clearing first makes this a replacement rather than an append: loading [a, b] into a
        // list holding [c] leaves [a, b], in array order.
        super.clear();
        for (int index = 0; index < findQualifierArrayList.length; index++) {
            add(findQualifierArrayList[index]);
        }
    }

    public boolean add(FindQualifier findQualifier) {
        return super.add(findQualifier);
    }

    public boolean remove(FindQualifier findQualifier) {
        return super.remove(findQualifier);
    }

    public boolean containsAll(FindQualifierArrayList findQualifierArrayList) {
        return super.containsAll(findQualifierArrayList);
    }

    public boolean addAll(FindQualifierArrayList findQualifierArrayList) {
        return super.addAll(findQualifierArrayList);
    }

    public boolean addAll(int index, FindQualifierArrayList findQualifierArrayList) {
        return super.addAll(index, findQualifierArrayList);
    }

    public boolean removeAll(FindQualifierArrayList findQualifierArrayList) {
        return super.removeAll(findQualifierArrayList);
    }

    public boolean retainAll(FindQualifierArrayList findQualifierArrayList) {
        return super.retainAll(findQualifierArrayList);
    }

    public void clear() {
        super.clear();
    }
    // Operations from java.util.List

    public FindQualifier get(int index){
        // The index must be in 0..size()-1, or List.get throws IndexOutOfBoundsException.
        return (FindQualifier) super.list.get(index);
    }

    public FindQualifier set(int index, FindQualifier findQualifier){
        return (FindQualifier) super.set(index, findQualifier);
    }

    public void add(int index, FindQualifier findQualifier){
        super.add(index, findQualifier);
    }

    public FindQualifier remove(int index){
        return (FindQualifier) super.list.remove(index);
    }

    public int indexOf(FindQualifier findQualifier){
        return super.indexOf(findQualifier);
    }

    public int lastIndexOf(FindQualifier findQualifier){
        return super.lastIndexOf(findQualifier);
    }

    public FindQualifierArrayListIterator findQualifierArrayListIterator(){
        // This wrapper starts before the first element; the int overload starts so that the first
        // next() returns the element at that index.
        return new FindQualifierArrayListIterator(super.list.listIterator());
    }

    public FindQualifierArrayListIterator findQualifierArrayListIterator(int index){
        return new FindQualifierArrayListIterator(super.list.listIterator(index));
    }

    public FindQualifierArrayList subList(int fromIndex, int toIndex){
        // fromIndex is inclusive and toIndex exclusive, so subList(1, 3) on [a, b, c, d] holds [b,
        // c]; bad bounds are rejected by List.subList.
        return  new FindQualifierArrayList(super.list.subList(fromIndex, toIndex));
    }
}
