package com.garnetor.wasp;

import org.garnetor.wasp.Context;

/**
 * Lets modules publish the objects they provide, so that others find them in
 * the {@link Context}.
 */
public class InitialReferencesRegistrar {

  /**
   * Registers an object in the Context under the given name, replacing any
   * object registered before under that name.
   *
   * @param name name the object is looked up by
   * @param instance the object
   */
  public static void addInitialReference(String name, Object instance) {
    // No check on name or instance here; Context.registerInstance alone decides what null or a
    // repeated name does.
    Context.registerInstance(name, instance);
  }
}
