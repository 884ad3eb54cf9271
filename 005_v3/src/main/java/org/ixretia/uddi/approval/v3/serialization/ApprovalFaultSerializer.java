/*
 * Fills an outgoing fault from a thrown exception. An ApprovalException supplies the fault code,
 * the fault string and, if it has one, a disposition report written into the fault detail. Any
 * other throwable is logged and replaced by an ApprovalException built from code 32001.
 */
package org.ixretia.uddi.approval.v3.serialization;

import com.garnetor.debug.Category;

import javax.xml.namespace.QName;

import org.garnetor.wasp.serialization.FaultSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.Fault;
import org.ixretia.uddi.approval.v3.ApprovalErrorCodes;
import org.ixretia.uddi.approval.v3.ApprovalException;
import org.ixretia.uddi.client.v3.struct.DispositionReport;

/**
 * Class for specializing faults sent to client.
 */
public class ApprovalFaultSerializer implements FaultSerializer
{
    static Category ctg = Category.getCategory(ApprovalFaultSerializer.class.getName());
    public static final String SERIOUS_ERROR = "Serious technical problem.";                

    // ------------------------------------------------------ FaultSerializer methods       

    public void serializeFault(Fault fault, Throwable throwable)
    {
        ApprovalException approvalException = null;
        if (throwable instanceof ApprovalException) {
            approvalException = (ApprovalException)throwable;
        } else {
            ctg.error(throwable);
            // The replacement takes its message from ApprovalErrorCodes for the same code, so the
            // client receives a generic approval fault instead of the original exception.
            approvalException = new ApprovalException(32001, ApprovalErrorCodes.getCode(32001));
        }

        // The single-argument QName gives the code an empty namespace.
        fault.setFaultCode(new QName(approvalException.getFaultCode()));
        fault.setFaultString(approvalException.getFaultString());

        TokenWriter tokenWriter = null;
        try {                            
            tokenWriter = fault.getDetailTokenWriter();
            DispositionReport dispositionReport = approvalException.getDispositionReport();
            // Without a disposition report the detail is left empty.
            if (dispositionReport != null) {                                               
                dispositionReport.toXML(tokenWriter);
            }

        } catch (Exception e) {
            new java.lang.RuntimeException("Error while deserializing fault: " + e.getMessage());
        }
    }
    
}
