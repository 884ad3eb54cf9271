package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * UDDIObject building an cloneable interface:
 *  - creation/destruction.
 *  You can clone each UDDI object by calling clone() method.
 *  - checking created object (check()) and normalization (normalize())
 *  For serialization in XML this object implements an Serializeble interface
 */
public class RelatedBusinessInfoArrayList extends UDDIList implements Cloneable, Serializable {
	/** Empty constructor. */
	public RelatedBusinessInfoArrayList() {
	}
	/**
	 * The constructor based on the passed array.
	 */
	public RelatedBusinessInfoArrayList(RelatedBusinessInfo[] array) { fromArray(array); }


	/**
	 * The constructor based on the passed item.
	 */
	public RelatedBusinessInfoArrayList(RelatedBusinessInfo item) { add(item); }
	 /**
	 * Constructor which is using in the transient list wrapper.
	 */
	private RelatedBusinessInfoArrayList(List list) { super(list); }
	/**
	 * The generic method checks the validity of the object. The checking is
	 * recursive.
	 */
	public void check() throws InvalidParameterException {
		// There are no rules beyond the base list's check.
		super.check();
        }

	/**
	 * @return true if listelements are equal. Note, the order of the elements is
     * relevant to return the value of true.
	 */
     public boolean equals(Object o) {
          // The identity shortcut comes first, then a type test. A different list class holding
          // the same elements is never equal to this one. Element comparison is left to
          // UDDIList.equals.
          if(this == o) return true;
          if(!(o instanceof RelatedBusinessInfoArrayList)) return false;
          if (!super.equals(o)) return false;
          return true;
          }
	/**
	 * The implementation of the generic list methods. This is done in order to
     * make the API list more type safe and not to return Objects.
	 */
	public int size() {
			return super.size();
			}
	/**
	 * The implementation of the generic list methods. This is done in order to
     * make the API list more type safe and not to return Objects.
	 */
	public boolean isEmpty() {
			return super.isEmpty();
			}
	/**
	 * The implementation of the generic list methods. This is done in order to
     * make the API list more type safe and not to return Objects.
	 */
	public boolean contains(RelatedBusinessInfo object) {
			return super.contains(object);
			}
	/**
	 * The implementation of the generic list methods. This is done in order to
     * make the API list more type safe and not to return Objects.
	 */
	public Iterator iterator() {
			// The plain iterator returns untyped elements. relatedBusinessInfoArrayListIterator
			// gives typed access and also allows set and add during iteration.
			return super.iterator();
			}
	/**
	 * The implementation of the generic list methods. This is done in order to
     * make the API list more type safe and not to return Objects.
	 */
	public RelatedBusinessInfo[] toArray() {
		// Passing a zero-length RelatedBusinessInfo array makes List.toArray return an array of
		// that runtime type, sized to the list. The cast therefore cannot fail on the array type.
		// An empty list gives a zero-length array.
		return (RelatedBusinessInfo[])super.list.toArray(new RelatedBusinessInfo[0]);
		}
	/**
	 * The convertor from the classic Java array to the extended generated list
     * @param array source array
	 */
	public void fromArray(RelatedBusinessInfo[] array) {
        // A null array leaves the current contents untouched. The array constructor therefore
        // yields an empty list for null.
        if (array == null)
          return;
        // Existing elements are removed first, so fromArray replaces the contents rather than
        // appending. Element order follows the array.
        super.clear();
        // Null entries in the array are passed to add() as they are.
        for (int i=0; i < array.length; i++) add(array[i]);
		}

	/**
	 * The implementation of the generic list methods. This is done in order to
     * make the API list more type safe and not to return Objects.
	 */
	public boolean add(RelatedBusinessInfo object) {
			// These overloads narrow the parameter to RelatedBusinessInfo, so only that type can
			// be added through this API.
			return super.add(object);
			}
	/**
	 * The implementation of the generic list methods. This is done in order to
     * make the API list more type safe and not to return Objects.
	 */
	public boolean remove(RelatedBusinessInfo object) { return super.remove(object);	}
	/**
	 * Scans through the arraylist and compares each element - - using the
     * appropriate object equality operator - with other list.
     * Returns TRUE if all objects in the other array also are in the local
     * arraylist.
	 */
    public boolean containsAll(RelatedBusinessInfoArrayList list) 	{	return super.containsAll(list);	}
	/**
	 * The method is appending all elements of a passed array to the array. The
     * positions are kept stable, so added elements always after the last
     * element of the array.
	 */
    public boolean addAll(RelatedBusinessInfoArrayList list) {	return super.addAll(list);	}
	/**
	 * The implementation of the generic list methods. This is done in order to
     * make the API list more type safe and not to return Objects.
	 */
    public boolean addAll(int index, RelatedBusinessInfoArrayList list) {	return super.addAll(index, list);	}
	/**
	 * Removes from the array every term that equals one of terms
     * in the other array.
	 */
    public boolean removeAll(RelatedBusinessInfoArrayList list) {	return super.removeAll(list);	}
	/**
	 * Removes from the arraylist every term that not equals any of terms
     * in the other arraylist.
	 */
    public boolean retainAll(RelatedBusinessInfoArrayList list) {	return super.retainAll(list);	}
	/**
	 * Empties the arraylist. The size becomes 0.
	 */
    public void clear() {	super.clear();	}

	/**
	 * The implementation of the generic list methods. This is done in order to
     * make the API list more type safe and not to return Objects.
	 */
	public  RelatedBusinessInfo get(int index) { return (RelatedBusinessInfo)super.list.get(index);	}

	/**
	 * The implementation of the generic list methods. This is done in order to
     * make the API list more type safe and not to return Objects.
	 */
    public  RelatedBusinessInfo set(int index, RelatedBusinessInfo aRelatedBusinessInfo)
		{ return (RelatedBusinessInfo)super.set(index, aRelatedBusinessInfo); }

	/**
	 * The implementation of the generic list methods. This is done in order to
     * make the API list more type safe and not to return Objects.
	 */
    public void add(int index, RelatedBusinessInfo aRelatedBusinessInfo)
        { super.add(index, aRelatedBusinessInfo);	}

	/**
	 * The implementation of the generic list methods. This is done in order to
     * make the API list more type safe and not to return Objects.
	 */
    public  RelatedBusinessInfo remove(int index) { return (RelatedBusinessInfo)super.list.remove(index);	}

	/**
	 * The implementation of the generic list methods. This is done in order to
     * make the API list more type safe and not to return Objects.
	 */
    public int indexOf(RelatedBusinessInfo a) { return super.indexOf(a); }

	/**
	 * The implementation of the generic list methods. This is done in order to
     * make the API list more type safe and not to return Objects.
	 */
    public int lastIndexOf(RelatedBusinessInfo a) { return super.lastIndexOf(a);}

	/**
	 * The first method for the advanced realization of the iterator.
	 */
    public RelatedBusinessInfoArrayListIterator relatedBusinessInfoArrayListIterator() { return new RelatedBusinessInfoArrayListIterator(super.list.listIterator());}

	/**
	 * The second method for the advanced realization of the iterator.
	 */
    public RelatedBusinessInfoArrayListIterator relatedBusinessInfoArrayListIterator(int index) { return new RelatedBusinessInfoArrayListIterator(super.list.listIterator(index));}

	/**
	 * The implementation of the generic list methods. This is done in order to
     * make the API list more type safe and not to return Objects.
	 */
    public RelatedBusinessInfoArrayList subList(int from, int to) { return new RelatedBusinessInfoArrayList(super.list.subList(from, to)); }
}
