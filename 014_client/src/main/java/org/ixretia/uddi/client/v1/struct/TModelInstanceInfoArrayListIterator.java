/*
 * Exposes a java.util.ListIterator with methods typed for TModelInstanceInfo, forwarding every
 * call unchanged to the wrapped iterator.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * This class is used to iterate through the array of TModelInstanceInfo objects.
 */
public class TModelInstanceInfoArrayListIterator implements Serializable
{
	private ListIterator listIterator;

	protected
	TModelInstanceInfoArrayListIterator(ListIterator listIterator)
	{
		this.listIterator=listIterator;
	}

	public boolean hasNext() {
		return listIterator.hasNext();
	}
	public TModelInstanceInfo next() {
		// The cast throws ClassCastException if the underlying list holds another type.
		return (TModelInstanceInfo)listIterator.next();
	}
	public boolean hasPrevious() {
		return listIterator.hasPrevious();
	}
	public TModelInstanceInfo previous() {
		return (TModelInstanceInfo)listIterator.previous();
	}
	public int nextIndex() {
		return listIterator.nextIndex();
	}
	public int previousIndex() {
		return listIterator.previousIndex();
	}
	/**
	 * remove and set need a preceding next or previous with no add or remove in between, or the
	 * wrapped iterator throws IllegalStateException.
	 */
	public void remove() {
		listIterator.remove();
	}
	public void set(TModelInstanceInfo tModelInstanceInfo) {
		listIterator.set(tModelInstanceInfo);
	}
	public void add(TModelInstanceInfo tModelInstanceInfo) {
		listIterator.add(tModelInstanceInfo);
	}
}
