package com.garnetor.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.garnetor.xml.Token;
import org.garnetor.xml.TokenizerException;

/**
 * Tokenizer reading XML text from a Reader or an InputStream, backed by the JDK's StAX parser.
 * The first next() skips the prolog and stops on the root element. Text, CDATA sections and
 * character references between two tags are joined into one content token, also where comments
 * or processing instructions split them; comments and processing instructions are not reported.
 * After the root element ends, next() returns END_DOCUMENT.
 */
public class ReaderTokenizer extends AbstractTokenizer {
  private static XMLInputFactory factory;

  static {
    factory = XMLInputFactory.newDefaultFactory();
    // Namespace awareness is what gives element and attribute names their prefix and URI, and the
    // xmlns declarations that startElement reads.
    factory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, Boolean.TRUE);
    // Coalescing joins adjacent text and CDATA into one event. The text buffer also joins runs
    // split by comments.
    factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
    // DTDs and external entities are not processed, so an entity the document does not define
    // comes up as an ENTITY_REFERENCE event.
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

  /**
   * The element ended by the current END_TOKEN is removed at the following next().
   */
  private boolean popOnNext;
  private String[] localNames = new String[16];
  private String[] uris = new String[16];
  private String[] prefixes = new String[16];
  private int depth;
  private StringBuffer text = new StringBuffer();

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

  /**
   * Closing a StAX reader frees only the parser. The Reader or InputStream under it is left open
   * for its owner.
   */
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
    // A tokenizer can be reused, so bindings and depth left by an input that was abandoned partway
    // are dropped here.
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

    // A new parser already stands on its first event. pending makes the loop examine that event
    // instead of skipping it with parser.next().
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

    // The pop is put off so that the END_TOKEN still reports the ended element's name and
    // bindings. Depth falls along with the scope.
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

          // Text gathered before a tag is reported first. The parser stays on the tag, and pending
          // makes the following call handle it without advancing.
          if (text.length() > 0) {
            // The tag is handled by the following next().
            pending = true;

            return content();
          }

          if (event == XMLStreamConstants.START_ELEMENT) {
            return startElement();
          }

          if (event == XMLStreamConstants.END_ELEMENT) {
            popOnNext = true;

            return setToken(END_TOKEN);
          }

          // From here on, next() throws.
          state = END_DOCUMENT;

          return state;

        case XMLStreamConstants.CHARACTERS:
        case XMLStreamConstants.CDATA:
        case XMLStreamConstants.SPACE:

          // Text outside the root element is not reported.
          if (depth > 0) {
            // The characters are appended straight from the parser's buffer. Successive events add
            // to the same run until a tag ends it.
            text.append(parser.getTextCharacters(), parser.getTextStart(),
              parser.getTextLength());
          }

          break;

        case XMLStreamConstants.ENTITY_REFERENCE:
          // Because DTDs are not processed, such an entity has no replacement text to report.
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
    // The buffer is reused, so it is emptied for the next run.
    text.setLength(0);

    return setToken(CONTENT);
  }

  private byte startElement() {
    // The scope is pushed before the element's declarations so that they end with its pop.
    namespaces.push();

    int count = parser.getNamespaceCount();

    for (int i = 0; i < count; i++) {
      String prefix = parser.getNamespacePrefix(i);
      String uri = parser.getNamespaceURI(i);
      namespaces.declare((prefix == null) ? "" : prefix, (uri == null) ? ""
                                                                         : uri);
    }

    // The three arrays grow together, doubling from 16 to 32 entries and so on.
    if (depth == localNames.length) {
      localNames = grow(localNames);
      uris = grow(uris);
      prefixes = grow(prefixes);
    }

    String uri = parser.getNamespaceURI();
    String prefix = parser.getPrefix();
    // The name is stored at the old depth, which fillName and the getters read as depth - 1 after
    // the increment.
    localNames[depth] = parser.getLocalName();
    uris[depth] = (uri == null) ? "" : uri;
    prefixes[depth] = (prefix == null) ? "" : prefix;
    depth++;

    setToken(START_TOKEN);
    count = parser.getAttributeCount();

    for (int i = 0; i < count; i++) {
      token.addAttribute(parser.getAttributeNamespace(i),
        parser.getAttributeLocalName(i), parser.getAttributePrefix(i),
        parser.getAttributeValue(i));
    }

    return state;
  }

  private static String[] grow(String[] array) {
    String[] newArray = new String[array.length * 2];
    System.arraycopy(array, 0, newArray, 0, array.length);

    return newArray;
  }

  void fillName(Token t) {
    // At depth 0 (before the root, or once it is done), no name is set on the token.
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

  /**
   * Returns the local name of the started or ended element, or for content of the element
   * holding it.
   */
  public String getLocalName() throws TokenizerException {
    // Content and an END_TOKEN still count toward depth, so they report the holding element or the
    // ended one.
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
}
