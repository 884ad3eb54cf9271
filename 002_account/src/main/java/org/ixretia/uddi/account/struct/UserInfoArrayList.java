package org.ixretia.uddi.account.struct;

import org.ixretia.uddi.InvalidParameterException;

/**
 * Typed list of UserInfo elements; storage, equality and checking come from UDDIList, and each
 * method here only narrows element types.
 */
public class UserInfoArrayList
   extends org.ixretia.uddi.client.base.UDDIList
   implements Cloneable, java.io.Serializable {

   public UserInfoArrayList() {
      super();
   }

   /**
    * @param userInfoArrayList array that contains initial elements of the list
    */
   public UserInfoArrayList(UserInfo[] userInfoArrayList) {
      super();
      // A null array leaves the new list empty instead of throwing.
      fromArray(userInfoArrayList);
   }

   /**
    * Creates UserInfoArrayList containing one object.
    *
    * @param userInfo object to be added into the list
    */    
   public UserInfoArrayList(UserInfo userInfo) {
      super();
      add(userInfo);
   }

   private UserInfoArrayList(java.util.List v) {
      // Used by subList, so the result is a live view over part of this list.
      super(v);
   }
    
   public void check() throws InvalidParameterException {
      super.check();
   }
    
   /**
    * Two UserInfoArrayList objects are considered equal if they contain the same 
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

      if (!(object instanceof UserInfoArrayList)) {
         return false;
      }

      // The type test comes first, so a UserAccountArrayList with equal contents is never equal to
      // this list.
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

   public boolean contains(UserInfo elem) {
      return super.contains(elem);
   }

   public java.util.Iterator iterator() {
      return super.iterator();
   }

   /**
    * Returns an array containing all the elements in this list, in the correct order.
    *
    * @return an array of <code>UserInfo</code> objects
    */    
   public UserInfo[] toArray() {
      // The empty array only fixes the runtime type; the returned array is sized to the list.
      return (UserInfo[])super.list.toArray(new UserInfo[]{});
   }

   /**
    * Sets all the elements from the given Object array to this list
    * (replaces old content of the list if there is any).
    *
    * @param a array of <code>UserInfo</code> objects
    */
   public void fromArray(UserInfo[] a) {
      // Null keeps the current content; an empty array clears it.
      if (a == null) {
         return;
      }

      // Clear before the loop so the call replaces content instead of appending.
      super.clear();
      for (int i=0; i < a.length; i++)
         add(a[i]);
   }

   public boolean add(UserInfo elem) {
      return super.add(elem);
   }

   public boolean remove(UserInfo elem) {
      return super.remove(elem);
   }

   public boolean containsAll(UserInfoArrayList elems) {
      return super.containsAll(elems);
   }

   public boolean addAll(UserInfoArrayList elems) {
      return super.addAll(elems);
   }

   public boolean addAll(int index, UserInfoArrayList elems) {
      return super.addAll(index, elems);
   }

   public boolean removeAll(UserInfoArrayList elems) {
      return super.removeAll(elems);
   }

   public boolean retainAll(UserInfoArrayList elems) {
      return super.retainAll(elems);
   }

   public void clear() {
      super.clear();
   }
      
   public UserInfo get(int index) {
      return (UserInfo)super.list.get(index);
   }

   public UserInfo set(int index, UserInfo elem) {
      return (UserInfo)super.set(index, elem);
   }

   public void add(int index, UserInfo elem) {
      super.add(index, elem);
   }

   public UserInfo remove(int index) {
      // Removes through the backing list; an index outside 0..size-1 throws
      // IndexOutOfBoundsException.
      return (UserInfo)super.list.remove(index);
   }

   public int indexOf(UserInfo elem) {
      return super.indexOf(elem);
   }

   public int lastIndexOf(UserInfo elem) {
      return super.lastIndexOf(elem);
   }

   public UserInfoArrayListIterator userInfoArrayListIterator() {
      return new UserInfoArrayListIterator(super.list.listIterator());
   }

   public UserInfoArrayListIterator userInfoArrayListIterator(int index) {
      return new UserInfoArrayListIterator(super.list.listIterator(index));
   }

   public UserInfoArrayList subList(int fromIndex, int toIndex) {
      // Changes through the sublist show in this list, and the other way around.
      return new UserInfoArrayList(super.list.subList(fromIndex, toIndex));
   }

}
