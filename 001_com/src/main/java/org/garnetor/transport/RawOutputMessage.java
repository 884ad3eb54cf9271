package org.garnetor.transport;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Output message whose body goes to a plain stream; subclasses take the status and the headers.
 */
public abstract class RawOutputMessage extends OutputMessage {
    private OutputStream out;

    /**
     * @param out the body
     */
    public RawOutputMessage(OutputStream out) {
        this.out = out;
    }

    public void write(int b) throws IOException {
        out.write(b);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        // OutputStream's write(byte[]) calls this method, so it reaches the stream too.
        out.write(b, off, len);
    }

    public void flush() throws IOException {
        out.flush();
    }

    public void close() throws IOException {
        // Closing the message closes the body stream.
        out.close();
    }
}
