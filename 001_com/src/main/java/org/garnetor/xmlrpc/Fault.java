package org.garnetor.xmlrpc;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;

/**
 * A fault message: its code, string and actor, and its detail, which is written through a
 * {@link TokenWriter} on the sending side and read through a {@link Tokenizer} on the
 * receiving side. A transport-specific subclass supplies the detail and sends the fault.
 */
public abstract class Fault {

  /**
   * The fault code.
   */
  protected QName faultCode;

  /**
   * The human readable explanation of the fault.
   */
  protected String faultString;

  /**
   * The URI of the actor that caused the fault, or <code>null</code>.
   */
  protected String faultActor;

  /**
   * Sets the fault code.
   */
  public void setFaultCode(QName faultCode) {
    // Any QName is accepted; nothing ties the code to a SOAP version, so a SOAP 1.2 code in a SOAP
    // 1.1 fault is not caught here.
    this.faultCode = faultCode;
  }

  /**
   * Returns the fault code.
   */
  public QName getFaultCode() {
    return faultCode;
  }

  /**
   * Sets the fault string.
   */
  public void setFaultString(String faultString) {
    // Stored as given; a null string is not rejected here.
    this.faultString = faultString;
  }

  /**
   * Returns the fault string.
   */
  public String getFaultString() {
    return faultString;
  }

  /**
   * Sets the fault actor.
   */
  public void setFaultActor(String faultActor) {
    // Passing null clears the actor, and getFaultActor then reports that none is set.
    this.faultActor = faultActor;
  }

  /**
   * Returns the fault actor, or <code>null</code> when none is set.
   */
  public String getFaultActor() {
    return faultActor;
  }

  /**
   * Returns the writer positioned inside the <code>detail</code> element of the fault.
   */
  public abstract TokenWriter getDetailTokenWriter() throws IOException;

  /**
   * Returns a tokenizer over the content of the <code>detail</code> element, or
   * <code>null</code> when the fault has no detail.
   */
  public abstract Tokenizer getDetailTokenizer();

  /**
   * Sends the fault.
   *
   * @throws IOException if the fault cannot be sent
   */
  public abstract void send() throws IOException;
}
