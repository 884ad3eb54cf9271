package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * The iterator class for supporting in-place iterating within the whole arraylist.
 */
public class RelatedBusinessInfoArrayListIterator implements Serializable
{
	/**
	* Attribute is wrapping the ListIterator, which is provided by the underlying
	* platform.
	*/
	private ListIterator listIterator;
	/**
	 * The constructor is wrapping the ListIterator instance provided by the
	 * underlying platform.
     * @param list which listIterator must be wrapped.
	 */
    protected RelatedBusinessInfoArrayListIterator(ListIterator list)
            {	listIterator = list;}
	/**
	 * The wrapper method.
	 */
    public boolean hasNext()	{   return listIterator.hasNext();	}
	/**
	 * The wrapper method.
	 */
    public RelatedBusinessInfo next()
			{   return (RelatedBusinessInfo)listIterator.next();	}
	/**
	 * The wrapper method.
	 */
    public boolean hasPrevious()
			{   return listIterator.hasPrevious(); }
	/**
	 * The wrapper method.
	 */
    public  RelatedBusinessInfo previous()
			{   return (RelatedBusinessInfo)listIterator.previous();	}
	/**
	 * The wrapper method.
	 */
    public int nextIndex()	{   return listIterator.nextIndex();	}
	/**
	 * The wrapper method.
	 */
    public int previousIndex()	{   return listIterator.previousIndex();}
	/**
	 * The wrapper method.
	 */
    public void remove()	{   listIterator.remove();}
	/**
	 * The wrapper method.
	 */
    public void set(RelatedBusinessInfo aRelatedBusinessInfo)	{   listIterator.set(aRelatedBusinessInfo);}
	/**
	 * The wrapper method.
	 */
    public void add(RelatedBusinessInfo aRelatedBusinessInfo)	{   listIterator.add(aRelatedBusinessInfo);}

}
