package com.ixretia.saaj.soap;

/**
 * Thrown when the lazily read content of an element cannot be parsed.
 */
public class ParseException extends Exception {

    /**
     * Creates the exception with a message and the failure that caused it.
     *
     * @param message description of the failure
     * @param cause the underlying exception
     */
    public ParseException(String message, Throwable cause) {
        // The cause is kept because writing unwraps it and rethrows an underlying IOException or
        // TokenizerException as that type.
        super(message, cause);
    }
}
