package com.garnetor.xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.garnetor.xml.Attribute;
import org.garnetor.xml.DeclaredPrefixesStack;
import org.garnetor.xml.Token;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * TokenWriter building DOM nodes owned by a document. An element written at the top level is
 * not appended to the document; getRootElements returns those elements. As with XmlWriter, the
 * namespace declarations and attributes given after enter() belong to the entered element until
 * its first child, its content or leave(); each declaration becomes an xmlns attribute. An
 * element namespace with no prefix in force is declared as the default namespace of the
 * element; an attribute namespace gets a generated prefix.
 */
public class Writer2Element implements TokenWriter {
  private Document document;
  private NamespaceStack namespaces = new NamespaceStack();
  private List rootElements = new ArrayList();

  /**
   * Declarations made while no start tag is open, prefix and namespace pairs, for the next
   * element.
   */
  private Vector nextDeclarations = new Vector();

  /**
   * The innermost element, or null at the top level.
   */
  private Element current;

  /**
   * The element whose start tag is still open, or null.
   */
  private Element open;

  /**
   * Attributes of the open element: namespace, local name and value triples.
   */
  private Vector openAttributes = new Vector();

  /**
   * Creates a writer building nodes of the given document.
   */
  public Writer2Element(Document doc) {
    document = doc;
  }

  /**
   * Returns the elements written at the top level, in the order they were entered.
   */
  public List getRootElements() {
    return rootElements;
  }

  /**
   * Nothing to flush: the nodes are built as the calls come.
   */
  public void flush() throws IOException {
  }

  /**
   * Creates an element under the current one, or a new top-level element; a null or empty
   * namespace means none.
   */
  public void enter(String namespace, String name)
    throws IOException, IllegalStateException {
    closeStartTag();

    Element element = document.createElementNS(((namespace == null)
        || namespace.equals("")) ? null : namespace, name);

    if (current == null) {
      rootElements.add(element);
    } else {
      current.appendChild(element);
    }

    namespaces.push();

    for (int i = 0; i < nextDeclarations.size(); i += 2) {
      namespaces.declare((String)nextDeclarations.get(i),
        (String)nextDeclarations.get(i + 1));
    }

    nextDeclarations.clear();
    current = element;
    open = element;
  }

  /**
   * Adds an attribute to the open element; a null or empty namespace means none.
   */
  public void writeAttribute(String namespace, String name, String value)
    throws IOException, IllegalStateException {
    if (open == null) {
      throw new IllegalStateException("Attribute '" + name
        + "' written while no start tag is open");
    }

    openAttributes.add((namespace == null) ? "" : namespace);
    openAttributes.add(name);
    openAttributes.add(value);
  }

  /**
   * Adds an attribute in the xml namespace (xml:name) to the open element.
   */
  public void writeXmlAttribute(String name, String value)
    throws IOException, IllegalStateException {
    writeAttribute(NamespaceStack.XML_NS, name, value);
  }

  /**
   * Appends a text node to the current element.
   */
  public void writeContent(String value)
    throws IOException, IllegalStateException {
    if (current == null) {
      throw new IllegalStateException("Content written outside an element");
    }

    closeStartTag();

    if ((value != null) && (value.length() > 0)) {
      current.appendChild(document.createTextNode(value));
    }
  }

  /**
   * Closes the current element.
   */
  public void leave() throws IOException, IllegalStateException {
    if (current == null) {
      throw new IllegalStateException("No element to leave");
    }

    closeStartTag();

    Node parent = current.getParentNode();
    current = (parent instanceof Element) ? (Element)parent : null;
    namespaces.pop();
  }

  /**
   * Returns the prefix in force for the namespace ("" for the default namespace). A namespace
   * without one gets a generated prefix, declared on the open element or else on the next one.
   * The empty namespace gives "".
   */
  public String getPrefixForNamespace(String namespace)
    throws IOException, IllegalStateException {
    if (namespace == null) {
      namespace = "";
    }

    String prefix = getPrefixForNamespaceWithoutSideEffect(namespace);

    if ((prefix == null) && namespace.equals("")) {
      return "";
    }

    if (prefix == null) {
      prefix = namespaces.generatePrefix();
      setPrefixForNamespace(prefix, namespace);
    }

    return prefix;
  }

  /**
   * Returns the prefix in force for the namespace, or null, declaring nothing.
   */
  public String getPrefixForNamespaceWithoutSideEffect(String namespace) {
    if (namespace == null) {
      namespace = "";
    }

    String prefix = namespaces.getPrefix(namespace, true);

    for (int i = nextDeclarations.size() - 2; (prefix == null) && (i >= 0);
           i -= 2) {
      if (nextDeclarations.get(i + 1).equals(namespace)) {
        prefix = (String)nextDeclarations.get(i);
      }
    }

    return prefix;
  }

