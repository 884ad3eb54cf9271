package com.garnetor.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.garnetor.xml.Attribute;
import org.garnetor.xml.DeclaredPrefixesStack;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Tokenizer reading XML text from a Reader or an InputStream, backed by the JDK's StAX parser.
 * The first next() skips the prolog and stops on the root element. Text, CDATA sections and
 * character references between two tags are joined into one content token, also where comments
 * or processing instructions split them; comments and processing instructions are not reported.
 * After the root element ends, next() returns END_DOCUMENT.
 */
public class ReaderTokenizer implements Tokenizer {
  private static XMLInputFactory factory;

  static {
    factory = XMLInputFactory.newDefaultFactory();
    factory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, Boolean.TRUE);
    factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
    factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
    factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES,
      Boolean.FALSE);
  }

  private Reader reader;
  private InputStream stream;
  private XMLStreamReader parser;

  /**
   * The parser stands on an event that next() has not handled yet.
   */
  private boolean pending;
  private byte state = UNKNOWN;

  /**
   * The element ended by the current END_TOKEN is removed at the following next().
   */
  private boolean popOnNext;
  private NamespaceStack namespaces = new NamespaceStack();
  private String[] localNames = new String[16];
  private String[] uris = new String[16];
  private String[] prefixes = new String[16];
  private int depth;
  private Token token = new Token();
  private StringBuffer text = new StringBuffer();
  private String content;

  /**
   * Creates a tokenizer without input; setInput binds one.
   */
  public ReaderTokenizer() {
  }

  /**
   * Creates a tokenizer reading the given characters. It stands before the first token until
   * next() is called.
   */
  public ReaderTokenizer(Reader reader) {
    setInput(reader);
  }

  /**
   * Binds the tokenizer to the given characters and resets its state.
   */
  public void setInput(Reader reader) {
    reset();
    this.reader = reader;
  }

  /**
   * Binds the tokenizer to the given bytes and resets its state. The encoding is taken from the
   * byte order mark or the XML declaration (UTF-8 when neither gives one).
   */
  public void setInput(InputStream stream) {
    reset();
    this.stream = stream;
  }

  private void reset() {
    if (parser != null) {
      try {
        parser.close();
      } catch (XMLStreamException e) {
        // the old input is dropped anyway
      }
    }

    parser = null;
    reader = null;
    stream = null;
    pending = false;
    state = UNKNOWN;
    popOnNext = false;
    namespaces.reset();
    depth = 0;
    token.clear();
    text.setLength(0);
    content = null;
  }

  private void open() throws TokenizerException {
    try {
      // The factory is shared by all tokenizers.
      synchronized (factory) {
        if (stream != null) {
          parser = factory.createXMLStreamReader(stream);
        } else if (reader != null) {
          parser = factory.createXMLStreamReader(reader);
        } else {
          throw new TokenizerException("No input set");
        }
      }
    } catch (XMLStreamException e) {
      throw new TokenizerException("Cannot read XML: " + e.getMessage(), e);
    }

    pending = true;
  }

  /**
   * Moves to the next token: START_TOKEN, END_TOKEN, CONTENT or, after the root element,
   * END_DOCUMENT.
   *
   * @throws TokenizerException if the input is not well-formed XML or the end of the document
   *         was already returned
   */
  public byte next() throws TokenizerException, IOException {
    if (state == END_DOCUMENT) {
      throw new TokenizerException("next() after the end of the document");
    }

    if (parser == null) {
      open();
    }

    if (popOnNext) {
      popOnNext = false;
      namespaces.pop();
      depth--;
    }

    content = null;

    try {
      while (true) {
        int event;

        if (pending) {
          pending = false;
          event = parser.getEventType();
        } else {
          event = parser.next();
        }

        switch (event) {
        case XMLStreamConstants.START_ELEMENT:
        case XMLStreamConstants.END_ELEMENT:
        case XMLStreamConstants.END_DOCUMENT:

          if (text.length() > 0) {
            // The tag is handled by the following next().
            pending = true;

            return content();
          }

          if (event == XMLStreamConstants.START_ELEMENT) {
            return startElement();
          }

          if (event == XMLStreamConstants.END_ELEMENT) {
            state = END_TOKEN;
            popOnNext = true;
            token.clear();
            token.type = END_TOKEN;
            fillName(token);

            return state;
          }

          state = END_DOCUMENT;

          return state;

        case XMLStreamConstants.CHARACTERS:
        case XMLStreamConstants.CDATA:
        case XMLStreamConstants.SPACE:

          // Text outside the root element is not reported.
          if (depth > 0) {
            text.append(parser.getTextCharacters(), parser.getTextStart(),
              parser.getTextLength());
          }

          break;

        case XMLStreamConstants.ENTITY_REFERENCE:
          throw new TokenizerException("Undeclared entity '"
            + parser.getLocalName() + "'" + location());

        default:
          // start of document, comments, processing instructions, DTD
          break;
        }
      }
    } catch (XMLStreamException e) {
      throw new TokenizerException("XML is not well-formed: "
        + e.getMessage(), e);
    } catch (RuntimeException e) {
      // the JDK parser reports some malformed input by unchecked exceptions
      throw new TokenizerException("XML is not well-formed: "
        + e.getMessage(), e);
    }
  }

  private byte content() {
    content = text.toString();
    text.setLength(0);
    state = CONTENT;
    token.clear();
    token.type = CONTENT;

    return state;
  }

  private byte startElement() {
    namespaces.push();

    int count = parser.getNamespaceCount();

    for (int i = 0; i < count; i++) {
      String prefix = parser.getNamespacePrefix(i);
      String uri = parser.getNamespaceURI(i);
      namespaces.declare((prefix == null) ? "" : prefix, (uri == null) ? ""
                                                                         : uri);
    }

    if (depth == localNames.length) {
      localNames = grow(localNames);
      uris = grow(uris);
      prefixes = grow(prefixes);
    }

    String uri = parser.getNamespaceURI();
    String prefix = parser.getPrefix();
    localNames[depth] = parser.getLocalName();
    uris[depth] = (uri == null) ? "" : uri;
    prefixes[depth] = (prefix == null) ? "" : prefix;
    depth++;

    token.clear();
    token.type = START_TOKEN;
    fillName(token);
    count = parser.getAttributeCount();

    for (int i = 0; i < count; i++) {
      token.addAttribute(parser.getAttributeNamespace(i),
        parser.getAttributeLocalName(i), parser.getAttributePrefix(i),
        parser.getAttributeValue(i));
    }

    state = START_TOKEN;

    return state;
  }

  private static String[] grow(String[] array) {
    String[] newArray = new String[array.length * 2];
    System.arraycopy(array, 0, newArray, 0, array.length);

    return newArray;
  }

  /**
   * Sets the name of the innermost element on the token.
   */
  private void fillName(Token t) {
    if (depth > 0) {
      t.localName = localNames[depth - 1];
      t.uri = uris[depth - 1];
      t.prefix = prefixes[depth - 1];
    }
  }

  private String location() {
    if (parser == null) {
      return "";
    }

    return " at line " + parser.getLocation().getLineNumber() + ", column "
    + parser.getLocation().getColumnNumber();
  }

  public byte currentState() {
    return state;
  }

  /**
   * Returns the local name of the started or ended element, or for content of the element
   * holding it.
   */
  public String getLocalName() throws TokenizerException {
    if (depth == 0) {
      throw new TokenizerException("No element at the current position ("
        + typeNames[state] + ")");
    }

    return localNames[depth - 1];
  }

  /**
   * Returns the namespace of the started or ended element (or of the element holding the
   * content), "" when it has none.
   */
  public String getNamespace() throws TokenizerException {
    if (depth == 0) {
      throw new TokenizerException("No element at the current position ("
        + typeNames[state] + ")");
    }

    return uris[depth - 1];
  }

  public String getNamespaceForPrefix(String prefix) {
    return namespaces.getURI((prefix == null) ? "" : prefix);
  }

  /**
   * Resolves "p:name" against the bindings in force; a name without prefix takes the default
   * namespace. An unbound prefix gives the namespace "".
   */
  public QName parseQName(String qname) {
    int colon = qname.indexOf(':');
    String prefix = (colon < 0) ? "" : qname.substring(0, colon);
    String uri = namespaces.getURI(prefix);

    return new QName((uri == null) ? "" : uri, qname.substring(colon + 1),
      prefix);
  }

  public String readContent() throws TokenizerException {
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
    t.clear();
    t.type = token.type;
    fillName(t);

    for (int i = 0; i < token.getAttributeCount(); i++) {
      Attribute attr = token.getAttribute(i);
      t.addAttribute(attr.uri, attr.localName, attr.prefix, attr.value);
    }
  }

  public Map getCurrentPrefixMap() {
    return namespaces.getPrefixMap();
  }

  /**
   * At a start token, appends the namespace declarations of the element.
   */
  public int pushNewlyDeclaredPrefixes(DeclaredPrefixesStack container) {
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
   * At a start token, reads the whole element into DOM nodes of the given document (not
   * appended to it) and stops on the element's end token.
   */
  public Element getDOMRepresentation(Document factory)
    throws TokenizerException {
    return Writer2Element.read(this, factory);
  }
}
