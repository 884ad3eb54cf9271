/*
 * Turns a thrown exception into a SOAP fault by filling in the fault code, fault string and detail
 * of the given Fault. A UDDIException is used as it is. Any other exception is logged and replaced
 * by a UDDIException built from a numeric code. The disposition report, when there is one, is
 * written into the fault detail.
 */
package org.ixretia.uddi.client.v3.serialization;

import com.garnetor.debug.Category;

import javax.xml.namespace.QName;

import org.garnetor.xml.TokenWriter;
import org.ixretia.uddi.client.v3.UDDIException;
import org.ixretia.uddi.client.v3.struct.DispositionReport;

public class UDDIFaultSerializer implements org.garnetor.wasp.serialization.FaultSerializer {
  static Category ctg = Category.getCategory(UDDIFaultSerializer.class.getName());
  public static final String SERIOUS_ERROR = "Serious technical problem.";

  public void serializeFault(org.garnetor.xmlrpc.Fault fault, Throwable exception) {
    UDDIException uddiException = null;
    if (exception instanceof UDDIException) {
      uddiException = (UDDIException)exception;
    } else {
      ctg.error(exception.getMessage(), exception);
      uddiException = new UDDIException(10500);
    }
    // The fault code's local part comes from the exception and is always placed in the SOAP
    // envelope namespace.
    fault.setFaultCode(new QName("http://schemas.xmlsoap.org/soap/envelope/", uddiException.getFaultCode()));
    fault.setFaultString(uddiException.getFaultString());

    TokenWriter tw = null;
    try {
      tw = fault.getDetailTokenWriter();
      DispositionReport dispReport = uddiException.getDispositionReport();
      // An exception without a disposition report leaves the fault detail empty.
      if (dispReport != null) {
        dispReport.toXML(tw);
      }
    } catch (Exception e) {
      new RuntimeException("Error while deserializing fault: " + e.getMessage());
    }
  }

}
