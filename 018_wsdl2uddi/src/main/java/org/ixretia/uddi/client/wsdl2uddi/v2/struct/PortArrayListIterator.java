/*
 * Wraps a ListIterator over a PortArrayList's backing list and casts each element it returns to
 * Port. The constructor is protected, so code outside this package gets instances from the list's
 * portArrayListIterator methods.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * Iterator for PortArrayList 
 */
public class PortArrayListIterator implements Serializable {
    private ListIterator listIterator;

protected PortArrayListIterator(ListIterator listIterator_) {
    this.listIterator = listIterator_;
}

public boolean hasNext() {
    return listIterator.hasNext();
}

/**
 * The cast is unchecked, so a non-Port element in the backing list throws ClassCastException here.
 */
public Port next() {
    return (Port)listIterator.next();
}

public boolean hasPrevious() {
    return listIterator.hasPrevious();
}

public Port previous() {
    return (Port)listIterator.previous();
}

public int nextIndex() {
    return listIterator.nextIndex();
}

public int previousIndex() {
    return listIterator.previousIndex();
}

public void remove() {
    listIterator.remove();
}

public void set(Port val) {
    listIterator.set(val);
}

public void add(Port val) {
    listIterator.add(val);
}
}
