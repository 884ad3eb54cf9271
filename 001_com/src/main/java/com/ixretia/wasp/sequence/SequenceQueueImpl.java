package com.ixretia.wasp.sequence;

import com.garnetor.debug.Category;
import com.ixretia.util.Condition;
import com.ixretia.util.ReentrantLock;
import com.ixretia.util.ReentrantThreadLockImpl;

import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.sequence.ISequenceRegistry;
import org.ixretia.wasp.sequence.PersistentSequenceStore;
import org.ixretia.wasp.sequence.PersistentStoreException;
import org.ixretia.wasp.sequence.Sequence;
import org.ixretia.wasp.sequence.SequenceException;
import org.ixretia.wasp.sequence.SequenceQueue;
import org.ixretia.wasp.transaction.LockableResource;
import org.ixretia.wasp.transaction.Template;
import org.ixretia.wasp.transaction.Worker;

/** Thread-safe queue for sequences. Items are enqueued with a priority.
 * Queue can be transactional.
 */
public class SequenceQueueImpl extends Thread implements SequenceQueue {

    /** Logging category.
     */
    final protected static Category log = Category.getCategory((SequenceQueueImpl.sequenceQueueImplClass == null ? (sequenceQueueImplClass = classForName("com.ixretia.wasp.sequence.SequenceQueueImpl")) : SequenceQueueImpl.sequenceQueueImplClass).getName());

    /** Sequence registry.
     */
    final private ISequenceRegistry sequenceRegistry;

    /** Sequence store.
     */
    final private PersistentSequenceStore store;

    /** Queue ID.
     */
    final private String queueID;

    /** Max. inserted priority.
     */
    private long maxPriority = Long.MIN_VALUE;

    /** Lockable resource.
     */
    final private static LockableResource resource = new LockableResource() {

            /** Lock.
             */
            private ReentrantLock lock = new ReentrantThreadLockImpl("queue");

            /** Locks the resource.
             */
            public void lock() {
                lock.lock();
            }

            /** Unlocks the resource.
             */
            public void unlock() {
                lock.unlock();
            }

            // The shared resource has no transactional state; only its lock matters.
            public void begin() { }
            public void commit() { }
            public void rollback() { }

        };

    /** Returns the queue resource.
     */
    public final static LockableResource getResource() {
        return resource;
    }

    /** Queue lock.
     */
    final private ReentrantLock lock;

    /** Condition variable.
     */
    final private Condition cond;

    /** Number of signals sent, so a signal given before get() waits is not lost.
     */
    private volatile long signalCount;

    /** Constructs the queue with a store queue ID.
     */
    public SequenceQueueImpl(PersistentSequenceStore store, ISequenceRegistry sequenceRegistry, String queueID) {
        this.store = store;
        this.sequenceRegistry = sequenceRegistry;
	setName(queueID);
	// A daemon thread, so the expiration loop does not keep the JVM alive; the thread name is the
	// queue ID.
	setDaemon(true);
        this.queueID = queueID;
        this.lock = new ReentrantThreadLockImpl(queueID);
        this.cond = lock.newCondition();
    }

    /** Inserts sequence into the queue. The sequence is processed with the
     * given priority, the higher priority, the sooner.
     */
    public void insert(final Sequence sequence, final long priority) throws SequenceException {
        try {
            // The queue itself is a resource here, so its lock is held around signal() and its
            // begin/rollback guard maxPriority. The static resource is shared by all queues.
            Template.invoke(new LockableResource[] {resource, this}, null, new Worker() {

                    public Object work() throws PersistentStoreException {
                        SequenceQueueImpl.this.store.enqueueSequence(sequence.getID(), sequence.isOutput(), queueID, priority);
                        // Only a priority at or above the highest one inserted can expire sooner
                        // than the sequence the expiration thread is waiting on, so only then is
                        // the thread woken.
                        if (priority >= maxPriority) {
                            maxPriority = priority;
                            signal();
                        }

                        return null;
                    }

                }, null);
        } catch (SequenceException e) {
            // Rethrown as is, so it is not wrapped a second time.
            throw e;
        } catch (Exception e) {
            throw new SequenceException("Error putting sequence " + sequence + " to the " + queueID, e);
        }
    }

    /** Updates the priority of a sequence in the queue.
     */
    public void update(final Sequence sequence, final long priority) throws SequenceException {
        try {
            Template.invoke(new LockableResource[] {resource, this}, null, new Worker() {

                    public Object work() throws PersistentStoreException {
                        SequenceQueueImpl.this.store.updateSequence(sequence.getID(), sequence.isOutput(), queueID, priority);
                        if (priority >= maxPriority) {
                            maxPriority = priority;
                            signal();
                        }

                        return null;
                    }

                }, null);
        } catch (SequenceException e) {
            throw e;
        } catch (Exception e) {
            throw new SequenceException("Error putting sequence " + sequence + " to the " + queueID, e);
        }
    }

