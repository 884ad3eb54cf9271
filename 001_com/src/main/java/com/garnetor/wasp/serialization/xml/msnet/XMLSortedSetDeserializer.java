/*
 * Supplies the collection that the set deserializer fills when the target type is a SortedSet. A
 * target other than TreeSet itself goes to createFromTargetClass, which is checked against
 * SortedSet. If that returns null, or the target is exactly TreeSet, an empty TreeSet is used,
 * which keeps its elements in natural order.
 */
package com.garnetor.wasp.serialization.xml.msnet;

import java.util.Collection;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * This class has been created to deserialize objects of java.util.SortedSet,
 * falling back to java.util.TreeSet.
 */
public class XMLSortedSetDeserializer extends XMLSetDeserializer {
  /**
   * Loaded once during class initialization. The conditional also stores the result in
   * treeSetClass, so the later lazy lookups reuse it.
   */
  private final static Class TREE_SET_CLASS = (XMLSortedSetDeserializer.treeSetClass == null) ? (treeSetClass = loadClass("java.util.TreeSet")) : XMLSortedSetDeserializer.treeSetClass;

  static Class treeSetClass;
  static Class sortedSetClass;

  protected Collection createCollectionImplementation(Class targetClass) {
    if (targetClass != TREE_SET_CLASS) {
      // The SortedSet class is fetched lazily and cached in sortedSetClass the first time a
      // non-TreeSet target arrives.
      SortedSet fromTargetClass = (SortedSet)createFromTargetClass(targetClass, (sortedSetClass == null) ? (sortedSetClass = loadClass("java.util.SortedSet")) : sortedSetClass);
      if (fromTargetClass != null) return fromTargetClass;
    }
    return new TreeSet();
  }

  /**
   * Turns a missing class into NoClassDefFoundError, which is unchecked, so static field
   * initializers can call this without handling a checked exception.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
