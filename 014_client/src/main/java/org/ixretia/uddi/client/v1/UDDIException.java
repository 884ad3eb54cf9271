/*
 * Carries version 1 UDDI errors as a DispositionReport. The report is either supplied already
 * parsed from a server fault or built locally with a single Result holding an errno and an
 * ErrInfo. Most constructors funnel into the int-and-message form or into setDispositionReport,
 * and the inherited faultCode and faultString are set only by the constructors that take them.
 * getMessage serializes the report to XML, and getErrno reads the first result's errno.
 */
package org.ixretia.uddi.client.v1;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.UDDIErrorCodes;
import org.ixretia.uddi.client.v1.struct.DispositionReport;
import org.ixretia.uddi.client.v1.struct.ErrInfo;
import org.ixretia.uddi.client.v1.struct.Result;
import org.ixretia.uddi.client.v1.struct.ResultArrayList;
import org.ixretia.uddi.client.v1.struct.ResultArrayListIterator;

/**
 * Represents exceptions returned from UDDI 1.0 services.
 */
public class UDDIException extends org.ixretia.uddi.client.UDDIException {
	/**
	 * The report read by getMessage and getErrno; it is either passed in or created by one of the
	 * constructors.
	 */
	private DispositionReport dispositionReport;

	public UDDIException(DispositionReport dispositionReport) {
		this.dispositionReport = dispositionReport;
	}

	/**
	 * Used by the stubs' parseFaultBody to keep a server-sent report together with the SOAP fault
	 * code and string.
	 */
	public UDDIException(DispositionReport dispositionReport, String faultCode, String faultString) {
		this.dispositionReport = dispositionReport;
		this.faultCode = faultCode;
		this.faultString = faultString;
	}

	/**
	 * The message goes through the String constructor, so it lands in a report with errno 10500
	 * before the fault fields are set.
	 */
	public UDDIException(String message, String faultCode, String faultString) {
		this(message);
		this.faultCode = faultCode;
		this.faultString = faultString;
	}

	/**
	 * Only the wrapped exception's message is kept, under errno 10500; its type and cause are not
	 * stored.
	 */
	public UDDIException(Exception e) {
		this(e.getMessage());
	}

	/**
	 * Missing required element, name too short and unsupported all map to errno 10050, and name
	 * too long maps to 10020; each keeps the exception's message.
	 */
	public UDDIException(InvalidParameterException invalidParameterException) {
		InvalidParameterErrorCodes errorCodes = invalidParameterException.getErrorCodes();

		if (InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT.equals(errorCodes)) {
			setDispositionReport(10050, invalidParameterException.getMessage());
		}
		else if (InvalidParameterErrorCodes.E_NAME_TOO_LONG.equals(errorCodes)) {
			setDispositionReport(10020, invalidParameterException.getMessage());
		}
		else if (InvalidParameterErrorCodes.E_NAME_TOO_SHORT.equals(errorCodes)) {
			setDispositionReport(10050, invalidParameterException.getMessage());
		}
		else if (InvalidParameterErrorCodes.E_UNSUPPORTED.equals(errorCodes)) {
			setDispositionReport(10050, invalidParameterException.getMessage());
		}
		else {
			// For any other error code, both the errno (10500) and the text come from
			// UDDIErrorCodes, so the original exception's message is dropped.
			setDispositionReport(10500, UDDIErrorCodes.getMessage(10500));
		}
	}

	public UDDIException(String message) {
		this(10500, message);
	}

	public UDDIException(int errno) {
		try {
			// Both the ErrInfo code and its text are looked up in UDDIErrorCodes from the errno.
			dispositionReport = new DispositionReport(new ResultArrayList(new Result(errno, new ErrInfo(UDDIErrorCodes
					.getCode(errno), UDDIErrorCodes.getMessage(errno)), null)), Constants.GENERIC_1_0, "");
		}
		catch (InvalidParameterException e) {
		}
	}

	public UDDIException(int errno, String message) {
		// A null message is replaced by an empty string before it is stored in the ErrInfo.
		if (message == null)
			message = "";

		try {
			dispositionReport = new DispositionReport(new ResultArrayList(new Result(errno, new ErrInfo(UDDIErrorCodes
					.getCode(errno), message), null)), Constants.GENERIC_1_0, "");
		}
		catch (InvalidParameterException e) {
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
	 * Returns the whole report as XML, so new UDDIException("x") yields the XML of a report whose
	 * single result has errno 10500 and text "x".
	 */
	public String getMessage() {
		return dispositionReport.toXML();
	}

	/**
	 * @return errno of the first result in the disposition report, or 0 if there is none
	 */
	public int getErrno() {
		// Only the first result counts, and an absent or empty result list gives 0.
		ResultArrayList results = dispositionReport.getResultArrayList();
		if (results != null) {
			ResultArrayListIterator resultArrayListIterator = results.resultArrayListIterator();
			if (resultArrayListIterator.hasNext()) {
				Result result = resultArrayListIterator.next();
				return result.getErrno();
			}
		}
		return 0;
	}

	/**
	 * Replaces any current report with a one-result report for errno, taking the ErrInfo code from
	 * UDDIErrorCodes and the text from the caller.
	 */
	protected void setDispositionReport(int errno, String message) {
		try {
			dispositionReport = new DispositionReport(new ResultArrayList(new Result(errno, new ErrInfo(UDDIErrorCodes
					.getCode(errno), message), null)), Constants.GENERIC_1_0, "");
		}
		catch (InvalidParameterException e1) {
		}
	}

}
