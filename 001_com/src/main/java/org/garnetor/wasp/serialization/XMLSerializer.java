package org.garnetor.wasp.serialization;

import org.garnetor.config.Configurable;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;

/**
 * Writes a Java object as XML tokens. Serializers are chosen by their mechanism type;
 * the XML ones return <code>"ixretia:xmlser/1.0"</code>.
 */
public interface XMLSerializer {

  /**
   * Writes the object.
   *
   * @param dataWriter the writer receiving the tokens
   * @param data       the object to write
   * @param context    the serialization context
   * @param chain      the chain the serializer was taken from
   * @throws MessageCreatingException if the object cannot be serialized
   */
  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context,
                        SerializationChain chain)
    throws MessageCreatingException;

  /**
   * Registers the objects referenced more than once before the serialization itself
   * (the multiref pre-pass).
   */
  public void grabReferences(Object data, SerializationContext context,
                             SerializationChain chain)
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
