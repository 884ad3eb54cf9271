package com.ixretia.wasp.sequence;

import com.garnetor.debug.Category;
import com.ixretia.util.ReentrantLock;
import com.ixretia.util.ReentrantThreadLockImpl;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.sequence.Sequence;
import org.ixretia.wasp.transaction.LockableResource;

/**
 * Cache for number sequences. The cache doesn't maintain hard references to sequences.
 * Thus number sequence is a subject of garbage collection.
 * The cache is designed to be used in transaction context. Sequences returned by the
 * cache must be modified only in the context of transaction.
 * Methods put(), get() and remove() are the only methods of the class to be called from outside,
 * all other methods should be called by the framework.
 */
public class SequenceCache implements LockableResource {

    protected final static Category log = Category.getCategory(SequenceCache.class.getName());

    public static final Object createKey(String sequenceID, boolean isOutput) {
        // The prefix "1" marks an output sequence and "0" an input one, so input and output
        // sequences with the same ID get different keys.
        return new StringBuffer().append(isOutput ? "1" : "0").append(sequenceID).toString();
    }
    
    public static final Object createKey(Sequence sequence) {
        return createKey(sequence.getID(), sequence.isOutput());
    }
    
    /**
     * Values are SoftReferences to SequenceImpl, so the cache never holds a sequence strongly.
     */
    private final Map cache = new WeakHashMap();
    private final ReentrantLock lock = new ReentrantThreadLockImpl("sequence cache");
    
    // fields used for transactions support
    private boolean inTransaction;
    private final Map tempCache = new HashMap();
    private final List tempRemoved = new LinkedList();

    /**
     * @param sequence - sequence to put into cache. This sequence will be returned by get()
     * method until it is garbage collected or removed by remove() method.
     */
    public void put(SequenceImpl sequence) {
        put(createKey(sequence), sequence);
    }

    private void put(Object key, SequenceImpl sequence) {
        try {
            lock();
            SequenceImpl cached = null;
            if (inTransaction) {
                // A key marked as removed in this transaction counts as absent, so its old
                // temporary entry is not reset.
                if (!tempRemoved.contains(key)) {
                    cached = (SequenceImpl) tempCache.get(key);
                }
            } else {
                SoftReference ref = (SoftReference) cache.get(key);
                if (ref != null) {
                    cached = (SequenceImpl) ref.get();
                }
            }
            // checking saved reference
            // if there is a cached sequence, it must be reset and replaced by sequence
            // in temporal or standard cache
            if (cached != null) {
                // Putting the same instance again changes nothing; resetting its key reference
                // here would detach it from its own entry.
                if (cached == sequence) {
                    return;
                } else {
                    // resetting key reference
                    cached.setCacheKeyReference(null);
                }
            }

            if (inTransaction) {
                if (tempRemoved.contains(key)) {
                    tempRemoved.remove(key);
                }
                // Inside a transaction the key reference is not set; commit() sets it through
                // put() once the entry reaches the weak cache.
                tempCache.put(key, sequence);
            } else {
                // The sequence holds its own key, so the WeakHashMap entry stays alive while the
                // sequence is strongly reachable. The entry goes away only once the sequence is
                // collected.
                sequence.setCacheKeyReference(key);
                cache.put(key, new SoftReference(sequence));
            }
        } finally {
            unlock();
        }
    }

    /**
     * @param sequenceID - ID of the sequence to get.
     * @param isOutput - boolean flag saying if the sequence is output.
     * @return SequenceImpl - cached sequence with passed ID and type, or null.
     */
    public SequenceImpl get(String sequenceID, boolean isOutput) {
        Object key = createKey(sequenceID, isOutput);
        return get(key);
    }
    
    private SequenceImpl get(Object key) {
        try {
            lock();
            if (inTransaction) {
                // A pending removal hides the key even if the weak cache still holds it.
                if (tempRemoved.contains(key)) {
                    return null;
                }
                SequenceImpl ret = (SequenceImpl) tempCache.get(key);
                if (ret != null) {
                    return ret;
                }
            }

            // Outside a transaction, or on a temporary miss, the committed soft-referenced entry
            // is returned, or null if it was collected.
            SoftReference ref = (SoftReference) cache.get(key);
            if (ref == null) {
                return null;
            }
            return (SequenceImpl) ref.get();
        } finally {
            unlock();
        }
    }

    /**
     * Removes sequence from the cache.
     * @param sequenceID - sequence ID.
     * @param isOutput - boolean flag saying if the sequence is output.
     * @return SequenceImpl - removed instance of the sequence.
     */
    public SequenceImpl remove(String sequenceID, boolean isOutput) {
        Object key = createKey(sequenceID, isOutput);
        return remove(key);
    }

    /**
     * Removes sequence from the cache.
     * @param sequence - sequence to remove.
     * @return SequenceImpl - removed instance of the sequence.
     */
    public SequenceImpl remove(ISequence sequence) {
        Object key = createKey(sequence);
        return remove(key);
    }

    protected SequenceImpl remove(Object key) {
        try {
            lock();
            if (inTransaction) {
                if (tempRemoved.contains(key)) {
                    return null;
                }
                // While in a transaction, this lookup falls back to the weak cache, so a sequence
                // cached before begin() can still be marked as removed.
                SequenceImpl ret = get(key);
                if (ret != null) {
                    tempRemoved.add(key);
                }
                return ret;
            }
            SoftReference ref = (SoftReference) cache.remove(key);
            if (ref == null) {
                return null;
            }
            return (SequenceImpl) ref.get();
        } finally {
            unlock();
        }
    }

    /**
     * Removes all references to sequence.
     */
    public void clear() {
        try {
            lock();
            // Only the committed cache is emptied; entries pending in a running transaction stay.
            cache.clear();
        } finally {
            unlock();
        }
    }

    // LockableResource interface

    public void begin() {
        // tempRemoved is not cleared here; a rollback() or commit() must have emptied it before.
        inTransaction = true;
        tempCache.clear();
    }

    public void commit() {
        // Cleared before replay so that put() and remove() write to the weak cache and not back
        // into the temporary structures.
        inTransaction = false;
        // applying entries put during the transaction
        for (Iterator i = tempCache.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            Object key = entry.getKey();
            if (tempRemoved.contains(key)) {
                tempRemoved.remove(key);
                // Must run after inTransaction was cleared above, so this removes from the weak
                // cache instead of re-adding the key to tempRemoved.
                remove(key);
                continue;
            }
            // With inTransaction already false, this stores a soft reference and sets the
            // sequence's key reference, making it visible outside the transaction.
            put(key, (SequenceImpl) entry.getValue());
        }
        // Keys left here were removed during the transaction without a pending put, so they are
        // only dropped from the weak cache.
        for (Iterator i = tempRemoved.iterator(); i.hasNext(); ) {
            Object key = i.next();
            remove(key);
        }
        tempCache.clear();
        tempRemoved.clear();
    }

    public void rollback() {
        tempCache.clear();
        tempRemoved.clear();
    }

    public void lock() {
        lock.lock();
    }

    public void unlock() {
        lock.unlock();
    }

    public void unlock(int status) {
        lock.unlock(status);
    }
}
