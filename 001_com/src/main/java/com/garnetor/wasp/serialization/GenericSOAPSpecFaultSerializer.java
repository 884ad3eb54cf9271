/*
 * Chooses a fault serializer from the protocol stored under "wasp.xml.protocol" in the current
 * call context and delegates to it. Under SOAP 1.1, must-understand and version-mismatch errors go
 * to the SOAP 1.1 spec serializer and every other throwable to the default serializer. Under SOAP
 * 1.2, every throwable goes to its spec serializer.
 */
package com.garnetor.wasp.serialization;

import com.garnetor.soap.MustUnderstandException;
import com.garnetor.soap.VersionMismatchException;

import org.garnetor.wasp.serialization.FaultSerializer;
import org.garnetor.xmlrpc.Fault;
import org.ixretia.wasp.webservice.CallContext;
import org.ixretia.wasp.webservice.Current;

public class GenericSOAPSpecFaultSerializer implements FaultSerializer {

  private FaultSerializer defaultFaultSerializer = new DefaultFaultSerializer();
  private FaultSerializer soap11FaultSerializer = new SOAPSpecFaultsSerializer();
  private FaultSerializer soap12FaultSerializer = new SOAP12SpecFaultsSerializer();

  public void serializeFault(Fault fault, Throwable t) {
    CallContext callContext = Current.getCallContext();
    Object protocol = callContext.getContextData().get("wasp.xml.protocol");
    if ("soap11".equals(protocol)) {
      if (t instanceof MustUnderstandException || t instanceof VersionMismatchException) {
        soap11FaultSerializer.serializeFault(fault, t);
      } else {
        defaultFaultSerializer.serializeFault(fault, t);
      }
    } else if ("soap12".equals(protocol)) {
      soap12FaultSerializer.serializeFault(fault, t);
    } else {
      // Any other protocol value, including a missing key (null), fails with a RuntimeException.
      throw new RuntimeException("Unkown protocol:" + protocol);
    }
  }
}
