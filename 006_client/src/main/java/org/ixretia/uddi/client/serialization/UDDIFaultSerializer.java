/*
 * Writes a ClientException into a SOAP fault. The fault code is set in the SOAP envelope
 * namespace, the fault string is copied, and any ErrorReport is written to the detail. The report
 * is tagged with the exception's id so UDDIFaultDeserializer can rebuild the same class.
 */
package org.ixretia.uddi.client.serialization;

import com.garnetor.debug.Category;

import javax.xml.namespace.QName;

import org.garnetor.wasp.serialization.FaultSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.Fault;
import org.ixretia.uddi.ClientException;
import org.ixretia.uddi.client.struct.ErrorReport;

/**
 * Serializer for UDDI specific exceptions.
 */
public class UDDIFaultSerializer implements FaultSerializer {
    static Category ctg = Category.getCategory(UDDIFaultSerializer.class.getName());

    /**
     * Serious technical problem.
     */
    public static final String SERIOUS_ERROR = "Serious technical problem.";

    /**
     * Serializes UDDI specific exception to fault.
     *
     * @param fault internal structu for soap:Fault element
     */
    public void serializeFault(Fault fault, Throwable e) {
        // A Throwable that is not a ClientException fails this cast with ClassCastException.
        ClientException ce = (ClientException)e;
        fault.setFaultCode(new QName("http://schemas.xmlsoap.org/soap/envelope/", ce.getFaultCode()));
        fault.setFaultString(ce.getFaultString());
        TokenWriter tw = null;
        try {
            tw = fault.getDetailTokenWriter();
            ErrorReport errorReport = ce.getErrorReport();
            // Without a report the detail stays empty, and the deserializer then returns
            // SERIOUS_ERROR.
            if (errorReport != null) {
                errorReport.setId(ce.getId());
                errorReport.toXML(tw);
            }
        } catch (Exception ee) {
            // The original exception is not attached; only its message text is carried.
            throw new RuntimeException("Error while serializing fault: " + ee.getMessage());
        }
    }
}
