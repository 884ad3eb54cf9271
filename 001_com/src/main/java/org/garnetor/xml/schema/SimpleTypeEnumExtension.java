package org.garnetor.xml.schema;

import java.util.HashMap;
import java.util.Map;

/**
 * The enumeration facets of a simple type together with the Java field each enumerated
 * value is mapped to. It is kept on the type under the name
 * <code>"SimpleTypeEnumExtension"</code>.
 */
public class SimpleTypeEnumExtension extends SimpleTypeFacetsExtension {

  private Map javaValues = new HashMap();

  /**
   * Returns the Java field name mapped to the given value, or <code>null</code>.
   */
  public String getJavaValue(String xmlValue) {
    // Null both for a value without a mapping and for a null argument, since HashMap accepts null
    // lookups.
    return (String) javaValues.get(xmlValue);
  }
}
