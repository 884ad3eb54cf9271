/*
 * Gives typed, two-way iteration over a TModelInfo list by forwarding each call to a wrapped
 * ListIterator and casting returned elements to TModelInfo.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * Provides iteration over TModelInfoArrayList data.
 */
public class
 TModelInfoArrayListIterator
 implements Serializable
{
 private ListIterator listIterator;

 /**
  * Protected, so callers get instances from TModelInfoArrayList, which passes its backing list's
  * iterator.
  */
 protected TModelInfoArrayListIterator(ListIterator listIterator)
 {
     this.listIterator = listIterator;
 }

 public boolean hasNext()
 {
     return listIterator.hasNext();
 }

 public TModelInfo next()
 {
     return (TModelInfo) listIterator.next();
 }

 public boolean hasPrevious()
 {
     return listIterator.hasPrevious();
 }

 public TModelInfo previous()
 {
     return (TModelInfo) listIterator.previous();
 }

 public int nextIndex()
 {
     return listIterator.nextIndex();
 }

 public int previousIndex()
 {
     return listIterator.previousIndex();
 }

 /**
  * Per the ListIterator contract, remove and set need a prior next or previous call.
  */
 public void remove()
 {
     listIterator.remove();
 }

 public void set(TModelInfo tModelInfo)
 {
     listIterator.set(tModelInfo);
 }

 public void add(TModelInfo tModelInfo)
 {
     listIterator.add(tModelInfo);
 }
}
