/*
 * Turns a SOAP fault into a ClientException. The detail must begin with an element holding an
 * ErrorReport, whose id names the exception class to build. A ClientException subclass with a
 * public ErrorReport constructor is instantiated. Otherwise a plain ClientException carries the
 * report, fault code and fault string. Any failure yields a ClientException with SERIOUS_ERROR.
 */
package org.ixretia.uddi.client.serialization;

import com.garnetor.debug.Category;

import java.lang.reflect.Constructor;

import org.garnetor.wasp.serialization.FaultDeserializer;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.Fault;
import org.ixretia.uddi.ClientException;
import org.ixretia.uddi.client.struct.ErrorReport;

/**
 * Deserializer of UDDIFault exception.
 */
public class UDDIFaultDeserializer implements FaultDeserializer {
    static Category log = Category.getCategory(UDDIFaultDeserializer.class.getName());

    /**
     * Emergency error.
     */
    public static final String SERIOUS_ERROR = "Serious technical problem.";

    /**
     * Deserializes SOAP:fault to the matching exception.
     *
     * @param fault Internal structure of SOAP:fault.
     * @return Deserialized exception.
     */
    public Exception deserializeFault(Fault fault) {
        String faultCode = fault.getFaultCode().getLocalPart();
        String faultString = fault.getFaultString();
        Tokenizer tok = null;
        Exception resolution = null;
        try {
            tok = fault.getDetailTokenizer();
            // skip character content preceding the error report
            while (tok.currentState() == Tokenizer.CONTENT) tok.next();
            byte state = tok.currentState();

            // the detail has to start with an element
            if (state != Tokenizer.START_TOKEN)
                return new ClientException(SERIOUS_ERROR, faultCode, faultString);

            // The report's id holds the class name that UDDIFaultSerializer stamps from the
            // exception's id.
            ErrorReport report = ErrorReport.fromXML(tok);

            String className = report.getId();
            Class clz = null;
            if (className != null) {
                // Loads without running static initialisers; an unknown name throws
                // ClassNotFoundException, which reaches the outer handler.
                clz = Class.forName(className, false, UDDIFaultDeserializer.class.getClassLoader());
                if (ClientException.class.isAssignableFrom(clz)) {
                    try {
                        // Only public constructors are found; a missing one is logged, then the
                        // generic exception below is used.
                        Constructor c = clz.getConstructor(ErrorReport.class);
                        resolution = (ClientException)c.newInstance(report);
                    } catch (Exception e) {
                        log.error("Exception", e);
                    }
                }
            }
            if (resolution == null)
                resolution = new ClientException(report, faultCode, faultString);

        } catch (Exception e) {
            resolution = new RuntimeException("Error while deserializing fault: " + e.getMessage());
            log.error("Exception", e);
            // The fault code and string are kept so the caller still sees the server's message.
            return new ClientException(SERIOUS_ERROR, faultCode, faultString);
        }

        return resolution;
    }
}
