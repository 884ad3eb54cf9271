package org.ixretia.uddi.group;

import org.ixretia.uddi.ClientException;
import org.ixretia.uddi.client.struct.ErrorReport;

/**
 * Exception thrown by every GroupApi operation. On the client, GroupStub rebuilds it from an
 * errorReport fault detail.
 */
public class GroupException extends ClientException {

	/**
	 * Fully qualified class name, so it is the same for every instance and is what getId returns.
	 */
	public static final String ID = GroupException.class.getName();

	public static final int DEFAULT_ERRNO = 0;
	public static final String DEFAULT_FAULT_CODE = "";
	public static final String DEFAULT_FAULT_STRING = "";

	public GroupException() {
	}

	public GroupException(ErrorReport errorReport) {
		super(errorReport);
	}

	/**
	 * Creates new exception from String parameters.
	 *
	 * @param    message
	 * @param    faultCode
	 * @param    faultString
	 */
	public GroupException(String message, String faultCode, String faultString) {
		super(message, faultCode, faultString);
	}

	/**
	 * Creates new exception from ErrorReport parameter.
	 *
	 * @param    errorReport
	 */
	public GroupException(ErrorReport errorReport, String faultCode, String faultString) {
		super(errorReport, faultCode, faultString);
	}

	public GroupException(Exception ex) {
		super(ex);
	}

	/**
	 * Creates new exception from a root exception.
	 *
	 * @param	errno UDDI error number
	 * @param    ex Root exception
	 */
	public GroupException(int errno, Exception ex) {
		super(errno, ex);
	}

	/**
	 * Creates new exception with error message.
	 *
	 * @param	message Error message
	 */
	public GroupException(String message) {
		super(message);
	}

	/**
	 * Creates new exception with UDDI errno and error message.
	 *
	 * @param	errno UDDI error code see GroupErrorCodes
	 * @param	message Error message
	 */
	public GroupException(int errno, String message) {
		super(errno, message);
	}

	public String getId() {
		return ID;
	}

}
