/*
 * Supplies the checked exception that PermissionApi methods declare; each constructor passes its
 * arguments unchanged to the matching ClientException constructor, which holds the error number,
 * message, SOAP fault code and string, cause or ErrorReport.
 */
package org.ixretia.uddi.permission;

import org.ixretia.uddi.ClientException;
import org.ixretia.uddi.client.struct.ErrorReport;

/**
 * Exception used by UDDI Authorisation Manager Service.
 *
 * @see PermissionErrorCodes
 */
public class PermissionException extends ClientException {

  /**
   * The fully qualified class name, which getId returns as this exception's identifier.
   */
  public static final String ID = PermissionException.class.getName();

  public static final int DEFAULT_ERRNO = 0;

  public static final String DEFAULT_FAULT_CODE = "";

  public static final String DEFAULT_FAULT_STRING = "";


  public PermissionException() {
    super();
  }

  public PermissionException(ErrorReport errorReport){
    super(errorReport);
  }

  public PermissionException(String message, String faultCode, String faultString) {
    super(message, faultCode, faultString);
  }

  /**
   * PermissionStub uses this form for faults whose code element is errorReport, keeping the fault
   * code and string from the SOAP fault.
   */
  public PermissionException(ErrorReport errorReport, String faultCode, String faultString) {
    super(errorReport, faultCode, faultString);
  }

  public PermissionException(Exception cause){
    super(cause);
  }

  public PermissionException(int errno, Exception cause){
    super(errno, cause);
  }

  public PermissionException(String message){
    super(message);
  }

  public PermissionException(int errno, String message){
    super(errno, message);
  }

  public String getId() {
    return ID;
  }

}
