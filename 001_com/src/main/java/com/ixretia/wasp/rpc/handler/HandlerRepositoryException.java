package com.ixretia.wasp.rpc.handler;

/**
 * Thrown when a handler of a chain can't be created.
 */
public class HandlerRepositoryException extends Exception {

    /**
     * Carries only a message; no cause is attached.
     */
    public HandlerRepositoryException(String message) {
        super(message);
    }
}