    /** Gets a sequence from the queue. Blocks until a sequence to process
     * exists.
     */
    private PersistentSequenceStore.QueueRecord get() throws Exception {
        while (true) {
            final long seenSignals = signalCount;
            PersistentSequenceStore.QueueRecord record = (PersistentSequenceStore.QueueRecord)Template.invoke(resource, null, new Worker() {

                    public Object work() throws PersistentStoreException {
                        return store.getFirstSequence(queueID);
                    }

                }, null);

            // Time left until the first sequence expires
            final long delay;
            if (record != null) {
                // Priorities are negated expiry times in milliseconds, so a higher priority means
                // an earlier expiry. For example, priority -5000 at time 3000 gives a delay of
                // 2000; at time 6000 the delay is -1000 and the record is returned.
                delay = -record.getPriority() - System.currentTimeMillis();
                if (delay <= 0) {

                    // Return found sequence
                    return record;
                }
            } else {
                // With an empty queue the loop waits on the condition and reads the store again
                // after the wait returns.
                delay = 0;
            }

            // Wait until a sequence with a priority is inserted, then we need
            // to check the priority
            lock();
            try {
                if (signalCount == seenSignals) {
                    await(delay);
                }
            } finally {
                unlock();
            }
        }
    }

    /** Removes a sequence from the queue.
     */
    public void remove(final String sequenceId, final boolean isOutput) throws SequenceException {
        try {
            Template.invoke(resource, null, new Worker() {

                    public Object work() throws PersistentStoreException {
                        // Resetting the maximum makes the next insert or update always signal,
                        // because the removed sequence may have been the one that set it.
                        maxPriority = Long.MIN_VALUE;
                        store.removeSequence(sequenceId, isOutput, queueID);
                        return null;
                    }

                }, null);
        } catch (SequenceException e) {
            throw e;
        } catch (Exception e) {
            throw new SequenceException("Error removing " + (isOutput ? "out" : "in") + "put sequence " + sequenceId + " from the " + queueID, e);
        }
    }

    /** Expiration thread.
     */
    public void run() {
        try {
            while (true) {
                // Get expired sequence from the queue
                PersistentSequenceStore.QueueRecord sequenceToExpire = null;
                try {
                    sequenceToExpire = get();
                } catch (InterruptedException e) {
                    // An interrupt ends the thread through the outer handler.
                    throw e;
                } catch (Exception e) {
                    log.warn("exception while getting sequence from the " + queueID + " queue", e);
                    // Other errors are retried after a second, so a failing store does not cause a
                    // busy loop.
                    Thread.sleep(1000);
                    continue;
                }

                final String sequenceId = sequenceToExpire.getID();
                final boolean output = sequenceToExpire.isOutput();
                try {
                    // Expire the sequence in a transaction
                    sequenceRegistry.invocationTemplate(null, new ISequenceRegistry.Worker() {

                            public Object work() throws SequenceException {
                                // Register new resources to not be bothered
                                // with resource registration
                                Template.registerNewResource(resource);

                                // Get sequence, remove it from the queue and
                                // expire it
                                ISequence sequence = sequenceRegistry.getSequence(sequenceId, output);

                                // Removed before expiring, so a sequence that was expired is not
                                // picked up again.
                                remove(sequenceId, output);
                                sequence.expire();

                                return null;
                            }

                        }, null);
                } catch (SequenceException e) {
                    log.debug("An exception when expiring the " + ((output) ? "out" : "in") + "put sequence " + sequenceId + ".", e);
                    try {
                        // The record is removed even when expiry failed; otherwise get() would
                        // return the same record forever.
                        remove(sequenceId, output);

                        // Expire all instances even if this one could not be expired
                        ((SequenceRegistryImpl)sequenceRegistry).expire(sequenceId, output);
                    } catch (SequenceException ex) {
                        log.warn("An exception when expiring the " + ((output) ? "out" : "in") + "put sequence " + sequenceId + ".", e);
                    }
                }
            }
        } catch (InterruptedException e) {
            log.error("The sequence expiration thread has been interrupted", e);
        }
    }

    /** Locks the queue.
     */
    public void lock() {
        lock.lock();
    }

    /** Unlocks the queue.
     */
    public void unlock() {
        lock.unlock();
    }

    /** Signals that a next item might be ready for processing.
     */
    private void signal() {
        signalCount++;
        cond.signal();
    }

    /** Waits until a new item is inserted.
     */
    private void await(long timeout) throws InterruptedException {
        cond.await(timeout);
    }

    long maxPriorityClone;

    /** Before transaction starts.
     */
    public void begin() {
        // Snapshot taken when a transaction begins, so a rollback can restore it.
        maxPriorityClone = maxPriority;
    }

    /** Called after commit.
     */
    public void commit() { }

    /** Called on rollback.
     */
    public void rollback() {
        // Restores the maximum so a rolled-back insert does not leave a raised value that would
        // suppress signals for later inserts.
        maxPriority = maxPriorityClone;
    }

    static Class sequenceQueueImplClass;
    /**
     * Used once to initialise the cached class for the logging category; a missing class becomes
     * an Error.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
