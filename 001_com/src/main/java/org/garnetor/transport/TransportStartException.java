package org.garnetor.transport;

/**
 * Thrown when the server side of a transport can't be started.
 */
public class TransportStartException extends Exception {

    public TransportStartException(String message) {
        super(message);
    }

    /**
     * The cause is kept so getCause() reports what stopped the server side from starting.
     */
    public TransportStartException(String message, Throwable cause) {
        super(message, cause);
    }
}
