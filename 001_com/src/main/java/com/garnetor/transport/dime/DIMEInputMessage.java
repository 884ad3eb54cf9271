/*
 * Wraps an InputMessage and, when the message is typed application/dime, parses it as a sequence
 * of DIME records. getMultipartType detects DIME and creates the header store; until it has run,
 * every call passes straight to the wrapped message. Each nextPart skips whatever remains of the
 * current payload, including further chunk records, and then parses the next record header. Reads
 * are limited to the current record's DATA and move into continuation chunks on their own. After
 * the first nextPart, header lookups answer from the record's ID and TYPE fields.
 */
package com.garnetor.transport.dime;

import com.garnetor.transport.util.Headers;

import java.io.IOException;
import java.util.Set;

import org.garnetor.transport.InputMessage;
import org.garnetor.transport.InputMessageWrapper;

/**
 * DIMEInputMessage is a DIME implementation of <code>InputMessage</code>.
 */
public class DIMEInputMessage extends InputMessageWrapper {

    /**
     * Flag to notify dime handling underneath.
     */
    private boolean dimeMessage = false;

    /**
     * Indicate that first record hasn't been processed so far.
     */
    private boolean mainPart = true;

    /**
     * Length of the fixed part of a DIME record header.
     */
    private static final int MIN_HEADER_LENGTH = 12;
    /**
     * Reused for every record's fixed header: bytes 0-1 hold flags and type format, 2-3 OPTIONS
     * length, 4-5 ID length, 6-7 TYPE length, and 8-11 DATA length.
     */
    private byte[] header = new byte[MIN_HEADER_LENGTH];

    /**
     * Remaining bytes in record's DATA.
     */
    private int dataLength = 0;

    /**
     * Padding bytes in record's DATA.
     */
    private int dataPadding = 0;

    /**
     * Values of stored headers.
     */
    private Headers headers;

    /**
     * Chunk and message flags of the current record.
     */
    private boolean moreChunks = false;
    /**
     * messageEnd reflects the ME flag of the last header read. messageBeginning stays true until
     * the first record, which must carry MB, has been seen.
     */
    private boolean messageEnd = false;
    private boolean messageBeginning = true;

    /**
     * String with multipart type.
     */
    private String multipartType;

    /**
     * DIME handling stays off until getMultipartType has inspected the content type.
     */
    public DIMEInputMessage(InputMessage src) {
        super(src);
    }

    public Set getHeaderNames() throws IOException {
        // Record headers are used only once nextPart has moved past the main part. Before that,
        // the wrapped message answers.
        if( dimeMessage && !mainPart ) {
            return headers.getNames();
        }
        return super.getHeaderNames();
    }

    public String getContentType() throws IOException {
        if( dimeMessage && !mainPart ) {
            return headers.get("content-type");
        }
        return super.getContentType();
    }

    public String getStringHeader(String name) throws IOException {
        if( dimeMessage && !mainPart ) {
            // A header the record does not supply falls back to the wrapped message.
            String i = headers.get(name);
            if( i!=null )
                return i;
            return super.getStringHeader(name);
        }
        return super.getStringHeader(name);
    }

    public int getIntHeader(String name) throws IOException {
        if( dimeMessage && !mainPart ) {
            return headers.getInt(name);
        }
        return super.getIntHeader(name);
    }

    public long getDateHeader(String name) throws IOException {
        if( dimeMessage && !mainPart ) {
            return headers.getDate(name);
        }
        return super.getDateHeader(name);
    }

    /**
     * Computed once and cached. It must run before nextPart or read for DIME parsing to take
     * effect.
     */
    public String getMultipartType() throws IOException {
        if( multipartType!=null ) {
            return multipartType;
        }
        multipartType = super.getMultipartType();

        // Example: with no multipart type and content type "application/dime", dimeMessage becomes
        // true and that content type is reported as the multipart type.
        String ct = multipartType!=null ? multipartType : super.getContentType();
        dimeMessage = "application/dime".equalsIgnoreCase(ct);
        if( dimeMessage ) {
            headers = new Headers(3);
            multipartType = ct;
        }
        return multipartType;
    }

