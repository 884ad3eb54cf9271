package org.ixretia.uddi;

import org.ixretia.uddi.client.struct.ErrorReport;

/**
 * Base of the exceptions thrown by the UDDI client APIs. It carries an
 * {@link ErrorReport} (error number and text) and the code and string of the
 * SOAP fault it was read from or will be written to.
 */
public class ClientException extends Exception {

    /**
     * Identifier of this exception class, see {@link #getId()}.
     */
    public final static String ID = ClientException.class.getName();

    /**
     * Error number used when none is given.
     */
    public final static int DEFAULT_ERRNO = 0;

    /**
     * Error report explaining the problem.
     */
    protected ErrorReport errorReport;

    /**
     * SOAP fault code; never null, because it is written as the local part of a QName.
     */
    protected String faultCode = "";

    /**
     * SOAP fault string.
     */
    protected String faultString = "";

    /**
     * Leaves errorReport null; getMessage then returns the Throwable message, which stays null.
     */
    public ClientException() {
    }

    /**
     * Creates the exception from an error report.
     * @param errorReport the error report
     */
    public ClientException(ErrorReport errorReport) {
        this.errorReport = errorReport;
    }

    /**
     * Creates the exception with an error report holding the message under
     * {@link #DEFAULT_ERRNO}, and the fault code and string.
     * @param message the error text
     * @param faultCode the SOAP fault code
     * @param faultString the SOAP fault string
     */
    public ClientException(String message, String faultCode, String faultString) {
        // Builds the error report under DEFAULT_ERRNO, then sets the fault fields.
        this(message);
        this.faultCode = faultCode;
        this.faultString = faultString;
    }

    /**
     * Creates the exception from an error report and the fault code and string.
     * @param errorReport the error report
     * @param faultCode the SOAP fault code
     * @param faultString the SOAP fault string
     */
    public ClientException(ErrorReport errorReport, String faultCode, String faultString) {
        this.errorReport = errorReport;
        this.faultCode = faultCode;
        this.faultString = faultString;
    }

    /**
     * Creates the exception with the message of the given exception, which is kept as the cause.
     * @param exception the cause
     */
    public ClientException(Exception exception) {
        // A null message from the cause becomes "" in the (int, String) constructor.
        this(DEFAULT_ERRNO, exception);
    }

    /**
     * Creates the exception with the error number and the message of the given exception, which
     * is kept as the cause.
     * @param errno the error number
     * @param exception the cause
     */
    public ClientException(int errno, Exception exception) {
        // exception must not be null; getMessage is called on it directly.
        this(errno, exception.getMessage());
        // Allowed because no constructor in the chain sets a cause; initCause throws if a cause is
        // already set.
        initCause(exception);
    }

    /**
     * Creates the exception with an error report holding the message under
     * {@link #DEFAULT_ERRNO}.
     * @param message the error text
     */
    public ClientException(String message) {
        this(DEFAULT_ERRNO, message);
    }

    /**
     * Creates the exception with an error report holding the error number and the message.
     * @param errno the error number
     * @param message the error text; null is taken as ""
     */
    public ClientException(int errno, String message) {
        // ErrorReport is given "" instead of null.
        if (message == null) {
            message = "";
        }
        try {
            errorReport = new ErrorReport(errno, message);
        } catch (InvalidParameterException e) {
            // cannot happen, the message is not null
        }
    }

    /**
     * Returns the error report.
     * @return the error report, or null
     */
    public ErrorReport getErrorReport() {
        return errorReport;
    }

    /**
     * Returns the SOAP fault code.
     * @return the SOAP fault code
     */
    public String getFaultCode() {
        return faultCode;
    }

    /**
     * Returns the SOAP fault string.
     * @return the SOAP fault string
     */
    public String getFaultString() {
        return faultString;
    }

    /**
     * Returns the text of the error report, or the plain message when there is no report.
     * @return the message
     */
    public String getMessage() {
        // The report's text takes precedence; no constructor here passes a message to Exception.
        if (errorReport != null) {
            return errorReport.getValue();
        }
        return super.getMessage();
    }

    /**
     * Returns the identifier of the exception class. It is written as the id of the error report
     * of a fault, and the fault deserializer re-creates the exception class it names.
     * @return the class name
     */
    public String getId() {
        // Always ClientException's name; a subclass that does not override this reports as
        // ClientException.
        return ID;
    }
}
