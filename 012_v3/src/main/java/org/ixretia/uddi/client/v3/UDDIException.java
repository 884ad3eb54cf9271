/*
 * Carries a UDDI v3 disposition report as an exception. Some constructors keep a report parsed
 * from a SOAP fault, together with its fault code and fault string. The others build a report with
 * a single result from an error number and a message, through setDispositionReport. getMessage
 * renders the stored report as XML, and getErrno reads the error number of its first result.
 */
package org.ixretia.uddi.client.v3;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.UDDIErrorCodes;
import org.ixretia.uddi.client.v3.struct.DispositionReport;
import org.ixretia.uddi.client.v3.struct.ErrInfo;
import org.ixretia.uddi.client.v3.struct.Result;
import org.ixretia.uddi.client.v3.struct.ResultArrayList;
import org.ixretia.uddi.client.v3.struct.ResultArrayListIterator;

public class UDDIException extends org.ixretia.uddi.client.UDDIException {

    protected UDDIException() {
    }

    public UDDIException(DispositionReport dr) {
        super();
        this.dispositionReport = dr;
    }

    public UDDIException(DispositionReport dr, String faultCode, String faultString) {
        super();
        this.dispositionReport = dr;
        this.faultCode = faultCode;
        this.faultString = faultString;
    }

    public UDDIException(String message, String faultCode, String faultString) {
        this(message);
        this.faultCode = faultCode;
        this.faultString = faultString;
    }

    /**
     * Chains through the message constructor to errno 10500, so a wrapped exception becomes a
     * 10500 report that keeps only its message text.
     */
    public UDDIException(Exception e) {
        this(e.getMessage());
    }

    /**
     * Defaults the error number to 10500; a null message becomes empty ErrInfo text in
     * setDispositionReport.
     */
    public UDDIException(String message) {
        this(10500, message);
    }

    /** Constructs default exception text */
    public UDDIException(int errno) {
        try {
            // Unlike setDispositionReport, takes both the error code and the message text from
            // UDDIErrorCodes for this errno.
            dispositionReport = new DispositionReport(new ResultArrayList(new Result(errno,
                    new ErrInfo(UDDIErrorCodes.getCode(errno), UDDIErrorCodes.getMessage(errno)), null)));
        } catch (InvalidParameterException e) {
        }
    }

    /** Constructs exception error number and message */
    public UDDIException(int errno, String message) {
        super();
        setDispositionReport(errno, message);
    }

    public UDDIException(InvalidParameterException e) {
        super();
        InvalidParameterErrorCodes code = e.getErrorCodes();
        // The four listed parameter errors map to 10050 and keep the exception's own message, so
        // E_NAME_TOO_LONG gives errno 10050 with that text; any other code gives 10500 with the
        // standard 10500 text and drops the original message.
        if (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT.equals(code)) {
            setDispositionReport(10050, e.getMessage());
        } else if (InvalidParameterErrorCodes.E_NAME_TOO_LONG.equals(code)) {
            setDispositionReport(10050, e.getMessage());
        } else if (InvalidParameterErrorCodes.E_NAME_TOO_SHORT.equals(code)) {
            setDispositionReport(10050, e.getMessage());
        } else if (InvalidParameterErrorCodes.E_UNSUPPORTED.equals(code)) {
            setDispositionReport(10050, e.getMessage());
        } else {
            setDispositionReport(10500, UDDIErrorCodes.getMessage(10500));
        }
    }

    /**
     * Builds a report holding exactly one Result, whose ErrInfo code comes from UDDIErrorCodes for
     * errno and whose text is the given message.
     */
    protected void setDispositionReport(int errno, String message) {
        if (null == message) {
            message = "";
        }
        try {
            dispositionReport = new DispositionReport(new ResultArrayList(new Result(errno,
                    new ErrInfo(UDDIErrorCodes.getCode(errno), message), null)));
        } catch (InvalidParameterException e) {
        }

    }

    public DispositionReport getDispositionReport() {
        return dispositionReport;
    }

    public String getFaultCode() {
        return faultCode;
    }

    public String getFaultString() {
        return faultString;
    }

    /**
     * Returns the report's XML instead of a plain sentence, so logs and stack traces show the
     * whole disposition report.
     */
    public String getMessage() {
        return dispositionReport.toXML();
    }

    /**
     * Returns the errno of the first result, e.g. 10050 for a report built with 10050; with no
     * result list or an empty one it returns 0.
     */
    public int getErrno() {
        ResultArrayList resultArrayList = dispositionReport.getResultArrayList();
        if (resultArrayList != null) {
            ResultArrayListIterator it = resultArrayList.resultArrayListIterator();
            if (it.hasNext()) {
                Result result = it.next();
                return result.getErrno();
            }
        }
        return 0;
    }

    protected DispositionReport dispositionReport;
}
