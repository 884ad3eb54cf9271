/*
 * Keeps the mutable state of one input or output message sequence (provider name, state, expiry,
 * length, last-message flag, confirmation mode) and changes it under a per-sequence reentrant
 * lock. Setters such as setState or setLength hand a checker, a worker and a transaction listener
 * to invocationTemplate, which passes them to Template.invoke with this object as the lockable
 * resource. Checkers reject changes to expired, broken or destroyed sequences, workers change the
 * fields, and listeners persist through the static registry before completion and notify it
 * afterwards. begin and rollback copy the fields into the *Clone fields and back, and provider
 * metadata follows the same calls. The static registry must be set through setRegistry before any
 * instance is built, since both constructors use it.
 */
package com.ixretia.wasp.sequence;

import com.garnetor.debug.Category;
import com.ixretia.util.ReentrantLock;
import com.ixretia.util.ReentrantThreadLockImpl;

import java.util.Date;
import java.util.Map;

import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.sequence.PersistentSequenceStore;
import org.ixretia.wasp.sequence.Provider;
import org.ixretia.wasp.sequence.Sequence;
import org.ixretia.wasp.sequence.SequenceException;
import org.ixretia.wasp.sequence.SequenceProviderData;
import org.ixretia.wasp.transaction.CompletionException;
import org.ixretia.wasp.transaction.LockableResource;
import org.ixretia.wasp.transaction.PropagationContext;
import org.ixretia.wasp.transaction.ResourceOperationException;
import org.ixretia.wasp.transaction.Template;
import org.ixretia.wasp.webservice.CallContext;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.Processing;
import org.ixretia.wasp.webservice.ServiceClient;
import org.ixretia.wasp.webservice.ServiceEndpoint;

public class SequenceImpl extends ISequence implements LockableResource {
    /**
     * The class object is looked up by name once and cached in sequenceImplClass; a failed lookup
     * surfaces as NoClassDefFoundError from classForName.
     */
    protected static final Category log = Category.getCategory((SequenceImpl.sequenceImplClass == null ? (SequenceImpl.sequenceImplClass = classForName("com.ixretia.wasp.sequence.SequenceImpl")) : SequenceImpl.sequenceImplClass).getName());

    /**
     * Marks a stored processing id that is not set, and a length that is not yet known (length
     * starts at -1 and toString prints it as unknown).
     */
    public static final int UNKNOWN = -1;
    private final String id;
    private final boolean output;
    private final String endpointPath;
    private long processingId;
    private final Processing processing;
    private String providerName;
    private Sequence.State state;
    private Date expires;
    private boolean expired;
    private boolean active;
    private boolean explicitConfirmation;
    private long length;
    private long currentLength;
    private boolean lastMessage;
    private final SequenceProviderData providerMetadata;
    /**
     * Snapshot taken by begin and restored by rollback; active, cacheKeyReference and the
     * thread-local message number are not part of it.
     */
    Sequence.State stateClone;
    Date expiresClone;
    boolean expiredClone;
    boolean explicitConfirmationClone;
    long lengthClone;
    long currentLengthClone;
    boolean lastMessageClone;
    long processingIdClone;
    String providerNameClone;
    private Object cacheKeyReference;
    /**
     * Each thread sees its own current message number; threads created later inherit the creating
     * thread's value.
     */
    private final InheritableThreadLocal currentMessageNumber;
    protected static SequenceRegistryImpl registry;
    private final ExpirationBrokenChecker expirationBrokenChecker;
    private final ReentrantLock lock;
    static Class sequenceImplClass;

    /**
     * Builds a new sequence; the static registry must already be set, otherwise registering the
     * processing throws a NullPointerException.
     */
    public SequenceImpl(String id, boolean output, Processing processing) throws SequenceException {
        // Default expiry is one year ahead: 365 days × 86,400 s × 1,000 ms = 31,536,000,000 ms.
        this.expires = new Date(System.currentTimeMillis() + 31536000000L);
        this.expired = false;
        this.active = false;
        this.explicitConfirmation = false;
        this.length = -1L;
        this.currentLength = 0L;
        this.currentMessageNumber = new InheritableThreadLocal();
        this.expirationBrokenChecker = new ExpirationBrokenChecker();
        this.id = id;
        this.output = output;
        this.lock = new ReentrantThreadLockImpl("sequence " + (output ? "out" : "in") + "put " + id);
        // Only endpoint processings have a path; for a client processing it stays null.
        this.endpointPath = (processing instanceof ServiceEndpoint ? ((ServiceEndpoint)processing).getPath() : null);
        this.processingId = registry.registerSequenceForProcessing(processing);
        this.processing = processing;
        this.providerMetadata = new SequenceProviderData();
        // A new output sequence starts in DELIVERED, a new input sequence in OPEN.
        this.state = (output ? Sequence.State.DELIVERED : Sequence.State.OPEN);
    }

