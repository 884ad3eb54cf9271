package org.garnetor.wasp.serialization;

import org.garnetor.config.Configurable;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.garnetor.xmlrpc.encoding.EncodingTokenizer;

/**
 * Reads a Java object from encoded data (for example SOAP encoding).
 */
public interface Deserializer {

  /**
   * The mechanism type of the deserializers working on an {@link EncodingTokenizer}.
   */
  public static final String MECHANISM_TYPE = "ixretia:encser/1.0";

  /**
   * Reads a value.
   *
   * @return the deserialized object, or a {@link Reference} to be resolved later
   * @throws MessageProcessingException if the content cannot be deserialized
   */
  public Object deserialize(EncodingTokenizer dataTokenizer, Class targetClass,
                            DeserializationContext context, DeserializationChain chain)
    throws MessageProcessingException;

  /**
   * Returns the serialization mechanism this deserializer supports.
   */
  public String getMechanismType();

  /**
   * Initializes the deserializer from its configuration.
   */
  public void init(Configurable config);
}
