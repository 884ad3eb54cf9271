package com.garnetor.transport.util;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes ASCII lines to a stream.
 */
public class WriteLine {
    private OutputStream out;

    public WriteLine(OutputStream out) {
        this.out = out;
    }

    public void setOutputStream(OutputStream out) {
        this.out = out;
    }

    /**
     * Writes the text, followed by CRLF when crlf is true.
     */
    public void write(String line, boolean crlf) throws IOException {
        // One byte per character; characters ISO-8859-1 cannot encode are written as '?'.
        out.write(line.getBytes("ISO-8859-1"));
        if (crlf) {
            out.write('\r');
            out.write('\n');
        }
    }
}
