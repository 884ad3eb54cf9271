package org.garnetor.wasp.serialization;

/**
 * The serializers that can write one class, in order of preference. Each one may pass
 * the work on to the next one of the chain.
 */
public interface SerializationChain {

  /**
   * Returns the next serializer of the chain that supports the given mechanism type,
   * or <code>null</code> when there is none.
   */
  public Object getNextSerializerAs(String mechanismType);

  /**
   * Tells whether the chain holds more serializers.
   */
  public boolean hasMoreSerializers();
}
