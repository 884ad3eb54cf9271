package com.garnetor.transport.util;

import java.io.IOException;

/**
 * Number parsing over byte buffers.
 */
public class Bytes {

    /**
     * Parses hexadecimal digits, for example the size line of an HTTP chunk.
     *
     * @param b the buffer
     * @param off offset of the first digit
     * @param len number of digits
     * @throws IOException if a byte is not a hexadecimal digit or there are no digits
     */
    public static int parseHexInt(byte[] b, int off, int len) throws IOException {
        // An empty run of digits is rejected rather than read as zero.
        if (len <= 0)
            throw new IOException("No hexadecimal number");
        int value = 0;
        for (int i = off; i < off + len; i++) {
            // Character.digit accepts upper and lower case, so "1A" and "1a" both give 26.
            int d = Character.digit((char) b[i], 16);
            if (d < 0)
                throw new IOException("Bad hexadecimal digit: " + (char) b[i]);
            // For "1f": 1 * 16 + 15 = 31.
            value = value * 16 + d;
        }
        return value;
    }
}
