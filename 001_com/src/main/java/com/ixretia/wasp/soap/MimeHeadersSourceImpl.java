/*
 * Answers header lookups for one message, either from a snapshot with lowercased keys taken by
 * init for multipart messages or by passing each query to the message itself.
 */
package com.ixretia.wasp.soap;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.garnetor.transport.InputMessage;
import org.ixretia.wasp.soap.MimeHeadersSource;

/**
 * Implementation of MimeHeadersSource interface.
 *
 * @see MimeHeadersSource
 */
public class MimeHeadersSourceImpl implements MimeHeadersSource {
	private InputMessage message;
	private Map headers = new HashMap();
	private boolean headersRead;
	private String contentType;

	public void init(InputMessage message, boolean multipart) throws IOException {
		this.message=message;
		if(multipart) {
			Set headerNames = message.getHeaderNames();
			if (headerNames != null) {
		        Iterator i = headerNames.iterator();
		        while (i.hasNext()) {
		            String name = (String) i.next();
		            // Keys are lowercased, so two names differing only in case keep only the value
		            // read last.
		            headers.put(name.toLowerCase(), message.getStringHeader(name));
		        }
			}
			// A missing content type becomes an empty string here, so for multipart messages
			// getContentType never returns null.
			contentType = message.getContentType();
			if (contentType==null)
				contentType="";
			headers.put(MimeHeadersSource.CONTENT_TYPE_HEADER_LC,contentType);
			headersRead = true;
		}
		else {
			// Single-part messages keep the raw content type, which may be null.
			contentType=message.getContentType();
			headersRead = false;
		}
	}

    public String getMimeHeader(String name) throws IOException {
    	// The query is lowercased to match the snapshot keys, so lookup is case-insensitive in
    	// this branch.
    	if(headersRead)
    		return (String)headers.get(name.toLowerCase());
		return message.getStringHeader(name);
    }
    
    public Set getHeaderNames() throws IOException {
		if(headersRead)
			return headers.keySet();
    	return message.getHeaderNames();
    }

    public String getContentType() {
        return contentType;
    }
	
	/**
	 * headersRead and contentType are left as they were; init sets both again, so init must run
	 * before the next lookup.
	 */
	public void clear() {
		message=null;
		headers.clear();
	}


}
