/*
 * Models a WS-Addressing endpoint reference: an address plus optional port type, service name,
 * port name and reference properties, usable as a policy domain expression. It is built from
 * values, from a ServiceClient, or parsed from an XML Source in any of three addressing
 * namespaces. getContent writes it back out as DOM, in the addressing version picked from the
 * effective policy. A missing address becomes the ANONYMOUS URI. Equality and hashing use only the
 * address and the reference properties, and the hash is cached after its first computation.
 */
package org.ixretia.wasp.addressing;

import com.garnetor.debug.Category;
import com.garnetor.util.ElementHelper;

import java.io.Serializable;

import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.soap.SOAPException;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;

import org.garnetor.xml.TokenizerSource;
import org.ixretia.wasp.policy.DefaultDomainExpression;
import org.ixretia.wasp.policy.DomainExpression;
import org.ixretia.wasp.policy.EffectivePolicy;
import org.ixretia.wasp.policy.PolicyException;
import org.ixretia.wasp.policy.PolicyManager;
import org.ixretia.wasp.policy.PolicyUsage;
import org.ixretia.wasp.policy.assertion.SpecVersionAssertion;
import org.ixretia.wasp.webservice.LookupException;
import org.ixretia.wasp.webservice.ServiceClient;
import org.ixretia.xml.XMLSourceHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Class that represents the end point reference.
 * For WS-Addressing.
 */
public class EndpointReference implements DomainExpression, Serializable {
  private static final Category log = Category.getCategory(EndpointReference.class.getName());

  public static final String ANONYMOUS = "http://schemas.xmlsoap.org/ws/2003/03/addressing/role/anonymous";    

  private final static String LOCAL_NAME = "EndpointReference";
  private final static QName ELEMENT_QNAME_2003_3 = new QName("http://schemas.xmlsoap.org/ws/2003/03/addressing", LOCAL_NAME);
  private final static QName ELEMENT_QNAME_2004_3 = new QName("http://schemas.xmlsoap.org/ws/2004/03/addressing", LOCAL_NAME);
  private final static QName ELEMENT_QNAME_2004_8 = new QName("http://schemas.xmlsoap.org/ws/2004/08/addressing", LOCAL_NAME);
  /**
   * Namespaces recognized by load, tried in this order; the first whose qualified name equals the
   * root element's tag supplies the namespace used for all child lookups.
   */
  private final static QName ELEMENT_QNAMES[] = { ELEMENT_QNAME_2004_8, ELEMENT_QNAME_2004_3, ELEMENT_QNAME_2003_3};

  /**
   * Set in the constructors and in load, and not recomputed afterwards.
   */
  private boolean isAnonymous; // cached result of isAnonymous()
  /**
   * Guards cachedHashCode so that the XOR in hashCode runs only on the first call.
   */
  private boolean hashComputed = false; // used to cache hashCode

  private int cachedHashCode; // used to cache hashCode
  private String address;
  private QName portType;
  private QName serviceName;
  private String portName;

  private ReferenceProperties referenceProperties; // null -> not available

  public EndpointReference() {
    this((String) null);
  }

  public EndpointReference(String address) {
    this(address, null, null, null);
  }

  public EndpointReference(String address, QName portType, QName serviceName, String portName) {
    // A null address is stored as ANONYMOUS, so new EndpointReference() has address ANONYMOUS and
    // isAnonymous true.
    if (address == null) {
      this.address = ANONYMOUS;
      isAnonymous = true;
    } else {
      this.address = address;
      // A non-null address counts as anonymous only if it equals the 2003/03 ANONYMOUS URI
      // exactly.
      isAnonymous = ANONYMOUS.equals(this.address);
    }
    this.portType = portType;
    this.serviceName = serviceName;
    this.portName = portName;
  }

  public EndpointReference(ServiceClient sc) throws LookupException {
    // Takes the address from the client's service URL and the service and port names from its
    // WSDL; port type stays null, and lookup failures propagate as LookupException.
    this(sc.getServiceURL(), null, sc.getWSDLServiceName(), sc.getWSDLPortName());
  }

  public EndpointReference(Source source) throws PolicyException {
    // load fills the fields directly; if it throws PolicyException, no object is created.
    load(source);
    if (address == null) address = ANONYMOUS;
    // Keeps the namespace-specific result set in load; a missing address or the ANONYMOUS URI
    // also counts as anonymous. If load returned early, the address becomes ANONYMOUS.
    isAnonymous = isAnonymous || address.equals(ANONYMOUS);
  }

  public String getAddress() {
    return address;
  }

  public QName getPortType() {
    return portType;
  }

  public QName getServiceName() {
    return serviceName;
  }

  public String getPortName() {
    return portName;
  }

