/*
 * Fixed integer error codes for account dispositionReport faults, numbered from 13001 to 13011; no
 * constant takes 13004, so the codes are not contiguous.
 */
package org.ixretia.uddi.account;

/**
 * dispositionReport error codes
 *
 */
public class AccountErrorCodes {
	public static final int FATAL_ERROR = 13001;
	public static final int INVALID_CONFIGURATION = 13002;
	public static final int INVALID_DATA = 13003;

	public static final int UNKNOWN_USER = 13005;
	public static final int INVALID_PERMISSION = 13006;
	public static final int AUTH_TOKEN_REQUIRED = 13007;
	public static final int AUTH_TOKEN_EXPIRED = 13008;

	public static final int UNSUPPORTED = 13009;

	public static final int DATABASE_ERROR = 13010;

	public static final int INTERCEPTOR_ERROR = 13011;

}