    /**
     * Rebuilds a sequence from stored data; the defaults set first are overwritten by the stored
     * values, and the processing argument is only used when no processing id was stored.
     */
    public SequenceImpl(PersistentSequenceStore.SequenceData sd, Processing processing) throws SequenceException {
        this.expires = new Date(System.currentTimeMillis() + 31536000000L);
        this.expired = false;
        this.active = false;
        this.explicitConfirmation = false;
        this.length = -1L;
        this.currentLength = 0L;
        this.currentMessageNumber = new InheritableThreadLocal();
        this.expirationBrokenChecker = new ExpirationBrokenChecker();
        this.id = sd.getIdPK();
        this.output = sd.isOutputPK();
        // The lock name includes direction and id, for example "sequence output abc" for output
        // sequence abc.
        this.lock = new ReentrantThreadLockImpl("sequence " +
                (this.output ? "out" : "in") + "put " + this.id);

        this.endpointPath = sd.getEndpointPath();
        this.providerName = sd.getProviderName();
        this.state = Sequence.State.fromValue(sd.getState());
        this.expires = new Date(sd.getExpires());
        this.expired = sd.isExpired();
        this.explicitConfirmation = sd.isExplicitConfirmation();
        this.length = sd.getLength();
        this.currentLength = sd.getCurrentLength();
        this.lastMessage = sd.isLastMessage();
        this.providerMetadata = (SequenceProviderData) sd.getProviderMetadata();

        // without a stored processing id the sequence is registered for the given processing
        long processingPK = sd.getProcessingId();
        if (processingPK == UNKNOWN) {
            this.processing = processing;
            this.processingId = SequenceImpl.registry.registerSequenceForProcessing(processing);

            // The provider is looked up by the stored name; with no provider registered under that
            // name, no blocking call is made.
            Provider provider = SequenceImpl.registry.getProvider(this.providerName);
            if (provider != null)
                provider.blockSequence(this, false);

            // Stores the newly assigned processing id back through the registry, since the stored
            // data still held UNKNOWN.
            update();
        }
        else {
            // A stored id is kept, and the processing is resolved from the registry, so the
            // processing parameter is ignored on this path.
            this.processingId = processingPK;
            this.processing = SequenceImpl.registry.getProcessing(this.processingId);
        }
    }

    /**
     * Shared by every instance and read by the constructors, update and the listeners, so it has
     * to be set before the first sequence exists.
     */
    protected static void setRegistry(SequenceRegistryImpl registry) {
        SequenceImpl.registry = registry;
    }

    /**
     * Detaches the sequence from its processing by setting the id to -1, which toString then
     * reports; the passed listener calls update before completion.
     */
    public void release() throws SequenceException {
        invocationTemplate(null, new Worker() {
            public Object work() throws SequenceException {
                processingId = -1L;
                return null;
            }
        }, new PropagationContext.TransactionListener() {
            public void beforeCompletion(PropagationContext transaction) throws CompletionException {
                try {
                    update();
                } catch (SequenceException e) {
                    throw new CompletionException(e);
                }
            }

            public void afterCompletion(PropagationContext transaction, int state) {
            }
        });
    }

    /**
     * Getters of mutable fields read under the lock so they wait for a writer that holds it.
     */
    public String getProviderName() {
        lock();
        try {
            return providerName;
        } finally {
            unlock();
        }
    }

    public void setProviderName(final String providerName) throws SequenceException {
        invocationTemplate(new ExpirationBrokenChecker("provider name"), new Worker() {
            public Object work() {
                SequenceImpl.this.providerName = providerName;
                return null;
            }
        }, null);
    }

    public Processing getProcessing() {
        return processing;
    }

    public SequenceProviderData getProviderData() {
        return providerMetadata;
    }

