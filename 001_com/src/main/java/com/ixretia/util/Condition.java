package com.ixretia.util;

/**
 * Condition variable of a {@link ReentrantLock}. Both methods must be called by the thread
 * holding the lock.
 */
public interface Condition {

    /**
     * Releases the lock and waits until signalled or until the time has passed, then takes
     * the lock again.
     *
     * @param timeout the longest wait in milliseconds, 0 to wait until signalled
     */
    public void await(long timeout) throws InterruptedException;

    /**
     * Wakes one thread waiting on this condition.
     */
    public void signal();
}
