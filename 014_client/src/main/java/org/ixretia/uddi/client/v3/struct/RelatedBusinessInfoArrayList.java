package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/** A model class holding array of "uddi:RelatedBusinessInfo" XML UDDIObject.
 *
 * Further description of "uddi:RelatedBusinessInfo"
 * XML UDDIObject is in {@link RelatedBusinessInfo}
 *
 *
 */
public class RelatedBusinessInfoArrayList  extends UDDIList implements Serializable, Cloneable
{
    /** Constructor. Creates a new instance of <code>RelatedBusinessInfoArrayList</code>
     * without elements. */
    public RelatedBusinessInfoArrayList() {}


    /** Constructor. Creates a new instance of <code>RelatedBusinessInfoArrayList</code>
     * from an array.
     * @param relatedBusinessInfoArrayList array of elements to be added */
    public RelatedBusinessInfoArrayList(RelatedBusinessInfo[] relatedBusinessInfoArrayList) {
        // A null array leaves the new list empty, since fromArray returns without changes.
        fromArray(relatedBusinessInfoArrayList);
    }


    /** Constructor. Creates a new instance of <code>RelatedBusinessInfoArrayList</code>
     * holding a single element.
     * @param relatedBusinessInfo added element */
    public RelatedBusinessInfoArrayList(RelatedBusinessInfo relatedBusinessInfo) {
        add(relatedBusinessInfo);
    }


    /* Private constructor */
    private RelatedBusinessInfoArrayList(List list) {
        // Used only by subList, to wrap the sub-list view of the backing list in the typed class.
        super(list);
    }



   /** Check ArrayList.
    * @exception InvalidParameterException thrown if the list is not valid
    */
    public void check() throws InvalidParameterException
    {
        // There are no rules of its own here; validation is whatever the inherited check() does.
        super.check();

    }


