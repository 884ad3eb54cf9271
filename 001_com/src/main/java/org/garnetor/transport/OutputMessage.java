package org.garnetor.transport;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A message to send: its status, its headers and its body written to the stream. Closing the
 * message sends it. A transport that supports multipart messages lets setMultipartType turn the
 * message into a multipart one, each nextPart() starting a part with its own headers.
 */
public abstract class OutputMessage extends OutputStream {

    /**
     * Sets the status code, for a transport that sends one.
     */
    public abstract void setStatusCode(int sc);

    /**
     * Sets a header.
     */
    public abstract void setStringHeader(String name, String value);

    /**
     * Sets the Content-Type header.
     */
    public void setContentType(String contentType) {
        setStringHeader("Content-Type", contentType);
    }

    /**
     * Sets a numeric header.
     */
    public void setIntHeader(String name, int value) {
        // Decimal form: -5 gives "-5".
        setStringHeader(name, Integer.toString(value));
    }

    /**
     * Sets a date header in RFC 1123 form.
     */
    public void setDateHeader(String name, long value) {
        // The value is milliseconds since the epoch; the literal 'GMT' with the GMT time zone
        // gives RFC 1123 form, and Locale.US keeps the names English.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        setStringHeader(name, format.format(new Date(value)));
    }

    /**
     * Makes the message multipart.
     *
     * @throws IOException if the transport can't send that multipart type
     */
    public void setMultipartType(String type) throws IOException {
        // By default every multipart type is refused; a transport that sends them overrides this
        // and nextPart.
        throw new IOException("Multipart type " + type + " is not supported by this transport");
    }

    /**
     * Starts the next part of a multipart message.
     */
    public void nextPart() throws IOException {
        throw new IOException("Multipart messages are not supported by this transport");
    }
}