    public boolean nextPart() throws IOException {
        if( dimeMessage ) {
            // Discards the remaining continuation chunks so the next part starts at a fresh record
            // rather than partway through a chunked payload.
            while( moreChunks ) {
                // Skips unread DATA plus its padding. For example, 5 bytes left with 3 padding
                // bytes skips 8.
                blockingSkip((long)dataLength+dataPadding);
                headers.clear();
                if( !readNextRecordHeader() ) return false;
            }

            blockingSkip((long)dataLength+dataPadding);
            headers.clear();// contains content id

            // From here on, header getters read the record headers.
            mainPart = false;
            return readNextRecordHeader();
        }
        return super.nextPart();
    }

    public int read(byte[] b) throws IOException {
        if( dimeMessage ) {
            return read(b,0,b.length);
        }
        return super.read(b);
    }

    /**
     * Copies at most dataLength bytes per chunk. When a chunk is used up and CF was set, it reads
     * the next chunk header and continues. It returns -1 only when nothing was read and no chunk
     * follows.
     */
    public int read(byte[] b, int off, int len) throws IOException {
        if( dimeMessage ) {
            int read,totalRead=0;
            while( len>0 ) {
                // is current chunk empty?
                if( dataLength==0 ) {
                    if( moreChunks ) {
                        readNextChunk(); // continue reading attached DATA
                    }
                    // none more DATA
                    else if( totalRead==0 ) {
                        return -1;
                    }
                    // try again, chunk may be empty
                    if( dataLength==0 ) {
                        // DATA ends
                        return totalRead;
                    }
                }

                // read no more than remains in current chunk
                int wantRead = len<dataLength ? len : dataLength;
                // A short read from the wrapped stream ends the loop, and the partial count is
                // returned.
                read = super.read(b,off,wantRead);
                dataLength -= read;
                totalRead += read;
                if( read<wantRead ) break;
                len -= read; off += read;
            }
            return totalRead;
        }
        return super.read(b,off,len);
    }

    /**
     * Reads a single byte, moving into the next chunk when needed. If the stream ends while DATA
     * is still expected, it throws.
     */
    public int read() throws IOException {
        if( dimeMessage ) {
            // no more attached DATA
            if( dataLength==0 ) {
                if( moreChunks ) {
                    readNextChunk();
                }
                if( dataLength==0 ) {
                    return -1;
                }
            }
            dataLength--;
            int data = super.read();
            if( data<0 ) {
                throw new IOException("Premature message end (reading DATA)");
            }
            return data;
        }
        return super.read();
    }

    /**
     * Skipping is clamped to the current chunk and never crosses into the next one.
     */
    public long skip(long n) throws IOException {
        if( dimeMessage ) {
            if( n>dataLength ) {
                n = dataLength;
            }
            long skipped = blockingSkip(n);
            dataLength -= skipped;
            return skipped;
        }
        return super.skip(n);
    }

    /**
     * Loops until len bytes have arrived. At end of stream it returns the negative value, even if
     * some bytes were already consumed.
     */
    private int blockingRead(byte[] b, int off, int len) throws IOException {
        int l = len;
        while( l>0 ) {
            int read = super.read(b,off,l);
            if( read<0 ) {
                return read;
            }
            l -= read;
            off += read;
        }
        return len;
    }

    private long blockingSkip(long len) throws IOException {
        long l = len;
        while( l>0 ) {
            long read = super.skip(l);
            if( read<0 ) {
                return read;
            }
            l -= read;
        }
        return len;
    }

    /**
     * Big-endian 32-bit read. For example, bytes 00 00 01 02 give 258.
     */
    private int read32(byte[] src, int off) {
        return (((((src[off++]&0xff)<<8)|(src[off++]&0xff))<<8)|(src[off++]&0xff))<<8|(src[off]&0xff);
    }

    private int read16(byte[] src, int off) {
        return ((src[off++]&0xff)<<8)|(src[off]&0xff);
    }

    /**
     * Rounds len up to a multiple of 4 and skips the difference. len 5 gives 8, so 3 bytes are
     * skipped. len 8 and len 0 skip nothing.
     */
    private void skipPadding(long len) throws IOException {
        // remaining bytes (> len) to be a mod 4 result including len
        long x = ((len-1L)|3L)+1L;
        if( x>len && blockingSkip(x-len)<0 ) {
            throw new IOException("Incomplete DIME record (skipping padding bytes)");
        }
    }