    public Sequence.State getState() {
        lock();
        try {
            return state;
        } finally {
            unlock();
        }
    }

    /**
     * Public entry without a cause; abort is the caller that supplies an exception for the
     * listeners.
     */
    public void setState(Sequence.State state) throws SequenceException {
        setState(state, null);
    }

    /**
     * Changes the state inside a transaction, informs the registry when the sequence first becomes
     * BROKEN, and after completion tells the registry's state listeners about the transition.
     */
    private void setState(final Sequence.State state, final SequenceException exception) throws SequenceException {
        // Throws on an expired sequence, and returns false when the requested state equals the
        // current one, so setting the same state twice yields false.
        Checker checker = new Checker() {
         public boolean check() throws SequenceException {
                if (expired)
                    throw new SequenceException("Can't set state on expired sequence");

                return !state.equals(getState());
            }
        };

        Checker checker2;

        // Every target state except BROKEN also refuses a sequence that is already BROKEN or
        // DESTROYED; for example setState(OPEN) on a broken sequence throws "Can not change state
        // on BROKEN sequence!", while abort still passes on a destroyed one.
        if (!state.equals(Sequence.State.BROKEN))
            checker2 = new ExpirationBrokenChecker("state", checker);
        else
            checker2 = checker;

        invocationTemplate(checker2, new Worker() {
            public Object work() throws SequenceException {
                // notify the registry when the sequence becomes broken
                if (!SequenceImpl.this.state.equals(Sequence.State.BROKEN) && state.equals(Sequence.State.BROKEN))
                    registry.onBroken(id, output);

                SequenceImpl.this.state = state;
                return null;
            }
            
        }, new PropagationContext.TransactionListener() {
            // Initialised when the listener object is created, before invocationTemplate runs the
            // worker, so it holds the state from before the change.
            final Sequence.State previousState = SequenceImpl.this.getState();

            public void beforeCompletion(PropagationContext transaction) {
            }

            public void afterCompletion(PropagationContext transaction, int result) {
                // Listeners are called only for a completion result of 0; their failures are
                // logged and do not undo the change.
                if (result == 0) {
                    try {
                        registry.onSetState(SequenceImpl.this, previousState, state, exception);
                    } catch (SequenceException e) {
                        log.warn("exception while invoking sequence listeners", e);
                    }
                }
            }
        });
    }

    public String getID() {
        return id;
    }

    public boolean isActive() {
        lock();
        try {
            return active;
        } finally {
            unlock();
        }
    }

    /**
     * Makes this sequence the active input or output sequence of the current client or call
     * context, deactivating the one that held that place; works directly under the lock rather
     * than through invocationTemplate, so the change is neither persisted nor rolled back.
     */
    public void setActive(final boolean active) throws SequenceException {
        lock();
        try {
            // Called with no label, so it only refuses expired, broken or destroyed sequences.
            expirationBrokenChecker.check();

            Map contextData;
            if (processing instanceof ServiceClient)
                contextData = ((ServiceClient) processing).getContext().getContextData();
            else {
                CallContext callContext = Current.getCallContext();
                // Outside a call, an endpoint sequence cannot be activated or deactivated, and the
                // active flag stays unchanged.
                if (callContext == null)
                    return;
                contextData = callContext.getContextData();
            }

            if (output) {
                // The output slot holds a ThreadLocal inside the shared context map, so each
                // thread can have its own active output sequence for the same context.
                ThreadLocal tl = (ThreadLocal) contextData.get("sequence.output");
                if (tl == null) {
                    // With no slot yet, deactivating has nothing to clear, so a slot is created
                    // only when activating.
                    if (active) {
                        tl = new ThreadLocal();
                        contextData.put("sequence.output", tl);
                        tl.set(this);
                    }
                } else {
                    SequenceImpl sequence = (SequenceImpl) tl.get();
                    if (sequence != null) {
                        // The previous holder is switched off under its own lock; when it is this
                        // sequence the reentrant lock lets the same thread take it again, and the
                        // flag is set again below.
                        sequence.lock();
                        sequence.active = false;
                        tl.set(active ? this : null);
                        sequence.unlock();
                    } else {
                        tl.set(active ? this : null);
                    }
                }
                // Called with this or null, matching the thread-local slot just updated.
                setActiveOutputSequence(active ? this : null, contextData);
            } else {
                // Input sequences are stored directly in the map, so one input sequence is active
                // per context regardless of thread.
                if (active) {
                    SequenceImpl sequence = (SequenceImpl) contextData.get("sequence.input");
                    if (sequence != null) {
                        sequence.lock();
                        sequence.active = false;
                        contextData.put("sequence.input", this);
                        sequence.unlock();
                    } else
                        contextData.put("sequence.input", this);
                } else
                    contextData.remove("sequence.input");
            }

            this.active = active;

        } finally {
            unlock();
        }
    }