    /** Compares this RelatedBusinessInfoArrayList to the specified
     * <code>Object</code>. The result is <code>true</code> if the
     * argument is an instanceof RelatedBusinessInfoArrayList and represent
     * same ArrayList of XML UDDIObjects.
     *
     * All inherited non-transient and non-static elements are also take into
     * consideration.
     *
     * @param o the Object to compare this RelatedBusinessInfoArrayList against.
     * @return true if the RelatedBusinessInfoArrayList are equal; false otherwise.
     *
     * @see java.lang.Object#equals
     * @see java.util.Hashtable
     * @see #hashCode()
     */
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }


        // Only another RelatedBusinessInfoArrayList can be equal, even if a different list type
        // holds the same items. Comparing the contents is left to super.equals.
        if (!(o instanceof RelatedBusinessInfoArrayList)) {
            return false;
        }


        if (!super.equals(o)) {
            return false;
        }


        return true;
    }


    // List - like public interface


    /* inherit javadoc */
    public int size()
    {
        return super.size();
    }

    /* inherit javadoc */
    public boolean isEmpty()
    {
        return super.isEmpty();
    }

    /* inherit javadoc */
    public boolean contains(RelatedBusinessInfo relatedBusinessInfo)
    {
        return super.contains(relatedBusinessInfo);
    }

    /* inherit javadoc */
    public Iterator iterator()
    {
        return super.iterator();
    }

    /** Get ArrayList as an array.
     * @return RelatedBusinessInfo[] array to fill */
    public RelatedBusinessInfo[] toArray()
    {
        // Passing an empty typed array makes List.toArray allocate one of the exact size with
        // element type RelatedBusinessInfo, which is what makes the cast valid.
        return (RelatedBusinessInfo[]) super.list.toArray( new RelatedBusinessInfo[0] );
    }


    /** Set ArrayList from an array.
     * @param relatedBusinessInfoArrayList array to fill */
    public void fromArray(RelatedBusinessInfo[] relatedBusinessInfoArrayList)
    {
        // A null array is ignored and keeps the current contents. A non-null array, even an empty
        // one, replaces them.
        if (relatedBusinessInfoArrayList == null) {
            return;
        }

        // The list is cleared before copying, so the result holds exactly the array's elements in
        // array order.
        super.clear();

        for (int i = 0; i < relatedBusinessInfoArrayList.length; i++) {
            add( relatedBusinessInfoArrayList[i] );
        }


    }


    /* inherit javadoc */
    public boolean add(RelatedBusinessInfo relatedBusinessInfo)
    {
        return super.add(relatedBusinessInfo);
    }

    /* inherit javadoc */
    public boolean remove(RelatedBusinessInfo relatedBusinessInfo)
    {
        return super.remove(relatedBusinessInfo);
    }

    /* inherit javadoc */
    public boolean containsAll(RelatedBusinessInfoArrayList relatedBusinessInfoArrayList)
    {
        return super.containsAll(relatedBusinessInfoArrayList);
    }


    /* inherit javadoc */
    public boolean addAll(RelatedBusinessInfoArrayList relatedBusinessInfoArrayList)
    {
        return super.addAll(relatedBusinessInfoArrayList);
    }


    /* inherit javadoc */
    public boolean addAll(int index, RelatedBusinessInfoArrayList relatedBusinessInfoArrayList)
    {
        return super.addAll(index, relatedBusinessInfoArrayList);
    }


    /* inherit javadoc */
    public boolean removeAll(RelatedBusinessInfoArrayList relatedBusinessInfoArrayList)
    {
        return super.removeAll(relatedBusinessInfoArrayList);
    }

    /* inherit javadoc */
    public boolean retainAll(RelatedBusinessInfoArrayList relatedBusinessInfoArrayList)
    {
        return super.retainAll(relatedBusinessInfoArrayList);
    }

    /* inherit javadoc */
    public void clear()
    {
        super.clear();
    }


    // List - like public interface with non-object specific (e.g. index, ... )
    // arguments intact


    /* inherit javadoc */
    public RelatedBusinessInfo get(int index)
    {
        // Reads the backing list directly. An index outside 0 to size()-1 throws
        // IndexOutOfBoundsException as in java.util.List.
        return (RelatedBusinessInfo) super.list.get(index);
    }

    /* inherit javadoc */
    public RelatedBusinessInfo set(int index, RelatedBusinessInfo relatedBusinessInfo)
    {
        return (RelatedBusinessInfo) super.set(index, relatedBusinessInfo);
    }

    /* inherit javadoc */
    public void add(int index, RelatedBusinessInfo relatedBusinessInfo)
    {
        super.add(index, relatedBusinessInfo);
    }

    /* inherit javadoc */
    public RelatedBusinessInfo remove(int index)
    {
        return (RelatedBusinessInfo) super.list.remove(index);
    }

    /* inherit javadoc */
    public int indexOf(RelatedBusinessInfo relatedBusinessInfo)
    {
        return super.indexOf(relatedBusinessInfo);
    }

    /* inherit javadoc */
    public int lastIndexOf(RelatedBusinessInfo relatedBusinessInfo)
    {
        return super.lastIndexOf(relatedBusinessInfo);
    }

    /* inherit javadoc */
    public RelatedBusinessInfoArrayListIterator relatedBusinessInfoArrayListIterator()
    {
        // The iterator wraps the backing list's list iterator, so it starts at index 0; the
        // overload below starts at the given index.
        return new RelatedBusinessInfoArrayListIterator( super.list.listIterator() );
    }

    /* inherit javadoc */
    public RelatedBusinessInfoArrayListIterator relatedBusinessInfoArrayListIterator(int index)
    {
        return new RelatedBusinessInfoArrayListIterator( super.list.listIterator(index) );
    }

    /* inherit javadoc */
    public RelatedBusinessInfoArrayList subList(int fromIndex, int toIndex)
    {
        // fromIndex is inclusive and toIndex exclusive, as in List.subList; for example,
        // subList(1, 3) holds the items at indexes 1 and 2.
        return new RelatedBusinessInfoArrayList( super.list.subList(fromIndex, toIndex) );
    }

}
