/*
 * Exception type raised by the account API; it adds constructors that forward to ClientException
 * and an identifier equal to its own fully-qualified class name.
 */
package org.ixretia.uddi.account;

import org.ixretia.uddi.ClientException;
import org.ixretia.uddi.client.struct.ErrorReport;

/**
 * This exception is thrown from account Api methods on error.
 *
 */
public class AccountException extends ClientException {
	/**
	 * Cache for the resolved class object, filled when ID is first computed during static
	 * initialisation.
	 */
	static Class accountExceptionClass;
	/**
	 * Resolves the class by name and takes getName(), so ID reads
	 * org.ixretia.uddi.account.AccountException, which is what getId returns.
	 */
	public static final String ID = (accountExceptionClass == null ? (accountExceptionClass = classForName("org.ixretia.uddi.account.AccountException")) : accountExceptionClass).getName();
	public static final int DEFAULT_ERRNO = 0;

	public static final String DEFAULT_FAULT_CODE = "";
	public static final String DEFAULT_FAULT_STRING = "";

	public AccountException() {
	}

    public AccountException(ErrorReport report) {
        super(report);
    }

	public AccountException(String message, String faultCode, String faultString) {
		super(message, faultCode, faultString);
	}

	public AccountException(ErrorReport errorReport, String faultCode, String faultString) {
		super(errorReport, faultCode, faultString);
	}

	public AccountException(Exception exception) {
		super(exception);
	}

	public AccountException(int errno, Exception exception) {
		super(errno, exception);
	}

	public AccountException(String message) {
		super(message);
	}

	public AccountException(int errno, String message) {
		super(errno, message);
	}

	public String getId() {
		return ID;
	}

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, so a failed lookup aborts class
	 * initialisation instead of needing a checked exception.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
