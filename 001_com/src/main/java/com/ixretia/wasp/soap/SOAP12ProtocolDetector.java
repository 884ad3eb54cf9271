/*
 * Same detection as SOAP 1.1, but matches the SOAP 1.2 envelope namespace and reports "soap12".
 */
package com.ixretia.wasp.soap;

import org.garnetor.xmlrpc.Constants;

public class SOAP12ProtocolDetector extends SOAP11ProtocolDetector {
	protected boolean isThisProtocol(String namespace) {
		return namespace.equals(Constants.SOAP12_ENVELOPE_NS);
	}

	protected String getXMLProtocol() {
		return "soap12";
	}
}
