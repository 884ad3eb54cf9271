package com.garnetor.transport.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads lines ended by CRLF or LF from a stream into a reusable buffer.
 */
public class ReadLine {
    /**
     * Bytes of the last line read, without the line end.
     */
    public byte[] buffer = new byte[256];
    /**
     * Number of bytes of the last line.
     */
    public int count;
    private InputStream in;

    public ReadLine(InputStream in) {
        this.in = in;
    }

    public void setInputStream(InputStream in) {
        this.in = in;
    }

    /**
     * Reads the next line.
     *
     * @return the length of the line, 0 for an empty line
     * @throws EOFException at the end of the stream
     */
    public int read() throws IOException {
        // The previous line is overwritten, so callers must copy any bytes they keep.
        count = 0;
        while (true) {
            int c = in.read();
            // A last line without a line end is dropped, not returned.
            if (c < 0)
                throw new EOFException("Unexpected end of stream");
            if (c == '\n') {
                // Only a CR directly before the LF is removed; a CR elsewhere stays in the line.
                if (count > 0 && buffer[count - 1] == '\r')
                    count--;
                return count;
            }
            // Doubles when full, 256 to 512 to 1024; the buffer never shrinks.
            if (count == buffer.length) {
                byte[] b = new byte[buffer.length * 2];
                System.arraycopy(buffer, 0, b, 0, count);
                buffer = b;
            }
            buffer[count++] = (byte) c;
        }
    }
}
