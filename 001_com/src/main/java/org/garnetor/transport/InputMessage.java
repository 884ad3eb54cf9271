package org.garnetor.transport;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/**
 * A received message: its status, its headers and its body as a stream. A multipart message is
 * read part by part: after nextPart() the headers and the stream are those of the next part.
 */
public abstract class InputMessage extends InputStream {

    /**
     * Returns the status code, or -1 when the transport has none.
     */
    public abstract int getStatusCode() throws IOException;

    /**
     * Returns the names of the headers, or null.
     */
    public abstract Set getHeaderNames() throws IOException;

    /**
     * Returns the value of the header, or null. Names are matched ignoring case.
     */
    public abstract String getStringHeader(String name) throws IOException;

    /**
     * Returns the Content-Type header.
     */
    public String getContentType() throws IOException {
        return getStringHeader("Content-Type");
    }

    /**
     * Returns the header as a number, or -1 when it is absent.
     */
    public int getIntHeader(String name) throws IOException {
        String value = getStringHeader(name);
        if (value == null)
            return -1;
        try {
            // Spaces around the number are allowed: " 42 " gives 42. A value that is not a number
            // throws rather than giving -1, so absent and malformed differ.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new IOException("Header " + name + " is not a number: " + value);
        }
    }

    /**
     * Returns the header as an RFC 1123 date in milliseconds, or -1 when it is absent.
     */
    public long getDateHeader(String name) throws IOException {
        String value = getStringHeader(name);
        if (value == null)
            return -1;
        // A new format on each call because SimpleDateFormat is not safe to share between threads;
        // Locale.US keeps English day and month names whatever the default locale.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(value.trim()).getTime();
        } catch (ParseException e) {
            throw new IOException("Header " + name + " is not a date: " + value);
        }
    }

    /**
     * Returns the multipart type of the message ("multipart/related", "application/dime"...), or
     * null for a single part message.
     */
    public String getMultipartType() throws IOException {
        String contentType = getContentType();
        if (contentType == null)
            return null;
        String type = contentType;
        // Parameters are dropped: "Multipart/Related; boundary=x" gives "multipart/related".
        int semicolon = type.indexOf(';');
        if (semicolon >= 0)
            type = type.substring(0, semicolon);
        type = type.trim().toLowerCase();
        // DIME is not a multipart/ type but is read part by part too.
        if (type.startsWith("multipart/") || type.equals("application/dime"))
            return type;
        return null;
    }

    /**
     * Moves to the next part of a multipart message.
     *
     * @return false when there is no further part; always false for a single part message
     */
    public boolean nextPart() throws IOException {
        // Default for messages without parts; transports that read multipart messages override it.
        return false;
    }
}
