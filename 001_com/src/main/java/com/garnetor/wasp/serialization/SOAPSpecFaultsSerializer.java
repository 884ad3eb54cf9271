package com.garnetor.wasp.serialization;

import com.garnetor.soap.MustUnderstandException;
import com.garnetor.soap.VersionMismatchException;

import javax.xml.namespace.QName;

import org.garnetor.xmlrpc.Constants;
import org.garnetor.xmlrpc.Fault;

/**
 * Writes the faults defined by the SOAP 1.1 specification: a {@link MustUnderstandException}
 * gets the fault code <code>MustUnderstand</code> and a {@link VersionMismatchException} the
 * code <code>VersionMismatch</code>. Any other throwable is written by
 * {@link DefaultFaultSerializer}.
 */
public class SOAPSpecFaultsSerializer extends DefaultFaultSerializer {

  public void serializeFault(Fault fault, Throwable throwable) {
    // The first matching type wins, which matters only if one of these exceptions extends the
    // other.
    if (throwable instanceof MustUnderstandException) {
      fault.setFaultCode(getMustUnderstandFaultCode());
      fault.setFaultString(getMustUnderstandFaultString((MustUnderstandException) throwable));
    } else if (throwable instanceof VersionMismatchException) {
      fault.setFaultCode(getVersionMismatchFaultCode());
      // Without a message the fixed text is used, so this branch never sets a null fault string.
      fault.setFaultString(throwable.getMessage() != null ? throwable.getMessage() : "Version mismatch");
    } else {
      super.serializeFault(fault, throwable);
    }
  }

  /**
   * @return the fault code of a <code>MustUnderstand</code> fault
   */
  protected QName getMustUnderstandFaultCode() {
    return Constants.MUST_UNDERSTAND_FAULT_CODE;
  }

  /**
   * @return the fault code of a <code>VersionMismatch</code> fault
   */
  protected QName getVersionMismatchFaultCode() {
    return Constants.VERSION_MISMATCH_FAULT_CODE;
  }

  /**
   * Names the headers that were not understood.
   */
  static String getMustUnderstandFaultString(MustUnderstandException e) {
    StringBuffer ret = new StringBuffer("Header(s) not understood:");
    QName[] headers = e.getCauseHeaders();
    // A null header array gives just the prefix; headers a and b without namespace give "Header(s)
    // not understood: a, b".
    for (int i = 0; headers != null && i < headers.length; i++) {
      ret.append(i == 0 ? " " : ", ").append(headers[i]);
    }
    return ret.toString();
  }
}
