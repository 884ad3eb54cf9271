/*
 * Holds one attachment's MIME headers and its data. The data comes from one of three sources: a
 * received message part, a data handler, or an object set as content. init binds a received part
 * and copies its headers, while setContent, setDataHandler and clearContent replace the source,
 * each clearing the earlier one first. Reads for writing and sizing go through getDataHandler,
 * which prefers the data handler and otherwise wraps the bound part. getSize, and string or
 * byte-array content, turn the data into an in-memory buffer that can be read again, and writeTo
 * sends the headers and then the data into an outgoing message part.
 */
package com.ixretia.saaj.soap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Set;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.MimeType;
import javax.activation.MimeTypeParseException;
import javax.xml.soap.AttachmentPart;
import javax.xml.soap.MimeHeader;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPException;

import org.garnetor.transport.OutputMessage;
import org.garnetor.util.RuntimeWrappedException;
import org.ixretia.wasp.soap.AttachmentPartInternal;
import org.ixretia.wasp.soap.MessagePart;

/**
 * Attachment of a SOAP message. A received attachment reads its data from the message part it is
 * bound to; a created one holds its content or data handler.
 */
public class AttachmentPartImpl extends AttachmentPart implements AttachmentPartInternal {
    private static final String CONTENT_TYPE = "Content-Type";

    private MimeHeaders headers = new MimeHeaders();
    /**
     * Received part the data is read from; it is null once content, a data handler or a buffer
     * replaces it.
     */
    private MessagePart part;
    private DataHandler dataHandler;
    /**
     * Object given to setContent; getContent returns it ahead of the part and the data handler.
     */
    private Object content;

    public AttachmentPartImpl() {
    }

    /**
     * Data handler over a data source, used for buffered attachment data.
     */
    public static class DummyDataHandler extends DataHandler {
        public DummyDataHandler(DataSource source) {
            super(source);
        }
    }

    public MessagePart getMessagePart() {
        return part;
    }

    /**
     * Binds the attachment to a received part and takes over its headers.
     */
    public void init(MessagePart part) {
        // Clearing first drops any earlier content or handler, so getDataHandler and getContent
        // fall through to the new part.
        clearContent();
        headers.removeAllHeaders();
        this.part = part;
        try {
            // A null set of names leaves the attachment without headers; a name whose value is
            // null is skipped.
            Set names = part.getHeaderNames();
            if (names != null) {
                for (Iterator i = names.iterator(); i.hasNext();) {
                    String name = (String) i.next();
                    String value = part.getMimeHeader(name);
                    if (value != null)
                        headers.addHeader(name, value);
                }
            }
        } catch (IOException e) {
            // The unchecked wrapper lets init keep a signature without IOException.
            throw new RuntimeWrappedException(e);
        }
    }

    /**
     * Drops the content and the headers.
     */
    public void release() {
        clearContent();
        headers.removeAllHeaders();
    }

    /**
     * Writes the part headers and the data to the outgoing message.
     *
     * @param out the outgoing message, positioned on a new part
     * @param buffer copy buffer
     * @throws IOException if writing fails
     */
    public void writeTo(OutputMessage out, byte[] buffer) throws IOException {
        // Content-Type is matched without regard to case and goes through setContentType; every
        // other header goes through setStringHeader under its own name.
        for (Iterator i = headers.getAllHeaders(); i.hasNext();) {
            MimeHeader h = (MimeHeader) i.next();
            if (h.getName().equalsIgnoreCase(CONTENT_TYPE))
                out.setContentType(h.getValue());
            else
                out.setStringHeader(h.getName(), h.getValue());
        }
        InputStream in;
        try {
            in = getDataHandler().getInputStream();
        } catch (SOAPException e) {
            // Only the message is kept, so an attachment without data is reported to the caller as
            // a plain IOException.
            throw new IOException(e.getMessage());
        }
        try {
            int read;
            // The given buffer sets the chunk size; read returns -1 at the end of the data, and
            // the stream is closed even when a write fails.
            while ((read = in.read(buffer)) >= 0)
                out.write(buffer, 0, read);
        } finally {
            in.close();
        }
    }

    /**
     * True when every given header is present here with the same value.
     */
    public boolean hasAllHeaders(MimeHeaders wanted) {
        // An empty set of wanted headers gives true. A wanted name absent here gives a null array,
        // so found stays false and the result is false. Example: wanted Content-Id "<a>" against
        // stored values "<a>" and "<b>" matches on the first.
        for (Iterator i = wanted.getAllHeaders(); i.hasNext();) {
            MimeHeader h = (MimeHeader) i.next();
            String[] values = getMimeHeader(h.getName());
            boolean found = false;
            for (int j = 0; values != null && j < values.length; j++) {
                if (values[j].equals(h.getValue()))
                    found = true;
            }
            if (!found)
                return false;
        }
        return true;
    }

