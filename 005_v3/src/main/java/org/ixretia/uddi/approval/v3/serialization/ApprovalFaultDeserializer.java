package org.ixretia.uddi.approval.v3.serialization;

import org.garnetor.wasp.serialization.FaultDeserializer;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.Fault;
import org.ixretia.uddi.approval.v3.ApprovalException;
import org.ixretia.uddi.client.v3.struct.DispositionReport;

/**
 * Class for specializing faults returned from service.
 */
public class ApprovalFaultDeserializer
     implements FaultDeserializer
{
    public static final String SERIOUS_ERROR = "Serious technical problem.";


    // ------------------------------------------------------ FaultDeserializer methods

    public Exception deserializeFault(Fault fault)
    {
        String faultCode = fault.getFaultCode().getLocalPart();
        String faultString = fault.getFaultString();

        Tokenizer tokenizer = null;
        try {

            // skip whitespace (state 4)
            tokenizer = fault.getDetailTokenizer();
            while (tokenizer.currentState() == Tokenizer.CONTENT) {
                tokenizer.next();
            }
            // Anything other than an element start after whitespace means no disposition report,
            // so a generic exception keeps the code and string.
            byte tokenType = tokenizer.currentState();
            // a disposition report must start with an element (state 2)
            if (tokenType != Tokenizer.START_TOKEN) {
                return new ApprovalException(SERIOUS_ERROR, faultCode, faultString);
            }            
            DispositionReport dispositionReport = DispositionReport.fromXML(tokenizer);
            return new ApprovalException(dispositionReport, faultCode, faultString);
        } catch (Exception e) {
            new java.lang.RuntimeException("Error while deserializing fault: " + e.getMessage());
        }

        // Reached only when reading the detail throws; the original code and string are kept.
        return new ApprovalException(SERIOUS_ERROR, faultCode, faultString);
    }


}
