package com.garnetor.wasp.serialization;

import org.garnetor.xml.schema.Member;
import org.garnetor.xmlrpc.encoding.EncodingTokenizer;

/**
 * A factory interface that creates deserialized objects.
 */
public interface DeserializedObjectFactory {

  // creates and returns an instance of the target class
  Object createObject(
      Class targetClass,
      Object[] typeArray,
      int typeArrayIndex,
      Member currentPart,
      EncodingTokenizer t
      )
      throws DeserializationException;
}
