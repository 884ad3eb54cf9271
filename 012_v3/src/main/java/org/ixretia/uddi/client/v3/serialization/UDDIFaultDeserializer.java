package org.ixretia.uddi.client.v3.serialization;

import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.client.v3.UDDIException;
import org.ixretia.uddi.client.v3.struct.DispositionReport;

/*
 * <code>UDDIFaultDeserializer</code> deserializes SOAP faults to language exception <code>UDDIException</code>.
 * When incoming SOAP fault does not match UDDI fault, technical error is generated into UDDI exception.
 */
public class UDDIFaultDeserializer implements org.garnetor.wasp.serialization.FaultDeserializer {
  /*
   * Message used when the fault detail cannot be read as a disposition report.
   */
  public static final String SERIOUS_ERROR = "Serious technical problem.";

  public UDDIFaultDeserializer() {
  }

  /*
   * Implements org.garnetor.wasp.serialization.FaultDeserializer#deserializeFault(org.garnetor.xmlrpc.Fault).
   */
  public Exception deserializeFault(org.garnetor.xmlrpc.Fault fault) {
    // Only the local part of the fault code is kept; its namespace is dropped.
    String faultCode = fault.getFaultCode().getLocalPart();
    String faultString = fault.getFaultString();
    Tokenizer tokenizer = null;
    Exception cause = null;

    try {

      tokenizer = fault.getDetailTokenizer();

      // skip tokens in state 4 before the detail content
      while (tokenizer.currentState() == Tokenizer.CONTENT){
        tokenizer.next();
      }
      byte keyState = tokenizer.currentState();

      // only state 2 is read as a disposition report
      if (keyState != Tokenizer.START_TOKEN) {
        // The fault code and string are kept, with the generic message attached.
        return new UDDIException(SERIOUS_ERROR, faultCode, faultString);
      }

      // Parsing starts at the tokenizer's current position, right after the skipped state-4
      // tokens.
      DispositionReport dispReport = DispositionReport.fromXML(tokenizer);
      return new UDDIException(dispReport, faultCode, faultString);
    } catch (Exception e) {
      cause = e;
    }

    // Reached only when reading the detail threw. In that case the fault code and fault string are
    // kept, with the generic message and the original cause attached.
    UDDIException uddiException = new UDDIException(SERIOUS_ERROR, faultCode, faultString);
    uddiException.initCause(cause);
    return uddiException;
  }
}
