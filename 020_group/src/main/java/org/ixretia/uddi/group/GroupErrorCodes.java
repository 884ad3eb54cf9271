/*
 * Defines eleven integer error codes, numbered consecutively from 22001 to 22011, which the errno
 * constructors of GroupException name as their source.
 */
package org.ixretia.uddi.group;

public class GroupErrorCodes {
	public static final int FATAL_ERROR = 22001;
	public static final int INVALID_CONFIGURATION = 22002;
	public static final int INVALID_DATA = 22003;
	public static final int INVALID_PERMISSION = 22004;
	public static final int UNKNOWN_GROUP = 22005;
	public static final int UNKNOWN_USER = 22006;
	public static final int AUTH_TOKEN_REQUIRED = 22007;
	public static final int AUTH_TOKEN_EXPIRED = 22008;
	public static final int UNSUPPORTED = 22009;
	public static final int INTERCEPTOR_ERROR = 22010;
	public static final int DATABASE_ERROR = 22011;
}
