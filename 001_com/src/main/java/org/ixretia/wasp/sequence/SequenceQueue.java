/*
 * Lockable queue of sequences keyed by a long priority; entries are added with insert,
 * re-prioritised with update, and removed by ID and output flag.
 */
package org.ixretia.wasp.sequence;

import org.ixretia.wasp.transaction.LockableResource;

public interface SequenceQueue extends LockableResource {
    
    public static final long UNKNOWN = Long.MIN_VALUE;
    
    public abstract void insert(Sequence sequence, long priority) throws SequenceException;

    public abstract void update(Sequence sequence, long priority) throws SequenceException;

    public abstract void remove(String id, boolean output) throws SequenceException;

    public abstract void start();

    public abstract void stop();
}
