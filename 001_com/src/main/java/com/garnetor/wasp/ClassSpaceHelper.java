package com.garnetor.wasp;

/**
 * Gives the class space for a configuration entry.
 */
public class ClassSpaceHelper {

  private static ClassSpace defaultClassSpace;

  /**
   * Returns the class space of the given name, for an entry read from the
   * given location. The default class space (name null) loads through the
   * class loader of the runtime.
   *
   * @param name class space name, null for the default one
   * @param referenceLocation location of the configuration entry asking
   * @throws IllegalArgumentException for a name other than null; only the
   *         default class space is available
   */
  public static synchronized ClassSpace getClassSpace(String name, String referenceLocation) {
    // Every named space is rejected; the location only serves the error message.
    if (name != null) {
      throw new IllegalArgumentException("Unknown class space " + name + " (" + referenceLocation + ")");
    }
    if (defaultClassSpace == null) {
      // Created lazily under the class lock, so every caller shares one instance over the loader
      // that loaded this class.
      defaultClassSpace = new LoaderClassSpace(ClassSpaceHelper.class.getClassLoader());
    }
    return defaultClassSpace;
  }

  /**
   * Class space over one class loader.
   */
  private static class LoaderClassSpace implements ClassSpace {
    private final ClassLoader loader;

    LoaderClassSpace(ClassLoader loader) {
      this.loader = loader;
    }

    public Class getClass(Class expected, String className) throws ClassNotFoundException {
      // Passing true runs the class's static initializers on load, before the assignability check.
      Class clazz = Class.forName(className, true, loader);
      // Checked before any instance is made, so createInstance never constructs a class of the
      // wrong type.
      if (!expected.isAssignableFrom(clazz)) {
        throw new ClassCastException(className + " is not a " + expected.getName());
      }
      return clazz;
    }

    public Object createInstance(Class expected, String className) throws Exception {
      return getClass(expected, className).newInstance();
    }

    public ClassLoader getClassLoader() {
      return loader;
    }
  }
}
