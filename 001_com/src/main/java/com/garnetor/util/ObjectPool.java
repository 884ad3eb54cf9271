package com.garnetor.util;

import java.util.LinkedList;

/**
 * A thread-safe {@link Pool} that keeps the released objects in a list.
 */
public class ObjectPool implements Pool {

  private Pool.Factory factory;
  private int size;
  private LinkedList free = new LinkedList();

  /**
   * Creates a pool; {@link #init(Pool.Factory, int)} has to be called before use.
   */
  public ObjectPool() {
  }

  public synchronized void init(Pool.Factory factory, int size) {
    this.factory = factory;
    this.size = size;
    // Re-initialising drops every object kept so far.
    free.clear();
  }

  public synchronized Object get() {
    if (free.isEmpty()) {
      return factory.getNewInstance();
    }
    // addFirst and removeFirst make it last in, first out: the latest released object is reused
    // first.
    return free.removeFirst();
  }

  public synchronized void release(Object object) {
    // Null is never kept; once size objects are kept further releases are dropped, and size 0
    // keeps none.
    if (object != null && free.size() < size) {
      free.addFirst(object);
    }
  }
}
