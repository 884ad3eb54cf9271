/*
 * Passes each status, header, part and stream call of an input message to the message given at
 * construction. A subclass can override only the calls it changes and keep the wrapped message's
 * behaviour for the rest.
 */
package org.garnetor.transport;

import java.io.IOException;
import java.util.Set;

/**
 * Input message that passes every call to a wrapped message; subclasses change some of them.
 */
public class InputMessageWrapper extends InputMessage {
    private InputMessage wrapped;

    /**
     * @param wrapped the message calls are passed to
     */
    public InputMessageWrapper(InputMessage wrapped) {
        this.wrapped = wrapped;
    }

    public int getStatusCode() throws IOException {
        return wrapped.getStatusCode();
    }

    public Set getHeaderNames() throws IOException {
        return wrapped.getHeaderNames();
    }

    public String getStringHeader(String name) throws IOException {
        return wrapped.getStringHeader(name);
    }

    /**
     * This calls the wrapped message's getContentType, not this class's getStringHeader. A
     * subclass that overrides getStringHeader must also override this, getIntHeader, getDateHeader
     * and getMultipartType for them to see its headers.
     */
    public String getContentType() throws IOException {
        return wrapped.getContentType();
    }

    public int getIntHeader(String name) throws IOException {
        return wrapped.getIntHeader(name);
    }

    public long getDateHeader(String name) throws IOException {
        return wrapped.getDateHeader(name);
    }

    public String getMultipartType() throws IOException {
        return wrapped.getMultipartType();
    }

    /**
     * The part position lives in the wrapped message, so after it moves, the headers and reads
     * here follow the new part.
     */
    public boolean nextPart() throws IOException {
        return wrapped.nextPart();
    }

    public int read() throws IOException {
        return wrapped.read();
    }

    public int read(byte[] b) throws IOException {
        return wrapped.read(b);
    }

    public int read(byte[] b, int off, int len) throws IOException {
        return wrapped.read(b, off, len);
    }

    public long skip(long n) throws IOException {
        return wrapped.skip(n);
    }

    public int available() throws IOException {
        return wrapped.available();
    }

    public void close() throws IOException {
        wrapped.close();
    }
}
