package com.garnetor.util;

/**
 * A pool of reusable objects. Objects are taken with {@link #get()} and given back with
 * {@link #release(Object)}; when the pool is empty the factory makes a new one.
 */
public interface Pool {

  /**
   * Makes the objects of a pool.
   */
  public static interface Factory {

    /**
     * Returns a new object for the pool.
     */
    public Object getNewInstance();
  }

  /**
   * Sets the factory of the pool and the number of released objects it keeps at most.
   */
  public void init(Factory factory, int size);

  /**
   * Takes an object from the pool, or makes a new one when the pool is empty.
   */
  public Object get();

  /**
   * Gives an object back to the pool. It is dropped when the pool is full.
   */
  public void release(Object object);
}
