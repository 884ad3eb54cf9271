package com.garnetor.xmlrpc.encoding;

import org.garnetor.xmlrpc.encoding.EncodingTokenWriter;
import org.garnetor.xmlrpc.encoding.EncodingTokenizer;
import org.garnetor.xmlrpc.encoding.NoSuchEncodingException;

/**
 * Pools of the encoding-specific token writers and tokenizers, kept per encoding: an encoding is
 * named by its id together with its URI.
 */
public interface EncodingRepository {

    /**
     * Lends a token writer of the encoding; give it back with
     * {@link #releaseEncodingTokenWriter}.
     *
     * @throws NoSuchEncodingException when the encoding is not known
     */
    public EncodingTokenWriter getEncodingTokenWriter(String encodingID, String encodingURI)
        throws NoSuchEncodingException;

    /**
     * Gives back a token writer lent by {@link #getEncodingTokenWriter}.
     *
     * @throws NoSuchEncodingException when the encoding is not known
     */
    public void releaseEncodingTokenWriter(String encodingID, String encodingURI, EncodingTokenWriter writer)
        throws NoSuchEncodingException;

    /**
     * Gives back a tokenizer of the encoding once it has been read.
     *
     * @throws NoSuchEncodingException when the encoding is not known
     */
    public void releaseEncodingTokenizer(String encodingID, String encodingURI, EncodingTokenizer tokenizer)
        throws NoSuchEncodingException;
}
