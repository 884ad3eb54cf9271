package com.garnetor.xml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.LocatorImpl;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * SAX filter recording where each element starts. The locations are kept per element key
 * (getKey), each key holding a list of Locator copies in document order, so that the n-th element
 * of a key in a DOM tree built from the same events has the n-th location.
 */
public class LocationAwareXMLFilter extends XMLFilterImpl {
  private Locator locator;
  private Map locations = new HashMap();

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

  /**
   * Returns the recorded locations: element key to a List of Locators in document order.
   */
  public Map getLocations() {
    return locations;
  }

  public void setDocumentLocator(Locator locator) {
    this.locator = locator;
    super.setDocumentLocator(locator);
  }

  public void startElement(String uri, String localName, String qName,
                           Attributes atts) throws SAXException {
    Object key = getKey(uri, localName, qName);
    List list = (List)locations.get(key);

    if (list == null) {
      list = new ArrayList();
      locations.put(key, list);
    }

    list.add((locator == null) ? null : new LocatorImpl(locator));
    super.startElement(uri, localName, qName, atts);
  }
}
