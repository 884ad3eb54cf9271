package org.garnetor.wasp.serialization;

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
}
