package org.garnetor.xmlrpc;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.xml.Tokenizer;

/**
 * A message as seen by the header processors: its headers can be read, added and
 * removed by name. The content of a header is passed around as a {@link Tokenizer}
 * positioned on the header element.
 */
public interface Message {

  /**
   * Adds a header with the given name.
   *
   * @param name       the name of the header element
   * @param properties header properties, such as
   *                   {@link Constants#MUST_UNDERSTAND_PROPERTY}
   * @param content    the tokenizer that replays the content of the header
   * @throws IOException if the header cannot be added
   */
  public void addHeader(QName name, Map properties, Tokenizer content) throws IOException;

  /**
   * Returns a tokenizer over the header of the given name, or <code>null</code> if the
   * message holds no such header.
   *
   * @throws MultipleHeadersException if the message holds more than one such header
   */
  public Tokenizer getHeader(QName name) throws MultipleHeadersException;

  /**
   * Removes the headers of the given name.
   */
  public void removeHeader(QName name);
}