    public void abort() throws SequenceException {
        abort("Sequence aborted.");
    }

    /**
     * Breaks the sequence and hands the reason, wrapped in a SequenceException, to the state
     * listeners after completion.
     */
    public void abort(String reason) throws SequenceException {
        setState(Sequence.State.BROKEN, new SequenceException(reason, this));
    }

    public Date getExpires() {
        lock();
        try {
            return expires;
        } finally {
            unlock();
        }
    }

    /**
     * Unlike the other setters this calls Template.invoke directly with two resources, the
     * sequence queue resource and this sequence, and has its own listener that persists through
     * update before completion.
     */
    public void setExpires(final Date expires) throws SequenceException {
        try {
            // The checker refuses expired, broken or destroyed sequences.
            Template.invoke(new LockableResource[]{SequenceQueueImpl.getResource(), this}, new ExpirationBrokenChecker("expires"), new Worker() {
                public Object work() throws SequenceException {
                    SequenceImpl.this.expires = expires;
                    // notify the registry of the new expiration
                    registry.onSetExpires(SequenceImpl.this);
                    return null;
                }
            }, new PropagationContext.TransactionListener() {
                public void beforeCompletion(PropagationContext transaction) throws CompletionException {
                    try {
                        update();
                    } catch (SequenceException e) {
                        throw new CompletionException(e);
                    }
                }

                public void afterCompletion(PropagationContext transaction, int state) {
                }
            });
        } catch (RuntimeException e) {
            throw e;
        } catch (SequenceException e) {
            throw e;
        } catch (Exception e) {
            throw new SequenceException(e);
        }
    }

    /**
     * Marks the sequence expired and BROKEN in one transaction; a second call finds expired
     * already set, so its checker returns false.
     */
    public void expire() throws SequenceException {
        // The worker writes the state before expiry into this holder because the field is
        // overwritten to BROKEN and the after-completion listener still needs the old value.
        final StateHolder stateHolder = new StateHolder();
        invocationTemplate(new Checker() {
         public boolean check() {
                return !expired;
            }
        }, new Worker() {
            public Object work() throws SequenceException {
                // save last state
                stateHolder.setState(state);
                state = Sequence.State.BROKEN;
                expired = true;
                // After this, update skips registry.update because the sequence is expired and
                // broken.
                registry.expire(SequenceImpl.this);
                return null;
            }
        }, new PropagationContext.TransactionListener() {
            public void beforeCompletion(PropagationContext transaction) {
            }

            public void afterCompletion(PropagationContext transaction, int result) {
                Sequence.State previousState = stateHolder.getState();

                if (result == 0) {
                    try {
                        // Listeners receive the old state, BROKEN, and an exception naming the old
                        // state, for example "Sequence expired in OPEN state."
                        registry.onSetState(SequenceImpl.this, previousState, Sequence.State.BROKEN,
                                new SequenceException("Sequence expired in " + previousState + " state.", SequenceImpl.this));
                    } catch (SequenceException e) {
                        log.warn("exception while expiring sequence", e);
                    }
                }
            }
        });
    }

    public boolean isExpired() {
        lock();
        try {
            return expired;
        } finally {
            unlock();
        }
    }

    public long getLength() {
        lock();
        try {
            return length;
        } finally {
            unlock();
        }
    }

    /**
     * Accepts any value, without comparing it to length.
     */
    public void setCurrentLength(final long currentLength) throws SequenceException {
        invocationTemplate(new ExpirationBrokenChecker("current length"), new Worker() {
            public Object work() {
                SequenceImpl.this.currentLength = currentLength;
                return null;
            }
        }, null);
    }

    public long getCurrentLength() {
        lock();
        try {
            return currentLength;
        } finally {
            unlock();
        }
    }

