package com.garnetor.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Static helpers for reading namespace-aware DOM elements.
 */
public class ElementHelper {

  /**
   * Namespace the DOM gives to xmlns and xmlns:p attributes.
   */
  static final String XMLNS_NS = "http://www.w3.org/2000/xmlns/";

  private static DocumentBuilderFactory factory;

  private ElementHelper() {
  }

  /**
   * Returns the first child element of the given namespace and local name, or
   * <code>null</code>.
   */
  public static Element getChildElementByTagName(Element parent, String namespaceURI, String localName) {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      // Only direct children are searched; text, comment and other non-element nodes are skipped.
      if (n.getNodeType() == Node.ELEMENT_NODE && matches((Element) n, namespaceURI, localName)) {
        return (Element) n;
      }
    }
    return null;
  }

  /**
   * Returns the first child element of the given local name in any namespace, or
   * <code>null</code>.
   */
  public static Element getChildElementByTagName(Element parent, String localName) {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      // The namespace is ignored, so the first element of that local name wins whatever its
      // namespace.
      if (n.getNodeType() == Node.ELEMENT_NODE && localName.equals(getLocalName(n))) {
        return (Element) n;
      }
    }
    return null;
  }

  /**
   * Returns the child elements of the given namespace and local name, in document order
   * (an empty array when there are none).
   */
  public static Element[] getChildrenElementsByTagName(Element parent, String namespaceURI, String localName) {
    List ret = new ArrayList();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n.getNodeType() == Node.ELEMENT_NODE && matches((Element) n, namespaceURI, localName)) {
        ret.add(n);
      }
    }
    // Typed array so callers get Element[] rather than Object[]; empty when nothing matches.
    return (Element[]) ret.toArray(new Element[ret.size()]);
  }

  /**
   * Returns the value of the attribute of the given namespace and local name, or
   * <code>null</code> when the element has no such attribute.
   */
  public static String getAttributeNS(Element el, String namespaceURI, String localName) {
    // DOM names "no namespace" with null, so an empty URI is mapped to null before the lookup.
    if (namespaceURI != null && namespaceURI.length() == 0) {
      namespaceURI = null;
    }
    Attr attr = el.getAttributeNodeNS(namespaceURI, localName);
    // Null when absent, unlike Element.getAttributeNS, which gives an empty string.
    return attr == null ? null : attr.getValue();
  }

  /**
   * Returns the value of the attribute of the given name, or <code>null</code> when the
   * element has no such attribute.
   */
  public static String getAttribute(Element el, String name) {
    Attr attr = el.getAttributeNode(name);
    return attr == null ? null : attr.getValue();
  }

  /**
   * Returns the name of the element as a QName (namespace "" when it has none).
   */
  public static QName getTagName(Element el) {
    String ns = el.getNamespaceURI();
    return new QName(ns == null ? "" : ns, getLocalName(el));
  }

  /**
   * Resolves a prefixed value such as "xsd:string" against the namespace declarations in
   * scope of the element. A value without prefix is in the default namespace, if any.
   */
  public static QName getQName(Element el, String prefixedValue) {
    String value = prefixedValue.trim();
    int colon = value.indexOf(':');
    String prefix = colon < 0 ? null : value.substring(0, colon);
    // Without a colon, colon is -1 and the whole value is the local part: "string" gives prefix
    // null and local "string"; "xsd:string" gives "xsd" and "string".
    String localPart = value.substring(colon + 1);
    // Declarations found on the ancestors come first; lookupNamespaceURI is the fallback when none
    // declares the prefix.
    String ns = (String) getAllNamespaces(el, null).get(prefix == null ? "" : prefix);
    if (ns == null) {
      ns = el.lookupNamespaceURI(prefix);
    }
    return new QName(ns == null ? "" : ns, localPart, prefix == null ? "" : prefix);
  }

  /**
   * Puts a name without namespace into the chameleon namespace; other names are returned
   * unchanged.
   */
  public static QName chameleonQName(QName name, String chameleonNamespace) {
    // A name that already has a namespace keeps it; only names with a null or "" namespace are
    // moved.
    if (name == null || chameleonNamespace == null
        || (name.getNamespaceURI() != null && name.getNamespaceURI().length() != 0)) {
      return name;
    }
    return new QName(chameleonNamespace, name.getLocalPart());
  }

  /**
   * Puts all namespace declarations in scope of the element into the map (prefix to URI,
   * "" for the default namespace); inner declarations replace outer ones. The map is
   * created when <code>null</code> is given.
   */
  public static Map getAllNamespaces(Element el, Map map) {
    if (map == null) {
      map = new HashMap();
    }
    List path = new ArrayList();
    // Built root first so inner elements are applied last and overwrite outer declarations of the
    // same prefix; the walk stops at the Document node.
    for (Node n = el; n != null && n.getNodeType() == Node.ELEMENT_NODE; n = n.getParentNode()) {
      path.add(0, n);
    }
    for (int i = 0; i < path.size(); i++) {
      getDeclaredNamespaces((Element) path.get(i), map);
    }
    return map;
  }

  /**
   * Puts the namespace declarations of the element itself into the map (prefix to URI,
   * "" for the default namespace). The map is created when <code>null</code> is given.
   */
  public static Map getDeclaredNamespaces(Element el, Map map) {
    if (map == null) {
      map = new HashMap();
    }
    NamedNodeMap attrs = el.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      Node attr = attrs.item(i);
      String name = attr.getNodeName();
      // Without namespace awareness the attribute's namespace URI is null, so its name is checked
      // as well.
      if (XMLNS_NS.equals(attr.getNamespaceURI()) || name.equals("xmlns") || name.startsWith("xmlns:")) {
        // substring(6) drops "xmlns:", so "xmlns:xsd" gives "xsd".
        String prefix = name.equals("xmlns") ? "" : name.substring(6);
        map.put(prefix, attr.getNodeValue());
      }
    }
    return map;
  }

  /**
   * Returns the path of the element from the document root for error messages, for
   * example "/xsd:schema/xsd:complexType[@name='Address']".
   */
  public static String getFullPath(Element el) {
    StringBuffer ret = new StringBuffer();
    // Walks from the element up to the root, inserting each step in front, so the result reads
    // from the root down.
    for (Node n = el; n != null && n.getNodeType() == Node.ELEMENT_NODE; n = n.getParentNode()) {
      StringBuffer step = new StringBuffer("/").append(n.getNodeName());
      String name = getAttribute((Element) n, "name");
      if (name != null) {
        step.append("[@name='").append(name).append("']");
      }
      ret.insert(0, step.toString());
    }
    return ret.toString();
  }

  /**
   * Creates an empty namespace-aware document.
   */
  public static Document createEmptyDocument() {
    try {
      // The lock covers the lazy creation and every use of the shared factory, which is not
      // guaranteed to be thread-safe.
      synchronized (ElementHelper.class) {
        if (factory == null) {
          factory = DocumentBuilderFactory.newInstance();
          factory.setNamespaceAware(true);
        }
        return factory.newDocumentBuilder().newDocument();
      }
    } catch (ParserConfigurationException e) {
      throw new IllegalStateException(e.toString());
    }
  }

  private static boolean matches(Element el, String namespaceURI, String localName) {
    String ns = el.getNamespaceURI();
    // An element without namespace matches only a null or "" namespaceURI argument.
    if (ns == null) {
      ns = "";
    }
    return localName.equals(getLocalName(el)) && ns.equals(namespaceURI == null ? "" : namespaceURI);
  }

  private static String getLocalName(Node n) {
    // Nodes created without namespace support have no local name; their node name is used instead.
    return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
  }
}
