package org.garnetor.wasp.serialization;

import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageCreatingException;

/**
 * The state of the serialization of one message: the serializer chains, the schema
 * position and the type mapping.
 */
public interface SerializationContext extends TypeMappingContext, SchemaContext {

  /**
   * Returns the chain of serializers for the given class and the current schema construct.
   */
  public SerializationChain getSerializationChain(Class serializedClass);

  /**
   * Gives back a chain taken from {@link #getSerializationChain(Class)}.
   */
  public void releaseSerializationChain(SerializationChain chain);

  /**
   * Registers an object met during the multiref pre-pass. An object registered a second
   * time gets an id, under which it is written once and referenced elsewhere.
   *
   * @return the id of the object, or <code>null</code> while it was met only once
   */
  public String registerReference(Object object, Type schemaType) throws MessageCreatingException;
}