  public boolean isAnonymous() { return isAnonymous; }

  /**
   * Compares two EndpointReferences for equality.
   */
  public boolean equals(Object obj) {
    if (!(obj instanceof EndpointReference)) return false;
    EndpointReference o = (EndpointReference) obj;
    return o == this ||
      (address == null ? o.address == null : address.equals(o.address)) &&
      (referenceProperties == null ? o.referenceProperties == null : referenceProperties.equals(o.referenceProperties));
    // portType, serviceName and portName are not compared
  }

  /**
   * Computes hash code from address and referenceProperties.
   * Caches the result.
   */
  public int hashCode() {
    // Uses the same two fields as equals, XORed and with zero for null, so equal references hash
    // alike.
    if (!hashComputed) {
      cachedHashCode =
        (address == null ? 0 : address.hashCode()) ^
        (referenceProperties == null ? 0 : referenceProperties.hashCode());
      hashComputed = true;
    }
    return cachedHashCode;
  }

  /**
   * Tells whether this domain expression includes given domain expression or not.
   *
   * @param domainExpression domain expression
   * @return <code>true</code> if includes <code>domainExpression</code> or <code>false</code> otherwise.
   */
  public boolean includes(DomainExpression domainExpression) {
    // A null argument, or an expression that is not an EndpointReference, is never included.
    if (domainExpression == null) return false;
    if (domainExpression instanceof EndpointReference) {
      EndpointReference o = (EndpointReference) domainExpression;
      if (this.equals(o)) {
        return true;
      } else {
        // A null field here acts as a wildcard. This reference includes another when its address
        // is null or equal, and its reference properties are null or equal. So address A with no
        // reference properties includes A with any reference properties, but not B.
        boolean addressInclude = (address == null ? true : address.equals(o.address));
        boolean referencePropertiesInclude = (referenceProperties == null ? true
                                              : referenceProperties.equals(o.referenceProperties));
        if (addressInclude && referencePropertiesInclude) {
          return true;
        } else {
          return false;
        }
      }
    }
    return false;
  }
  
  /**
   * A null DOMSource returns with all fields unset, and a null root node or a tag outside the
   * supported namespaces throws PolicyException. Each child is read only when its first child is a
   * text node; otherwise that field keeps its default.
   */
  private void load(Source source) throws PolicyException {
    try {
      DOMSource domSource = XMLSourceHelper.transformToDOMSource(source);
      if (domSource == null) return;

      Element element = (Element)domSource.getNode();
      if (element == null) {
        throw new PolicyException("There is no " + LOCAL_NAME + " element" + " in " + source.getSystemId());
      }

      String ns_uri = null;
      for (int i = 0; i < ELEMENT_QNAMES.length; i++) {
        if (ElementHelper.getTagName(element).equals(ELEMENT_QNAMES[i])) {
          ns_uri = ELEMENT_QNAMES[i].getNamespaceURI();
          break;
        }
      }
      if (ns_uri == null) {
        throw new PolicyException("There is no " + LOCAL_NAME + " element" + " in supported namespaces" + " in " + source.getSystemId());
      }

      Element e = ElementHelper.getChildElementByTagName(element, ns_uri, "Address");
      if (e != null) {
	Node node = e.getFirstChild();
	if (node != null && node.getNodeType() == Node.TEXT_NODE) {
	  address = node.getNodeValue();
	  // Anonymity is judged against the anonymous URI that Constants maps to this namespace, so
	  // each addressing version is checked against its own URI.
	  isAnonymous = (Constants.WSA_TO_ADDRESS_ANONYMOUS_MAPPING.get(ns_uri).equals(address));
	}
      }
      e = ElementHelper.getChildElementByTagName(element, ns_uri, "PortType");
      if (e != null) {
	Node node = e.getFirstChild();
	if (node != null && node.getNodeType() == Node.TEXT_NODE) {
	  // Resolves the prefixed text against the namespaces in scope on the child element to build
	  // the QName.
	  portType = ElementHelper.getQName(e, node.getNodeValue());
	}
      }
      e = ElementHelper.getChildElementByTagName(element, ns_uri, "ServiceName");
      if (e != null) {
	Node node = e.getFirstChild();
	if (node != null && node.getNodeType() == Node.TEXT_NODE) {
	  serviceName = ElementHelper.getQName(e, node.getNodeValue());
	}
	// PortName is taken from the ServiceName attribute even when that element has no text content.
	String portName = e.hasAttribute("PortName") ? e.getAttribute("PortName") : null;
	if (portName != null) {
	  this.portName = portName;
	}
      }
      e = ElementHelper.getChildElementByTagName(element, "ReferenceProperties");
      if (e!=null) {
        try {
          // getReferenceProperties creates the object on demand; the ReferenceProperties element
          // is then wrapped in a TokenizerSource and stored as its content.
          referenceProperties = getReferenceProperties();
        } catch (SOAPException ex) {
          throw new PolicyException("Cannot load ReferenceProperties",ex);
        }
        TokenizerSource tokenizerSource = new TokenizerSource();
        tokenizerSource.setNode(e);
        referenceProperties.setContent(tokenizerSource);
      }
    } catch (TransformerException e) {
      // Transformer failures are wrapped in PolicyException, the only checked exception load
      // declares.
      throw new PolicyException(e);
    }
  }

