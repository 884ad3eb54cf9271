package org.garnetor.xmlrpc;

import javax.xml.namespace.QName;

/**
 * SOAP constants shared by the message and fault processing: the fault codes of
 * SOAP 1.1 and SOAP 1.2 and a few URIs and property names.
 */
public class Constants {

  /**
   * The namespace of the SOAP 1.1 envelope.
   */
  public static final String SOAP_ENVELOPE_NS = "http://schemas.xmlsoap.org/soap/envelope/";

  /**
   * The namespace of the SOAP 1.2 envelope.
   */
  public static final String SOAP12_ENVELOPE_NS = "http://www.w3.org/2003/05/soap-envelope";

  /**
   * The SOAP 1.2 role of the next node.
   */
  public static final String URI_SOAP12_ACTOR_NEXT = "http://www.w3.org/2003/05/soap-envelope/role/next";

  /**
   * Header property that marks a header as one the receiver must understand; its value is
   * "1" or "0".
   */
  public static final String MUST_UNDERSTAND_PROPERTY = "mustUnderstand";

  /** SOAP 1.1 fault code Server. */
  public static final QName SERVER_FAULT_CODE = new QName(SOAP_ENVELOPE_NS, "Server");

  /** SOAP 1.1 fault code Client. */
  public static final QName CLIENT_FAULT_CODE = new QName(SOAP_ENVELOPE_NS, "Client");

  /** SOAP 1.1 fault code MustUnderstand. */
  public static final QName MUST_UNDERSTAND_FAULT_CODE = new QName(SOAP_ENVELOPE_NS, "MustUnderstand");

  /** SOAP 1.1 fault code VersionMismatch. */
  public static final QName VERSION_MISMATCH_FAULT_CODE = new QName(SOAP_ENVELOPE_NS, "VersionMismatch");

  /** SOAP 1.2 fault code Receiver. */
  public static final QName RECEIVER_FAULT_CODE_12 = new QName(SOAP12_ENVELOPE_NS, "Receiver");

  /** SOAP 1.2 fault code Sender. */
  public static final QName SENDER_FAULT_CODE_12 = new QName(SOAP12_ENVELOPE_NS, "Sender");

  /** SOAP 1.2 fault code MustUnderstand. */
  public static final QName MUST_UNDERSTAND_FAULT_CODE_12 = new QName(SOAP12_ENVELOPE_NS, "MustUnderstand");

  /** SOAP 1.2 fault code VersionMismatch. */
  public static final QName VERSION_MISMATCH_FAULT_CODE_12 = new QName(SOAP12_ENVELOPE_NS, "VersionMismatch");

  /** SOAP 1.2 fault code DataEncodingUnknown. */
  public static final QName DATA_ENCODING_UNKNOWN_FAULT_CODE_12 = new QName(SOAP12_ENVELOPE_NS, "DataEncodingUnknown");
}
