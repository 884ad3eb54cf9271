package org.ixretia.wasp.soap;

import org.garnetor.util.WrappedException;

/**
 * Exception indicating problem with serialization/deserialization of SOAP message for the HTTP GET/POST 
 * transport. 
 */
public class URLSerializationException extends WrappedException {

    /**
     * Construct exception without message.
     */
    public URLSerializationException() {
        super();
    }

    /**
     * Construct exception with given message.
     */
    public URLSerializationException(String message) {
        super(message);
    }

    /**
     * Construct exception with specified parameters.
     */
    public URLSerializationException(String message, Throwable wrapped) {
        // Every constructor delegates unchanged to WrappedException; this class adds no state of
        // its own.
        super(message, wrapped);
    }

    /**
     * Construct exception with specified parameters.
     */
    public URLSerializationException(Throwable wrapped) {
        super(wrapped);
    }

} 
// class URLSerializationException
