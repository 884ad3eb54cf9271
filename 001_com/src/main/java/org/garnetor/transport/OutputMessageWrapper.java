/*
 * Passes each status, header, multipart and write call of an output message to the message given
 * at construction. Subclasses override some calls and keep the rest.
 */
package org.garnetor.transport;

import java.io.IOException;

/**
 * Output message that passes every call to a wrapped message; subclasses change some of them.
 */
public class OutputMessageWrapper extends OutputMessage {
    private OutputMessage wrapped;

    /**
     * @param wrapped the message calls are passed to
     */
    public OutputMessageWrapper(OutputMessage wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * Returns the wrapped message.
     */
    public OutputMessage getWrappedStream() {
        return wrapped;
    }

    public void setStatusCode(int sc) {
        wrapped.setStatusCode(sc);
    }

    public void setStringHeader(String name, String value) {
        wrapped.setStringHeader(name, value);
    }

    /**
     * This goes straight to the wrapped message, not through this class's setStringHeader. A
     * subclass overriding setStringHeader must override this and the int and date setters too to
     * catch every header.
     */
    public void setContentType(String contentType) {
        wrapped.setContentType(contentType);
    }

    public void setIntHeader(String name, int value) {
        wrapped.setIntHeader(name, value);
    }

    public void setDateHeader(String name, long value) {
        wrapped.setDateHeader(name, value);
    }

    public void setMultipartType(String type) throws IOException {
        wrapped.setMultipartType(type);
    }

    public void nextPart() throws IOException {
        wrapped.nextPart();
    }

    public void write(int b) throws IOException {
        wrapped.write(b);
    }

    public void write(byte[] b) throws IOException {
        wrapped.write(b);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        wrapped.write(b, off, len);
    }

    public void flush() throws IOException {
        wrapped.flush();
    }

    /**
     * Closing the message sends it, so closing the wrapper sends the wrapped message.
     */
    public void close() throws IOException {
        wrapped.close();
    }
}
