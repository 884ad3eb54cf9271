package org.ixretia.wasp.transaction;

/**
 * A transaction resource that the transaction holds locked from the moment it joins until the
 * transaction completes.
 */
public interface LockableResource extends Resource {

    /**
     * Locks the resource for the current thread; the lock is reentrant.
     */
    public void lock();

    /**
     * Releases one hold of the lock taken by {@link #lock()}.
     */
    public void unlock();
}
