package com.ixretia.wasp.soap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.garnetor.transport.InputMessage;
import org.ixretia.wasp.soap.MessagePart;

/**
 * One MIME part of a received message. The headers of the part are taken when the part is bound
 * to the message. Its stream reads the message itself (a single part message) or the data of the
 * current part; fillIn buffers what is left of the part so the message can move to the next part.
 */
public class MessagePartImpl implements MessagePart {
    private static final String CONTENT_ID = "content-id";
    private static final String CONTENT_LOCATION = "content-location";

    private InputMessage message;
    private StreamCloseListener listener;
    /**
     * Keys are stored in lower case, so header lookups ignore case.
     */
    private Map headers = new HashMap();
    private String contentType;
    private boolean xmlPart;
    private boolean onlyXmlPart;
    private boolean noFillCache;
    private PartStream stream;
    private byte[] buffer;

    public MessagePartImpl() {
    }

    public void setXmlPart(boolean xmlPart) {
        this.xmlPart = xmlPart;
    }

    public boolean isXmlPart() {
        return xmlPart;
    }

    /**
     * True when the part is the whole message, not a part of a multipart message.
     */
    public void setOnlyXmlPart(boolean onlyXmlPart) {
        this.onlyXmlPart = onlyXmlPart;
    }

    /**
     * The first part of a multipart message is read directly from the message.
     */
    public void setNoFillCache() {
        noFillCache = true;
    }

    /**
     * Binds the part to the current part of the message and takes its headers.
     *
     * @param message the received message, positioned on this part
     * @param listener told when the part's stream is opened and closed
     */
    public void initInput(InputMessage message, StreamCloseListener listener) throws IOException {
        this.message = message;
        this.listener = listener;
        // Cleared first so headers of a previously bound part don't survive.
        headers.clear();
        Set names = message.getHeaderNames();
        if (names != null) {
            for (Iterator i = names.iterator(); i.hasNext();) {
                String name = (String) i.next();
                String value = message.getStringHeader(name);
                // Headers with null values are dropped.
                if (value != null)
                    headers.put(name.toLowerCase(), value);
            }
        }
        contentType = message.getContentType();
        // The message's content type overrides any header of that name.
        if (contentType != null)
            headers.put("content-type", contentType);
    }

    /**
     * Buffers the unread data of the part, so the message can move on. A single part message is
     * read to its end by its reader and is not buffered.
     */
    public void fillIn() throws IOException {
        if (onlyXmlPart || buffer != null || message == null)
            return;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        int read;
        // Reads to the end of the current part, so the message can then move to the next part.
        while ((read = message.read(b)) >= 0)
            out.write(b, 0, read);
        buffer = out.toByteArray();
        // The buffer holds only the unread rest, so an open stream carries on where it stopped.
        if (stream != null)
            stream.buffered(buffer);
    }

    /**
     * Unbinds the part.
     */
    public void release() {
        message = null;
        listener = null;
        headers.clear();
        contentType = null;
        xmlPart = false;
        onlyXmlPart = false;
        noFillCache = false;
        // Every field is reset so the object can be bound to another part.
        stream = null;
        buffer = null;
    }

    public InputStream getInputStream() throws IOException {
        if (stream == null) {
            stream = new PartStream();
            // A part drained before its stream was opened is read from the buffer.
            if (buffer != null)
                stream.buffered(buffer);
            // The listener is told only once, when the first stream is made; later calls return
            // that same stream.
            if (listener != null)
                listener.newStream(getMimeHeader(CONTENT_ID), getMimeHeader(CONTENT_LOCATION));
        }
        return stream;
    }

    /**
     * @throws IOException always: a received part can't be written
     */
    public OutputStream getOutputStream() throws IOException {
        throw new IOException("A received message part is read-only");
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * Returns the content id of the part, or null.
     */
    public String getName() {
        return (String) headers.get(CONTENT_ID);
    }

    public String getMimeHeader(String headerName) throws IOException {
        // A null name throws NullPointerException.
        return (String) headers.get(headerName.toLowerCase());
    }

    public Set getHeaderNames() throws IOException {
        // Returns the live key set, with names in lower case.
        return headers.keySet();
    }

    /**
     * Stream of the part: the message until the part is buffered, then the rest of the buffer.
     */
    private class PartStream extends InputStream {
        private byte[] data;
        private int pos;
        private boolean closed;

        void buffered(byte[] data) {
            this.data = data;
            pos = 0;
        }

        public int read() throws IOException {
            if (closed)
                return -1;
            if (data != null)
                return pos < data.length ? (data[pos++] & 0xff) : -1;
            // After release the stream reports end of data.
            return message == null ? -1 : message.read();
        }

        public int read(byte[] b, int off, int len) throws IOException {
            if (closed)
                return -1;
            if (data != null) {
                if (pos >= data.length)
                    return -1;
                // Copies at most what is left; 100 buffered bytes at pos 90 with len 50 give 10.
                int n = Math.min(len, data.length - pos);
                System.arraycopy(data, pos, b, off, n);
                pos += n;
                return n;
            }
            return message == null ? -1 : message.read(b, off, len);
        }

        /**
         * Tells the listener; the message itself is closed by the message source.
         */
        public void close() throws IOException {
            if (closed)
                return;
            // Marked before the listener call, so a second close doesn't notify again, and later
            // reads return -1.
            closed = true;
            if (listener != null)
                listener.streamClosed(getMimeHeader(CONTENT_ID), getMimeHeader(CONTENT_LOCATION));
        }
    }
}
