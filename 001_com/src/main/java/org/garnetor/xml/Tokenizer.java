package org.garnetor.xml;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public interface Tokenizer {
  public String getLocalName() throws TokenizerException;

  public String getNamespace() throws TokenizerException;

  /**
   * These interface fields are implicitly public static final. typeNames is indexed by them, so
   * typeNames[END_TOKEN] is "end-token", and the order must match.
   */
  public static byte UNKNOWN = 0;
  public static byte END_DOCUMENT = 1;
  public static byte START_TOKEN = 2;
  public static byte END_TOKEN = 3;
  public static byte CONTENT = 4;
  public static String[] typeNames = {"unknown", "end-document", "start-token",
                                      "end-token", "content"
  };

  /**
   * Given a 'prefix' returns a namespace URI.
   */
  public String getNamespaceForPrefix(String prefix);

  /**
   * Parses current subtree structure into W3C DOM compliant tree.
   */
  public Element getDOMRepresentation(Document factory)
    throws TokenizerException;

  /**
   * Parses QName in the string using current context information.
   */
  public QName parseQName(String qname);

  /**
   * Moves parsing forward and returns next state.
   */
  public byte next() throws TokenizerException, IOException;

  /**
   * Returns current state.
   */
  public byte currentState();

  /**
   * Reads global content of current DOM node.
   */
  public String readContent() throws TokenizerException;

  /**
   * Reads token to specified container.
   */
  public void readToken(Token t) throws TokenizerException, IOException;

  /**
   * Returns true if content was whitespace and nothing else.
   */
  public boolean whitespaceContent() throws TokenizerException;

  /**
   * Returns a map containing the prefix mappings currently in force.
   */
  public Map getCurrentPrefixMap();

  /**
   * Pushes newly declared namespace prefix mappings into specified container.
   * @return number of pushed pairs
   */
  public int pushNewlyDeclaredPrefixes(DeclaredPrefixesStack container);
}
