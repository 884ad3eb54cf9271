package org.ixretia.wasp.transaction;

/**
 * Thrown by {@link PropagationContext.TransactionListener#beforeCompletion} to veto the commit:
 * the transaction is then rolled back.
 */
public class CompletionException extends Exception {

    /**
     * The message is the cause's toString, or null when the cause is null.
     */
    public CompletionException(Throwable cause) {
        super(cause);
    }
}
