package com.garnetor.transport.dime;

import com.garnetor.transport.util.Headers;
import com.garnetor.util.UUID;

import java.io.IOException;

import org.garnetor.transport.OutputMessage;
import org.garnetor.transport.OutputMessageWrapper;

/**
 * DIMEOutputMessage is a DIME implementation of <code>OutputMessage</code>.
 */
public class DIMEOutputMessage extends OutputMessageWrapper {

    /**
     * Flag to notify dime handling underneath.
     */
    private boolean dimeMessage = false;

    /**
     * Values of stored headers.
     */
    private String type, id;

    /**
     * Flag to indicate headers has not been written yet.
     */
    private boolean headersToWrite = false;

    /**
     * Default record size.
     */
    private static final int MAX_REC_LENGTH = 4096;

    /**
     * Current data record to be written.
     */
    private byte[] record;

    /**
     * Length of current record.
     */
    private int recLength = 0;

    /**
     * Minimum header length equals single record header size.
     */
    private static final int MIN_HEADER_LENGTH = 12;

    /**
     * Length of headers stored inside current record.
     */
    private int headerLength = 0;

    /**
     * Default DIME record empty header.
     */
    private static final byte[] EMPTY_RECORD_HEADER = { 8,0,0,0,0,0,0,0,0,0,0,0 };

    /**
     * DIME padding zero data.
     */
    private static final byte[] ZERO_PADDING = { 0,0,0,0 };

    /**
     * Constructor with new output message to wrap.
     */
    public DIMEOutputMessage(OutputMessage src) {
        super(src);
    }

    public void setContentType(String contentType) {
        if( dimeMessage ) {
            type = contentType;
            headersToWrite = true;
        }
        else
            super.setContentType(contentType);
    }

    public void setIntHeader(String name, int value) {
        if( dimeMessage ) {
            setStringHeader(name,String.valueOf(value));
        }
        else
            super.setIntHeader(name, value);
    }

    public void setDateHeader(String name, long value) {
        if( dimeMessage ) {
            setStringHeader(name,Headers.createDate(value));
        }
        else
            super.setDateHeader(name, value);
    }

    public void setStringHeader(String name, String value) {
        if( dimeMessage ) {
            // && binds tighter than ||, so content-id always sets the ID and content-location sets
            // it only when none is set yet. In DIME mode other header names are dropped.
            if( "content-id".equalsIgnoreCase(name) ||
                    "content-location".equalsIgnoreCase(name) && id==null ) {
                // A bare value such as "part1" becomes "cid:part1".
                if( value.indexOf(':')<0 && value.indexOf('/')<0 )
                    value = "cid:"+value;
                id = value;
                headersToWrite = true;
            }
            else if( "content-type".equalsIgnoreCase(name) ) {
                type = value;
                headersToWrite = true;
            }
        }
        else
            super.setStringHeader(name, value);
    }

    public void setMultipartType(String value) throws IOException {
        // Matched case-sensitively, unlike the reader. The 4096-byte buffer is allocated once and
        // holds the 12-byte header, ID, TYPE and data of one chunk.
        dimeMessage = "application/dime".equals(value);
        if(dimeMessage) {
            if( record==null ) { // create record with default size at once
                record = new byte[MAX_REC_LENGTH];
                initRecord();
            }
            // initRecord rewrites byte 0 after each record, so only the first record carries MB.
            record[0] |= 4; // set MB flag
            super.setContentType(value); // set message content type to dime
        }
        else
            super.setMultipartType(value);
    }

    public void nextPart() throws IOException {
        if( dimeMessage ) {
            if( headersToWrite ) storeHeaders();

            // With CF clear this record ends the current part.
            record[0] &= ~1; // clear CF flag
            writeRecord();
        }
        super.nextPart();
    }

    public void write(byte[] b) throws IOException {
        if( dimeMessage ) {
            write(b,0,b.length);
        }
        else
            super.write(b);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        if( dimeMessage ) {
            // store headers if there are any to be added
            if( headersToWrite && len>0 ) storeHeaders();
            while(len>0) {
                // A full buffer is sent as a chunk with CF set and writing continues in a fresh
                // record.
                if( recLength==MAX_REC_LENGTH ) writeChunk();
                int wantWrite = len;
                if( wantWrite>(MAX_REC_LENGTH-recLength) )
                    wantWrite = MAX_REC_LENGTH-recLength;

                System.arraycopy(b,off,record,recLength,wantWrite);

                off += wantWrite;
                len -= wantWrite;
                recLength += wantWrite;
            }
        }
        else
            super.write(b,off,len);
    }

