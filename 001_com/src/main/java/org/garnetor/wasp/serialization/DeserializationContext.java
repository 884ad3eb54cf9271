package org.garnetor.wasp.serialization;

import org.garnetor.xmlrpc.MessageProcessingException;

/**
 * The state of the deserialization of one message: the deserializer chains, the schema
 * position, the type mapping and the references waiting for their values.
 */
public interface DeserializationContext extends TypeMappingContext, SchemaContext {

  /**
   * Returns the chain of deserializers for the given class and the current schema construct.
   */
  public DeserializationChain getDeserializationChain(Class deserializedClass);

  /**
   * Gives back a chain taken from {@link #getDeserializationChain(Class)}.
   */
  public void releaseDeserializationChain(DeserializationChain chain);

  /**
   * Registers a reference waiting for the value of the given id. An id starting with '#'
   * refers to a value of this message.
   */
  public void addReference(String id, Reference reference) throws MessageProcessingException;

  /**
   * Returns the class loader used to load the deserialized classes.
   */
  public ClassLoader getClassLoader();
}
