/*
 * Represents a policy assertion carrying an expiry date, held in a wsu:Expires element of the
 * 2002/07 utility namespace. Loading converts any Source into a DOM and checks the root element's
 * qualified name. It then reads the first child text as an XSD dateTime, followed by the standard
 * attributes the superclass shares across assertions. getContent reverses this, building a fresh
 * element with the date as text before writing those attributes. Checked transformation, date,
 * parser and DOM errors are rethrown wrapped in PolicyException.
 */
package org.ixretia.wasp.policy.assertion;

import com.garnetor.util.ElementHelper;

import java.util.Date;

import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;

import org.garnetor.wasp.serialization.xsdbuiltin.DateTime;
import org.garnetor.wasp.serialization.xsdbuiltin.DateTimeException;
import org.ixretia.wasp.policy.PolicyAssertion;
import org.ixretia.wasp.policy.PolicyException;
import org.ixretia.wasp.policy.PolicyUsage;
import org.ixretia.xml.XMLSourceHelper;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Expiration assertion (wsu:Expires).
 */

public class ExpirationAssertion extends PolicyAssertion {

  private final static QName ELEMENT_QNAME = new QName("http://schemas.xmlsoap.org/ws/2002/07/utility", "Expires");
  /**
   * Prefixed tag name, used only when building the element in getContent.
   */
  private final static String ELEMENT_TAGNAME = "wsu:" + ELEMENT_QNAME.getLocalPart();

  private Date expires;

  /**
   * Parses the given XML; any mismatch makes the constructor fail with PolicyException instead of
   * leaving expires unset.
   */
  public ExpirationAssertion(Source content) throws PolicyException {
    load(content);
  }

  /**
   * Constructor for creating expiration assertions.
   */
  public ExpirationAssertion(Date expires, PolicyUsage usage) {
    setUsage(usage);
    this.expires = expires;
  }

  public Date getExpires() {
    return expires;
  }

  private void load(Source content) throws PolicyException {
    try {
      DOMSource source = XMLSourceHelper.transformToDOMSource(content);
      Element element = (Element) source.getNode();
      if (element == null || !ElementHelper.getTagName(element).equals(ELEMENT_QNAME))
        throw new PolicyException("There is no " + ELEMENT_QNAME + " element in " + content.getSystemId());
      
      // Only the first child is inspected, so the date text must come directly after the start
      // tag; a leading comment or element node fails this check.
      Node node = element.getFirstChild();
      if (node == null || !(node instanceof Text))
        throw new PolicyException("No DateTime specified in " + ELEMENT_QNAME);
      
      // The text is parsed as an XSD dateTime, so malformed text raises DateTimeException, which
      // is wrapped below.
      expires = new DateTime(node.getNodeValue()).toJavaUtilDate();
      
      // The shared attributes, such as usage, are read only after the element and date checks have
      // passed.
      readStandardAttributes(source);
    } catch (TransformerException e) {
      throw new PolicyException(e);
    } catch (DateTimeException e) {
      throw new PolicyException(e);
    } catch (DOMException e) {
      throw new PolicyException(e);
    }
  }

  public Source getContent() throws PolicyException {
    try {
      DOMSource source = XMLSourceHelper.createDOMSource(ELEMENT_QNAME.getNamespaceURI(), ELEMENT_TAGNAME);
      Element element = (Element) source.getNode();
      Document doc = element.getOwnerDocument();
      // The date is written back in XSD dateTime form, the same lexical form that load parses.
      element.appendChild(doc.createTextNode(new DateTime(expires).toString()));
      // The standard attributes go onto the same DOMSource after the text child is added.
      writeStandardAttributes(source);
      return source;
    } catch (ParserConfigurationException e) {
      throw new PolicyException(e);
    } catch (DOMException e) {
      throw new PolicyException(e);
    }
  }

  /**
   * A constant hash keeps hashCode consistent with equals, which treats all instances as equal.
   */
  public int hashCode() {
    return 0;
  }

  public boolean equals(Object obj) {
    // any two expiration assertions compare equal, regardless of the date
    if (obj == null)
      return false;
    
    if (obj instanceof ExpirationAssertion)
      return true;
    
    return false;
  }

}
