package org.garnetor.wasp.serialization;

import org.garnetor.config.Configurable;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.MessageProcessingException;

/**
 * Reads a Java object from the XML tokens of an element. Deserializers are chosen by
 * their mechanism type; the XML ones return <code>"ixretia:xmlser/1.0"</code>.
 */
public interface XMLDeserializer {

  /**
   * Reads the element the tokenizer is positioned on and leaves the tokenizer on its end
   * token.
   *
   * @param dataTokenizer the tokenizer positioned on the start of the element
   * @param currentToken  the start token of the element, already read
   * @param targetClass   the Java class to deserialize to
   * @param context       the deserialization context
   * @param chain         the chain the deserializer was taken from
   * @return the deserialized object, or a {@link Reference} to be resolved later
   * @throws MessageProcessingException if the content cannot be deserialized
   */
  public Object deserialize(Tokenizer dataTokenizer, Token currentToken, Class targetClass,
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
