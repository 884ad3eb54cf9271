/*
 * Fills an outgoing SOAP fault from a Throwable. A UDDIException is used as it is, while any other
 * throwable is logged and replaced by a UDDIException built from the code 10500. The fault code,
 * fault string and, when present, the disposition report are then written into the fault.
 */
package org.ixretia.uddi.client.v1.serialization;

import com.garnetor.debug.Category;

import javax.xml.namespace.QName;

import org.garnetor.wasp.serialization.FaultSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.Fault;
import org.ixretia.uddi.client.v1.UDDIException;
import org.ixretia.uddi.client.v1.struct.DispositionReport;

public class UDDIFaultSerializer implements FaultSerializer {

  /**
   * Logging category named by this class's fully qualified name, resolved through the cached class
   * lookup below.
   */
  static Category ctg = Category.getCategory((UDDIFaultSerializer.uddiFaultSerializerClass==null ? (UDDIFaultSerializer.uddiFaultSerializerClass = loadClass("org.ixretia.uddi.client.v1.serialization.UDDIFaultSerializer")) : UDDIFaultSerializer.uddiFaultSerializerClass).getName());
  
  public final static String SERIOUS_ERROR = "Serious technical problem.";

  
  public UDDIFaultSerializer() {
    
  }
  
  public void serializeFault(Fault fDest, Throwable ex) {
    UDDIException ue = null;

    if (ex instanceof UDDIException) {
      ue = (UDDIException) ex;
    } else {
      ctg.error(ex.getMessage(), ex);
      ue = new UDDIException(10500);
    }

    // The fault code goes in the SOAP 1.1 envelope namespace, with the exception's code as its
    // local part.
    fDest.setFaultCode(new QName("http://schemas.xmlsoap.org/soap/envelope/", ue.getFaultCode()));
    fDest.setFaultString(ue.getFaultString());

    TokenWriter tw = null;
    try {
      tw = fDest.getDetailTokenWriter();

      DispositionReport dr = ue.getDispositionReport();
      // The detail is left empty when the exception carries no disposition report.
      if (dr != null) {
        dr.toXML(tw);
      }
    } catch (Exception exc) {
      // Any failure getting the writer or writing the report is rethrown as a RuntimeException
      // carrying only the message text.
      throw new RuntimeException("Error while deserializing fault: "+exc.getMessage());
    }
  }

  static Class uddiFaultSerializerClass;
  static Class loadClass(String string0) {
    try {
      return Class.forName(string0);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
