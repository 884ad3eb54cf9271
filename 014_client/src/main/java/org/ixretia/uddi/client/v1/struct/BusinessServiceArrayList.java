/*
 * Typed list of BusinessService elements built on UDDIList: each method forwards to the inherited
 * list methods or reads the backing list field directly, casting results back to BusinessService
 * so callers get typed elements. Arrays come in through fromArray, which the array constructor
 * uses, and go out through toArray. subList and the two iterator factories work on views of the
 * same backing list, so writes through an iterator reach this list.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 *  List of <CODE>BusinessService</CODE> structures.
 *
 */
public class BusinessServiceArrayList extends UDDIList
      implements Cloneable, Serializable {

    /**
     *  Constructs empty <CODE>BusinessServiceArrayList</CODE>.
     */
    public BusinessServiceArrayList() {}

    /**
     *  Constructs <CODE>BusinessServiceArrayList</CODE> and initializes it
     * from array.
     *
     * @param businessServiceArrayList Array to initialize <CODE>BusinessServiceArrayList</CODE>
     * from.
     */
    public BusinessServiceArrayList(BusinessService[] businessServiceArrayList) {
       // Goes through fromArray, so a null array leaves the new list empty instead of failing.
       fromArray(businessServiceArrayList);
    }

    /**
     *  Constructs <CODE>BusinessServiceArrayList</CODE> with one element.
     *
     * @param businessService Element to add.
     */
    public BusinessServiceArrayList(BusinessService businessService) {
       add(businessService);
    }

    /**
     * Private, and used only by subList to wrap a range view of the backing list through
     * UDDIList's list constructor.
     */
    private BusinessServiceArrayList(List list) {
       super(list);
    }

    public void check() throws InvalidParameterException {
       super.check();
    }

    public boolean equals(Object o) {
       if (this == o) {
          return true;
       }
       // Only another BusinessServiceArrayList can be equal, and the element-by-element comparison
       // is left to UDDIList.equals.
       if (! (o instanceof BusinessServiceArrayList)) {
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

    public boolean contains(BusinessService businessService) {
       return super.contains(businessService);
    }

    public Iterator iterator() {
       return super.iterator();
    }

    /**
     *  Converts list to array.
     *
     * @return List converted to array.
     */
    public BusinessService[] toArray() {
       // Passing a zero-length BusinessService array makes the list allocate a result of that
       // runtime type and the right size, so the cast succeeds; an empty list gives an empty
       // array, not null.
       return (BusinessService[]) super.list.toArray(new BusinessService[0]);
    }

    /**
     *  Initializes list from array.
     *
     * @param businessServiceArrayList Array to initialize list from.
     */
    public void fromArray(BusinessService[] businessServiceArrayList) {
       if (businessServiceArrayList == null) {
          return;
       }
       // The clear comes after the null check, so fromArray(null) keeps the current contents while
       // any non-null array, even an empty one, replaces them; for example, a list of two items
       // given a zero-length array ends with none.
       super.clear();
       for (int i = 0; i < businessServiceArrayList.length; i++) {
          add(businessServiceArrayList[i]);
       }
    }

    public boolean add(BusinessService businessService) {
       return super.add(businessService);
    }

    public boolean remove(BusinessService businessService) {
       return super.remove(businessService);
    }

    public boolean containsAll(BusinessServiceArrayList businessServiceArrayList) {
       return super.containsAll(businessServiceArrayList);
    }

    public boolean addAll(BusinessServiceArrayList businessServiceArrayList) {
       return super.addAll(businessServiceArrayList);
    }

    public boolean addAll(int index,
                          BusinessServiceArrayList businessServiceArrayList) {
       return super.addAll(index, businessServiceArrayList);
    }

    public boolean removeAll(BusinessServiceArrayList businessServiceArrayList) {
       return super.removeAll(businessServiceArrayList);
    }

    public boolean retainAll(BusinessServiceArrayList businessServiceArrayList) {
       return super.retainAll(businessServiceArrayList);
    }

    public void clear() {
       super.clear();
    }

    public BusinessService get(int index) {
       return (BusinessService) super.list.get(index);
    }

    public BusinessService set(int index, BusinessService businessService) {
       return (BusinessService) super.set(index, businessService);
    }

    public void add(int index, BusinessService businessService) {
       super.add(index, businessService);
    }

    /**
     * Removes by position on the backing list; the remove(BusinessService) overload above removes
     * by equality instead, so the argument type picks the behaviour.
     */
    public BusinessService remove(int index) {
       return (BusinessService) super.list.remove(index);
    }

    public int indexOf(BusinessService businessService) {
       return super.indexOf(businessService);
    }

    public int lastIndexOf(BusinessService businessService) {
       return super.lastIndexOf(businessService);
    }

    public BusinessServiceArrayListIterator
          businessServiceArrayListIterator() {

       // The returned iterator starts before the first element; the overload below starts so that
       // its first next() returns the element at index.
       return new BusinessServiceArrayListIterator(super.list.listIterator());
    }

    public BusinessServiceArrayListIterator
          businessServiceArrayListIterator(int index) {

       return new BusinessServiceArrayListIterator(super.list.
             listIterator(index));
    }

    public BusinessServiceArrayList subList(int fromIndex, int toIndex) {
       // The range is half-open: for a list of five, subList(1, 3) holds elements 1 and 2.
       return new BusinessServiceArrayList(super.list.subList(fromIndex, toIndex));
    }

}
