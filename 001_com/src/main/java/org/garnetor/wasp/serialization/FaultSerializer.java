package org.garnetor.wasp.serialization;

import org.garnetor.xmlrpc.Fault;

/**
 * Writes a {@link Throwable} into a SOAP {@link Fault}.
 */
public interface FaultSerializer {

  /**
   * Fills the code, string and detail of the fault from the throwable.
   */
  public void serializeFault(Fault fault, Throwable throwable);
}
