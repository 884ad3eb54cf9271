package com.garnetor.xml;

import org.xml.sax.helpers.XMLFilterImpl;

/**
 * SAX filter whose element keys (getKey) index the locations of elements: a
 * key stands for every element of one name, in document order.
 */
public class LocationAwareXMLFilter extends XMLFilterImpl {

  /**
   * Returns the key of an element: its namespace and local name, or its qualified name when it
   * has no local name (a tree built without namespace support).
   */
  public static Object getKey(String ns, String localName, String qName) {
    if ((localName == null) || (localName.length() == 0)) {
      return qName;
    }

    return "{" + ((ns == null) ? "" : ns) + "}" + localName;
  }
}
