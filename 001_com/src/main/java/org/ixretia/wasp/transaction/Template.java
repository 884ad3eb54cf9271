package org.ixretia.wasp.transaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs work in a transaction bound to the current thread. The resources are locked and begun in
 * the order given, the checker and the worker run, the listeners' beforeCompletion is called, the
 * resources are committed and unlocked in reverse order, and the listeners' afterCompletion
 * is called with {@link PropagationContext#STATUS_COMMITTED}. An exception anywhere before
 * the commit rolls the resources back instead, unlocks them, calls afterCompletion with
 * {@link PropagationContext#STATUS_ROLLEDBACK} and is rethrown.
 * <p>
 * A call made while the thread already runs a transaction joins it: its resources that are not
 * yet part of it are locked, begun and added to it, its listener is added to it, and all of them
 * complete together with the outermost call.
 */
public final class Template {

    /**
     * The transaction of each thread, null outside one.
     */
    private static final ThreadLocal current = new ThreadLocal();

    private Template() {
    }

    /**
     * Runs the worker in a transaction holding one resource.
     *
     * @param resource the resource to lock and begin
     * @param checker precondition, or null; when it returns false the worker is skipped,
     * the listener is not registered and null is returned
     * @param worker the work
     * @param listener told about the completion, or null
     * @return the value returned by the worker
     */
    public static Object invoke(LockableResource resource, Checker checker, Worker worker,
                                PropagationContext.TransactionListener listener)
        throws Exception
    {
        // The one-element array takes the same path, so joining and nesting behave the same as
        // with several resources.
        return invoke(new LockableResource[] {resource}, checker, worker, listener);
    }

    /**
     * Runs the worker in a transaction holding the given resources, locked in array order.
     *
     * @see #invoke(LockableResource, Checker, Worker, PropagationContext.TransactionListener)
     */
    public static Object invoke(LockableResource[] resources, Checker checker, Worker worker,
                                PropagationContext.TransactionListener listener)
        throws Exception
    {
        // Read first, so a call from inside a worker, checker or listener finds the running
        // transaction instead of starting a second one.
        Transaction tx = (Transaction)current.get();
        if (tx != null) {
            // nested call: join the running transaction, which completes everything
            return tx.run(resources, checker, worker, listener);
        }
        tx = new Transaction();
        // Bound before any resource is locked, so code run while enlisting or in the checker
        // already joins this transaction.
        current.set(tx);
        // Starts as rolled back, so any throwable, including an Error, leads to rollback and that
        // status for the listeners.
        int status = PropagationContext.STATUS_ROLLEDBACK;
        try {
            Object result = tx.run(resources, checker, worker, listener);
            // Listeners run before any resource commits, so a CompletionException still rolls
            // every resource back.
            tx.beforeCompletion();
            tx.commit();
            // Reached only after every resource committed; a throw from commit leaves the status
            // rolled back.
            status = PropagationContext.STATUS_COMMITTED;
            return result;
        } finally {
            // The inner finally runs even when rollback throws, so the thread is still unbound and
            // the locks still released.
            try {
                if (status != PropagationContext.STATUS_COMMITTED) {
                    tx.rollback();
                }
            } finally {
                // Unbound before the listeners run, so an invoke from afterCompletion starts its
                // own transaction, and the locks are already free then.
                current.set(null);
                tx.unlock();
                tx.afterCompletion(status);
            }
        }
    }

    /**
     * Adds a resource to the transaction of the current thread: it is locked and begun now and
     * completes with the transaction. A resource already in the transaction is left as it is.
     *
     * @throws IllegalStateException when the thread runs no transaction
     */
    public static void registerNewResource(LockableResource resource) {
        Transaction tx = (Transaction)current.get();
        if (tx == null) {
            throw new IllegalStateException("No transaction to register the resource with");
        }
        // The lock is taken by the calling thread and held until the outermost invoke completes.
        tx.enlist(resource);
    }

    /**
     * The resources and listeners of one transaction.
     */
    private static class Transaction implements PropagationContext {

        private final List resources = new ArrayList();
        private final List listeners = new ArrayList();

        /**
         * Enlists the resources, then runs the checker and, when it passes, registers the
         * listener and runs the worker.
         */
        Object run(LockableResource[] res, Checker checker, Worker worker,
                   PropagationContext.TransactionListener listener)
            throws Exception
        {
            // Locked in array order; if one fails, those before it stay enlisted and are released
            // by the outermost call.
            for (int i = 0; i < res.length; i++) {
                enlist(res[i]);
            }
            // Resources enlisted above stay locked even when the check fails; they complete with
            // the outermost call.
            if (checker != null && !checker.check()) {
                return null;
            }
            if (listener != null) {
                listeners.add(listener);
            }
            return worker.work();
        }

        void enlist(LockableResource resource) {
            // identity, not equals: each resource object takes part once
            for (int i = 0; i < resources.size(); i++) {
                if (resources.get(i) == resource) {
                    return;
                }
            }
            // Locked before being added, so unlock never releases a lock that was not taken; begun
            // after, so a failing begin is still rolled back and unlocked.
            resource.lock();
            resources.add(resource);
            resource.begin();
        }

        /**
         * Listeners registered while this runs (by nested calls) are called too.
         */
        void beforeCompletion() throws CompletionException {
            // size() is read on each pass, so listeners added by a nested invoke from a listener
            // are called too.
            for (int i = 0; i < listeners.size(); i++) {
                ((PropagationContext.TransactionListener)listeners.get(i)).beforeCompletion(this);
            }
        }

        void commit() {
            for (int i = 0; i < resources.size(); i++) {
                ((LockableResource)resources.get(i)).commit();
            }
        }

        void rollback() {
            for (int i = 0; i < resources.size(); i++) {
                ((LockableResource)resources.get(i)).rollback();
            }
        }

        void unlock() {
            // Reverse of the locking order.
            for (int i = resources.size() - 1; i >= 0; i--) {
                ((LockableResource)resources.get(i)).unlock();
            }
        }

        void afterCompletion(int status) {
            for (int i = 0; i < listeners.size(); i++) {
                ((PropagationContext.TransactionListener)listeners.get(i)).afterCompletion(this, status);
            }
        }
    }
}
