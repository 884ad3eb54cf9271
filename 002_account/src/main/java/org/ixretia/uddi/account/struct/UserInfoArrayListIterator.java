/*
 * Adapts a java.util.ListIterator, as created by UserInfoArrayList, so that traversal returns
 * UserInfo values; each method forwards to the wrapped iterator, so remove, set and add change the
 * list behind it, and the ListIterator call-order rules apply unchanged.
 */
package org.ixretia.uddi.account.struct;

/**
 * Class UserInfoArrayListIterator implements the Iterator pattern
 * for <code>UserInfo</code> objects.
 */
public class UserInfoArrayListIterator implements java.io.Serializable {
    
   /**
    * Internal ListIterator.
    */
   private java.util.ListIterator listIterator;
    
   /**
    * Creates an UserInfoArrayListIterator on given ListIterator.
    *
    * @param listIterator
    */
   protected UserInfoArrayListIterator(java.util.ListIterator listIterator) {
      this.listIterator = listIterator;
   }
    
   public boolean hasNext() {
      return listIterator.hasNext();
   }

   public UserInfo next() {
      return (UserInfo)listIterator.next();
   }

   public boolean hasPrevious() {
      return listIterator.hasPrevious();
   }

   public UserInfo previous() {
      return (UserInfo)listIterator.previous();
   }

   public int nextIndex() {
      return listIterator.nextIndex();
   }

   public int previousIndex() {
      return listIterator.previousIndex();
   }

   public void remove() {
      // Needs a prior next or previous with no add or remove since; otherwise the wrapped iterator
      // throws IllegalStateException.
      listIterator.remove();
   }

   public void set(UserInfo userInfo) {
      listIterator.set(userInfo);
   }

   public void add(UserInfo userInfo) {
      listIterator.add(userInfo);
   }

}
