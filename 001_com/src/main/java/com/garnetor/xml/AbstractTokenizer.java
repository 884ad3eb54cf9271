package com.garnetor.xml;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.xml.Attribute;
import org.garnetor.xml.DeclaredPrefixesStack;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Common ground of ReaderTokenizer and Element2Tokenizer: the current state, token and content,
 * the prefix bindings in force, and the members that only read these. A subclass sets them in
 * next() and names the element a token belongs to in fillName.
 */
abstract class AbstractTokenizer implements Tokenizer {
  /**
   * The state stays UNKNOWN until a subclass's next() sets a token.
   */
  byte state = UNKNOWN;
  String content;
  NamespaceStack namespaces = new NamespaceStack();
  Token token = new Token();

  /**
   * Sets the name of the started or ended element, or of the element holding the content, on
   * the token.
   */
  abstract void fillName(Token t);

  /**
   * Makes the current token one of the given type, with no attributes yet, and returns the
   * type.
   */
  byte setToken(byte type) {
    // Clearing drops the attributes of an earlier start, so a CONTENT or END token never carries
    // any.
    state = type;
    token.clear();
    token.type = type;

    return type;
  }

  /**
   * Called by each member that asks about the current token; does nothing here.
   */
  void asked() {
  }

  public byte currentState() {
    asked();

    return state;
  }

  public String getNamespaceForPrefix(String prefix) {
    asked();

    // A null prefix is taken as the default namespace.
    return namespaces.getURI((prefix == null) ? "" : prefix);
  }

  /**
   * Resolves "p:name" against the bindings in force; a name without prefix takes the default
   * namespace. An unbound prefix gives the namespace "".
   */
  public QName parseQName(String qname) {
    asked();

    int colon = qname.indexOf(':');
    // Without a colon, colon is -1, so substring(0) keeps the whole name. For "a:b", the prefix is
    // "a" and the local name is "b".
    String prefix = (colon < 0) ? "" : qname.substring(0, colon);
    String uri = namespaces.getURI(prefix);

    // getURI gives null for an unbound prefix, and that becomes the namespace "".
    return new QName((uri == null) ? "" : uri, qname.substring(colon + 1),
      prefix);
  }

  public String readContent() throws TokenizerException {
    asked();

    // typeNames is indexed by the state byte.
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

      // Only the four XML whitespace characters count, so empty content is whitespace as well.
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
    asked();

    t.clear();
    t.type = token.type;
    fillName(t);

    // The attributes are copied from the current token, so only a start token passes any on.
    for (int i = 0; i < token.getAttributeCount(); i++) {
      Attribute attr = token.getAttribute(i);
      t.addAttribute(attr.uri, attr.localName, attr.prefix, attr.value);
    }
  }

  public Map getCurrentPrefixMap() {
    asked();

    return namespaces.getPrefixMap();
  }

  /**
   * At a start token, appends the bindings declared on the element (by Element2Tokenizer also
   * those supplied for its names).
   */
  public int pushNewlyDeclaredPrefixes(DeclaredPrefixesStack container) {
    asked();

    if (state != START_TOKEN) {
      return 0;
    }

    // The innermost scope holds exactly the bindings of the element just started.
    int count = namespaces.getDeclaredCount();
    // The container is enlarged before the writes at container.used, which grows by one for each
    // binding.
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
   * At a start token, reads the whole element into DOM nodes of the given document (not
   * appended to it) and stops on the element's end token.
   */
  public Element getDOMRepresentation(Document factory)
    throws TokenizerException {
    asked();

    return Writer2Element.read(this, factory);
  }
}
