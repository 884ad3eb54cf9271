package org.garnetor.util;

import java.io.Serializable;
import java.util.TreeSet;

/**
 * A set of numbers (for example the message numbers of a sequence) that takes part in
 * transactions: {@link #rollback()} drops the changes made since {@link #begin()}.
 */
public class LongSet implements Serializable {
  static final long serialVersionUID = -4416785234390124527L;

  /**
   * Holds boxed Longs; the TreeSet keeps them sorted, so toString lists them in ascending order.
   */
  private TreeSet values = new TreeSet();

  /** The numbers as they were when the running transaction began. */
  private transient TreeSet saved;

  /**
   * Creates an empty set.
   */
  public LongSet() {
  }

  /**
   * Adds a number.
   */
  public synchronized void add(long value) {
    values.add(Long.valueOf(value));
  }

  /**
   * Tells whether the set holds the given number.
   */
  public synchronized boolean contains(long value) {
    return values.contains(Long.valueOf(value));
  }

  /**
   * Starts a transaction.
   */
  public synchronized void begin() {
    // A copy, so later changes to values don't reach the snapshot. Calling begin again replaces
    // the snapshot.
    saved = (TreeSet) values.clone();
  }

  /**
   * Ends the running transaction, keeping its changes.
   */
  public synchronized void commit() {
    saved = null;
  }

  /**
   * Ends the running transaction, dropping its changes.
   */
  public synchronized void rollback() {
    if (saved != null) {
      // The snapshot becomes the live set. Without a running transaction, rollback changes
      // nothing.
      values = saved;
      saved = null;
    }
  }

  /**
   * Lists the numbers, for example "[1, 2, 5]".
   */
  public synchronized String toString() {
    return values.toString();
  }
}