  /**
   * Binds the prefix ("" for the default namespace) to the namespace on the open element, or,
   * when none is open, on the next element. A binding already in force is not repeated; a null
   * prefix asks for a generated one unless the namespace has one.
   */
  public void setPrefixForNamespace(String prefix, String namespace)
    throws IOException, IllegalStateException {
    if (namespace == null) {
      namespace = "";
    }

    if (prefix == null) {
      if (getPrefixForNamespaceWithoutSideEffect(namespace) != null) {
        return;
      }

      prefix = namespaces.generatePrefix();
    }

    if (open == null) {
      nextDeclarations.add(prefix);
      nextDeclarations.add(namespace);
    } else if (!namespace.equals(namespaces.getURI(prefix))) {
      namespaces.declare(prefix, namespace);
    }
  }

  /**
   * Gives the open element its prefix, its xmlns attributes and its attributes.
   */
  private void closeStartTag() {
    if (open == null) {
      return;
    }

    String uri = open.getNamespaceURI();

    if (uri == null) {
      if (!namespaces.getURI("").equals("")) {
        namespaces.declare("", "");
      }
    } else {
      String prefix = namespaces.getPrefix(uri, true);

      if (prefix == null) {
        // an unbound element namespace becomes the default one, unless the element rebinds
        // the default namespace itself
        prefix = namespaces.isDeclaredHere("") ? namespaces.generatePrefix() : "";
        namespaces.declare(prefix, uri);
      }

      if (!prefix.equals("")) {
        open.setPrefix(prefix);
      }
    }

    String[] attrNames = new String[openAttributes.size() / 3];

    for (int i = 0; i < attrNames.length; i++) {
      String attrUri = (String)openAttributes.get(i * 3);
      String name = (String)openAttributes.get((i * 3) + 1);

      if (attrUri.equals("")) {
        attrNames[i] = name;
      } else {
        String prefix = namespaces.getPrefix(attrUri, false);

        if (prefix == null) {
          prefix = namespaces.generatePrefix();
          namespaces.declare(prefix, attrUri);
        }

        attrNames[i] = prefix + ":" + name;
      }
    }

    for (int i = 0; i < namespaces.getDeclaredCount(); i++) {
      String prefix = namespaces.getDeclaredPrefix(i);
      open.setAttributeNS(NamespaceStack.XMLNS_NS,
        prefix.equals("") ? "xmlns" : ("xmlns:" + prefix),
        namespaces.getDeclaredURI(i));
    }

    for (int i = 0; i < attrNames.length; i++) {
      String attrUri = (String)openAttributes.get(i * 3);
      open.setAttributeNS(attrUri.equals("") ? null : attrUri, attrNames[i],
        (String)openAttributes.get((i * 3) + 2));
    }

    open = null;
    openAttributes.clear();
  }

  /**
   * Reads the element at the tokenizer's start token into DOM nodes of the document and leaves
   * the tokenizer on the element's end token. The bindings in force are declared on the
   * returned element, which is not appended to the document.
   */
  static Element read(Tokenizer tokenizer, Document doc)
    throws TokenizerException {
    byte state = tokenizer.currentState();

    if (state != Tokenizer.START_TOKEN) {
      throw new TokenizerException("No element start at the current position ("
        + Tokenizer.typeNames[state] + ")");
    }

    Writer2Element writer = new Writer2Element(doc);
    Token token = new Token();
    DeclaredPrefixesStack declarations = new DeclaredPrefixesStack();
    int depth = 0;

    try {
      while (true) {
        switch (state) {
        case Tokenizer.START_TOKEN:
          tokenizer.readToken(token);
          writer.enter(token.uri, token.localName);

          if (depth == 0) {
            Map prefixMap = tokenizer.getCurrentPrefixMap();

            if (prefixMap != null) {
              Iterator it = prefixMap.entrySet().iterator();

              while (it.hasNext()) {
                Map.Entry entry = (Map.Entry)it.next();

                if (!"".equals(entry.getValue())) {
                  writer.setPrefixForNamespace((String)entry.getKey(),
                    (String)entry.getValue());
                }
              }
            }
          }

          declarations.used = 0;
          tokenizer.pushNewlyDeclaredPrefixes(declarations);

          for (int i = 0; i < declarations.used; i++) {
            writer.setPrefixForNamespace(declarations.prefixes[i],
              declarations.prefixValues[i]);
          }

          for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attr = token.getAttribute(i);
            writer.writeAttribute(attr.uri, attr.localName, attr.value);
          }

          depth++;

          break;

        case Tokenizer.CONTENT:
          writer.writeContent(tokenizer.readContent());

          break;

        case Tokenizer.END_TOKEN:
          writer.leave();
          depth--;

          if (depth == 0) {
            return (Element)writer.getRootElements().get(0);
          }

          break;

        case Tokenizer.END_DOCUMENT:
          throw new TokenizerException("Unexpected end of document in element "
            + ((Element)writer.getRootElements().get(0)).getTagName());

        default:
          break;
        }

        state = tokenizer.next();
      }
    } catch (IOException e) {
      throw new TokenizerException(e);
    }
  }
}
