package org.ixretia.wasp.transaction;

/**
 * The transaction running on the current thread, as handed to its listeners.
 */
public interface PropagationContext {

    /**
     * Completion status of a transaction whose resources were committed.
     */
    public static final int STATUS_COMMITTED = 0;

    /**
     * Completion status of a transaction whose resources were rolled back.
     */
    public static final int STATUS_ROLLEDBACK = 1;

    /**
     * Listener told about the completion of the transaction it was registered with.
     */
    public interface TransactionListener {

        /**
         * Called before the resources are committed, while they are still locked.
         *
         * @throws CompletionException to roll the transaction back instead
         */
        public void beforeCompletion(PropagationContext transaction) throws CompletionException;

        /**
         * Called after the resources were committed or rolled back and unlocked.
         *
         * @param status {@link #STATUS_COMMITTED} or {@link #STATUS_ROLLEDBACK}
         */
        public void afterCompletion(PropagationContext transaction, int status);
    }
}
