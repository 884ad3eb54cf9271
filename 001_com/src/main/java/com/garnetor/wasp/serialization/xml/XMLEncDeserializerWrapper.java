/*
 * Adapts a Deserializer that reads from an EncodingTokenizer to the XMLDeserializer interface.
 * Each call wraps the incoming tokenizer in a pooled CachingTokenizer, feeds that to the encoding
 * tokenizer, and lets the wrapped deserializer build the object. Afterwards the encoding tokenizer
 * goes back to the repository and the caching tokenizer back to its pool.
 */
package com.garnetor.wasp.serialization.xml;

import com.garnetor.xml.CachingTokenizer;
import com.garnetor.xml.CachingTokenizerPool;
import com.garnetor.xmlrpc.encoding.EncodingRepository;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.Deserializer;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.garnetor.xmlrpc.encoding.EncodingTokenizer;
import org.garnetor.xmlrpc.encoding.NoSuchEncodingException;

public class XMLEncDeserializerWrapper  implements XMLDeserializer {

    Deserializer  deserializer;
    EncodingTokenizer encTokenizer;
    EncodingRepository repo;

    /**
     * The encoding ID and URI together are the key under which the encoding tokenizer is handed
     * back to the repository.
     */
    String encodingID;
    String encodingURI;

    public XMLEncDeserializerWrapper(EncodingRepository repo, EncodingTokenizer encTokenizer, Deserializer deserializer, String encID, String encURI) {
        this.encTokenizer = encTokenizer;
        this.deserializer = deserializer;
        this.repo = repo;
        this.encodingID = encID;
        this.encodingURI = encURI;
    }

    public Object deserialize(Tokenizer dataTokenizer, Token currentToken, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {

        CachingTokenizer cache = CachingTokenizerPool.getTokenizer();
        cache.init(dataTokenizer);

        // The second argument is passed as null; nextToken primes the encoding tokenizer so that
        // the deserializer starts on its first token.
        encTokenizer.setInput(cache, null);
        encTokenizer.nextToken();

        Object ret =  deserializer.deserialize(encTokenizer, targetClass, context, chain);

        try {
            // The tokenizer is released under the same ID and URI the wrapper was built with; an
            // unknown encoding is reported as MessageCreatingException.
            repo.releaseEncodingTokenizer(encodingID, encodingURI, encTokenizer);
        } catch (NoSuchEncodingException e) {
            throw new MessageCreatingException(e);
        }

        // Clearing the field drops this wrapper's reference once the repository owns the tokenizer
        // again.
        encTokenizer = null;

        // The cache goes back to the pool only after the deserializer has finished reading through
        // it.
        CachingTokenizerPool.releaseTokenizer(cache);

        return ret;

    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }

}
