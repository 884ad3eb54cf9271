package com.garnetor.wsdl.util;

import javax.xml.namespace.QName;

/**
 * Names of the WSDL extension elements that the runtime looks for in a binding.
 */
public class XmlUtil {

  /** Namespace of the WSDL HTTP binding. */
  public static final String WSDL_HTTP_NS = "http://schemas.xmlsoap.org/wsdl/http/";

  /** Namespace of the WSDL SOAP 1.1 binding. */
  public static final String WSDL_SOAP_NS = "http://schemas.xmlsoap.org/wsdl/soap/";

  /** Namespace of the WSDL SOAP 1.2 binding. */
  public static final String WSDL_SOAP12_NS = "http://schemas.xmlsoap.org/wsdl/soap12/";

  /** The <code>http:urlEncoded</code> element. */
  public static final QName HTTPURLENCODED_QNAME = new QName(WSDL_HTTP_NS, "urlEncoded");

  /** The <code>http:urlReplacement</code> element. */
  public static final QName HTTPURLREPLACEMENT_QNAME = new QName(WSDL_HTTP_NS, "urlReplacement");

  /** The <code>soap:header</code> element of a SOAP 1.1 binding. */
  public static final QName SOAPHEADER_QNAME = new QName(WSDL_SOAP_NS, "header");

  /** The <code>soap12:header</code> element of a SOAP 1.2 binding. */
  public static final QName SOAP12_HEADER_QNAME = new QName(WSDL_SOAP12_NS, "header");

  /**
   * The class holds only constants, so its constructor is private. The SOAP 1.1 and 1.2 header
   * names share the local name "header" and differ only in their namespace.
   */
  private XmlUtil() {
  }
}
