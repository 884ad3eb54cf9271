/*
 * Buffers body bytes in memory and sends them to the raw stream, either as one block on close or,
 * with chunking on, as HTTP chunks of at most chunkSize bytes. When a write would overfill the
 * buffer, flush sends a hex size line through WriteLine, then the data and CRLF, and empties the
 * buffer. close sends any unchunked body or the terminating zero chunk, then shrinks the buffer.
 */
package com.garnetor.transport.http;

import com.garnetor.transport.util.WriteLine;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.garnetor.util.RuntimeWrappedException;

public class ChunkableOutputStream extends FilterOutputStream {
    private static final byte[] CRLF = { '\r', '\n' };
    private static final byte[] LAST_CHUNK;
    static {
        try {
            // The final zero-length chunk followed by an empty trailer.
            LAST_CHUNK = "0\r\n\r\n".getBytes("US-ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeWrappedException(e);
        }
    }

    private boolean chunking = false;
    private boolean closed = false;
    private OutputStream rawOutput;
    /**
     * The largest payload per chunk, which is also the buffer's starting capacity.
     */
    private int chunkSize;

    public WriteLine line;

    public ChunkableOutputStream(OutputStream rawOutput, int chunkSize) {
        super(new RestorableByteArrayOutputStream(chunkSize));
        this.rawOutput = rawOutput;
        this.chunkSize = chunkSize;
        line = new WriteLine(rawOutput);
    }

    public OutputStream getRawStream() {
        return rawOutput;
    }

    public void setRawStream(OutputStream rawOutput) {
        this.rawOutput = rawOutput;
        line.setOutputStream(rawOutput);
    }

    public OutputStream getBufferStream() {
        return out;
    }

    public void setBufferStream(OutputStream buffer) {
        out = buffer;
    }

    public boolean isChunking() {
        return chunking;
    }

    public void setChunking(boolean chunking) {
        this.chunking = chunking;
        // Reopens the stream, so close runs again for the next message.
        closed = false;
    }

    /**
     * The count of bytes buffered but not yet sent; without chunking this is the whole body so
     * far.
     */
    public int getContentLength() {
        return ((RestorableByteArrayOutputStream)out).size();
    }

    public void write(int b) throws IOException {
        if (chunking && ((RestorableByteArrayOutputStream)out).size() + 1 >
                chunkSize)
            flush();
        out.write(b);
    }

    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        if (chunking && ((RestorableByteArrayOutputStream)out).size() + len >
                chunkSize) {
            // Tops the buffer up to exactly chunkSize, sends it, and recurses with the rest. For
            // example, with chunkSize 8, 5 bytes buffered and a 10-byte write, 3 bytes go now and
            // the remaining 7 fit after the flush.
            int leftSpace = chunkSize - ((RestorableByteArrayOutputStream)out).size();
            out.write(b, off, leftSpace);
            flush();

            write(b, off + leftSpace, len - leftSpace);
        } else
            out.write(b, off, len);
    }

    public void flush() throws IOException {
        if (chunking && ((RestorableByteArrayOutputStream)out).size() > 0) {
            // The chunk header is the hex byte count, so 4096 bytes gives "1000".
            line.write(Integer.toHexString(getContentLength()), true);
            ((RestorableByteArrayOutputStream)out).writeTo(rawOutput);
            rawOutput.write(CRLF);
            ((RestorableByteArrayOutputStream)out).reset();
        }
    }

    public void close() throws IOException {
        if (closed)
            return;

        // When chunking, flush empties the buffer, so only the unchunked case still holds data
        // below.
        flush();

        if (!chunking) {
            if (((RestorableByteArrayOutputStream)out).size() > 0)
                ((RestorableByteArrayOutputStream)out).writeTo(rawOutput);
        } else
            rawOutput.write(LAST_CHUNK);

        rawOutput.flush();
        ((RestorableByteArrayOutputStream)out).free();
        closed = true;
    }

    /**
     * Marks the bytes cleared by the last reset as buffered again.
     */
    public void restore() {
        ((RestorableByteArrayOutputStream)out).restore();
    }
}