    /**
     * The length can be fixed once: from -1 any value is accepted, later only the same value; for
     * example with length 10, setLength(10) passes and setLength(12) throws "Can not change
     * sequence length from 10 to 12".
     */
    public void setLength(final long length) throws SequenceException {
        invocationTemplate(new ExpirationBrokenChecker("length", new Checker() {
            public boolean check() throws SequenceException {
                if (SequenceImpl.this.length != -1 && SequenceImpl.this.length != length)
                    throw new SequenceException("Can not change sequence length from " + SequenceImpl.this.length + " to " + length);
                else
                    return true;
            }
        }), new Worker() {
            public Object work() {
                SequenceImpl.this.length = length;
                return null;
            }
        }, null);
    }

    /**
     * Can succeed only once; a second call throws even if the first transaction was rolled back
     * only when lastMessage is restored by rollback.
     */
    public void setLastMessage() throws SequenceException {
        invocationTemplate(new ExpirationBrokenChecker("last message", new Checker() {
            public boolean check() throws SequenceException {
                if (SequenceImpl.this.lastMessage)
                    throw new SequenceException("Last message has been already set!!");
                else
                    return true;
            }
        }), new Worker() {
            public Object work() {
                SequenceImpl.this.lastMessage = true;
                return null;
            }
        }, null);
    }

    public boolean isLastMessage() {
        lock();
        try {
            return lastMessage;
        } finally {
            unlock();
        }
    }

    /**
     * Runs under the template without a checker, so expired or broken sequences can still be
     * queried.
     */
    public Sequence.MessageState getMessageState(final long messageNumber) throws SequenceException {
        return (Sequence.MessageState) invocationTemplate(null, new Worker() {
            public Object work() throws SequenceException {
                // a complete sequence has all messages up to its length delivered
                if (state == Sequence.State.COMPLETE)
                    return (messageNumber >= 1) && (messageNumber <= length) ? Sequence.MessageState.DELIVERED : Sequence.MessageState.NOT_PRESENT;
                else
                    return registry.getMessageState(SequenceImpl.this, messageNumber);
            }
        }, null);
    }

    public boolean isOutput() {
        return output;
    }

    /**
     * Returns -1 when this thread has not set a number.
     */
    public long getCurrentMessageNumber() {
        Long value = (Long) currentMessageNumber.get();
        return value == null ? -1 : value.longValue();
    }

    /**
     * Stored per thread and outside the transaction, so rollback does not restore it; it is set
     * only when it differs from the current value.
     */
    public void setCurrentMessageNumber(long currentMessageNumber) throws SequenceException {
        expirationBrokenChecker.check("current message number");

        Long value = (Long) this.currentMessageNumber.get();
        if (value == null || value.longValue() != currentMessageNumber)
            this.currentMessageNumber.set(new Long(currentMessageNumber));
    }

    /**
     * Output sequences can switch explicit confirmation off but not on.
     */
    public void setExplicitConfirmation(final boolean explicitConfirmation) throws SequenceException {
        invocationTemplate(new ExpirationBrokenChecker("explicit confirmation", new Checker() {
            public boolean check() throws SequenceException {
                if (output && explicitConfirmation)
                    throw new SequenceException("Can not enable explicit confirmation on an output sequence " + id);
                return true;
            }
        }), new Worker() {
            public Object work() {
                SequenceImpl.this.explicitConfirmation = explicitConfirmation;
                return null;
            }
        }, null);
    }

    public boolean isExplicitConfirmation() {
        lock();
        try {
            return explicitConfirmation;
        } finally {
            unlock();
        }
    }

    public String getEndpointPath() {
        return endpointPath;
    }

    public long getProcessingId() {
        return processingId;
    }

    /**
     * Confirms one message of an input sequence through the registry; output sequences are
     * refused, and registry resource errors become SequenceExceptions.
     */
    public void confirmMessage(final long messageNumber) throws SequenceException {
        invocationTemplate(new ExpirationBrokenChecker("explicit confirmation", new Checker() {
            public boolean check() throws SequenceException {
                if (output)
                    throw new SequenceException("Can not confirm message in output sequence!");
                else
                    return true;
            }
        }), new Worker() {
            public Object work() throws SequenceException {
                try {
                    SequenceImpl.registry.onMessageConfirmation(SequenceImpl.this, messageNumber);
                } catch (ResourceOperationException e) {
                    throw new SequenceException(e);
                }
                return null;
            }
        }, null);
    }

