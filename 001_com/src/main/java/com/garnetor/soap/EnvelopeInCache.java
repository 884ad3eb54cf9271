package com.garnetor.soap;

import com.garnetor.xml.ReaderTokenizer;

import java.io.IOException;
import java.io.InputStream;

import org.garnetor.xml.TokenizerException;

/**
 * Prepares the tokenizer of a received envelope.
 */
public class EnvelopeInCache {

    /**
     * Binds the tokenizer to the envelope stream and moves it to the first token. Envelopes are
     * not kept between calls, so the cache and the envelope id only identify the envelope.
     *
     * @param cache the envelope cache of the endpoint, may be null
     * @param envelopeId envelope id from the transport header, may be null
     * @param in the envelope stream
     * @param tokenizer the tokenizer to feed
     */
    public static void prepareEnvelopeInCache(EnvelopeCaching cache, String envelopeId, InputStream in, ReaderTokenizer tokenizer) throws IOException, TokenizerException {
        // The tokenizer reads straight from the stream. Neither cache nor envelopeId is consulted,
        // so both may be null.
        tokenizer.setInput(in);
        // Callers expect the tokenizer to be on the first token, not before the document.
        tokenizer.next();
    }
}
