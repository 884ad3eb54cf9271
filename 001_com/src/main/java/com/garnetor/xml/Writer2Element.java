package com.garnetor.xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.garnetor.xml.DeclaredPrefixesStack;
import org.garnetor.xml.Token;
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
public class Writer2Element extends AbstractTokenWriter {
  private Document document;
  /**
   * Top-level elements in enter order; getRootElements returns this list itself.
   */
  private List rootElements = new ArrayList();

  /**
   * The innermost element, or null at the top level.
   */
  private Element current;

  /**
   * The element whose start tag is still open, or null.
   */
  private Element open;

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
    // Finishing the parent's start tag first keeps pending declarations and attributes on the
    // parent, not on the new element.
    closeStartTag();

    // DOM takes a null namespace URI for no namespace, so "" is mapped to null.
    Element element = document.createElementNS(((namespace == null)
        || namespace.equals("")) ? null : namespace, name);

    // A top-level element stays detached: it is recorded here instead of being appended to the
    // document.
    if (current == null) {
      rootElements.add(element);
    } else {
      current.appendChild(element);
    }

    // Pairs with namespaces.pop() in leave().
    pushScope();
    current = element;
    open = element;
  }

  /**
   * Appends a text node to the current element.
   */
  public void writeContent(String value)
    throws IOException, IllegalStateException {
    if (current == null) {
      throw new IllegalStateException("Content written outside an element");
    }

    // Closes the start tag even for null or empty text, which adds no node.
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

    // A top-level element has no element parent, so current goes back to null and the next enter
    // starts a new root.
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

    // The empty namespace never gets a generated prefix; "" is returned.
    if ((prefix == null) && namespace.equals("")) {
      return "";
    }

    if (prefix == null) {
      // Declared at once, so a second call for the same namespace finds it through
      // findNextDeclaration.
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

    // A binding in force wins; otherwise a declaration pending for the open or next element
    // counts.
    return (prefix == null) ? findNextDeclaration(namespace) : prefix;
  }

  boolean isStartTagOpen() {
    return open != null;
  }

  /**
   * Gives the open element its prefix, its xmlns attributes and its attributes.
   */
  private void closeStartTag() {
    if (open == null) {
      return;
    }

    String uri = open.getNamespaceURI();
    // Declaring the element and attribute prefixes can add declarations, so both run before the
    // xmlns loop writes them.
    String elementPrefix = declareElementPrefix((uri == null) ? "" : uri);

    if (!elementPrefix.equals("")) {
      open.setPrefix(elementPrefix);
    }

    String[] attrNames = declareAttributeNames();

    for (int i = 0; i < namespaces.getDeclaredCount(); i++) {
      String prefix = namespaces.getDeclaredPrefix(i);
      // Each declaration becomes an attribute in the XMLNS namespace: "xmlns" for the default
      // namespace, "xmlns:p" otherwise.
      open.setAttributeNS(NamespaceStack.XMLNS_NS,
        prefix.equals("") ? "xmlns" : ("xmlns:" + prefix),
        namespaces.getDeclaredURI(i));
    }

    for (int i = 0; i < attrNames.length; i++) {
      // openAttributes holds three entries per attribute, the URI at i*3 and the value at i*3+2;
      // an empty URI becomes null for DOM.
      String attrUri = (String)openAttributes.get(i * 3);
      open.setAttributeNS(attrUri.equals("") ? null : attrUri, attrNames[i],
        (String)openAttributes.get((i * 3) + 2));
    }

    // With open cleared, later calls return at once until the next enter().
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

    // Only a start token can begin an element; typeNames gives the state's name for the message.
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

          // Only on the outermost element, the prefix map in force is declared, so the detached
          // element keeps its ancestors' bindings; entries with an empty URI are skipped.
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

          Tokenizer2Writer.writeStartTag(tokenizer, token, declarations,
            writer);
          // depth counts open elements and is back at 0 on the matching end token.
          depth++;

          break;

        case Tokenizer.CONTENT:
          writer.writeContent(tokenizer.readContent());

          break;

        case Tokenizer.END_TOKEN:
          writer.leave();
          depth--;

          if (depth == 0) {
            // next() is not called on this path, so the tokenizer stays on the element's end
            // token.
            return (Element)writer.getRootElements().get(0);
          }

          break;

        case Tokenizer.END_DOCUMENT:
          // The root list is not empty here: the loop began on a start token, so the first element
          // was entered.
          throw new TokenizerException("Unexpected end of document in element "
            + ((Element)writer.getRootElements().get(0)).getTagName());

        default:
          break;
        }

        state = tokenizer.next();
      }
    } catch (IOException e) {
      // IOException from the writer calls is rethrown as TokenizerException, the one checked type
      // this method declares.
      throw new TokenizerException(e);
    }
  }
}
