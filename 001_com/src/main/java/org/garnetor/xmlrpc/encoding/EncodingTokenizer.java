package org.garnetor.xmlrpc.encoding;

import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.MessageProcessingException;

/**
 * Reads encoded data (for example SOAP encoding) on top of an XML {@link Tokenizer}. Its
 * tokens are encoding-level ones: the end of the enclosing element is {@link #END_OF_ELEMENT}
 * and a reference to a value given elsewhere (an <code>href</code>) is {@link #REFERENCE}.
 */
public interface EncodingTokenizer {

  /**
   * Token returned when the enclosing element ends.
   */
  public static final int END_OF_ELEMENT = 2;

  /**
   * Token returned for a reference to a value serialized elsewhere.
   */
  public static final int REFERENCE = 5;

  /**
   * Binds this tokenizer to the XML tokens to read.
   *
   * @param input   the XML tokenizer
   * @param context encoding-specific data, may be <code>null</code>
   */
  public void setInput(Tokenizer input, Object context) throws MessageProcessingException;

  /**
   * Reads the first token of the input.
   */
  public void nextToken() throws MessageProcessingException;

  /**
   * Moves to the next value and returns the kind of token reached.
   */
  public int next() throws MessageProcessingException;

  /**
   * Returns the reference of the current {@link #REFERENCE} token.
   */
  public String getReference();

  /**
   * Returns the namespace URI of the current token's element.
   */
  public String getTokenNamespaceURI();

  /**
   * Returns the local name of the current token's element.
   */
  public String getTokenName();
}
