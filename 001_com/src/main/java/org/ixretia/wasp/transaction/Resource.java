package org.ixretia.wasp.transaction;

/**
 * A participant of a transaction: it is told when a transaction it takes part in begins, and
 * whether the changes made since then are kept or undone.
 */
public interface Resource {

    /**
     * Called when the resource joins a transaction.
     */
    public void begin();

    /**
     * Called when the transaction completes successfully; the changes are kept.
     */
    public void commit();

    /**
     * Called when the transaction fails; the changes made since {@link #begin()} are undone.
     */
    public void rollback();
}
