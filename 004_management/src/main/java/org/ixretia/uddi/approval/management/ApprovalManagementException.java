/*
 * Checked exception for approval management API calls. Each constructor only forwards its
 * arguments to the matching ClientException constructor, and getId reports this class's fully
 * qualified name as the exception's identifier.
 */
package org.ixretia.uddi.approval.management;

import org.ixretia.uddi.ClientException;
import org.ixretia.uddi.client.struct.ErrorReport;

/** Approval Management API exception.
 */
public class ApprovalManagementException extends ClientException {
   /**
    * Fully qualified class name, returned by getId.
    */
   public static final String ID = ApprovalManagementException.class.getName();

   /**
    * Declared defaults: error number zero, and an empty fault code and fault string.
    */
   public static final int DEFAULT_ERRNO = 0;
   public static final String DEFAULT_FAULT_CODE = "";
   public static final String DEFAULT_FAULT_STRING = "";

   public ApprovalManagementException() { }

   public ApprovalManagementException(ErrorReport errorReport) {
      super(errorReport);
   }

   public ApprovalManagementException(String faultMessage, String faultCode, String faultString) {
      super(faultMessage, faultCode, faultString);
   }

   /**
    * ApprovalManagementStub builds this form when a SOAP fault carries an errorReport, pairing the
    * parsed report with the fault's code and string.
    */
   public ApprovalManagementException(ErrorReport errorReport, String faultCode, String faultString) {
      super(errorReport, faultCode, faultString);
   }

   public ApprovalManagementException(Exception e) {
      super(e);
   }

   public ApprovalManagementException(int errno, Exception embededException) {
      super(errno, embededException);
   }

   public ApprovalManagementException(String message) {
      super(message);
   }

   public ApprovalManagementException(int errno, String message) {
      super(errno, message);
   }

   public String getId() {
      return ID;
   }
}
