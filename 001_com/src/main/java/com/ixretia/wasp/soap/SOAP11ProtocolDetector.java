/*
 * Decides whether an XML part is SOAP 1.1 by the namespace of its first start element, keeping the
 * tokenizer it advanced for getTokenizer. Subclasses change only the namespace test and the
 * protocol name.
 */
package com.ixretia.wasp.soap;

import java.io.IOException;

import org.garnetor.transport.InputMessage;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.ixretia.wasp.webservice.Current;

/**
 * Decider to compute whether SOAP 1.1 is used.
 */
public class SOAP11ProtocolDetector implements ProtocolDetector {
	/**
	 * Tokenizer used to read xml part.
	 */
	private Tokenizer tokenizer;

	public boolean canHandle(Tokenizer tokenizer,InputMessage inputMesssage) throws TokenizerException,IOException {
		
		// Once a call context has recorded a protocol, a detector with a different name refuses
		// the message.
		if(Current.getCallContext()!=null){
			Object protocol=Current.getCallContext().getContextData().get("wasp.xml.protocol");
			if(protocol!=null&&!protocol.equals(getXMLProtocol()))
				return false;
		}
		// skip to the first start tag (2) or the end of document (1)
		byte state=tokenizer.currentState();
		// This advances the shared tokenizer, so a detector tried later finds it already on the
		// start tag.
		while ((state != Tokenizer.START_TOKEN) && (state != Tokenizer.END_DOCUMENT)) {
			state = tokenizer.next();
		}

		if (state == Tokenizer.START_TOKEN) {
			// The tokenizer is kept only when a start element is reached.
			this.tokenizer=tokenizer;
			String uri = tokenizer.getNamespace();

			// An element with no namespace is not SOAP.
			if (uri == null) {
				return false;
			}
			return isThisProtocol(uri);
		}

		// Reaching the end of the document with no start element is an error, not a plain false.
		throw new TokenizerException("Error: unable to read input message. Start element not found!");
	}
	
	protected boolean isThisProtocol(String namespace) {
		return namespace.equals("http://schemas.xmlsoap.org/soap/envelope/");
	}

	public Tokenizer getTokenizer() {
		return tokenizer;
	}

	protected String getXMLProtocol() {
		return "soap11";
	}
}
