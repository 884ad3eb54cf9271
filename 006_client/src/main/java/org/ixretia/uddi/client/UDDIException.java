package org.ixretia.uddi.client;

import org.ixretia.uddi.ClientException;
import org.ixretia.uddi.client.struct.ErrorReport;

/**
 * Exception thrown by the UDDI client when a call fails, and base of the
 * version specific UDDI exceptions.
 */
public class UDDIException extends ClientException {

    /**
     * Identifier of this exception class, see {@link #getId()}.
     */
    public final static String ID = UDDIException.class.getName();

    /**
     * No error report, errno or message is set, so the exception carries only its class identity.
     */
    public UDDIException() {
    }

    /**
     * Creates the exception from an error report.
     * @param errorReport the error report
     */
    public UDDIException(ErrorReport errorReport) {
        super(errorReport);
    }

    /**
     * Creates the exception from an error report and the fault code and string.
     * @param errorReport the error report
     * @param faultCode the SOAP fault code
     * @param faultString the SOAP fault string
     */
    public UDDIException(ErrorReport errorReport, String faultCode, String faultString) {
        // The fault code and string are passed on together with the report.
        super(errorReport, faultCode, faultString);
    }

    /**
     * Creates the exception with the error number and the message of the given exception, which
     * is kept as the cause.
     * @param errno the error number
     * @param exception the cause
     */
    public UDDIException(int errno, Exception exception) {
        // The errno is passed on with the cause.
        super(errno, exception);
    }

    /**
     * Creates the exception with the message.
     * @param message the error text
     */
    public UDDIException(String message) {
        super(message);
    }

    /**
     * Returns the identifier of the exception class.
     * @return the class name
     */
    public String getId() {
        // A subclass that does not override this reports the UDDIException identifier instead of
        // its own class name.
        return ID;
    }
}
