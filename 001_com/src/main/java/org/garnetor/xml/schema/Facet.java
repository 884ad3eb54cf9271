package org.garnetor.xml.schema;

import java.io.IOException;

import org.garnetor.xml.TokenWriter;

/**
 * A constraining facet of a simple type, such as <code>enumeration</code> or
 * <code>maxLength</code>, with its value.
 */
public class Facet {

  /**
   * The namespace of the XML schema elements.
   */
  static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

  private String name;
  private String value;

  /**
   * Creates a facet of the given element name and value.
   */
  public Facet(String name, String value) {
    this.name = name;
    this.value = value;
  }

  /**
   * Returns the element name of the facet.
   */
  public String getName() {
    return name;
  }

  /**
   * Returns the value of the facet.
   */
  public String getValue() {
    return value;
  }

  /**
   * Writes the facet as <code>&lt;xsd:name value="..."/&gt;</code>.
   */
  public void writeAsXML(TokenWriter writer) throws IOException {
    // Must be matched by the leave below; the facet name becomes the local name of the element in
    // the schema namespace, for example maxLength.
    writer.enter(XSD_NS, name);
    // The value attribute is unqualified, hence the empty namespace URI.
    writer.writeAttribute("", "value", value);
    writer.leave();
  }
}
