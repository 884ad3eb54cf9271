package com.garnetor.soap;

/**
 * Thrown when a received message is neither SOAP 1.1 nor SOAP 1.2. It is unchecked, as it crosses
 * the message reading methods that declare only I/O and parsing exceptions.
 */
public class VersionMismatchException extends RuntimeException {

    /**
     * @param message description of the received message
     */
    public VersionMismatchException(String message) {
        super(message);
    }
}
