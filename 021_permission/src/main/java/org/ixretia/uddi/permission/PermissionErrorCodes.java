/*
 * Defines the permission service's integer error numbers as a chain in which each constant is
 * derived from the one before, so changing one value shifts every later code.
 */
package org.ixretia.uddi.permission;

/*
 Permission Manager Service error codes
 20000-..=Permission Manager
*/
public class PermissionErrorCodes {

	public static final int FATAL_ERROR = 20001;

   public static final int INVALID_CONFIGURATION = FATAL_ERROR + 1;

   public static final int INVALID_DATA = INVALID_CONFIGURATION +1;

   /**
    * Adds two, not one, so 20004 is skipped and this constant is 20005; the chain then ends at
    * 20012 for INTERCEPTOR_ERROR.
    */
   public static final int UNKNOWN_PRINCIPAL = INVALID_DATA + 2;

   public static final int INVALID_PERMISSION = UNKNOWN_PRINCIPAL + 1;

   public static final int AUTH_TOKEN_REQUIRED = INVALID_PERMISSION + 1;

   public static final int AUTH_TOKEN_EXPIRED = AUTH_TOKEN_REQUIRED + 1;

   public static final int UNSUPPORTED = AUTH_TOKEN_EXPIRED + 1;

   public static final int UNKNOWN_USER = UNSUPPORTED + 1;

   public static final int DATABASE_ERROR = UNKNOWN_USER + 1;

   public static final int INTERCEPTOR_ERROR = DATABASE_ERROR + 1;

}
