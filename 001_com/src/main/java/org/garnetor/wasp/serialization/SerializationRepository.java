package org.garnetor.wasp.serialization;

import org.garnetor.xmlrpc.Fault;

/**
 * The registry of serializers; the fault (de)serializers are looked up here.
 */
public interface SerializationRepository {

  /**
   * Returns the serializer for the given throwable thrown by the service of the given URI.
   */
  public FaultSerializer getFaultSerializer(String serviceURI, Throwable throwable);

  /**
   * Returns the deserializer for a fault received under the given fault serialization id.
   */
  public FaultDeserializer getFaultDeserializer(String faultSerializationID, Fault fault);
}
