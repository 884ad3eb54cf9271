/*
 * Integer error numbers for approval management failures, numbered consecutively from 31001 to
 * 31010, one per failure condition.
 */
package org.ixretia.uddi.approval.management;

/** Class holding possible error codes
 */
public class ApprovalManagementErrorCodes {

   /**
    * These are compile-time int constants, so callers inline the values and must be recompiled if
    * a number changes.
    */
   public static final int FATAL_ERROR = 31001;
   public static final int INVALID_CONFIGURATION = 31002;
   public static final int INVALID_DATA = 31003;
   public static final int INVALID_PERMISSION = 31004;
   public static final int UNKNOWN_GROUP = 31005;
   public static final int UNKNOWN_USER = 31006;
   public static final int AUTH_TOKEN_REQUIRED = 31007;
   public static final int AUTH_TOKEN_EXPIRED = 31008;
   public static final int UNSUPPORTED = 31009;
   public static final int INTERCEPTOR_ERROR = 31010;

}
