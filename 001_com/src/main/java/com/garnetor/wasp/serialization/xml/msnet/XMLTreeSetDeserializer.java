/*
 * Supplies the collection that the set deserializer fills when the target is a TreeSet. When the
 * target is exactly TreeSet, the helper is skipped and an empty TreeSet is returned directly. Any
 * other target goes through createFromTargetClass, and a null result also falls back to an empty
 * TreeSet.
 */
package com.garnetor.wasp.serialization.xml.msnet;

import java.util.Collection;
import java.util.TreeSet;

/**
 * This class has been created to deserialize object of java.util.TreeSet.
 */
public class XMLTreeSetDeserializer extends XMLSetDeserializer {
  /**
   * An identity comparison against this cached class decides whether the helper is skipped.
   */
  private final static Class TREE_SET_CLASS = (XMLTreeSetDeserializer.treeSetClass == null) ? (treeSetClass = loadClass("java.util.TreeSet")) : XMLTreeSetDeserializer.treeSetClass;

  static Class treeSetClass;

  protected Collection createCollectionImplementation(Class targetClass) {
    if (targetClass != TREE_SET_CLASS) {
      TreeSet fromTargetClass = (TreeSet)createFromTargetClass(targetClass, (treeSetClass == null) ? (treeSetClass = loadClass("java.util.TreeSet")) : treeSetClass);
      if (fromTargetClass != null) return fromTargetClass;
    }
    return new TreeSet();
  }

  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
