/*
 * Turns a received fault into a UDDIException, parsing a disposition report from the fault detail
 * when one is present. The fault code's local part and the fault string are kept in every outcome.
 * A detail that does not start with an element, or that fails to parse, yields the fixed
 * serious-error message instead.
 */
package org.ixretia.uddi.client.v2.serialization;

import org.garnetor.wasp.serialization.FaultDeserializer;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.Fault;
import org.ixretia.uddi.client.v2.UDDIException;
import org.ixretia.uddi.client.v2.struct.DispositionReport;

public class UDDIFaultDeserializer implements FaultDeserializer {

    /**
     * Message used whenever no disposition report can be read.
     */
    public static final String SERIOUS_ERROR = "Serious technical problem.";

    public Exception deserializeFault(Fault fault) {
        String faultCode = fault.getFaultCode().getLocalPart();
        String faultString = fault.getFaultString();

        Tokenizer tk = null;
        Exception cause = null;
        try {
            tk = fault.getDetailTokenizer();
            // skip character content (state 4)
            while (tk.currentState() == Tokenizer.CONTENT) {
                tk.next();
            }
            byte state = tk.currentState();
            // detail must start with an element (state 2)
            if (state != Tokenizer.START_TOKEN) {
                return new UDDIException(SERIOUS_ERROR, faultCode, faultString);
            }

            // Reads the report starting at the detail tokenizer's current start element.
            DispositionReport dr = DispositionReport.fromXML(tk);
            return new UDDIException(dr, faultCode, faultString);

        } catch (Exception e) {
            cause = e;
        }
        // A parse error keeps the fault code and string, with the original cause attached.
        UDDIException uddiException = new UDDIException(SERIOUS_ERROR, faultCode, faultString);
        uddiException.initCause(cause);
        return uddiException;
    }

}
