/*
 * Typed list of PortInfo items built on the base UDDIList. Methods that take or return single
 * elements mostly forward to the inherited methods. get, remove by index, toArray, subList and the
 * two iterator factories instead reach the inherited list field directly and cast what it returns
 * to PortInfo. PortInfos keeps one of these as its port collection, and PortInfoArrayListIterator
 * wraps the ListIterator obtained here.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.util.List;

import org.ixretia.uddi.InvalidParameterException;

public class PortInfoArrayList
   extends org.ixretia.uddi.client.base.UDDIList
   implements Cloneable, java.io.Serializable
{

   public PortInfoArrayList() {
   };

   public PortInfoArrayList(PortInfo[] portInfoArrayList) {
      fromArray(portInfoArrayList);
   }

   public PortInfoArrayList(PortInfo portInfo) {
      add(portInfo);
   }

   /**
    * Only subList calls this, handing over the List that List.subList produced.
    */
   private PortInfoArrayList(List list) {
      super(list);
   }

   public void check() throws InvalidParameterException {
      super.check();
   }

   public boolean equals(Object o) {
      if (this == o) return true;
      // Only another PortInfoArrayList can be equal; once the type test passes, the element
      // comparison is left to UDDIList.equals.
      if (!(o instanceof PortInfoArrayList)) return false;
      if (!super.equals(o)) return false;
      return true;
   }

   public int size() {
      return super.size();
   }

   public boolean isEmpty() {
      return super.isEmpty();
   }

   public boolean contains(PortInfo portInfo) {
      return super.contains(portInfo);
   }

   public java.util.Iterator iterator() {
      return super.iterator();
   }

   /**
    * A zero-length PortInfo array lets List.toArray allocate a PortInfo array of exactly size()
    * elements, so the cast to PortInfo[] holds.
    */
   public PortInfo[] toArray() {
      return (PortInfo[])super.list.toArray( new PortInfo[0] );
   }

   /**
    * A null array is ignored and the current items stay. Otherwise the existing items are cleared
    * first, so the array replaces the contents rather than appending to them, and an empty array
    * leaves the list empty.
    */
   public void fromArray(PortInfo[] portInfoArrayList) {
      if (portInfoArrayList == null) return;
      super.clear();
      for (int i = 0; i < portInfoArrayList.length; i++) {
         add(portInfoArrayList[i]);
      }
   }

   public boolean add(PortInfo portInfo) {
      return super.add(portInfo);
   }

   public boolean remove(PortInfo portInfo) {
      return super.remove(portInfo);
   }

   public boolean containsAll(PortInfoArrayList portInfoArrayList) {
      return super.containsAll( portInfoArrayList );
   }

   public boolean addAll(PortInfoArrayList portInfoArrayList) {
      return super.addAll(portInfoArrayList);
   }

   public boolean addAll(int index, PortInfoArrayList portInfoArrayList) {
      return super.addAll(index, portInfoArrayList);
   }

   public boolean removeAll(PortInfoArrayList portInfoArrayList) {
      return super.removeAll(portInfoArrayList);
   }

   public boolean retainAll(PortInfoArrayList portInfoArrayList) {
      return super.retainAll( portInfoArrayList );
   }

   public void clear() {
      super.clear();
   }

   public PortInfo get(int index) {
      return (PortInfo)super.list.get(index);
   }

   public PortInfo set(int index, PortInfo portInfo) {
      return (PortInfo)super.set(index, portInfo);
   }

   public void add(int index, PortInfo portInfo) {
      super.add(index, portInfo);
   }

   public PortInfo remove(int index) {
      return (PortInfo)super.list.remove(index);
   }

   public int indexOf(PortInfo portInfo) {
      return super.indexOf(portInfo);
   }

   public int lastIndexOf(PortInfo portInfo) {
      return super.lastIndexOf(portInfo);
   }

   /**
    * Each call wraps a fresh ListIterator over the inherited list, positioned before the first
    * element.
    */
   public PortInfoArrayListIterator portInfoArrayListIterator() {
      return new PortInfoArrayListIterator(this.list.listIterator());
   }

   /**
    * The first next() returns the item at index, which must lie between 0 and size() inclusive.
    */
   public PortInfoArrayListIterator portInfoArrayListIterator(int index) {
      return new PortInfoArrayListIterator(this.list.listIterator(index));
   }

   /**
    * The range follows List.subList, with fromIndex inclusive and toIndex exclusive; for example,
    * subList(1, 3) on five items covers the items at 1 and 2.
    */
   public PortInfoArrayList subList(int fromIndex, int toIndex) {
      return new PortInfoArrayList(super.list.subList(fromIndex, toIndex));
   }

}
