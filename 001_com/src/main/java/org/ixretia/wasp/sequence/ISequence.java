/*
 * Abstract sequence that adds provider binding, state changes, message number and length updates,
 * locking and release to the public Sequence API. The static helpers keep the active output
 * sequence in a ThreadLocal stored under the key "sequence.output" of a shared context map.
 * Because of this, one map can hold a different active sequence for each thread, and
 * Sequence.getActiveOutputSequence reads the same slot.
 */
package org.ixretia.wasp.sequence;

import java.util.Map;

import org.ixretia.wasp.transaction.LockableResource;
import org.ixretia.wasp.webservice.Processing;

public abstract class ISequence extends Sequence implements LockableResource{

    public static final long NO_PROCESSING_ID = -1;

    public abstract String getProviderName();
    public abstract void setProviderName(String providerName) throws SequenceException;

    public abstract Processing getProcessing();

    public abstract SequenceProviderData getProviderData();
    public abstract void setState(Sequence.State state) throws SequenceException;
    public abstract void expire() throws SequenceException;
    public abstract void abort(String reason) throws SequenceException;

    public abstract boolean isLastMessage();
    public abstract void setCurrentMessageNumber(long messageNumber) throws SequenceException;
    public abstract void setCurrentLength(long value) throws SequenceException;

    public abstract void release() throws SequenceException;

    /**
     * Returns null both when no slot has been put in this map yet and when the current thread has
     * not set a value in it.
     */
    public static ISequence getActiveOutputSequence(Map contextData) {
        ThreadLocal slot = (ThreadLocal)contextData.get("sequence.output");
        return slot != null ? (ISequence)slot.get() : null;
    }

    /**
     * The slot is created once per map and reused after that, so later calls from other threads
     * set only their own thread's value.
     */
    public static void setActiveOutputSequence(ISequence sequence, Map contextData) {
        ThreadLocal slot = (ThreadLocal)contextData.get("sequence.output");
        if (slot == null) {
            slot = new ThreadLocal();
            contextData.put("sequence.output", slot);
        }
        slot.set(sequence);
    }

    public abstract void lock();
    public abstract void unlock();

    public abstract String getEndpointPath();

    public abstract long getProcessingId();
}