    public void confirmCurrentMessage() throws SequenceException {
        // If this thread has no current number, -1 is passed on.
        confirmMessage(getCurrentMessageNumber());
    }

    /**
     * Persists through the registry only while the sequence is live, that is not expired and
     * neither BROKEN nor DESTROYED; getState and isExpired take the lock, which is reentrant for
     * the calling thread.
     */
    private void update() throws SequenceException {
        Sequence.State state = getState();
        if (!isExpired() && state != Sequence.State.BROKEN && state != Sequence.State.DESTROYED)
            registry.update(this);
    }

    /**
     * Persistence cannot be switched off here; isPersistent reports true in every case.
     */
    public void setPersistent(boolean persistent) {
    }

    public boolean isPersistent() {
        return true;    
    }

    public void setCacheKeyReference(Object cacheKeyReference) {
        this.cacheKeyReference = cacheKeyReference;
    }

    /**
     * Output looks like: input
     * sequence(id="a",provider="p",processing="endpoint:path="/x",processingId=3",state=OPEN,inactive,expires=...,length=<unknown>,currentLength=0).
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(output ? "output" : "input");
        sb.append(" sequence(id=\"");
        sb.append(id);
        sb.append("\",provider=\"");
        sb.append(providerName == null ? "<unknown>" : providerName);
        sb.append("\",processing=\"");
        if (processing instanceof ServiceClient) {
            sb.append("client:WSDL=\"");
            sb.append(((ServiceClient) processing).getWSDLLocation());
            sb.append("\"");
        } else if (processing instanceof ServiceEndpoint) {
            sb.append("endpoint:path=\"");
            sb.append(((ServiceEndpoint) processing).getPath());
            sb.append("\"");
        } else
            sb.append("<unknown>");
        sb.append(",processingId=");
        sb.append(processingId);
        sb.append("\",state=");
        sb.append(state);
        sb.append(',');
        // Prints "inactive," or "active,".
        if (!active)
            sb.append("in");
        sb.append("active,");
        if (expired)
            sb.append("expired,");
        if (expires != null) {
            sb.append("expires=");
            sb.append(expires);
            sb.append(',');
        }
        Long msgNumber = (Long) currentMessageNumber.get();
        if (msgNumber != null) {
            sb.append("currentMessageNumber=");
            sb.append(msgNumber.longValue());
            sb.append(',');
        }
        sb.append("length=");
        sb.append(length == UNKNOWN ? "<unknown>" : Long.toString(length));
        sb.append(",currentLength=");
        sb.append(currentLength);
        if (explicitConfirmation)
            sb.append(",explicit confirmation on");
        sb.append(')');
        return sb.toString();
    }

    public void lock() {
        lock.lock();
    }

    public void unlock() {
        lock.unlock();
    }

    /**
     * Releases to the given level of the reentrant lock, delegating to ReentrantLock.unlock(int).
     */
    public void unlock(int lockLevel) {
        lock.unlock(lockLevel);
    }

