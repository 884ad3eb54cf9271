package com.garnetor.wasp.serialization;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * The Java primitive types and the XML schema built-in types mapped to Java classes
 * (after the JAX-RPC type mapping), and the lexical XML form of simple values.
 */
public class PrimitiveTypeAccessor {

  static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

  /**
   * Both maps are filled once in the static initializer and only read afterwards, by exact,
   * case-sensitive name.
   */
  private static Map primitiveClasses = new HashMap();
  private static Map schemaClasses = new HashMap();

  static {
    primitiveClasses.put("boolean", Boolean.TYPE);
    primitiveClasses.put("byte", Byte.TYPE);
    primitiveClasses.put("char", Character.TYPE);
    primitiveClasses.put("short", Short.TYPE);
    primitiveClasses.put("int", Integer.TYPE);
    primitiveClasses.put("long", Long.TYPE);
    primitiveClasses.put("float", Float.TYPE);
    primitiveClasses.put("double", Double.TYPE);
    // void is listed, so convertPrimitiveToJavaClass("void") gives void.class rather than null.
    primitiveClasses.put("void", Void.TYPE);

    schemaClasses.put("string", String.class);
    schemaClasses.put("anySimpleType", String.class);
    // Numeric and boolean schema types map to primitive classes, so xsd:int gives int.class, not
    // Integer.class.
    schemaClasses.put("boolean", Boolean.TYPE);
    schemaClasses.put("byte", Byte.TYPE);
    schemaClasses.put("short", Short.TYPE);
    schemaClasses.put("int", Integer.TYPE);
    schemaClasses.put("long", Long.TYPE);
    schemaClasses.put("float", Float.TYPE);
    schemaClasses.put("double", Double.TYPE);
    schemaClasses.put("integer", BigInteger.class);
    schemaClasses.put("decimal", BigDecimal.class);
    schemaClasses.put("QName", QName.class);
    schemaClasses.put("dateTime", java.util.Calendar.class);
    // Both binary encodings share byte[], so the Java class alone does not tell which schema type
    // a value came from.
    schemaClasses.put("base64Binary", byte[].class);
    schemaClasses.put("hexBinary", byte[].class);
  }

  /**
   * Returns the lexical XML form of a simple value (a String, a primitive wrapper, a
   * BigInteger or BigDecimal), or <code>null</code> for <code>null</code>.
   */
  public static String writePrimitiveObject(Object value) {
    if (value == null) {
      return null;
    }
    if (value instanceof Float) {
      float f = ((Float) value).floatValue();
      // XML Schema spells the infinities INF and -INF, while Float.toString gives "Infinity", so
      // they are written by hand.
      if (Float.isInfinite(f)) {
        return f > 0 ? "INF" : "-INF";
      }
      return Float.isNaN(f) ? "NaN" : value.toString();
    }
    if (value instanceof Double) {
      double d = ((Double) value).doubleValue();
      if (Double.isInfinite(d)) {
        return d > 0 ? "INF" : "-INF";
      }
      return Double.isNaN(d) ? "NaN" : value.toString();
    }
    if (value instanceof BigDecimal) {
      // xsd:decimal allows no exponent: new BigDecimal("1E+3") is written as "1000", where
      // toString would give "1E+3".
      return ((BigDecimal) value).toPlainString();
    }
    return value.toString();
  }

  /**
   * Returns the class of the Java primitive type of the given name ("int" gives
   * <code>int.class</code>), or <code>null</code> if the name is no primitive type.
   */
  public static Class convertPrimitiveToJavaClass(String name) {
    return (Class) primitiveClasses.get(name);
  }

  /**
   * Returns the Java class an XML schema built-in type is mapped to (xsd:int gives
   * <code>int.class</code>, xsd:string <code>String.class</code>), or <code>null</code>
   * if the type is none of them.
   */
  public static Class getPrimitiveClass(String namespaceURI, String localName) {
    // Only the XML Schema namespace counts; a null namespace also gives null.
    if (!XSD_NS.equals(namespaceURI)) {
      return null;
    }
    return (Class) schemaClasses.get(localName);
  }
}
