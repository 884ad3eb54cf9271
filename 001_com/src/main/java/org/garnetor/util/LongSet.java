package org.garnetor.util;

import java.io.Serializable;
import java.util.TreeSet;

/**
 * A set of numbers (for example the message numbers of a sequence) that takes part in
 * transactions. Changes apply at once, so {@link #begin()} and {@link #commit()} only
 * mark the bounds of a transaction.
 */
public class LongSet implements Serializable {
  static final long serialVersionUID = -4416785234390124527L;

  private TreeSet values = new TreeSet();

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
  }

  /**
   * Ends the running transaction, keeping its changes.
   */
  public synchronized void commit() {
  }

  /**
   * Lists the numbers, for example "[1, 2, 5]".
   */
  public synchronized String toString() {
    return values.toString();
  }
}
