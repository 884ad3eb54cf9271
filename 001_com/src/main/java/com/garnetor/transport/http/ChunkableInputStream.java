/*
 * Wraps a raw stream so that reads stop at a declared content length or follow HTTP chunked
 * transfer encoding. When haveLength is false, every call passes straight through. Otherwise
 * length counts the bytes left in the current body or chunk, and at zero initChunk reads the next
 * chunk-size line through ReadLine or ends the body. The filter and ReadLine must share one
 * underlying stream, which setRawStream keeps in step.
 */
package com.garnetor.transport.http;

import com.garnetor.transport.util.Bytes;
import com.garnetor.transport.util.ReadLine;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ChunkableInputStream extends FilterInputStream {
    private boolean chunking = false;
    private boolean haveLength = false;

    /**
     * Bytes still unread in the current chunk or fixed-length body.
     */
    private int length = -1;
    private int mark = -1;

    public ReadLine line;

    public ChunkableInputStream(InputStream rawInput) {
        super(rawInput);
        line = new ReadLine(rawInput);
    }

    public InputStream getRawStream() {
        return in;
    }

    public void setRawStream(InputStream rawInput) {
        in = rawInput;
        line.setInputStream(rawInput);
    }

    public boolean isChunking() {
        return chunking;
    }

    public void setChunking(boolean chunking) {
        this.chunking = chunking;
    }

    public void setContentLength(int length) {
        this.length = length;
    }

    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    public boolean isHaveLength() {
        return haveLength;
    }

    public void setHaveLength(boolean haveLength) {
        this.haveLength = haveLength;
    }

    /**
     * Reads at most the bytes still left, so len 100 with length 40 asks for 40. It then loops
     * over short reads until max_len bytes arrive or the stream ends, and subtracts what was read
     * from length.
     */
    public int read(byte[] b, int off, int len) throws IOException {
        if (!haveLength)
            return in.read(b, off, len);

        int aux_len = 0;
        int aux_readed = 0;
        int max_len = 0;

        // Zero left means the chunk is used up, so the next chunk header is fetched or end of body
        // is reported.
        if (length == 0)
            if (initChunk() == -1)
                return -1;

        max_len = (len < length ? len : length);

        aux_readed = in.read(b, off, max_len);
        if (aux_readed == -1)
            return -1;
        else if (aux_readed == max_len) {
            length -= max_len;
            return max_len;
        }

        // keep reading until the requested part of the chunk is filled
        while (aux_readed != -1) {
            aux_len += aux_readed;
            if (aux_len >= max_len)
                break;
            aux_readed = in.read(b, off + aux_len, max_len - aux_len);
        }
        length -= aux_len;
        return aux_len;
    }

    public long skip(long toskip) throws IOException {
        if (!haveLength)
            return in.skip(toskip);

        long ret = 0;
        long skipped;

        while (ret < toskip) {
            if (length == 0)
                if (initChunk() == -1)
                    return ret;

            // Never skips past the current chunk boundary; the loop then opens the next chunk.
            long skip = (toskip - ret < length ? toskip - ret : length);

            skipped = in.skip(skip);
            // A zero skip counts as no progress, and the count so far is returned.
            if (skipped == 0)
                return ret;
            ret += skipped;
            length -= skipped;
        }

        return ret;
    }

    public int read() throws IOException {
        if (!haveLength)
            return in.read();

        if (length == 0)
            if (initChunk() == -1)
                return -1;
        int ch = in.read();
        length--;
        return ch;
    }

    private int initChunk() throws IOException {
        if (length != 0)
            return length;
        if (!chunking)
            return -1;

        while (line.read() <= 0);

        // Blank lines, such as the CRLF ending the previous chunk, are skipped just above. The hex
        // size ends at the first ';' or space, so the line "1a;x=y" gives 26.
        int i = 0;
        for (; i < line.count && line.buffer[i] != ';' && line.buffer[i] != ' ';
                i++);
        length = Bytes.parseHexInt(line.buffer, 0, i);

        // A zero-size chunk is the last one. One more line is read after it, and chunking is
        // switched off so later reads return -1.
        if (length == 0) {
            line.read();
            chunking = false;
            return -1;
        }

        return length;
    }

    /**
     * Drains the rest of the body so the raw stream sits just past it, then clears the chunk
     * state. The raw stream itself stays open.
     */
    public void close() throws IOException {
        while (read() >= 0);
        chunking = false;
        length = 0;
    }

    /**
     * Saves the remaining count with the mark, so reset brings back both the stream position and
     * length.
     */
    public void mark(int readlimit) {
        mark = length;
        super.mark(readlimit);
    }

    public void reset() throws IOException {
        length = mark;
        super.reset();
    }
}