    /**
     * Returns the size of the data in bytes. The data is buffered to count it.
     */
    public int getSize() throws SOAPException {
        // With no source at all the size is 0 rather than the exception getDataHandler would
        // throw.
        if (part == null && dataHandler == null && content == null)
            return 0;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = getDataHandler().getInputStream();
            byte[] buf = new byte[1024];
            int read;
            while ((read = in.read(buf)) >= 0)
                out.write(buf, 0, read);
            in.close();
            // Counting may use up a part stream or a content stream, so buffering makes the bytes
            // just read the only source, and later reads, writeTo included, see the same bytes.
            // This also clears content, so getContent afterwards goes through the new handler.
            final byte[] data = out.toByteArray();
            setBuffered(data, getContentType());
            return data.length;
        } catch (IOException e) {
            throw new SOAPException("Unable to read the attachment", e);
        }
    }

    public void clearContent() {
        part = null;
        dataHandler = null;
        content = null;
    }

    /**
     * Returns the stream or object set as content, or the stream of a received part.
     */
    public Object getContent() throws SOAPException {
        // Content set by setContent is checked first, then a stream of the bound part, then the
        // handler's content; a handler given to setDataHandler is reached only in this last step.
        if (content != null)
            return content;
        try {
            if (part != null)
                return part.getInputStream();
            if (dataHandler != null)
                return dataHandler.getContent();
        } catch (IOException e) {
            throw new SOAPException("Unable to read the attachment", e);
        }
        throw new SOAPException("The attachment has no content");
    }

    /**
     * Sets the content. An InputStream is read once when the attachment is written.
     */
    public void setContent(Object object, String contentType) {
        clearContent();
        setContentType(contentType);
        // The stream is kept both as content and behind a data handler that returns this same
        // stream. Either getSize or writeTo consumes it, so it yields its data once unless getSize
        // buffered it first.
        if (object instanceof InputStream) {
            final InputStream in = (InputStream) object;
            final String type = contentType;
            content = in;
            dataHandler = new DummyDataHandler(new DataSource() {
                public InputStream getInputStream() {
                    return in;
                }

                public OutputStream getOutputStream() throws IOException {
                    throw new IOException("Read-only data source");
                }

                public String getContentType() {
                    return type;
                }

                public String getName() {
                    return null;
                }
            });
        } else if (object instanceof String) {
            // The string is encoded now with the content type's charset, so the counted size and
            // the written bytes both follow that charset.
            setBuffered(encode((String) object, contentType), contentType);
            // setBuffered clears content, so the original object is stored after it for getContent
            // to return.
            content = object;
        } else if (object instanceof byte[]) {
            setBuffered((byte[]) object, contentType);
            content = object;
        } else {
            // Any other object is left to a DataHandler built on the object and the content type,
            // which turns it into bytes when read.
            content = object;
            dataHandler = new DataHandler(object, contentType);
        }
    }

    /**
     * Example: "text/plain; charset=UTF-16" gives UTF-16 bytes. A type without a charset, one that
     * fails to parse, or one naming an unknown charset falls back to the platform default.
     */
    private static byte[] encode(String text, String contentType) {
        if (contentType != null) {
            try {
                String charset = new MimeType(contentType).getParameter("charset");
                if (charset != null)
                    return text.getBytes(charset);
            } catch (MimeTypeParseException e) {
                // use the platform default below
            } catch (UnsupportedEncodingException e) {
                // use the platform default below
            }
        }
        return text.getBytes();
    }

    private void setBuffered(final byte[] data, final String type) {
        // Each getInputStream call returns a new stream over the same array, so the data can be
        // read any number of times.
        dataHandler = new DummyDataHandler(new DataSource() {
            public InputStream getInputStream() {
                return new ByteArrayInputStream(data);
            }

            public OutputStream getOutputStream() throws IOException {
                throw new IOException("Read-only data source");
            }

            public String getContentType() {
                return type;
            }

            public String getName() {
                return null;
            }
        });
        // A buffer becomes the sole source, so part and content are dropped.
        part = null;
        content = null;
    }

    public DataHandler getDataHandler() throws SOAPException {
        if (dataHandler != null)
            return dataHandler;
        // A bound part is wrapped in a new handler on each call rather than stored.
        if (part != null)
            return new DataHandler(part);
        throw new SOAPException("The attachment has no content");
    }

    public void setDataHandler(DataHandler dataHandler) {
        if (dataHandler == null)
            throw new IllegalArgumentException("Data handler can't be null");
        clearContent();
        this.dataHandler = dataHandler;
        // The handler's content type replaces the Content-Type header only when it has one;
        // otherwise the header set earlier stays.
        if (dataHandler.getContentType() != null)
            setContentType(dataHandler.getContentType());
    }

    public void removeMimeHeader(String header) {
        headers.removeHeader(header);
    }

    public void removeAllMimeHeaders() {
        headers.removeAllHeaders();
    }

    public String[] getMimeHeader(String name) {
        return headers.getHeader(name);
    }

    public void setMimeHeader(String name, String value) {
        headers.setHeader(name, value);
    }

    public void addMimeHeader(String name, String value) {
        headers.addHeader(name, value);
    }

    public Iterator getAllMimeHeaders() {
        return headers.getAllHeaders();
    }

    public Iterator getMatchingMimeHeaders(String[] names) {
        return headers.getMatchingHeaders(names);
    }

    public Iterator getNonMatchingMimeHeaders(String[] names) {
        return headers.getNonMatchingHeaders(names);
    }
}
