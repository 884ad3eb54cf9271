/*
 * Adapts a set of MIME headers and a stream into an input message: the body is read through the
 * RawInputMessage built on the stream, and header queries are answered from the MimeHeaders.
 */
package com.ixretia.wasp.soap;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.xml.soap.MimeHeader;
import javax.xml.soap.MimeHeaders;

import org.garnetor.transport.RawInputMessage;

/**
 * Implementation of org.garnetor.transport.InputMessage interface built from
 * given mime headers and an input stream.
 *
 */
public class MessageSourceInputMessage extends RawInputMessage {

	MimeHeaders mimeHeaders;
	HashSet headerNames;
	
	public MessageSourceInputMessage(MimeHeaders mimeHeaders, InputStream is) {
		super(is);
		this.mimeHeaders = mimeHeaders;
	}
	
	/**
	 * Always reports 200, whatever the stream holds.
	 */
	public int getStatusCode() throws IOException {
		return 200;
	}

	/**
	 * Names are gathered once and cached, so headers added to mimeHeaders later are not seen; with
	 * no headers the set is empty.
	 */
	public Set getHeaderNames() throws IOException {
		if (headerNames == null) {
			headerNames = new HashSet();
			if (mimeHeaders == null)
				return headerNames;
			Iterator i = mimeHeaders.getAllHeaders();

			while (i.hasNext()) {
				MimeHeader header = (MimeHeader) i.next();
				headerNames.add(header.getName());
			}
		}
		return headerNames;
	}

	/**
	 * Only the first value of a repeated header is returned; null when there are no headers or no
	 * such header.
	 */
	public String getStringHeader(String name) throws IOException {
		if (mimeHeaders == null)
			return null;
		String[] headers = mimeHeaders.getHeader(name);
		if (headers != null && headers.length > 0)
			return headers[0];
		return null;
	}	
	
}
