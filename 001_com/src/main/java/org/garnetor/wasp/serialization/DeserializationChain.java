package org.garnetor.wasp.serialization;

/**
 * The deserializers that can read one class, in order of preference. Each one may pass
 * the work on to the next one of the chain.
 */
public interface DeserializationChain {

  /**
   * Returns the next deserializer of the chain that supports the given mechanism type,
   * or <code>null</code> when there is none.
   */
  public Object getNextDeserializerAs(String mechanismType);

  /**
   * Tells whether the chain holds more deserializers.
   */
  public boolean hasMoreDeserializers();
}
