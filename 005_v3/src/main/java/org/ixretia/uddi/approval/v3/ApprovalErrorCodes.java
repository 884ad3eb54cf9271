/*
 * Defines the approval error numbers, 32001 to 32011, and getCode maps each one to a short text
 * code; ApprovalException puts that code, with its message, into the ErrInfo of a disposition
 * report.
 */
package org.ixretia.uddi.approval.v3;

/**
* All the error codes
*/
public class ApprovalErrorCodes {
 
  /**
   * The constants are consecutive from 32001, and getCode has a case for each one, so a new
   * constant needs its own case too.
   */
  public final static int FATAL_ERROR = 32001;
  public final static int INVALID_CONFIGURATION = 32002;
  public final static int INVALID_DATA = 32003;
  public final static int INVALID_PERMISSION = 32004;
  public final static int UNKNOWN_GROUP = 32005;
  public final static int UNKNOWN_USER = 32006;
  public final static int AUTH_TOKEN_REQUIRED = 32007;
  public final static int AUTH_TOKEN_EXPIRED = 32008;
  public final static int UNSUPPORTED = 32009;
  public final static int REQUEST_DENIED = 32010;
  public final static int INTERCEPTOR_ERROR = 32011;

  public static String getCode(int errno) {
    String code = null;
    switch (errno) {
      case FATAL_ERROR:            code = "FatalError"; break;
      case INVALID_CONFIGURATION:  code = "InvalidConfiguration"; break;
      case INVALID_DATA:           code = "InvalidData"; break;
      case INVALID_PERMISSION:     code = "InvalidPermission"; break;
      case UNKNOWN_GROUP:          code = "UnknownGroup"; break;
      case UNKNOWN_USER:           code = "UnknownUser"; break;
      case AUTH_TOKEN_REQUIRED:    code = "AuthTokenRequired"; break;
      case AUTH_TOKEN_EXPIRED:     code = "AuthTokenExpired"; break;
      case UNSUPPORTED:            code = "Unsupported"; break;
      case REQUEST_DENIED:         code = "RequestDenied"; break;
      case INTERCEPTOR_ERROR:      code = "InterceptorError"; break;
    }
    // Stays null for any number that is not a listed constant, such as 0 or 32012.
    return code;
  }
}
