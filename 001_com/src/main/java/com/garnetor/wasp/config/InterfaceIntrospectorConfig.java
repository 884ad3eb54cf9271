package com.garnetor.wasp.config;

/**
 * Configuration of the interface introspector (entries
 * <code>interfaceIntrospectorConfig</code>): which interfaces of a class are
 * not exported, and which are exported as another interface.
 */
public interface InterfaceIntrospectorConfig {

  /**
   * Returns the interfaces not exported; a name ending with '*' is a prefix.
   */
  ClassName[] getExcludes();

  /**
   * Returns the interfaces exported as another interface.
   */
  InterfaceMapping[] getRemaps();

  /**
   * A class name.
   */
  interface ClassName {

    /**
     * Returns the fully qualified class name.
     */
    String getClassName();
  }

  /**
   * An interface exported as another one.
   */
  interface InterfaceMapping {

    /**
     * Returns the name of the implemented interface.
     */
    String getFromClassName();

    /**
     * Returns the name of the interface exported instead.
     */
    String getToClassName();
  }
}
