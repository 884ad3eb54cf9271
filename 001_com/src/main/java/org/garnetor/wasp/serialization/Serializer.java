package org.garnetor.wasp.serialization;

import org.garnetor.config.Configurable;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.garnetor.xmlrpc.encoding.EncodingTokenWriter;

/**
 * Writes a Java object as encoded data (for example SOAP encoding).
 */
public interface Serializer {

  /**
   * The mechanism type of the serializers working on an {@link EncodingTokenWriter}.
   */
  public static final String MECHANISM_TYPE = "ixretia:encser/1.0";

  /**
   * Writes the object.
   *
   * @param arrayPos the position within an enclosing array, or <code>null</code>
   * @throws MessageCreatingException if the object cannot be serialized
   */
  public void serialize(EncodingTokenWriter out, Object data, int[] arrayPos,
                        SerializationContext context, SerializationChain chain)
    throws MessageCreatingException;

  /**
   * Registers the objects referenced more than once before the serialization itself.
   */
  public void grabReferences(Object data, SerializationContext context, SerializationChain chain)
    throws MessageCreatingException;

  /**
   * Returns the serialization mechanism this serializer supports.
   */
  public String getMechanismType();

  /**
   * Initializes the serializer from its configuration.
   */
  public void init(Configurable config);
}
