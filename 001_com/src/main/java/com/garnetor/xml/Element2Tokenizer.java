package com.garnetor.xml;

import java.io.IOException;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.xml.DeclaredPrefixesStack;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Tokenizer over a DOM element and its subtree. Right after construction it already stands on
 * the start of the element. A next() called before anything was asked of the tokenizer returns
 * that same start token (so "new Element2Tokenizer(e); next();" and a tokenizer read at once
 * both begin on the element); once the start was asked about, next() moves on. The end of the
 * element is followed by END_DOCUMENT. Adjacent text and CDATA nodes give one content token;
 * comments and processing instructions are skipped. Besides the xmlns attributes of the tree
 * (and of the element's ancestors), the bindings that element and attribute names need are
 * supplied, since DOM trees built with createElementNS often carry no xmlns attributes.
 */
public class Element2Tokenizer implements Tokenizer {
  private Element root;

  /**
   * The started or ended element, or the element holding the current content.
   */
  private Element element;

  /**
   * The last node read: the element of a start or end token, or the last text node of a
   * content token.
   */
  private Node position;
  private byte state;
  private boolean started;
  private boolean popOnNext;
  private String content;
  private NamespaceStack namespaces = new NamespaceStack();
  private Token token = new Token();

  /**
   * Creates a tokenizer over the given element, standing on its start.
   */
  public Element2Tokenizer(Element element) {
    root = element;

    // bindings of the ancestors, the outermost first
    Vector ancestors = new Vector();

    for (Node n = element.getParentNode(); n instanceof Element;
           n = n.getParentNode()) {
      ancestors.insertElementAt(n, 0);
    }

    for (int i = 0; i < ancestors.size(); i++) {
      declareXmlns((Element)ancestors.get(i));
    }

    startElement(element);
  }

  /**
   * Moves to the next token. The first call returns the start of the element the tokenizer was
   * created for.
   */
  public byte next() throws TokenizerException, IOException {
    if (!started) {
      started = true;

      return state;
    }

    if (popOnNext) {
      popOnNext = false;
      namespaces.pop();
    }

    content = null;

    Node n;

    switch (state) {
    case START_TOKEN:
      n = position.getFirstChild();

      break;

    case END_TOKEN:

      if (position == root) {
        state = END_DOCUMENT;
        element = null;

        return state;
      }

      element = (Element)position.getParentNode();
      n = position.getNextSibling();

      break;

    case CONTENT:
      n = position.getNextSibling();

      break;

    default:
      throw new TokenizerException("next() after the end of the document");
    }

    StringBuffer text = null;

    for (; n != null; n = n.getNextSibling()) {
      short type = n.getNodeType();

      if (type == Node.ELEMENT_NODE) {
        if (text != null) {
          break;
        }

        startElement((Element)n);

        return state;
      }

      if ((type == Node.TEXT_NODE) || (type == Node.CDATA_SECTION_NODE)
            || (type == Node.ENTITY_REFERENCE_NODE)) {
        if (text == null) {
          text = new StringBuffer();
        }

        text.append((type == Node.ENTITY_REFERENCE_NODE) ? n.getTextContent()
                                                           : n.getNodeValue());
        position = n;
      }
    }

    if (text != null) {
      content = text.toString();
      state = CONTENT;
      token.clear();
      token.type = CONTENT;
      fillName(token);

      return state;
    }

    // no more children: end of the element
    position = element;
    state = END_TOKEN;
    popOnNext = true;
    token.clear();
    token.type = END_TOKEN;
    fillName(token);

    return state;
  }

  private void startElement(Element e) {
    element = e;
    position = e;
    state = START_TOKEN;
    namespaces.push();
    declareXmlns(e);

    String uri = e.getNamespaceURI();

    if (uri == null) {
      if (!namespaces.getURI("").equals("")) {
        namespaces.declare("", "");
      }
    } else {
      String prefix = e.getPrefix();
      supplyBinding((prefix == null) ? "" : prefix, uri);
    }

    token.clear();
    token.type = START_TOKEN;
    fillName(token);

    NamedNodeMap attrs = e.getAttributes();

    for (int i = 0; i < attrs.getLength(); i++) {
      Attr attr = (Attr)attrs.item(i);

      if (isXmlns(attr)) {
        continue;
      }

      String attrUri = attr.getNamespaceURI();
      String prefix = attr.getPrefix();

      if ((attrUri != null) && (attrUri.length() > 0)) {
        if ((prefix == null) || (prefix.length() == 0)) {
          prefix = namespaces.getPrefix(attrUri, false);

          if (prefix == null) {
            prefix = namespaces.generatePrefix();
          }
        }

        supplyBinding(prefix, attrUri);
      }

      String localName = attr.getLocalName();
      token.addAttribute(attrUri, (localName == null) ? attr.getName()
                                                      : localName, prefix,
        attr.getValue());
    }
  }

  /**
   * Declares the xmlns attributes of the element in the innermost scope.
   */
  private void declareXmlns(Element e) {
    NamedNodeMap attrs = e.getAttributes();

    for (int i = 0; i < attrs.getLength(); i++) {
      Attr attr = (Attr)attrs.item(i);

      if (isXmlns(attr)) {
        String name = attr.getName();
        namespaces.declare(name.equals("xmlns") ? "" : name.substring(6),
          attr.getValue());
      }
    }
  }

  private static boolean isXmlns(Attr attr) {
    String name = attr.getName();

    return name.equals("xmlns") || name.startsWith("xmlns:");
  }

  /**
   * Declares the binding when the prefix does not stand for the namespace yet.
   */
  private void supplyBinding(String prefix, String uri) {
    if (!uri.equals(namespaces.getURI(prefix))) {
      namespaces.declare(prefix, uri);
    }
  }

  private void fillName(Token t) {
    if (element != null) {
      String localName = element.getLocalName();
      String uri = element.getNamespaceURI();
      String prefix = element.getPrefix();
      t.localName = (localName == null) ? element.getNodeName() : localName;
      t.uri = (uri == null) ? "" : uri;
      t.prefix = (prefix == null) ? "" : prefix;
    }
  }

  public byte currentState() {
    started = true;

    return state;
  }

  /**
   * Returns the local name of the started or ended element, or for content of the element
   * holding it.
   */
  public String getLocalName() throws TokenizerException {
    started = true;

    if (element == null) {
      throw new TokenizerException("No element at the current position ("
        + typeNames[state] + ")");
    }

    String localName = element.getLocalName();

    return (localName == null) ? element.getNodeName() : localName;
  }

  /**
   * Returns the namespace of the started or ended element (or of the element holding the
   * content), "" when it has none.
   */
  public String getNamespace() throws TokenizerException {
    started = true;

    if (element == null) {
      throw new TokenizerException("No element at the current position ("
        + typeNames[state] + ")");
    }

    String uri = element.getNamespaceURI();

    return (uri == null) ? "" : uri;
  }

  public String getNamespaceForPrefix(String prefix) {
    started = true;

    return namespaces.getURI((prefix == null) ? "" : prefix);
  }

  /**
   * Resolves "p:name" against the bindings in force; a name without prefix takes the default
   * namespace. An unbound prefix gives the namespace "".
   */
  public QName parseQName(String qname) {
    started = true;

    int colon = qname.indexOf(':');
    String prefix = (colon < 0) ? "" : qname.substring(0, colon);
    String uri = namespaces.getURI(prefix);

    return new QName((uri == null) ? "" : uri, qname.substring(colon + 1),
      prefix);
  }

  public String readContent() throws TokenizerException {
    started = true;

    if (state != CONTENT) {
      throw new TokenizerException("No content at the current position ("
        + typeNames[state] + ")");
    }

    return content;
  }

  public boolean whitespaceContent() throws TokenizerException {
    String value = readContent();

    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);

      if ((c != ' ') && (c != '\t') && (c != '\n') && (c != '\r')) {
        return false;
      }
    }

    return true;
  }

  /**
   * Copies the current token: its type, the element name and, for a start, the attributes
   * (namespace declarations not among them).
   */
  public void readToken(Token t) throws TokenizerException, IOException {
    started = true;

    t.clear();
    t.type = token.type;
    fillName(t);

    for (int i = 0; i < token.getAttributeCount(); i++) {
      org.garnetor.xml.Attribute attr = token.getAttribute(i);
      t.addAttribute(attr.uri, attr.localName, attr.prefix, attr.value);
    }
  }

  public Map getCurrentPrefixMap() {
    started = true;

    return namespaces.getPrefixMap();
  }

  /**
   * At a start token, appends the bindings declared on the element (and those supplied for its
   * names).
   */
  public int pushNewlyDeclaredPrefixes(DeclaredPrefixesStack container) {
    started = true;

    if (state != START_TOKEN) {
      return 0;
    }

    int count = namespaces.getDeclaredCount();
    container.enlarge(count);

    for (int i = 0; i < count; i++) {
      container.prefixes[container.used] = namespaces.getDeclaredPrefix(i);
      container.prefixValues[container.used] = namespaces.getDeclaredURI(i);
      container.previousPrefixValues[container.used] = namespaces
        .getPreviousURI(i);
      container.used++;
    }

    return count;
  }

  /**
   * At a start token, copies the element into DOM nodes of the given document (not appended to
   * it) and stops on the element's end token.
   */
  public Element getDOMRepresentation(Document factory)
    throws TokenizerException {
    started = true;

    return Writer2Element.read(this, factory);
  }
}
