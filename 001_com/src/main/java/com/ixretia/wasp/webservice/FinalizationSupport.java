package com.ixretia.wasp.webservice;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Managing class used for finalization of objects. The objects are added
 * by calling {@link #addReference(Object)}. Finalization is performed by
 * calling {@link #doFinalization()}, which processes all referents that have
 * been garbage collected. {@link #addReference(Object)} returns a
 * {@link FinalizableWeakReference}, which holds the list of
 * {@link Finalizable} objects attached to the referent; further ones can be
 * added later by {@link #addFinalizable(Object, Finalizable)}. When
 * {@link #doFinalization()} is called, each member of that list gets
 * {@link Finalizable#onFinalize()} called.
 */
public class FinalizationSupport {

    /**
     * Holding the references strongly keeps them alive; otherwise they could be collected with
     * their referents and never reach the queue.
     */
    private final static List references = new ArrayList(11);
    private final static ReferenceQueue queue = new ReferenceQueue();

    /**
     * Add object for finalization.
     * 
     * @param referent
     */
    public static FinalizableWeakReference addReference(Object referent) {
        // Registers the referent with no finalizables yet.
        return addReference(referent, new Finalizable[0]);
    }

    /**
     * Add object with some additional objects for finalization.
     * 
     * @param referent
     * @param finalizables
     *                   additional objects for finalization
     * @return {@link FinalizableWeakReference}
     */
    public static FinalizableWeakReference addReference(Object referent, Finalizable[] finalizables) {
        FinalizableWeakReference reference = new FinalizableWeakReference(referent, finalizables, queue);
        synchronized (references) {
            references.add(reference);
        }
        return reference;
    }

    public static void addFinalizable(Object referent, Finalizable finalizable) {
        FinalizableWeakReference ref = getReference(referent);
        // A referent that was never registered, or already collected, silently drops the
        // finalizable.
        if (ref != null) {
            ref.addFinalizableToReference(finalizable);
        }
    }

    public static void doFinalization() {
        Reference ref = null;
        // poll does not block. Only references already enqueued are processed, and the method
        // returns at once when there are none.
        while ((ref = queue.poll()) != null) {
            ((FinalizableWeakReference) ref).doFinalization();
            synchronized (references) {
                references.remove(ref);
            }
        }
    }

    /**
     * Return reference for object.
     * 
     * @param referent
     * @return the reference of the referent, or null if none is registered
     */
    private static FinalizableWeakReference getReference(Object referent) {
        FinalizableWeakReference ref = null;
        // Linear scan under the lock. Matching uses equals, not identity. Cleared references
        // return null from get() and never match. A null referent throws NullPointerException.
        synchronized (references) {
            Iterator it = references.iterator();
            while (it.hasNext()) {
                ref = (FinalizableWeakReference) it.next();
                if (referent.equals(ref.get())) {
                    return ref;
                }
            }
            ref = null;
        }
        return ref;
    }

    /**
     * WeakReference that also holds the objects to be finalized with the referent.
     */
    static class FinalizableWeakReference extends WeakReference {

        private List tobeFinalized = new ArrayList(2);

        public FinalizableWeakReference(Object referent, Finalizable[] finalizable,
                ReferenceQueue queue) {
            super(referent, queue);
            // onFinalize is called in the order finalizables were added, starting with these.
            tobeFinalized.addAll(Arrays.asList(finalizable));
        }

        private void addFinalizableToReference(Finalizable finalizable) {
            tobeFinalized.add(finalizable);
        }

        private void doFinalization() {
            Iterator it = tobeFinalized.iterator();
            while (it.hasNext()) {
                ((Finalizable) it.next()).onFinalize();
            }
        }
    }

    /**
     * Interface for objects to be finalized by {@link FinalizationSupport}.
     */
    public static interface Finalizable {
        void onFinalize();
    }
}
