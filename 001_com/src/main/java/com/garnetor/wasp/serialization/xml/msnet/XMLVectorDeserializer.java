/*
 * Supplies the list that the list deserializer fills when the target is a Vector. A target other
 * than Vector itself is handed to createFromTargetClass with the Vector class. A non-null result,
 * cast to Vector, is returned; otherwise a new empty Vector is.
 */
package com.garnetor.wasp.serialization.xml.msnet;

import java.util.Collection;
import java.util.Vector;

/**
 * This class has been created to deserialize object of java.util.Vector.
 */
public class XMLVectorDeserializer extends XMLListDeserializer {
  private final static Class VECTOR_CLASS = (XMLVectorDeserializer.vectorClass == null) ? (vectorClass = loadClass("java.util.Vector")) : XMLVectorDeserializer.vectorClass;

  static Class vectorClass;

  protected Collection createCollectionImplementation(Class targetClass) {
    if (targetClass != VECTOR_CLASS) {
      Vector fromTargetClass = (Vector)createFromTargetClass(targetClass, (vectorClass == null) ? (vectorClass = loadClass("java.util.Vector")) : vectorClass);
      if (fromTargetClass != null) return fromTargetClass;
    }
    return new Vector();
  }

  /**
   * Class.forName failures become NoClassDefFoundError, so the static field initializer can call
   * this without a throws clause.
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