  /**
   * Builds a new DOM tree on each call, in the namespace chosen by computeAddressingURI and with
   * prefix wsa. Address is always written. PortType and ServiceName are written only when set, as
   * namespaceURI:localPart text, and PortName becomes an attribute of ServiceName.
   */
  public Source getContent() throws PolicyException {
    try {
      String useAddressingURI = computeAddressingURI();
      DOMSource domSource = XMLSourceHelper.createDOMSource(useAddressingURI, "wsa:" + LOCAL_NAME);
      Element element = (Element)domSource.getNode();

      Document document = (Document)element.getOwnerDocument();

      Element path = document.createElementNS(useAddressingURI, "wsa:Address");
      path.appendChild(document.createTextNode(address));
      element.appendChild(path);

      if (portType != null) {
	Element portType = document.createElementNS(useAddressingURI, "wsa:PortType");
	portType.appendChild(document.createTextNode(this.portType.getNamespaceURI() + ":" + this.portType.getLocalPart()));
	element.appendChild(portType);
      }

      if (serviceName != null) {
	Element serviceName = document.createElementNS(useAddressingURI, "wsa:ServiceName");
	serviceName.appendChild(document.createTextNode(this.serviceName.getNamespaceURI() + ":" + this.serviceName.getLocalPart()));
	if (portName != null) {
	  serviceName.setAttribute("PortName", portName);
	}
	element.appendChild(serviceName);
      }

      if (referenceProperties != null) {
        // The content is cast to TokenizerSource, which is the type load stores there.
        Node rfNode = ((TokenizerSource)referenceProperties.getContent()).getNode();
        // DOM does not allow importing a Document node, so its first child is imported instead;
        // the deep import copies the whole subtree into the new document.
        if (rfNode instanceof Document) {
          rfNode = rfNode.getFirstChild();
        }
        Node importedNode = document.importNode(rfNode, true);
        element.appendChild(importedNode);
      }
      return domSource;
    } catch (ParserConfigurationException e) {
      throw new PolicyException(e);
    }
  }
  
  /**
   * Picks the supported WS-Addressing version with the highest preference
   * that is not rejected by the effective policy.
   */
  private static String computeAddressingURI() throws PolicyException {
      // Evaluates the effective policy for the default domain expression.
      DomainExpression pm = new DefaultDomainExpression();
      EffectivePolicy ep = PolicyManager.getEffectivePolicy(pm);
    int maxPreference = -1;
    SpecVersionAssertion wsa = null;
    // Keeps the assertion with the highest preference whose usage is not REJECTED. The strict
    // comparison lets the earlier entry in SUPPORTED_WSA win ties: preferences 2, 5, 5 pick the
    // second. A preference below zero is never chosen.
    for (int i = 0; i < Constants.SUPPORTED_WSA.length; i++) {
      SpecVersionAssertion wsaTemp = (SpecVersionAssertion)ep.getAssertion(new SpecVersionAssertion(Constants.SUPPORTED_WSA[i], null));
      if (wsaTemp != null && !wsaTemp.getUsage().equals(PolicyUsage.REJECTED) && (wsaTemp.getPreference() > maxPreference)) {
    	maxPreference = wsaTemp.getPreference();
    	wsa = wsaTemp;
      }
    }
    if (wsa != null) {
      String useAddressingURI = wsa.getURI();
      return useAddressingURI;
    }
    // Reached when every supported version is either absent from the policy or rejected.
    throw new PolicyException("No supported WS-Addressing version found in effective policy");
  }

  /**
   * Joins the fields with colons, using empty text for null parts.
   */
  public String toString() {
    return address + ':' +
      (portType == null ? "" : portType.toString()) + ':' +
      (serviceName == null ? "" : serviceName.toString()) +
      (portName == null ? "" : portName);
  }

  /**
   * Creates an empty ReferenceProperties on first access, so after this call the reference
   * properties are non-null and take part in equals and includes.
   */
  public ReferenceProperties getReferenceProperties() throws SOAPException {
    if (referenceProperties == null) {
      referenceProperties = new ReferenceProperties();
    }

    return referenceProperties;
  }
}
