package com.garnetor.wasp.serialization;

import org.garnetor.xmlrpc.MessageProcessingException;

/**
 * A MessageProcessingException, so handlers of that type catch it; the constructors taking a
 * reason keep the underlying exception.
 */
public class DeserializationException extends MessageProcessingException {
    public DeserializationException() {
        super();
    }

    /**
     * Creates a new exception with the specified description.
     */
    public DeserializationException(String message) {
        super(message);
    }

    /**
     * Creates a new exception with the specified description, based on another exception.
     */
    public DeserializationException(String message, Throwable reason) {
        super(message, reason);
    }

    /**
     * Creates a new exception based on another exception.
     */
    public DeserializationException(Throwable reason) {
        super(reason);
    }
}
