/*
 * Represents a policy assertion naming a specification version by URI, stored in the URI attribute
 * of a wsu:SpecVersion element. Loading converts the Source to DOM, verifies the element's
 * qualified name, takes the URI attribute and then reads the superclass's standard attributes.
 * getContent builds a new element with that attribute and writes the standard attributes back.
 * Equality and hashing depend only on the URI string.
 */
package org.ixretia.wasp.policy.assertion;

import com.garnetor.util.ElementHelper;

import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;

import org.ixretia.wasp.policy.PolicyAssertion;
import org.ixretia.wasp.policy.PolicyException;
import org.ixretia.wasp.policy.PolicyUsage;
import org.ixretia.xml.XMLSourceHelper;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Spec version assertion (wsu:SpecVersion).
 */
public class SpecVersionAssertion extends PolicyAssertion {

  private static final QName ELEMENT_QNAME = new QName("http://schemas.xmlsoap.org/ws/2002/07/utility", "SpecVersion");
  private static final String ATTRIBUTE_URI_NAME = "URI";
  private static final String ELEMENT_TAGNAME = "wsu:" + ELEMENT_QNAME.getLocalPart();

  private String uri;

  public SpecVersionAssertion(Source content) throws PolicyException {
    load(content);
  }

  /**
   * Constructor for creating specVersion assertions.
   */
  public SpecVersionAssertion(String uri, PolicyUsage usage) {
    setUsage(usage);
    this.uri = uri;
  }

  public String getURI() {
    return uri;
  }

  private void load(Source content) throws PolicyException {
    try {
      DOMSource source = XMLSourceHelper.transformToDOMSource(content);
      Element element = (Element) source.getNode();

      if (element == null || !ElementHelper.getTagName(element).equals(ELEMENT_QNAME)) {
        throw new PolicyException("There is no " + ELEMENT_QNAME + " element in " + content.getSystemId());
      }

      // Per DOM, getAttribute returns an empty string rather than null when the attribute is
      // absent, so a missing URI loads without error.
      uri = element.getAttribute(ATTRIBUTE_URI_NAME);

      readStandardAttributes(source);
    } catch (TransformerException e) {
      throw new PolicyException(e);
    } catch (DOMException e) {
      throw new PolicyException(e);
    }
  }

  public Source getContent() throws PolicyException {
    try {
      DOMSource source = XMLSourceHelper.createDOMSource(ELEMENT_QNAME.getNamespaceURI(), ELEMENT_TAGNAME);

      Element element = (Element) source.getNode();
      element.getOwnerDocument();
      // The attribute is written without a namespace, matching the unqualified lookup in load.
      element.setAttribute(ATTRIBUTE_URI_NAME, uri);

      writeStandardAttributes(source);

      return source;
    } catch (ParserConfigurationException e) {
      throw new PolicyException(e);
    } catch (DOMException e) {
      throw new PolicyException(e);
    }
  }

  /**
   * Two assertions are equal when their URIs match; usage and the other standard attributes are
   * not compared.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SpecVersionAssertion)) return false;

    final SpecVersionAssertion specVersionAssertion = (SpecVersionAssertion) o;

    if (!uri.equals(specVersionAssertion.uri)) return false;

    return true;
  }

  /**
   * The hash is derived from the same URI string that equals compares.
   */
  public int hashCode() {
    return uri.hashCode();
  }

}
