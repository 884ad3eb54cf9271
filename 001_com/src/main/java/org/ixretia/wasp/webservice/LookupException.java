package org.ixretia.wasp.webservice;

/**
 * Thrown when a service, its address or its description can't be found.
 */
public class LookupException extends Exception {

    public LookupException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause.
     */
    public LookupException(String message, Throwable cause) {
        super(message, cause);
    }
}
