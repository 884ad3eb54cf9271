/*
 * Keeps an ordered list of Phone entries on top of UDDIList. Most methods pass straight through to
 * the base class. get, remove(int), toArray, the iterator factories and subList work on the
 * inherited list field directly and cast the results to Phone. fromArray replaces the contents
 * only when it is given a non-null array.
 */
package org.ixretia.uddi.client.v3.struct;

import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

public class PhoneArrayList extends UDDIList implements java.io.Serializable, Cloneable{
  public PhoneArrayList() {

    super();
  }

  public PhoneArrayList(Phone[] phoneArrayList) {
    super();
    // A null array makes fromArray return early, leaving this list empty.
    fromArray(phoneArrayList);
  }

  public PhoneArrayList(Phone phone) {
    super();
    add(phone);
  }

  private PhoneArrayList(List list) {
    super(list);
  }

  public void check() throws InvalidParameterException {
    super.check();
  }


  public boolean equals(Object obj) {

    if (this == obj)
      return true;

    // Any other list type is unequal even with the same phones; comparing the elements is left to
    // UDDIList.equals.
    if (!(obj instanceof PhoneArrayList))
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

  public boolean contains(Phone phone) {
    return super.contains(phone);
  }


  public Iterator iterator() {
    return super.iterator();
  }

  public Phone[] toArray() {
    // The empty Phone array sets the runtime type of the result, so the cast to Phone[] holds.
    return (Phone[]) super.list.toArray(new Phone[0]);
  }

  public void fromArray(Phone[] phoneArrayList) {
    // A null array keeps the existing phones, while an empty array clears them all.
    if (phoneArrayList == null)
      return;
    super.clear();
    for (int i = 0; i < phoneArrayList.length; i++) {
      add(phoneArrayList[i]);
    }
  }

  public boolean add(Phone phone) {
    return super.add(phone);
  }


  public boolean remove(Phone phone) {
    return super.remove(phone);
  }

  public boolean containsAll(PhoneArrayList phoneArrayList) {
    return super.containsAll(phoneArrayList);
  }


  public boolean addAll(PhoneArrayList phoneArrayList) {
    return super.addAll(phoneArrayList);
  }


  public boolean addAll(int index, PhoneArrayList phoneArrayList) {
    return super.addAll(index, phoneArrayList);
  }


  public boolean removeAll(PhoneArrayList phoneArrayList) {
    return super.removeAll(phoneArrayList);
  }


  public boolean retainAll(PhoneArrayList phoneArrayList) {
    return super.retainAll(phoneArrayList);
  }

  public void clear() {
    super.clear();
  }

  public Phone get(int index) {
    return (Phone) super.list.get(index);
  }


  public Phone set(int index, Phone phone) {
    return (Phone) super.set(index, phone);
  }

  public void add(int index, Phone phone) {
    super.add(index, phone);
  }

  public Phone remove(int index) {
    // Removes by position through the inherited list and returns the removed Phone; an index
    // outside 0..size()-1 throws IndexOutOfBoundsException.
    return (Phone) super.list.remove(index);
  }

  public int indexOf(Phone phone) {
    return super.indexOf(phone);
  }

  public int lastIndexOf(Phone phone) {
    return super.lastIndexOf(phone);
  }

  public PhoneArrayListIterator phoneArrayListIterator() {
    return new PhoneArrayListIterator(super.list.listIterator());
  }

  public PhoneArrayListIterator phoneArrayListIterator(int index) {
    return new PhoneArrayListIterator(super.list.listIterator(index));
  }

  public PhoneArrayList subList(int fromIndex, int toIndex) {
    // The range includes fromIndex and excludes toIndex, so subList(0, 2) gives the first two
    // phones.
    return new PhoneArrayList(super.list.subList(fromIndex, toIndex));
  }
}