    /**
     * Runs the checker and worker through Template.invoke with this sequence as the resource and
     * returns the worker's result.
     */
    public Object invocationTemplate(Checker checker, Worker worker, PropagationContext.TransactionListener listener) throws SequenceException {
        final PropagationContext.TransactionListener finalListener = listener;

        // Wraps the caller's listener so update always persists the sequence before the caller's
        // own beforeCompletion runs; an update failure becomes a CompletionException.
        PropagationContext.TransactionListener storeListener = new PropagationContext.TransactionListener() {
            public void beforeCompletion(PropagationContext transaction) throws CompletionException {
                try {
                    update();
                } catch (SequenceException e) {
                    throw new CompletionException(e);
                }

                if (finalListener != null)
                    finalListener.beforeCompletion(transaction);
            }

            public void afterCompletion(PropagationContext transaction, int state) {
                if (finalListener != null)
                    finalListener.afterCompletion(transaction, state);
            }
        };

        try {
            return Template.invoke(this, checker, worker, storeListener);
        } catch (SequenceException e) {
            throw e;
        } catch (CompletionException e) {
            throw new SequenceException(e);
        } catch (ResourceOperationException e) {
            throw new SequenceException(e);
        } catch (RuntimeException e) {
            throw e;
        } catch (ThreadDeath e) {
            throw e;
        } catch (Throwable e) {
            log.error("Should never happen ", e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies every persisted field into its clone and begins provider metadata, so rollback can
     * return all of them to these values.
     */
    public void begin() {
        processingIdClone = processingId;
        providerNameClone = providerName;
        stateClone = state;
        expiresClone = expires;
        expiredClone = expired;
        explicitConfirmationClone = explicitConfirmation;
        lengthClone = length;
        currentLengthClone = currentLength;
        lastMessageClone = lastMessage;
        providerMetadata.begin();
    }

    /**
     * The fields already hold the new values, so only the provider metadata needs to be committed.
     */
    public void commit() {
        providerMetadata.commit();
    }

    /**
     * Restores the values copied by begin; active and the current message number keep whatever was
     * set meanwhile.
     */
    public void rollback() {
        processingId = processingIdClone;
        providerName = providerNameClone;
        state = stateClone;
        expires = expiresClone;
        expired = expiredClone;
        explicitConfirmation = explicitConfirmationClone;
        length = lengthClone;
        currentLength = currentLengthClone;
        lastMessage = lastMessageClone;
        providerMetadata.rollback();
    }

    /**
     * Refuses any access once the sequence is expired, then defers to the inner checker, or
     * accepts when there is none.
     */
    private class ExpirationChecker implements Checker {
        private final String what;
        private final Checker inner;

        public ExpirationChecker() {
           this(null, null);
        }

        public ExpirationChecker(String what) {
           this(what, null);
        }

        public ExpirationChecker(String what, Checker inner) {
           this.what = what;
           this.inner = inner;
        }

        public boolean check() throws SequenceException {
           return check(what);
        }

        /**
         * The label given here replaces the one from construction in the error text.
         */
        public boolean check(String what) throws SequenceException  {
           if (expired)
              throw new SequenceException("Can not change/get " + what + " on already expired sequence!");
           else if (inner != null)
              return inner.check();
           else
              return true;
        }
    }

    /**
     * Chains the expiry test, then the broken test, then the optional inner checker, so the first
     * failing test determines the exception.
     */
    private class ExpirationBrokenChecker implements Checker {
        private final ExpirationChecker inner;

        public ExpirationBrokenChecker() {
           this(null);
        }

        public ExpirationBrokenChecker(String what) {
           this(what, null);
        }

        public ExpirationBrokenChecker(String what, Checker inner) {
           this.inner = new ExpirationChecker(what, new BrokenChecker(what, inner));
        }

       public boolean check() throws SequenceException {
            return inner.check();
        }

    /**
     * The label passed here only reaches the expiry message; the broken test keeps the label given
     * at construction.
     */
    public boolean check(String what) throws SequenceException {
            return inner.check(what);
        }
    }

    /**
     * Refuses changes while the state is BROKEN or DESTROYED, for example "Can not change length
     * on DESTROYED sequence!".
     */
    private class BrokenChecker implements Checker {
        private final String what;
        private final Checker inner;

        public BrokenChecker(String what) {
           this(what, null);
        }

        public BrokenChecker(String what, Checker inner) {
           this.what = what;
           this.inner = inner;
        }

        public boolean check() throws SequenceException  {
            if (state == Sequence.State.BROKEN || state == Sequence.State.DESTROYED)
                throw new SequenceException("Can not change " + what + " on " + state + " sequence!");
            else if (inner != null)
                return inner.check();
            else
                return true;
        }
    }

    /**
     * Turns the checked ClassNotFoundException into an error so it can be used in a static field
     * initializer.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Narrows work to throw only SequenceException, so anonymous workers here can throw it.
     */
    public interface Worker extends org.ixretia.wasp.transaction.Worker {
        Object work() throws SequenceException;
    }

    /**
     * Narrows check to throw only SequenceException; returning false is what the setState and
     * expire checkers do when no change is needed.
     */
    public interface Checker extends org.ixretia.wasp.transaction.Checker {
        boolean check() throws SequenceException;
    }

    /**
     * Mutable box that lets the expire worker pass the state before expiry to its listener through
     * a final local.
     */
    private static class StateHolder {
        private Sequence.State state;

        public Sequence.State getState() {
            return state;
        }

        public void setState(Sequence.State state) {
            this.state = state;
        }
    }
}
