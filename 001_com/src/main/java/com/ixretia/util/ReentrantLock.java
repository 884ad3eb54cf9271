package com.ixretia.util;

/**
 * A lock that the thread holding it may take again; it is free once every hold is released.
 */
public interface ReentrantLock {

    /**
     * Takes the lock, waiting while another thread holds it.
     */
    public void lock();

    /**
     * Releases one hold of the lock.
     *
     * @throws IllegalMonitorStateException when the current thread does not hold the lock
     */
    public void unlock();

    /**
     * Releases holds of the current thread until it holds the lock the given number of times
     * (0 frees the lock); nothing is released when it holds it that many times or fewer.
     */
    public void unlock(int lockLevel);

    /**
     * Creates a condition bound to this lock; it is awaited and signalled while the lock is held.
     */
    public Condition newCondition();
}
