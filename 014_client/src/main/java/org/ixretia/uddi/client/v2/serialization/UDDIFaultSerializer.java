/*
 * Fills an outgoing fault from a thrown exception. A UDDIException is used as is, and anything
 * else is logged and replaced by a UDDIException built from the number 10500. The fault code and
 * string come from that exception, and its disposition report, if any, is written as the detail.
 */
package org.ixretia.uddi.client.v2.serialization;

import com.garnetor.debug.Category;

import javax.xml.namespace.QName;

import org.garnetor.wasp.serialization.FaultSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.Fault;
import org.ixretia.uddi.client.v2.UDDIException;
import org.ixretia.uddi.client.v2.struct.DispositionReport;

public class UDDIFaultSerializer implements FaultSerializer {

    /**
     * Logger used only for exceptions that are not UDDIException.
     */
    static Category ctg = Category.getCategory(UDDIFaultSerializer.class.getName());

    /**
     * Not read inside this class.
     */
    public static final String SERIOUS_ERROR = "Serious technical problem.";

    public void serializeFault(Fault fault, Throwable t) {

        UDDIException exception = null;
        if (t instanceof UDDIException) {
            exception = (UDDIException) t;
        } else {
            UDDIFaultSerializer.ctg.error(t.getMessage(), t);
            exception = new UDDIException(10500);
        }

        // The fault code is placed in the SOAP envelope namespace, with the exception's own code
        // as its local part.
        fault.setFaultCode(new QName("http://schemas.xmlsoap.org/soap/envelope/", exception.getFaultCode()));
        fault.setFaultString(exception.getFaultString());

        TokenWriter tk = null;
        try {
            tk = fault.getDetailTokenWriter();

            DispositionReport dr = exception.getDispositionReport();
            // With no disposition report, nothing is written to the detail.
            if (dr != null) dr.toXML(tk);

        } catch (Exception e) {
            // A failure while writing the detail is reported, not left as a half-written detail.
            throw new RuntimeException("Error while deserializing fault: " + e.getMessage());

        }
    }
}
