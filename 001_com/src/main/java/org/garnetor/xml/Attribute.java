/*
 * Holds one XML attribute as public fields: namespace URI, local name, qualified name, prefix and
 * value; toString renders it for display and writeTo copies all five fields into another instance.
 */
package org.garnetor.xml;

public class Attribute {
  public String uri;
  public String localName;
  public String qName;
  public String value;
  public String prefix;

  public String toString() {
    StringBuffer buf = new StringBuffer(" ");
    buf.append('\'' + qName + '\'');

    if ((uri != null) && !uri.equals("")) {
      buf.append("('" + uri + "','" + localName + "')");
    }

    buf.append("='");
    buf.append(value);
    buf.append("'");

    return buf.toString();
  }

  public void writeTo(Attribute dest) {
    dest.uri = uri;
    dest.localName = localName;
    dest.qName = qName;
    dest.value = value;
    dest.prefix = prefix;
  }
}
