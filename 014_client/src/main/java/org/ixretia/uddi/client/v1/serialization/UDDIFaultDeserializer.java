/*
 * Turns a received SOAP fault into a UDDIException, attaching the disposition report when the
 * fault detail starts with one.
 */
package org.ixretia.uddi.client.v1.serialization;

import org.garnetor.wasp.serialization.FaultDeserializer;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.Fault;
import org.ixretia.uddi.client.v1.UDDIException;
import org.ixretia.uddi.client.v1.struct.DispositionReport;

public class UDDIFaultDeserializer implements FaultDeserializer {

  public final static String SERIOUS_ERROR = "Serious technical problem.";

  public UDDIFaultDeserializer() {
    
  }
  
  /**
   * The local part of the fault code and the fault string go into every exception returned. A
   * detail starting with an element is parsed as a report; any other token gives the generic
   * message.
   */
  public Exception deserializeFault(Fault f) {
    String code = f.getFaultCode().getLocalPart();
    String string = f.getFaultString();
    Tokenizer tzer = null;
    Exception cause = null;
    
    try {
      tzer = f.getDetailTokenizer();
      // skip text content before the detail element
      while (tzer.currentState() == Tokenizer.CONTENT) {
        tzer.next();          
      }
      byte cState = tzer.currentState();
      // anything other than an element start carries no disposition report
      if (cState != Tokenizer.START_TOKEN) {
        return new UDDIException(SERIOUS_ERROR, code, string); 
      }
      
      DispositionReport dr = DispositionReport.fromXML(tzer);

      return new UDDIException(dr, code, string);
      
    } catch (Exception ex) {
      // Any failure, including a bad report, falls through to the generic exception below, with
      // this failure attached as its cause.
      cause = ex;
    }
    UDDIException uddiException = new UDDIException(SERIOUS_ERROR, code, string);
    uddiException.initCause(cause);
    return uddiException;
  }

}
