package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * Typesafe wrapper for java.util.ArrayList holding Address items.
 */

public class AddressArrayList extends UDDIList implements Cloneable, Serializable {

  public AddressArrayList() {
  }

  /**
   * A null array leaves the new list empty.
   */
  public AddressArrayList( Address[] addressArrayList ) {
    fromArray( addressArrayList );
  }

  public AddressArrayList( Address address ) {
    add( address );
  }

  // Private constructor for a List
  private AddressArrayList( List list ) {
    super( list );
  }


  // non abstract methods in UDDIList

  /**
   * Check a uddi-struct.
   *
   * @throws InvalidParameterException Check failed.
   */
  public void check() throws InvalidParameterException {
    super.check();
  }


  /**
   * equals
   */
  public boolean equals( Object obj ) {
    // Only another AddressArrayList can be equal; the item comparison is left to UDDIList.equals.
    if ( this == obj ) {
      return true;
    }

    // use UDDIList's equals
    if ( ! ( obj instanceof  AddressArrayList ) ) {
      return false;
    }
    if ( ! super.equals( obj ) ) {
      return false;
    }
    return true;
  }

  // methods from wrapped List with typed parameter and return values

  /**
   * @see List
   */
  public int size() {
    return super.size();
  }

  /**
   * @see List
   */
  public boolean isEmpty() {
    return super.isEmpty();
  }

  /**
   * @see java.util.List
   */
  public boolean contains( Address address ) {
    return super.contains( address );
  }

  /**
   * @see java.util.List
   */
  public Iterator iterator() {
    return super.iterator();
  }

  /**
   * @see java.util.List
   */
  public Address[] toArray() {
    // Passing a zero-length Address array makes the result's runtime type Address[], so the cast
    // holds; an empty list gives a zero-length array.
    return( (Address[])super.list.toArray( new Address[0] ) );
  }

  /**
   * Replaces the content of this list with the given items; null is ignored.
   */
  public void fromArray( Address[] addressArrayList ) {
    // A null array leaves the current items untouched, whereas an empty array clears the list.
    if ( addressArrayList == null ) {
      return;
    }
    // Clearing first makes the list hold exactly the array's items, in array order.
    super.clear();
    for( int i = 0; i < addressArrayList.length; ++i ) {
      add( addressArrayList[i] );
    }
  }

  /**
   * @see java.util.List
   */
  public boolean add( Address address ) {
    return( super.add( address ) );
  }

  /**
   * @see java.util.List
   */
  public boolean remove( Address address ) {
    return( super.remove( address ) );
  }

  /**
   * @see java.util.List
   */
  public boolean containsAll( AddressArrayList addressArrayList ) {
    return super.containsAll( addressArrayList );
  }

  /**
   * @see java.util.List
   */
  public boolean addAll( AddressArrayList addressArrayList ) {
    return super.addAll( addressArrayList );
  }

  /**
   * @see java.util.List
   */
  public boolean addAll( int key, AddressArrayList addressArrayList ) {
    return super.addAll( key, addressArrayList );
  }

  /**
   * @see java.util.List
   */
  public boolean removeAll( AddressArrayList addressArrayList ) {
    return super.removeAll( addressArrayList );
  }

  /**
   * @see java.util.List
   */
  public boolean retainAll( AddressArrayList addressArrayList ) {
    return super.retainAll( addressArrayList );
  }

  /**
   * @see java.util.List
   */
  public void clear() {
    super.clear();
  }

  // methods from List with typed return value

  /**
   * @see java.util.List
   */
  public Address get( int key ) {
    // The index must be 0 to size()-1, else the backing list throws IndexOutOfBoundsException; the
    // cast relies on every item being an Address.
    return( (Address)super.list.get( key ) );
  }

  /**
   * @see java.util.List
   */
  public Address set( int key, Address address ) {
    return( (Address)super.set( key, address ) );
  }

  /**
   * @see java.util.List
   */
  public void add( int key, Address address ) {
    super.add( key, address );
  }

  /**
   * @see java.util.List
   */
  public Address remove( int key ) {
    return( (Address)super.list.remove( key ) );
  }

  /**
   * @see java.util.List
   */
  public int indexOf( Address address ) {
    return super.indexOf( address );
  }

  /**
   * @see java.util.List
   */
  public int lastIndexOf( Address address ) {
    return super.lastIndexOf( address );
  }

  // Methods for ListIterator functionality

  public AddressArrayListIterator addressArrayListIterator() {
    return new AddressArrayListIterator( super.list.listIterator() );
  }

  /**
   * @see java.util.List
   */
  public AddressArrayListIterator addressArrayListIterator( int key ) {
    // key is where iteration starts, from 0 to size(); starting at size() leaves nothing for
    // next() to return.
    return new AddressArrayListIterator( super.list.listIterator( key ) );
  }

  /**
   * @see java.util.List
   */
  public AddressArrayList subList( int fromIndex, int toIndex ) {
    // fromIndex is inclusive and toIndex exclusive: subList(1, 3) holds the items at 1 and 2.
    return new AddressArrayList( super.list.subList( fromIndex, toIndex ) );
  }

}
