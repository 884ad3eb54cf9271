package org.ixretia.uddi.approval.v3;

import org.ixretia.uddi.ClientException;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.v3.struct.DispositionReport;
import org.ixretia.uddi.client.v3.struct.ErrInfo;
import org.ixretia.uddi.client.v3.struct.Result;
import org.ixretia.uddi.client.v3.struct.ResultArrayList;
import org.ixretia.uddi.client.v3.struct.ResultArrayListIterator;

/**
* Used on the client side to represent an exception
* caused by an error reported by the UDDI server.
*/
public class ApprovalException extends ClientException {

  /**
  * Disposition report explaining the problem.
  */
  private DispositionReport dispositionReport;

  protected ApprovalException() {
  }

  public ApprovalException(DispositionReport dispositionReport) {
    this.dispositionReport = dispositionReport;
  }

  public ApprovalException(DispositionReport dispositionReport, String faultCode, String faultString) {
    this.dispositionReport = dispositionReport;
    super.faultCode = faultCode;
    super.faultString = faultString;
  }

  public ApprovalException(String message, String faultCode, String faultString) {
    // Builds a FATAL_ERROR report from the message first. The SOAP fault code and string are
    // stored alongside it.
    this(message);
    super.faultCode = faultCode;
    super.faultString = faultString;
  }

  public ApprovalException(Exception e) {
    // Keeps only the message text of the cause. The result is a FATAL_ERROR report carrying that
    // text.
    this (e.getMessage());
  }
  
  /**
   * creates ApprovalException with the general fatal error
   */
  public ApprovalException(String message) {
    this(ApprovalErrorCodes.FATAL_ERROR, message);
  }
  
  
  /**
   * creates ApprovalException with the desired errno and error message
   */
  public ApprovalException(int errno, String message) {
    setDispositionReport(errno, message);
  }

  protected void setDispositionReport(int errno, String message) {
    // A null message becomes an empty string, so ErrInfo always receives a non-null text.
    if (message == null) {
      message = "";
    }
    try {
      // Builds a report holding a single Result. getErrno reads only this first Result back.
      dispositionReport = new DispositionReport(
      new ResultArrayList(new Result(errno,
                                     new ErrInfo(ApprovalErrorCodes.getCode(errno), message),
                                     null)));
    }
    catch (InvalidParameterException ex) {
    }
  }

  public DispositionReport getDispositionReport() {
    return dispositionReport;
  }

  public String getFaultCode() {
    return super.faultCode;
  }

  public String getFaultString() {
    return super.faultString;
  }

  /**
  * Returns message in the following form:<br>
  * &lt;dispositionReport&gt;report-content&lt;/dispositionReport&gt;
  *
  * @return String returns error text message described in dispositionReport
  */
  public String getMessage() {
    // Returns the whole report as XML rather than a plain text message.
    return dispositionReport.toXML();
  }

  /**
   * Extracts and returns errno contained in dispositionReport<br>
   * &lt;result errno=\"error-number\"&gt;
   */
  public int getErrno() {
    // Returns the errno of the first Result only. It returns 0 when the report has no result list
    // or the list is empty.
    ResultArrayList results = dispositionReport.getResultArrayList();
    if(results != null) {
      ResultArrayListIterator raIt = results.resultArrayListIterator();
      if (raIt.hasNext()) {
        Result result = raIt.next();
        return result.getErrno();
      }
    }
    return 0;
  }
}
