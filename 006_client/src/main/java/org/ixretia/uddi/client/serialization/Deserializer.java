package org.ixretia.uddi.client.serialization;

import java.util.Map;

import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.MessageProcessingException;

/**
 * Interface for all deserializers
 * Deserialize message to object
 */
public interface Deserializer
{

  /**
   * Deserialize message to object
   * @param dataTokenizer Tokenizer of processed message
   * @param tagCursor actual position in tagCursor
   * @param registry registry of all deserializers
   * @return created object
   * @throws MessageProcessingException
   */
  public Object deserialize(Tokenizer dataTokenizer, Token tagCursor, Map registry) throws MessageProcessingException;
}
