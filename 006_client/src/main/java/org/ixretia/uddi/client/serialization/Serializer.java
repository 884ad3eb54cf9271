package org.ixretia.uddi.client.serialization;

import java.util.Map;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;

/**
 * Interface for all serializers
 * Serialize object to message
 */
public interface Serializer
{

  /**
   * Serialize object to message as the element with the given name
   * @param dataWriter TokenWriter to write to
   * @param data serialized object
   * @param namespace namespace of the element
   * @param localName local name of the element
   * @param registry map of user defined serializers
   * @throws MessageCreatingException
   */
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map registry) throws MessageCreatingException;
}
