/*
 * Carries failures of the administration API as a ClientException, mostly by passing each
 * constructor's arguments straight to the superclass. The one constructor that does more takes an
 * InvalidParameterException and turns its parameter-error code into an
 * AdministrationUtilsErrorCodes number, storing an ErrorReport built from that number and the
 * original message. getId returns the class's fully qualified name held in ID.
 */
package org.ixretia.uddi.admin;

import org.ixretia.uddi.ClientException;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.struct.ErrorReport;

/**
 * This exception class stores any error that can occurs during operation of Administration UDDI API.
 */
public class AdministrationUtilsException extends ClientException {
    /**
     * Fully qualified name of this class, which getId returns.
     */
    public final static String ID = AdministrationUtilsException.class.getName();
    public final static int DEFAULT_ERRNO = 0;
    public final static String DEFAULT_FAULT_CODE = "";
    public final static String DEFAULT_FAULT_STRING = "";
    
    public AdministrationUtilsException() {
        super();
    }

    public AdministrationUtilsException(ErrorReport reportObject) {
        super(reportObject);
    }

    public AdministrationUtilsException(String reportObjectXML, String faultCode, String faultString) {
        super(reportObjectXML, faultCode, faultString);
    }

    public AdministrationUtilsException(ErrorReport reportObject, String faultCode, String faultString) {
        super(reportObject, faultCode, faultString);
    }

    public AdministrationUtilsException(Exception detail) {
        super(detail);
    }

    public AdministrationUtilsException(int errno, Exception detail) {
        super(errno, detail);
    }

    public AdministrationUtilsException(String message) {
        super(message);
    }

    /**
     * No superclass constructor is named, so the implicit no-argument super() runs and the
     * inherited errorReport field is then set directly.
     */
    public AdministrationUtilsException (InvalidParameterException e) {
        InvalidParameterErrorCodes code = e.getErrorCodes();
        try{
            // The constant is the receiver of equals, so a null code matches nothing here and ends
            // in FATAL_ERROR; missing-element and name-length codes become INVALID_DATA,
            // E_UNSUPPORTED becomes UNSUPPORTED, and every case keeps e.getMessage() as the report
            // text.
            if (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT.equals(code) 
            || InvalidParameterErrorCodes.E_NAME_TOO_LONG.equals(code)
            || InvalidParameterErrorCodes.E_NAME_TOO_SHORT.equals(code)) {
            errorReport = new ErrorReport(AdministrationUtilsErrorCodes.INVALID_DATA, e.getMessage());
            } else if (InvalidParameterErrorCodes.E_UNSUPPORTED.equals(code)) {
                errorReport = new ErrorReport(AdministrationUtilsErrorCodes.UNSUPPORTED, e.getMessage());
            } else {
                errorReport = new ErrorReport(AdministrationUtilsErrorCodes.FATAL_ERROR, e.getMessage());
            }
            
        } catch (InvalidParameterException xx) {}
    }
    
    
    public AdministrationUtilsException(int errno, String message) {
        super(errno, message);
    }

    public String getId() {
        return ID;
    }


}