    public void write(int b) throws IOException {
        if( dimeMessage ) {
            if( headersToWrite ) storeHeaders();
            if( recLength==MAX_REC_LENGTH ) writeChunk();
            record[recLength++] = (byte)(b&0xff);
        }
        else
            super.write(b);
    }

    public void close() throws IOException {
        if( dimeMessage ) {
            if( headersToWrite ) storeHeaders();
            record[0] |= 2; // set ME flag
            record[0] &= ~1; // clear CF flag
            writeRecord();
            getWrappedStream().close();
            dimeMessage = false;
        }
        else
            super.close();
    }

    /**
     * OPTIONS are never written. Without an ID a uuid is generated. ID and TYPE are reset
     * afterwards, so each part needs its own.
     */
    private void storeHeaders() {
        // store OPT_LENGTH
        store16(record,2,0);
        // store ID_LENGTH and value
        if( id==null )
            id = "uuid:"+UUID.uuidgen();
        // The bytes are written with zero padding. padding32 returns the length rounded up to a
        // multiple of 4, so an ID of 5 bytes advances the position by 8.
        int idLength = storeString32(record,recLength,id);
        store16(record,4,idLength);
        recLength += padding32(idLength); // adjust for padding bytes
        id = null;

        int typeLength = 0;
        // store TYPE_LENGTH and value if some exists
        if( type!=null && type.length()!=0 ) {
            // store TYPE
            typeLength = storeString32(record,recLength,type);
            recLength += padding32(typeLength);
            // set TNF based upon target types specfication
            if( type.indexOf(':')>=0 ) // anyURI
                record[1] = 0x20;
            else {
                int slashPos = type.indexOf('/');
                // mime type
                if( slashPos>0 && type.lastIndexOf('/')==slashPos )
                    record[1] = 0x10;
                // unknown
                else
                    record[1] = 0x30;
            }
        }
        else {
            // no type
            record[1] = 0x40;
        }
        // store TYPE_LENGTH even if empty header will be written
        store16(record,6,typeLength);
        type = null;
        // Everything before this offset is header, so data length equals recLength minus
        // headerLength.
        headerLength = recLength;
        headersToWrite = false;
    }

    /**
     * initRecord clears byte 0, so CF is set again and the next record is sent as a continuation.
     * Its type format stays 0, which the reader expects for middle and last chunks.
     */
    private void writeChunk() throws IOException {
        record[0] |= 1; // set CF
        writeRecord();
        // adjust CF flag
        record[0] |= 1;
    }

    private void writeRecord() throws IOException {
        // store data length
        int dataLength = recLength - headerLength;
        store32(record,8,dataLength);

        // Rounds the record up to a multiple of 4 with zero bytes, e.g. 13 bytes are sent as 16. A
        // full 4096-byte buffer needs no padding.
        int ceilPos = ((((recLength+3)>>2)<<2));
        if (ceilPos > recLength) {
            System.arraycopy(ZERO_PADDING, 0, record, recLength, ceilPos - recLength);
        }

        super.write(record,0,ceilPos);
        initRecord();
    }

    private void initRecord() {
        // zero Type Format only necessary at initialization time
        recLength = MIN_HEADER_LENGTH;
        headerLength = MIN_HEADER_LENGTH;
        System.arraycopy(EMPTY_RECORD_HEADER,0,record,0,recLength);
        // set Version
        record[0] = 8;
        // set NOT SPECIFIED Type
        record[1] = 0;
    }

    /**
     * Big-endian: 258 is stored as 00 00 01 02.
     */
    private void store32(byte[] dst, int off, int data) {
        dst[off++] = (byte)(data>>>24);
        dst[off++] = (byte)(data>>>16&0xff);
        dst[off++] = (byte)(data>>>8&0xff);
        dst[off++] = (byte)(data&0xff);
    }

    private void store16(byte[] dst, int off, int data) {
        dst[off++] = (byte)(data>>>8&0xff);
        dst[off++] = (byte)(data&0xff);
    }

    /**
     * Store a string in the platform default encoding into given dest byte array at given offset.
     * @return The number of bytes the encoded string needs
     */
    private int storeString32(byte[] dst,int off,String data) {
        int length = 0;
        if( data!=null && data.length()>0 ) {
            byte[] d = data.getBytes();
            length = d.length;
            System.arraycopy(d,0,dst,off,length);
            int ceilPos = ((((length+3)>>2)<<2));
            if (ceilPos > length) System.arraycopy(ZERO_PADDING, 0, dst, off + length, ceilPos - length);
        }
        return length;
    }

    private static int padding32(int l) {
        // Rounds up to a multiple of 4: 5 gives 8 and 8 stays 8.
        return ((((l-1)|3)+1));
    }
}
