package org.garnetor.xml.schema;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * The schema types known to a message, by name, and the Java classes mapped to them.
 */
public class Schema {

  private Map types = new HashMap();
  private Map javaTypes = new HashMap();

  /**
   * Adds a named type.
   */
  public void addSchemaType(Type type) {
    // A later type with the same name replaces the earlier one; all anonymous types share the null
    // key.
    types.put(type.getName(), type);
  }

  /**
   * Returns the type of the given name, or <code>null</code>.
   */
  public Type getSchemaType(QName name) {
    return (Type) types.get(name);
  }

  /**
   * Maps a Java class name to a type.
   */
  public void addJavaSchemaTypeMapping(String javaClassName, Type type) {
    // Java class names live in their own map, so they never clash with QName keys of the same
    // text.
    javaTypes.put(javaClassName, type);
  }

  /**
   * Returns the type mapped to the given Java class name, or <code>null</code>.
   */
  public Type getSchemaType(String javaClassName) {
    return (Type) javaTypes.get(javaClassName);
  }
}
