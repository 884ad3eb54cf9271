/*
 * A list of Port objects built on UDDIList, giving each list operation a Port-typed signature.
 * Most methods forward to the superclass. The methods get, remove by index, toArray, the two
 * iterator methods and subList work on the inherited list field directly and cast what they return
 * to Port.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import java.io.Serializable;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;

/**
 * Ordered list of Port 
 */
public class PortArrayList extends org.ixretia.uddi.client.base.UDDIList implements Cloneable, Serializable {

public PortArrayList() {
}

public PortArrayList(Port[] list) {
    fromArray(list);
}

public PortArrayList(Port val) {
    add(val);
}

private PortArrayList(List list) {
    super(list);
}

public void check() throws InvalidParameterException {
    super.check();
}

public boolean equals(Object object) {
    if(this == object) return true;
    if(!(object instanceof PortArrayList)) return false;
    if(!super.equals(object)) return false;
    return true;
}

public int size() {
    return super.size();
}

public boolean isEmpty() {
    return super.isEmpty();
}

public boolean contains(Port val) {
    return super.contains(val);
}

public java.util.Iterator iterator() {
    return super.iterator();
}

/**
 * The zero-length Port array sets the runtime type of the result, which lets the cast to Port[]
 * hold; an empty list yields an empty array.
 */
public Port[] toArray() {
    return (Port[]) super.list.toArray(new Port[0]);
}

/**
 * A null array returns before clear, so the current contents stay. Otherwise the list is emptied
 * first, so a three-element list given a two-element array ends up holding just those two, in
 * array order.
 */
public void fromArray(Port[] list) {
    if(list == null) return;
    super.clear();
    for(int i=0; i<list.length; i++) add(list[i]);
}

public boolean add(Port val) {
    return super.add(val);
}

public boolean remove(Port val) {
    return super.remove(val);
}

public boolean containsAll(PortArrayList list) {
    return super.containsAll(list);
}

public boolean addAll(PortArrayList list) {
    return super.addAll(list);
}

public boolean addAll(int index, PortArrayList list) {
    return super.addAll(index, list);
}

public boolean removeAll(PortArrayList list) {
    return super.removeAll(list);
}

public boolean retainAll(PortArrayList list) {
    return super.retainAll(list);
}

public void clear() {
    super.clear();
}

public Port get(int index) {
    return (Port) super.list.get(index);
}

public Port set(int index, Port val) {
    return (Port) super.set(index, val);
}

public void add(int index, Port val) {
    super.add(index, val);
}

public Port remove(int index) {
    return (Port) super.list.remove(index);
}

public int indexOf(Port val) {
    return super.indexOf(val);
}

public int lastIndexOf(Port val) {
    return super.lastIndexOf(val);
}

public PortArrayListIterator portArrayListIterator() {
    return new PortArrayListIterator(super.list.listIterator());
}

public PortArrayListIterator portArrayListIterator(int index) {
    return new PortArrayListIterator(super.list.listIterator(index));
}

/**
 * Bounds follow List.subList, with fromIndex inclusive and toIndex exclusive, so subList(1, 3) of
 * five ports holds the ones at indexes 1 and 2, wrapped through the private constructor.
 */
public PortArrayList subList(int fromIndex, int toIndex) {
    return new PortArrayList(super.list.subList(fromIndex, toIndex));
}
}
