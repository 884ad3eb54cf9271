/*
 * Adapts a java.util.ListIterator, as created by UserAccountArrayList, so that traversal returns
 * UserAccount values; each method forwards to the wrapped iterator, so remove, set and add change
 * the list behind it, and the ListIterator call-order rules apply unchanged.
 */
package org.ixretia.uddi.account.struct;

/**
 * Class UserAccountArrayListIterator implements the Iterator pattern
 * for <code>UserAccount</code> objects.
 */
public class UserAccountArrayListIterator implements java.io.Serializable {
    
   /**
    * Internal ListIterator.
    */
   private java.util.ListIterator listIterator;
    
   /**
    * Creates an UserAccountArrayListIterator on given ListIterator.
    *
    * @param listIterator
    */
   protected UserAccountArrayListIterator(java.util.ListIterator listIterator) {
      this.listIterator = listIterator;
   }
    
   public boolean hasNext() {
      return listIterator.hasNext();
   }

   public UserAccount next() {
      // The cast fails with ClassCastException if the list holds an element that is not a
      // UserAccount.
      return (UserAccount)listIterator.next();
   }

   public boolean hasPrevious() {
      return listIterator.hasPrevious();
   }

   public UserAccount previous() {
      return (UserAccount)listIterator.previous();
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

   public void set(UserAccount userAccount) {
      listIterator.set(userAccount);
   }

   public void add(UserAccount userAccount) {
      listIterator.add(userAccount);
   }

}
