package com.garnetor.xml;

import java.io.IOException;
import java.util.Vector;

import org.garnetor.xml.Token;
import org.garnetor.xml.TokenizerException;
import org.w3c.dom.Attr;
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
public class Element2Tokenizer extends AbstractTokenizer {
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
  private boolean started;
  private boolean popOnNext;

  /**
   * Creates a tokenizer over the given element, standing on its start.
   */
  public Element2Tokenizer(Element element) {
    root = element;

    // bindings of the ancestors, the outermost first
    Vector ancestors = new Vector();

    // All ancestors share one scope below the element's. Declaring the outermost first lets an
    // inner xmlns replace an outer binding of the same prefix.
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
    // The constructor has already set the start token. It is returned once, unless asked() has
    // already marked it as read.
    if (!started) {
      started = true;

      return state;
    }

    // The pop is put off until now so that an END_TOKEN can still resolve prefixes in the ended
    // element's scope.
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

      // The root's siblings are never read. Its end is the end of the document.
      if (position == root) {
        state = END_DOCUMENT;
        element = null;

        return state;
      }

      // After an end token, the parent holds whatever content follows.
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

    // Text nodes are gathered until an element or the last sibling. In "a<b/>" the content "a"
    // comes first, and b is found on the following call.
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

        // An entity reference gives its replacement text. Comments and processing instructions are
        // passed over without ending the gathered text.
        text.append((type == Node.ENTITY_REFERENCE_NODE) ? n.getTextContent()
                                                           : n.getNodeValue());
        // Keeping the last text node lets the following call resume at its sibling.
        position = n;
      }
    }

    if (text != null) {
      content = text.toString();

      return setToken(CONTENT);
    }

    // no more children: end of the element
    position = element;
    popOnNext = true;

    return setToken(END_TOKEN);
  }

  private void startElement(Element e) {
    element = e;
    position = e;
    namespaces.push();
    declareXmlns(e);

    String uri = e.getNamespaceURI();

    // An element without a namespace must not inherit a default namespace bound by an ancestor.
    if (uri == null) {
      if (!namespaces.getURI("").equals("")) {
        namespaces.declare("", "");
      }
    } else {
      String prefix = e.getPrefix();
      // The element's own binding is supplied because a tree built with createElementNS may have
      // no xmlns attribute for it.
      supplyBinding((prefix == null) ? "" : prefix, uri);
    }

    setToken(START_TOKEN);

    NamedNodeMap attrs = e.getAttributes();

    for (int i = 0; i < attrs.getLength(); i++) {
      Attr attr = (Attr)attrs.item(i);

      if (isXmlns(attr)) {
        continue;
      }

      String attrUri = attr.getNamespaceURI();
      String prefix = attr.getPrefix();

      if ((attrUri != null) && (attrUri.length() > 0)) {
        // A namespaced attribute without a prefix needs a non-empty one, since the default
        // namespace does not apply to attributes.
        if ((prefix == null) || (prefix.length() == 0)) {
          prefix = namespaces.getPrefix(attrUri, false);

          if (prefix == null) {
            prefix = namespaces.generatePrefix();
          }
        }

        supplyBinding(prefix, attrUri);
      }

      String localName = attr.getLocalName();
      // Nodes made without namespace support have no local name, so their full name is used
      // instead.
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
        // "xmlns:p".substring(6) gives "p".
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
    // getURI gives null for an unbound prefix, and equals(null) is false, so the binding is
    // declared.
    if (!uri.equals(namespaces.getURI(prefix))) {
      namespaces.declare(prefix, uri);
    }
  }

  void fillName(Token t) {
    if (element != null) {
      String localName = element.getLocalName();
      String uri = element.getNamespaceURI();
      String prefix = element.getPrefix();
      t.localName = (localName == null) ? element.getNodeName() : localName;
      t.uri = (uri == null) ? "" : uri;
      t.prefix = (prefix == null) ? "" : prefix;
    }
  }

  /**
   * Once asked about, the start of the element counts as read.
   */
  void asked() {
    started = true;
  }

  /**
   * Returns the local name of the started or ended element, or for content of the element
   * holding it.
   */
  public String getLocalName() throws TokenizerException {
    // This method does not call asked(), so it marks the start as read itself.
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
}
