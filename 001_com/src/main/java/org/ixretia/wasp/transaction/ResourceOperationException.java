/*
 * Checked exception reporting that an operation on a transaction resource failed, with a message,
 * an underlying cause, or both.
 */
package org.ixretia.wasp.transaction;

/**
 * Failure of an operation on a transaction resource.
 */
public class ResourceOperationException extends Exception {

    public ResourceOperationException(String message) {
        super(message);
    }

    public ResourceOperationException(String message, Throwable cause) {
        super(message, cause);
    }

    public ResourceOperationException(Throwable cause) {
        super(cause);
    }
}
