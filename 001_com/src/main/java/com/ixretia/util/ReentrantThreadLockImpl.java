package com.ixretia.util;

import java.util.concurrent.TimeUnit;

/**
 * Reentrant lock owned by a thread, backed by {@link java.util.concurrent.locks.ReentrantLock}.
 * The name only identifies the lock in messages.
 */
public class ReentrantThreadLockImpl implements ReentrantLock {

    private final String name;
    private final java.util.concurrent.locks.ReentrantLock lock =
        new java.util.concurrent.locks.ReentrantLock();

    /**
     * @param name what the lock guards, for example "sequence cache"
     */
    public ReentrantThreadLockImpl(String name) {
        this.name = name;
    }

    public void lock() {
        lock.lock();
    }

    public void unlock() {
        lock.unlock();
    }

    public void unlock(int lockLevel) {
        // The loop stops once the thread no longer holds the lock, so it never throws; with 5
        // holds and level 2, 3 holds are released.
        while (lock.isHeldByCurrentThread() && lock.getHoldCount() > lockLevel) {
            lock.unlock();
        }
    }

    public Condition newCondition() {
        final java.util.concurrent.locks.Condition cond = lock.newCondition();
        return new Condition() {
            public void await(long timeout) throws InterruptedException {
                // 0 means wait without a limit, as the interface states; a negative timeout
                // returns at once.
                if (timeout == 0) {
                    cond.await();
                } else {
                    cond.await(timeout, TimeUnit.MILLISECONDS);
                }
            }

            public void signal() {
                cond.signal();
            }
        };
    }

    public String toString() {
        // The JDK lock's own text shows whether the lock is held and by which thread.
        return "lock " + name + " (" + lock + ")";
    }
}
