package org.garnetor.wasp.serialization;

import org.garnetor.xmlrpc.Fault;

/**
 * Restores an exception from a received SOAP {@link Fault}.
 */
public interface FaultDeserializer {

  /**
   * Returns the exception the fault stands for.
   */
  public Exception deserializeFault(Fault fault);
}