    private static final int MAX_ID_LENGTH = 2048;
    private static final int MAX_TYPE_LENGTH = 2048;

    private boolean readNextChunk() throws IOException {
        blockingSkip((long)dataLength+dataPadding);
        return readNextRecordHeader();
    }

    /**
     * Returns false only at end of stream after a record with ME. An end of stream before that
     * throws.
     */
    private boolean readNextRecordHeader() throws IOException {
        if( blockingRead(header,0,MIN_HEADER_LENGTH)<0 ) {
            if( !messageEnd ) {
                throw new IOException("Missing or incomplete DIME record header");
            }
            return false;
        }

        if( messageEnd ) {
            throw new IOException("DIME record after message end occured");
        }

        // The top five bits of byte 0 are the version and must equal 1.
        if( (header[0]&0xf8)!=0x08 ) {
            // VERSION
            throw new IOException("Incorrect DIME header version, message corrupt");
        }
        // The low four bits of byte 1 are reserved. The high four bits are the type format.
        if( (header[1]&0xf)!=0 ) {
            // b3-b0 value must be all zero
            throw new IOException("Reserved bits in DIME header not zero, message corrupt");
        }

        int optionsLength = read16(header,2);
        int idLength = read16(header,4);
        int typeLength = read16(header,6);

        // moreChunks still holds the previous record's CF flag here. A continuation chunk whose
        // type format is zero must have empty OPTIONS, ID and TYPE.
        if( moreChunks && (header[1]&0xf0)==0 && (optionsLength>0||idLength>0||typeLength>0) ) {
            // in a middle / last chunk options / id / type must be empty
            throw new IOException("OPTIONS / ID / TYPE filed found in middle / last chunk, message corrupt");
        }
        // MB (0x04) must be set on the first record and on no later one.
        if( (header[0]&0x4)!=0 ) {
            if( messageBeginning ) {
                messageBeginning = false;
            }
            else {
                throw new IOException("Second record with MB flag set occured, message corrupt");
            }
        }
        else if( messageBeginning ) {
            throw new IOException("First record has MB flag clear, message corrupt");
        }

        // CF is 0x01 and ME is 0x02. Both are taken from the record just read.
        moreChunks = (header[0]&0x01)!=0;
        messageEnd = (header[0]&0x02)!=0;

        // skip options
        if( blockingSkip(optionsLength)<0 ) {
            throw new IOException("Incomplete DIME record header (reading OPTIONS)");
        }
        skipPadding(optionsLength);

        // reading and processing ID
        if( idLength>0 ) {
            // The ID is capped at 2048 bytes before any buffer is allocated.
            if( idLength>MAX_ID_LENGTH ) {
                throw new IOException("Maximum ID length (" + MAX_ID_LENGTH + " octets) exceeded - was "+idLength+" octets");
            }
            byte[] idBytes = new byte[idLength];
            if( blockingRead(idBytes,0,idLength)<0 ) {
                throw new IOException("Incomplete DIME record header (reading ID)");
            }
            skipPadding(idLength);
            // ok here's a byte[] with ID
            String contentId = new String(idBytes);
            headers.set("content-id",contentId);
            headers.set("content-location",contentId);
        }

        // reading and processing TYPE
        if( typeLength>0 ) {
            if( typeLength>MAX_TYPE_LENGTH ) {
                throw new IOException("Maximum TYPE length ("+ MAX_TYPE_LENGTH + " octets) exceeded - was "+typeLength+" octets");
            }
            byte[] typeBytes = new byte[typeLength];
            if( blockingRead(typeBytes,0,typeLength)<0 ) {
                throw new IOException("Incomplete DIME record header (reading TYPE)");
            }
            skipPadding(typeLength);
            // ok token of type length of TYPE format was read
            headers.set("content-type",new String(typeBytes));
        }

        // retrieve DATA length
        dataLength = read32(header,8);
        // A length of 2^31 or more reads as negative, so it is rejected and the DATA state is
        // reset.
        if( dataLength<0 ) {
            dataLength = 0;
            dataPadding = 0;
            throw new IOException("Unsupported DIME record DATA length, message corrupt");
        }
        // round up to a multiple of 4 and subtract
        dataPadding = (((dataLength-1)|3)+1)-dataLength;

        return true;
    }
}
