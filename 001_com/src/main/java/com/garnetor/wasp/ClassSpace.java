package com.garnetor.wasp;

/**
 * A space classes of services and mappings are loaded from.
 */
public interface ClassSpace {

  /**
   * Loads a class of this space.
   *
   * @param expected class or interface the loaded class must be assignable to
   * @param className fully qualified class name
   * @throws ClassNotFoundException when the class is not found
   * @throws ClassCastException when the class is not assignable to <code>expected</code>
   */
  Class getClass(Class expected, String className) throws ClassNotFoundException;

  /**
   * Creates an instance of a class of this space by its no-argument constructor.
   *
   * @param expected class or interface the class must be assignable to
   * @param className fully qualified class name
   */
  Object createInstance(Class expected, String className) throws Exception;

  /**
   * Returns the class loader of this space.
   */
  ClassLoader getClassLoader();
}
