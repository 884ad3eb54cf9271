package com.garnetor.xml.schema.util;

import javax.xml.namespace.QName;

import org.garnetor.xml.schema.Schema;
import org.garnetor.xml.schema.SchemaConstruct;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;

/**
 * Static helpers on the XML schema model.
 */
public class XMLSchemaUtil {

  /**
   * The <code>soapenc:arrayType</code> attribute.
   */
  public static final QName SOAPENC_ARRAYTYPE = new QName("http://schemas.xmlsoap.org/soap/encoding/", "arrayType");

  /**
   * The <code>wsdl:arrayType</code> attribute.
   */
  public static final QName WSDL_ARRAYTYPE = new QName("http://schemas.xmlsoap.org/wsdl/", "arrayType");

  static final QName SOAPENC_ARRAY = new QName("http://schemas.xmlsoap.org/soap/encoding/", "Array");

  private XMLSchemaUtil() {
  }

  /**
   * Returns the type of the given name from the schema, or <code>null</code> when the
   * schema has no such type.
   *
   * @throws SchemaException if no schema is given
   */
  public static Type getSchemaType(Schema schema, QName name) throws SchemaException {
    // Throws so a missing schema is told apart from a missing type, which gives null.
    if (schema == null) {
      throw new SchemaException("No schema to look up type " + name + " in");
    }
    return schema.getSchemaType(name);
  }

  /**
   * Tells whether the type is a SOAP-encoded array: it has array dimensions or derives
   * from <code>soapenc:Array</code>.
   */
  public static boolean isArray(Type type) {
    if (type == null) {
      return false;
    }
    // Any dimension counts, whatever the base type.
    if (type.getDimensions() > 0) {
      return true;
    }
    // Walks the base type chain, starting with the type itself, until a type has no base.
    for (Type t = type; t != null; t = t.getBaseType()) {
      if (SOAPENC_ARRAY.equals(t.getName())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Tells whether the type is a literal (.NET style) array: a sequence without attributes
   * whose only particle is an element that may repeat.
   */
  public static boolean isMSArray(Type type) {
    // Any attributes or attribute groups rule the type out.
    if (type == null || type.getKind() != 35 || type.getAttributes() != null
        || type.getAttributeGroups() != null) {
      return false;
    }
    SchemaConstruct[] subs = type.getSubconstructs();
    // There must be exactly one subconstruct, and it must be a member.
    if (subs == null || subs.length != 1 || subs[0].getConstructType() != SchemaConstruct.ConstructType.MEMBER) {
      return false;
    }
    int max = ((org.garnetor.xml.schema.Member) subs[0]).getMaxOccurs();
    // -1 or any bound above 1 counts as repeating; 0 or 1 gives false.
    return max == -1 || max > 1;
  }
}
