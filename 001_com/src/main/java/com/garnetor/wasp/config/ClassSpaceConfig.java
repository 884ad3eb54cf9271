package com.garnetor.wasp.config;

/**
 * Configuration of a class space: its name, class path and related class
 * spaces.
 */
public interface ClassSpaceConfig {

  /**
   * Returns the class path entries.
   */
  ClassPath[] getClassPaths();

  /**
   * Sets the class path entries.
   */
  void setClassPaths(ClassPath[] classPath);

  /**
   * Creates a class path entry.
   */
  ClassPath newClassPath();

  /**
   * Returns the name of the class space.
   */
  String getName();

  /**
   * Sets the name of the class space.
   */
  void setName(String name);

  /**
   * Returns the class spaces nested in this one.
   */
  ClassSpaceConfig[] getChildClassSpaces();

  /**
   * Sets the class spaces nested in this one.
   */
  void setChildClassSpaces(ClassSpaceConfig[] childClassSpace);

  /**
   * Creates a class space nested in this one.
   *
   * @param temp whether the new class space is temporary
   */
  ClassSpaceConfig newChildClassSpace(boolean temp);

  /**
   * Returns the names of the class spaces this one delegates to.
   */
  String[] getParentClassSpaces();

  /**
   * Sets the names of the class spaces this one delegates to.
   */
  void setParentClassSpaces(String[] parentClassSpace);

  /**
   * One class path entry.
   */
  interface ClassPath {

    /**
     * Returns the location of the entry (directory or jar), relative to the
     * configuration file.
     */
    String getLocation();
  }
}
