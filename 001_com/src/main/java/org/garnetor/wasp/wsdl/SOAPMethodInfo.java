package org.garnetor.wasp.wsdl;

/**
 * Describes one operation of a SOAP port, as read from its WSDL.
 */
public interface SOAPMethodInfo {
}
