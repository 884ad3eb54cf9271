package org.ixretia.wasp.client;

import java.rmi.RemoteException;

/**
 * Failure of a SOAP invocation: the message could not be sent, received or read.
 */
public class XMLInvocationException extends RemoteException {

    /**
     * @param message description of the failure
     * @param cause the underlying exception
     */
    public XMLInvocationException(String message, Throwable cause) {
        // RemoteException keeps the cause as its detail, and the cause is shown in its message.
        super(message, cause);
    }
}
