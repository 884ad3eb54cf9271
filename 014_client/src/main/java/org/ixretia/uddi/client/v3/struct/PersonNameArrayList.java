/*
 * Keeps an ordered list of PersonName entries on top of UDDIList. Most methods pass straight
 * through to the base class. get, remove(int), toArray, the iterator factories and subList instead
 * work on the inherited list field directly and cast the results to PersonName. fromArray replaces
 * the contents only when it is given a non-null array. subList hands the List returned by the
 * inherited list to the private constructor, so the result has the same type as the list it came
 * from.
 */
package org.ixretia.uddi.client.v3.struct;

import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class PersonNameArrayList extends UDDIList implements java.io.Serializable, Cloneable{
  public PersonNameArrayList() {

    super();
  }

  public PersonNameArrayList(PersonName[] personNameArrayList) {
    super();
    // fromArray returns at once on a null array, so this constructor then yields an empty list
    // rather than failing.
    fromArray(personNameArrayList);
  }

  public PersonNameArrayList(PersonName personName) {
    super();
    add(personName);
  }

  private PersonNameArrayList(List list) {
    super(list);
  }

  public void check() throws InvalidParameterException {
    super.check();
  }


  public boolean equals(Object obj) {

    if (this == obj)
      return true;

    // Only another PersonNameArrayList can be equal; comparing the elements themselves is left to
    // UDDIList.equals.
    if (!(obj instanceof PersonNameArrayList))
      return false;

    if (!super.equals(obj))
      return false;

    return true;

  }

  public int size() {
    return super.size();
  }

  public boolean isEmpty() {
    return super.isEmpty();
  }

  public boolean contains(PersonName personName) {
    return super.contains(personName);
  }


  public Iterator iterator() {
    return super.iterator();
  }

  public PersonName[] toArray() {
    // The zero-length PersonName array makes java.util.List.toArray allocate a result of the right
    // runtime type, so the cast succeeds; an element that is not a PersonName would raise
    // ArrayStoreException.
    return (PersonName[]) super.list.toArray(new PersonName[0]);
  }

  public void fromArray(PersonName[] personNameArrayList) {
    // A null array leaves the current contents unchanged, whereas an empty array clears the list
    // and adds nothing.
    if (personNameArrayList == null)
      return;
    super.clear();
    for (int i = 0; i < personNameArrayList.length; i++) {
      add(personNameArrayList[i]);
    }
  }

  public boolean add(PersonName personName) {
    return super.add(personName);
  }


  public boolean remove(PersonName personName) {
    return super.remove(personName);
  }

  public boolean containsAll(PersonNameArrayList personNameArrayList) {
    return super.containsAll(personNameArrayList);
  }


  public boolean addAll(PersonNameArrayList personNameArrayList) {
    return super.addAll(personNameArrayList);
  }


  public boolean addAll(int index, PersonNameArrayList personNameArrayList) {
    return super.addAll(index, personNameArrayList);
  }


  public boolean removeAll(PersonNameArrayList personNameArrayList) {
    return super.removeAll(personNameArrayList);
  }


  public boolean retainAll(PersonNameArrayList personNameArrayList) {
    return super.retainAll(personNameArrayList);
  }

  public void clear() {
    super.clear();
  }

  public PersonName get(int index) {
    // Reads the inherited list directly, so an index outside 0..size()-1 throws
    // IndexOutOfBoundsException from java.util.List.
    return (PersonName) super.list.get(index);
  }


  public PersonName set(int index, PersonName personName) {
    return (PersonName) super.set(index, personName);
  }

  public void add(int index, PersonName personName) {
    super.add(index, personName);
  }

  public PersonName remove(int index) {
    return (PersonName) super.list.remove(index);
  }

  public int indexOf(PersonName personName) {
    return super.indexOf(personName);
  }

  public int lastIndexOf(PersonName personName) {
    return super.lastIndexOf(personName);
  }

  public PersonNameArrayListIterator personNameArrayListIterator() {
    return new PersonNameArrayListIterator(super.list.listIterator());
  }

  public PersonNameArrayListIterator personNameArrayListIterator(int index) {
    return new PersonNameArrayListIterator(super.list.listIterator(index));
  }

  public PersonNameArrayList subList(int fromIndex, int toIndex) {
    // fromIndex is inclusive and toIndex exclusive: on five names, subList(1, 3) gives the second
    // and third.
    return new PersonNameArrayList(super.list.subList(fromIndex, toIndex));
  }
}
