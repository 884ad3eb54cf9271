package org.garnetor.transport;

import java.io.IOException;
import java.io.InputStream;

/**
 * Input message whose body is a plain stream; subclasses give the status and the headers.
 */
public abstract class RawInputMessage extends InputMessage {
    private InputStream in;

    /**
     * @param in the body
     */
    public RawInputMessage(InputStream in) {
        this.in = in;
    }

    public int read() throws IOException {
        return in.read();
    }

    /**
     * InputStream's read(byte[]) calls this method, so it reaches the stream too.
     */
    public int read(byte[] b, int off, int len) throws IOException {
        return in.read(b, off, len);
    }

    public long skip(long n) throws IOException {
        return in.skip(n);
    }

    public int available() throws IOException {
        return in.available();
    }

    public void close() throws IOException {
        // Closing the message closes the body stream.
        in.close();
    }
}
