/*
 * A byte buffer whose reset can be undone. reset records the count, restore puts it back while the
 * old bytes remain in the array, and free drops an array grown past its initial capacity.
 */
package com.garnetor.transport.http;

import java.io.ByteArrayOutputStream;

class RestorableByteArrayOutputStream extends ByteArrayOutputStream {
    private int initialSize;
    private int origSize;

    public RestorableByteArrayOutputStream() {
        super();
    }

    public RestorableByteArrayOutputStream(int size) {
        super(size);
        initialSize = size;
    }

    public void reset() {
        origSize = count;
        super.reset();
    }

    public void restore() {
        // A recorded count of zero means there is nothing to restore.
        if (origSize > 0)
            count = origSize;
    }

    public void free() {
        reset();
        if (buf.length > initialSize)
            buf = new byte[initialSize];
    }
}
