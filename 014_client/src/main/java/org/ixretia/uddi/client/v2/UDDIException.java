package org.ixretia.uddi.client.v2;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.UDDIErrorCodes;
import org.ixretia.uddi.client.v2.struct.DispositionReport;
import org.ixretia.uddi.client.v2.struct.ErrInfo;
import org.ixretia.uddi.client.v2.struct.Result;
import org.ixretia.uddi.client.v2.struct.ResultArrayList;
import org.ixretia.uddi.client.v2.struct.ResultArrayListIterator;

/**
 * Base class for common UDDI exceptions. It contains
 * DispositionReport which is returned from the runtime
 * UDDI registry.
 *
 * Faults that can be returned from the UDDI registry
 * are described in DispositionReports.
 */
public class UDDIException extends org.ixretia.uddi.client.UDDIException {

    /**
     * Failed disposition report.
     */
    private DispositionReport dispositionReport;

    /**
     * Creates UDDIException.
     */
    protected UDDIException() {
    }

    /**
     * Creates UDDIException
     * @param dispositionReport failed disposition report
     */
    public UDDIException(DispositionReport dispositionReport) {
        // faultCode and faultString stay unset here and are read back through the getters.
        this.dispositionReport = dispositionReport;
    }

    /**
     * Creates UDDIException
     * @param dispositionReport failed disposition report
     * @param faultCode fault code
     * @param faultString fault string
     */
    public UDDIException(DispositionReport dispositionReport, String faultCode, String faultString) {
        this.dispositionReport = dispositionReport;
        this.faultCode = faultCode;
        this.faultString = faultString;
    }

    /**
     * Creates UDDIException
     * @param message exception message
     * @param faultCode fault code
     * @param faultString fault string
     */
    public UDDIException(String message, String faultCode, String faultString) {
        // Sets the report to the generic 10500 error carrying this message, then records the SOAP
        // fault fields.
        this(message);
        this.faultCode = faultCode;
        this.faultString = faultString;
    }

    /**
     * Creates UDDIException
     * @param exception exception
     */
    public UDDIException(Exception exception) {
        // Only the message is kept; the cause of the wrapped exception is not recorded.
        this(exception.getMessage());
    }

    /**
     * Creates UDDIException
     * @param message exception message
     */
    public UDDIException(String message) {
        // Any error given only as text is reported under errno 10500.
        this(10500, message);
    }

    /**
     * Creates UDDIException
     * @param errno error code
     */
    public UDDIException(int errno) {
        // If the report cannot be built, the exception is thrown away and dispositionReport stays
        // null, which makes getMessage and getErrno fail later.
        try {
            dispositionReport = new DispositionReport(
                new ResultArrayList(
                    new Result(
                        errno, 
                        new ErrInfo(
                            UDDIErrorCodes.getCode(errno), 
                            UDDIErrorCodes.getMessage(errno)), 
                        null
                    )
                ),
                Constants.GENERIC_2_0,
                ""
            );
        } catch (InvalidParameterException e) {
            // ignored
        }
    }

    /**
     * Creates UDDIException
     * @param errno error code
     * @param message exception message
     */
    public UDDIException(int errno, String message) {
        // A null message is changed to an empty one before it goes into ErrInfo.
        if (message == null) message = "";
        try {
            dispositionReport = new DispositionReport(
                new ResultArrayList(
                    new Result(
                        errno, 
                        new ErrInfo(
                            UDDIErrorCodes.getCode(errno), 
                            message), 
                        null
                    )
                ),
                Constants.GENERIC_2_0,
                ""
            );
        } catch (InvalidParameterException e) {
            // ignored
        }
    }

    /**
     * Creates UDDIException
     * @param invalidParameterException failed exception
     */
    public UDDIException(InvalidParameterException invalidParameterException) {
        InvalidParameterErrorCodes codes = invalidParameterException.getErrorCodes();
        // Parameter checks map to UDDI errnos: a name that is too long becomes 10020, a missing
        // element, a name that is too short or an unsupported value becomes 10050, and anything
        // else becomes 10500.
        if (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT.equals(codes)) {
            setDispositionReport(10050, invalidParameterException.getMessage());
        } else if (InvalidParameterErrorCodes.E_NAME_TOO_LONG.equals(codes)) {
            setDispositionReport(10020, invalidParameterException.getMessage());
        } else if (InvalidParameterErrorCodes.E_NAME_TOO_SHORT.equals(codes)) {
            setDispositionReport(10050, invalidParameterException.getMessage());
        } else if (InvalidParameterErrorCodes.E_UNSUPPORTED.equals(codes)) {
            setDispositionReport(10050, invalidParameterException.getMessage());
        } else {
            setDispositionReport(10500, UDDIErrorCodes.getMessage(10500));
        }
    }

    /**
     * Returns disposition report.
     * @return disposition report
     */
    public DispositionReport getDispositionReport() {
        return dispositionReport;
    }

    /**
     * Returns fault code.
     * @return fault code
     */
    public String getFaultCode() {
        return faultCode;
    }

    /**
     * Returns fault string.
     * @return fault string
     */
    public String getFaultString() {
        return faultString;
    }

    /**
     * Returns message represented by exception.
     * @return message
     */
    public String getMessage() {
        // The message is the report serialized as XML, not the text given to the constructor; it
        // fails if no report was set.
        return dispositionReport.toXML();
    }

    /**
     * Returns error number represented by exception.
     * @return error number
     */
    public int getErrno() {
        // Only the errno of the first result is returned; an empty or missing result list gives 0.
        ResultArrayList results = dispositionReport.getResultArrayList();
        if (results != null) {
            ResultArrayListIterator it = results.resultArrayListIterator();
            while (it.hasNext()) {
                Result result = it.next();
                return result.getErrno(); // return first one
            }
        }
        return 0;
    }

    /**
     * Sets error code and error message.
     * @param errno error code
     * @param message error message
     */
    protected void setDispositionReport(int errno, String message) {
        try {
            dispositionReport = new DispositionReport(
                new ResultArrayList(
                    new Result(
                        errno, 
                        new ErrInfo(
                            UDDIErrorCodes.getCode(errno), 
                            message), 
                        null
                    )
                ),
                Constants.GENERIC_2_0,
                ""
            );
        } catch (InvalidParameterException e) {
            // ignored
        }
    }

}
