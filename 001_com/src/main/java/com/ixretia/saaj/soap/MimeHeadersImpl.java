package com.ixretia.saaj.soap;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.soap.MimeHeader;
import javax.xml.soap.MimeHeaders;

import org.garnetor.transport.OutputMessage;
import org.ixretia.wasp.soap.MessageSource;
import org.ixretia.wasp.soap.MimeHeadersSource;

/**
 * MIME headers of a whole SOAP message. Names are matched ignoring case, so a header set as
 * "SOAPAction" is found as "soapaction".
 */
public class MimeHeadersImpl extends MimeHeaders implements MimeHeadersSource {

    public MimeHeadersImpl() {
    }

    /**
     * Replaces the headers with those of the message source.
     *
     * @param source the received message
     * @throws IOException if the headers can't be read
     */
    public void init(MessageSource source) throws IOException {
        // Old headers are cleared first, so a reused instance keeps nothing from the previous
        // message.
        removeAllHeaders();
        Set names = source.getHeaderNames();
        // A source without header names leaves this instance empty.
        if (names == null)
            return;
        for (Iterator i = names.iterator(); i.hasNext();) {
            String name = (String) i.next();
            String value = source.getMimeHeader(name);
            // Headers without a value are skipped.
            if (value != null)
                addHeader(name, value);
        }
    }

    /**
     * Returns the first value of the header, or null.
     */
    public String getMimeHeader(String headerName) throws IOException {
        for (Iterator i = getAllHeaders(); i.hasNext();) {
            MimeHeader h = (MimeHeader) i.next();
            // When a name occurs more than once, the first value wins.
            if (h.getName().equalsIgnoreCase(headerName))
                return h.getValue();
        }
        return null;
    }

    public Set getHeaderNames() throws IOException {
        // Names are kept as stored, so "Content-Type" and "content-type" both appear when both
        // were set.
        Set names = new HashSet();
        for (Iterator i = getAllHeaders(); i.hasNext();)
            names.add(((MimeHeader) i.next()).getName());
        return names;
    }

    public String getContentType() {
        try {
            // getMimeHeader here throws no IOException; the catch is only there for the declared
            // exception.
            return getMimeHeader(CONTENT_TYPE_HEADER_LC);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns the headers as a map from name to first value.
     */
    public Map getHeadersMap() {
        Map map = new HashMap();
        for (Iterator i = getAllHeaders(); i.hasNext();) {
            MimeHeader h = (MimeHeader) i.next();
            // For a repeated name only the first value goes in the map. Keys are case-sensitive,
            // unlike getMimeHeader.
            if (!map.containsKey(h.getName()))
                map.put(h.getName(), h.getValue());
        }
        return map;
    }

    /**
     * Sets the headers on the outgoing message.
     *
     * @param out the outgoing message
     * @param withContentType false leaves the Content-Type to the SOAP part
     * @throws IOException if a header can't be written
     */
    public void writeTo(OutputMessage out, boolean withContentType) throws IOException {
        for (Iterator i = getAllHeaders(); i.hasNext();) {
            MimeHeader h = (MimeHeader) i.next();
            // Content-Type is matched ignoring case and never written as a string header.
            if (h.getName().equalsIgnoreCase(CONTENT_TYPE_HEADER_LC)) {
                if (withContentType)
                    out.setContentType(h.getValue());
            } else {
                out.setStringHeader(h.getName(), h.getValue());
            }
        }
    }
}
