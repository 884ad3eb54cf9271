/*
 * Supplies the map that the map deserializer fills when the target is a TreeMap. A target other
 * than TreeMap itself is passed to the shared createFromTargetClass helper along with the TreeMap
 * class. A non-null result is used; otherwise an empty TreeMap is created. init needs no
 * configuration.
 */
package com.garnetor.wasp.serialization.xml.msnet;

import java.util.Map;
import java.util.TreeMap;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.XMLDeserializer;

/**
 * This class has been created to deserialize object of java.util.TreeMap.
 */
public class XMLTreeMapDeserializer extends com.garnetor.wasp.serialization.xml.msnet.XMLMapDeserializer implements XMLDeserializer {
  private final static Class TREE_MAP_CLASS = (XMLTreeMapDeserializer.treeMapClass == null) ? (treeMapClass = loadClass("java.util.TreeMap")) : XMLTreeMapDeserializer.treeMapClass;

  static Class treeMapClass;

  protected Map createMapImplementation(Class targetClass) {
    if (targetClass != TREE_MAP_CLASS) {
      // The helper's result is cast to TreeMap, so it must be a TreeMap or a subclass; any other
      // type fails with ClassCastException.
      TreeMap fromTargetClass = (TreeMap)XMLCollectionDeserializer.createFromTargetClass(targetClass, (treeMapClass == null) ? (treeMapClass = loadClass("java.util.TreeMap")) : treeMapClass);
      if (fromTargetClass != null) return fromTargetClass;
    }
    return new TreeMap();
  }

  /**
   * Nothing to configure; it is present only to satisfy XMLDeserializer.
   */
  @Override
  public void init(Configurable conf) {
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
