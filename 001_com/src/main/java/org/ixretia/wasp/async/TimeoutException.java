package org.ixretia.wasp.async;

import java.rmi.RemoteException;

/**
 * Thrown when no response of an asynchronous call arrived before its deadline.
 */
public class TimeoutException extends RemoteException {

    public TimeoutException() {
        // The message is fixed; no cause or deadline is carried.
        super("No response arrived before the timeout of the asynchronous call");
    }
}
