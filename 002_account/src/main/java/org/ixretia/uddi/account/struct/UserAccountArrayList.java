package org.ixretia.uddi.account.struct;

import org.ixretia.uddi.InvalidParameterException;

/**
 * Typed list of UserAccount elements; storage, equality and checking come from UDDIList, and each
 * method here only narrows element types.
 */
public class UserAccountArrayList
   extends org.ixretia.uddi.client.base.UDDIList
   implements java.io.Serializable {

   public UserAccountArrayList() {
      super();
   }

   /**
    * @param userAccountArrayList array that contains initial elements of the list
    */
   public UserAccountArrayList(UserAccount[] userAccountArrayList) {
      super();
      // A null array leaves the new list empty rather than failing, because fromArray returns
      // early on null.
      fromArray(userAccountArrayList);
   }

   /**
    * Creates UserAccountArrayList containing one object.
    *
    * @param userAccount object to be added into the list
    */    
   public UserAccountArrayList(UserAccount userAccount) {
      super();
      add(userAccount);
   }

   private UserAccountArrayList(java.util.List v) {
      // Wraps the given list directly; subList uses this, so the result is a view sharing storage
      // with the parent list.
      super(v);
   }
    
   public void check() throws InvalidParameterException {
      super.check();
   }
    
   /**
    * Two UserAccountArrayList objects are considered equal if they contain the same 
    * elements in the same order.
    *
    * @param object The object to compare
    *
    * @return true if the object is equal to this object
    */
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      }

      if (!(object instanceof UserAccountArrayList)) {
         return false;
      }

      // Equality is delegated to UDDIList after the type test, so a UserInfoArrayList with the
      // same elements is never equal to this list.
      if (!super.equals(object)) {
         return false;
      }

      return true;
   }
   
   public int size() {
      return super.size();
   }

   public boolean isEmpty() {
      return super.isEmpty();
   }

   public boolean contains(UserAccount elem) {
      return super.contains(elem);
   }

   public java.util.Iterator iterator() {
      return super.iterator();
   }

   /**
    * Returns an array containing all the elements in this list, in the correct order.
    *
    * @return an array of <code>UserAccount</code> objects
    */    
   public UserAccount[] toArray() {
      // The zero-length array only sets the runtime element type; toArray allocates a correctly
      // sized one, so an empty list yields an empty array.
      return (UserAccount[])super.list.toArray(new UserAccount[]{});
   }

   /**
    * Sets all the elements from the given Object array to this list
    * (replaces old content of the list if there is any).
    *
    * @param a array of <code>UserAccount</code> objects
    */
   public void fromArray(UserAccount[] a) {
      // A null array is ignored and keeps the old content; an empty array clears the list.
      if (a == null) {
         return;
      }

      // Clearing before adding makes this a replace, not an append.
      super.clear();
      for (int i=0; i < a.length; i++)
         add(a[i]);
   }

   public boolean add(UserAccount elem) {
      return super.add(elem);
   }

   public boolean remove(UserAccount elem) {
      return super.remove(elem);
   }

   public boolean containsAll(UserAccountArrayList elems) {
      return super.containsAll(elems);
   }

   public boolean addAll(UserAccountArrayList elems) {
      return super.addAll(elems);
   }

   public boolean addAll(int index, UserAccountArrayList elems) {
      return super.addAll(index, elems);
   }

   public boolean removeAll(UserAccountArrayList elems) {
      return super.removeAll(elems);
   }

   public boolean retainAll(UserAccountArrayList elems) {
      return super.retainAll(elems);
   }

   public void clear() {
      super.clear();
   }
      
   public UserAccount get(int index) {
      // Reads the backing list directly; an index outside 0..size-1 throws
      // IndexOutOfBoundsException.
      return (UserAccount)super.list.get(index);
   }

   public UserAccount set(int index, UserAccount elem) {
      return (UserAccount)super.set(index, elem);
   }

   public void add(int index, UserAccount elem) {
      super.add(index, elem);
   }

   public UserAccount remove(int index) {
      // Removes through the backing list, bypassing any UDDIList remove override.
      return (UserAccount)super.list.remove(index);
   }

   public int indexOf(UserAccount elem) {
      return super.indexOf(elem);
   }

   public int lastIndexOf(UserAccount elem) {
      return super.lastIndexOf(elem);
   }

   public UserAccountArrayListIterator userAccountArrayListIterator() {
      return new UserAccountArrayListIterator(super.list.listIterator());
   }

   public UserAccountArrayListIterator userAccountArrayListIterator(int index) {
      return new UserAccountArrayListIterator(super.list.listIterator(index));
   }

   public UserAccountArrayList subList(int fromIndex, int toIndex) {
      // The result shares storage with this list, so changes through either side show in both.
      return new UserAccountArrayList(super.list.subList(fromIndex, toIndex));
   }

}
