/*
 * Typed list of Port objects built on UDDIList: the typed methods pass calls to the superclass or
 * to its backing list field and cast results to Port. This lets callers add, read, search and
 * remove ports without casting. The positional iterators come wrapped in PortArrayListIterator.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class PortArrayList extends UDDIList implements Cloneable,Serializable {

  public PortArrayList(){
  }

  /**
   * Fills the list from the array in order; a null array leaves the new list empty.
   */
  public PortArrayList(Port[] portArrayList){
    fromArray(portArrayList);
  }

  public PortArrayList(Port port){
    add(port);
  }

  /**
   * Used only by subList to wrap a List obtained from the backing list.
   */
  private PortArrayList(List list){
    super(list);
  }

  public void check() throws InvalidParameterException {
    super.check();
  }

  public boolean equals(Object o){
    if (this == o) return true;
    if (!(o instanceof PortArrayList)) return false;
    if (!super.equals(o)) return false;
    return true;
  }

  public int size(){
    return super.size();
  }

  public boolean isEmpty(){
    return super.isEmpty();
  }

  public boolean contains(Port port){
    return super.contains(port);
  }

  public Iterator iterator(){
    return super.iterator();
  }

  public Port[] toArray(){
    // Passing a zero-length Port array makes the backing list return a Port[] of the right size,
    // so the cast succeeds.
    return (Port[])list.toArray(new Port[0]);
  }

  /**
   * A null argument is ignored and keeps the current contents. Any other array, even an empty one,
   * first clears the list, so the call replaces the contents rather than appending.
   */
  public void fromArray(Port[] portArrayList){
    if (portArrayList==null) return;
    super.clear();
    for(int i=0; i<portArrayList.length; i++)
      add(portArrayList[i]);
  }
  
  public boolean add(Port port){
    return super.add(port);
  }

  public boolean remove(Port port){
    return super.remove(port);
  }

  public boolean containsAll(PortArrayList portArrayList){
    return super.containsAll(portArrayList);
  }

  public boolean addAll(PortArrayList portArrayList){
    return super.addAll(portArrayList);
  }

  public boolean addAll(int index, PortArrayList portArrayList){
    return super.addAll(index,portArrayList);
  }

  public boolean removeAll(PortArrayList portArrayList){
    return super.removeAll(portArrayList);
  }

  public boolean retainAll(PortArrayList portArrayList){
    return super.retainAll(portArrayList);
  }

  public void clear(){
    super.clear();
  }

  public Port get(int index){
    // Reads the backing list directly and casts; an out-of-range index throws from the backing
    // list.
    return (Port)list.get(index);
  }

  public Port set(int index, Port port){
    return (Port)super.set(index,port);
  }

  public void add(int index, Port port){
    super.add(index,port);
  }

  public Port remove(int index){
    // Removes by position, unlike remove(Port), which removes by equality.
    return (Port)list.remove(index);
  }

  public int indexOf(Port port){
    return super.indexOf(port);
  }

  public int lastIndexOf(Port port){
    return super.lastIndexOf(port);
  }

  public PortArrayListIterator portArrayListIterator(){
    return new PortArrayListIterator(list.listIterator());
  }

  public PortArrayListIterator portArrayListIterator(int index){
    return new PortArrayListIterator(list.listIterator(index));
  }
  
  /**
   * Bounds follow List.subList: fromIndex inclusive, toIndex exclusive. For example, subList(1, 3)
   * on five ports gives the second and third.
   */
  public PortArrayList subList(int fromIndex, int toIndex){
    return new PortArrayList(list.subList(fromIndex,toIndex));
  }
}
