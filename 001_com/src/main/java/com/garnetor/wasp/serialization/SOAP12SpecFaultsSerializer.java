package com.garnetor.wasp.serialization;

import javax.xml.namespace.QName;

import org.garnetor.xmlrpc.Constants;

/**
 * Writes faults with the fault codes of SOAP 1.2: <code>MustUnderstand</code>,
 * <code>VersionMismatch</code>, and <code>Receiver</code> for any other throwable.
 */
public class SOAP12SpecFaultsSerializer extends SOAPSpecFaultsSerializer {

  /**
   * Only the codes change for SOAP 1.2; which throwable gets which code, and the fault strings,
   * stay as in SOAPSpecFaultsSerializer.
   */
  protected QName getServerFaultCode() {
    return Constants.RECEIVER_FAULT_CODE_12;
  }

  protected QName getMustUnderstandFaultCode() {
    return Constants.MUST_UNDERSTAND_FAULT_CODE_12;
  }

  protected QName getVersionMismatchFaultCode() {
    return Constants.VERSION_MISMATCH_FAULT_CODE_12;
  }
}
