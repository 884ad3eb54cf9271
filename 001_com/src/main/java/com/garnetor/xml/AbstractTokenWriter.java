package com.garnetor.xml;

import java.io.IOException;
import java.util.Vector;

import org.garnetor.xml.TokenWriter;

/**
 * Common ground of XmlWriter and Writer2Element: the prefix bindings in force, the declarations
 * waiting for the next element and the attributes of the open start tag, which a subclass writes
 * out when the start tag closes.
 */
abstract class AbstractTokenWriter implements TokenWriter {
  /**
   * Each entered element opens a scope here through pushScope, so a lookup sees only the bindings
   * of the element being written and its ancestors.
   */
  NamespaceStack namespaces = new NamespaceStack();

  /**
   * Declarations made while no start tag is open, prefix and namespace pairs, for the next
   * element.
   */
  Vector nextDeclarations = new Vector();

  /**
   * Attributes of the open start tag: namespace, local name and value triples.
   */
  Vector openAttributes = new Vector();

  /**
   * Tells whether the start tag of the last entered element is still open.
   */
  abstract boolean isStartTagOpen();

  /**
   * Adds an attribute to the open start tag; a null or empty namespace means none.
   */
  public void writeAttribute(String namespace, String name, String value)
    throws IOException, IllegalStateException {
    // An attribute belongs to the open start tag; once content or a child has closed that tag, it
    // could not be written anywhere.
    if (!isStartTagOpen()) {
      throw new IllegalStateException("Attribute '" + name
        + "' written while no start tag is open");
    }

    // A null namespace is stored as "" so that declareAttributeNames can test it with equals. The
    // triples are stored in the order namespace, name, value, which is the order
    // declareAttributeNames reads them back by offset.
    openAttributes.add((namespace == null) ? "" : namespace);
    openAttributes.add(name);
    openAttributes.add(value);
  }

  /**
   * Adds an attribute in the xml namespace (xml:name) to the open start tag.
   */
  public void writeXmlAttribute(String name, String value)
    throws IOException, IllegalStateException {
    writeAttribute(NamespaceStack.XML_NS, name, value);
  }

  /**
   * Binds the prefix ("" for the default namespace) to the namespace on the open start tag, or,
   * when none is open, on the next element. A binding already in force is not repeated; a null
   * prefix asks for a generated one unless the namespace has one.
   */
  public void setPrefixForNamespace(String prefix, String namespace)
    throws IOException, IllegalStateException {
    if (namespace == null) {
      namespace = "";
    }

    // With no prefix asked for, a binding already in force or queued for the next element serves,
    // and no generated prefix is added.
    if (prefix == null) {
      if ((namespaces.getPrefix(namespace, true) != null)
            || (findNextDeclaration(namespace) != null)) {
        return;
      }

      prefix = namespaces.generatePrefix();
    }

    // With no open start tag, the pair is queued, and pushScope declares it when the next element
    // is entered.
    if (!isStartTagOpen()) {
      nextDeclarations.add(prefix);
      nextDeclarations.add(namespace);
    } else if (!namespace.equals(namespaces.getURI(prefix))) {
      namespaces.declare(prefix, namespace);
    }
  }

  /**
   * Returns the prefix the newest declaration for the next element binds to the namespace, or
   * null.
   */
  String findNextDeclaration(String namespace) {
    // The vector holds prefix and namespace pairs, so the walk steps by two from the newest pair.
    // With four entries it checks index 2, then 0.
    for (int i = nextDeclarations.size() - 2; i >= 0; i -= 2) {
      if (nextDeclarations.get(i + 1).equals(namespace)) {
        return (String)nextDeclarations.get(i);
      }
    }

    return null;
  }

  /**
   * Opens the scope of an entered element with the declarations made for it beforehand.
   */
  void pushScope() {
    // The scope is pushed first so that the queued bindings land in the new element's scope, and
    // the queue is cleared so they do not carry over to the element after it.
    namespaces.push();

    for (int i = 0; i < nextDeclarations.size(); i += 2) {
      namespaces.declare((String)nextDeclarations.get(i),
        (String)nextDeclarations.get(i + 1));
    }

    nextDeclarations.clear();
  }

  /**
   * Returns the prefix of the open element in the namespace ("" for none), "" when it takes the
   * default namespace; a binding it needs is declared on it.
   */
  String declareElementPrefix(String uri) {
    // An element without a namespace must undo an inherited default namespace, which is done by
    // declaring "" for the prefix "".
    if (uri.equals("")) {
      if (!namespaces.getURI("").equals("")) {
        namespaces.declare("", "");
      }

      return "";
    }

    // The default prefix is allowed here, because an element name, unlike an attribute name, takes
    // the default namespace.
    String prefix = namespaces.getPrefix(uri, true);

    if (prefix == null) {
      // an unbound element namespace becomes the default one, unless the element rebinds the
      // default namespace itself
      prefix = namespaces.isDeclaredHere("") ? namespaces.generatePrefix() : "";
      namespaces.declare(prefix, uri);
    }

    return prefix;
  }

  /**
   * Returns the qualified names of the open attributes, declaring a generated prefix for a
   * namespace that has none. Call it before writing the declarations, since it can add some.
   */
  String[] declareAttributeNames() {
    // Each attribute takes three entries, so nine entries give three names.
    String[] names = new String[openAttributes.size() / 3];

    for (int i = 0; i < names.length; i++) {
      String uri = (String)openAttributes.get(i * 3);
      String name = (String)openAttributes.get((i * 3) + 1);

      if (uri.equals("")) {
        names[i] = name;
      } else {
        // An unprefixed attribute has no namespace, so only a non-empty prefix can qualify it.
        String prefix = namespaces.getPrefix(uri, false);

        if (prefix == null) {
          prefix = namespaces.generatePrefix();
          namespaces.declare(prefix, uri);
        }

        names[i] = prefix + ":" + name;
      }
    }

    return names;
  }
}
