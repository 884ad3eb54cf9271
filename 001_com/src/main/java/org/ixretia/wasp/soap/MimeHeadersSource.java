package org.ixretia.wasp.soap;

import java.io.IOException;
import java.util.Set;

/**
 * Basic source of mime heder for SOAP message, SOAP part (envelope) or its attachment 
 * part. 
 *
 */
public interface MimeHeadersSource {

    /**
     * Computed at class initialization with the default locale. "Content-Type" contains no
     * locale-sensitive letters, so the value is always "content-type".
     */
    static final String CONTENT_TYPE_HEADER_LC = "Content-Type".toLowerCase();

    /**
     *  Returns the value of the given mime header.
     */
    public String getMimeHeader(String headerName) throws IOException;

    /**
     *  Returns names of all mime headers.
     */
    public Set getHeaderNames() throws IOException;

    /**
     * Returns content-type header value.
     */
    public String getContentType();

    // No setter here since getMimeHeader and getContentType should be same.

} // interface MimeHeadersSource
