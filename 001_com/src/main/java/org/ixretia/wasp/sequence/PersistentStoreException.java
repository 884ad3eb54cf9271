/*
 * Exception for persistent sequence store operations; each constructor only passes its message and
 * cause on to ResourceOperationException.
 */
package org.ixretia.wasp.sequence;

import org.ixretia.wasp.transaction.ResourceOperationException;

public class PersistentStoreException extends ResourceOperationException {

    public PersistentStoreException(String msg) {
        super(msg);
    }

    public PersistentStoreException(String msg, Throwable ex) {
        super(msg, ex);
    }

    public PersistentStoreException(Throwable ex) {
        super(ex);
    }
}
