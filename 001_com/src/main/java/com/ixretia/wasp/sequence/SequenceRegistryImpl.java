/*
 * Keeps a registry of message sequences backed by a persistent store, with an in-memory cache in
 * front of it and named providers that are told about creation, breakage, confirmation and
 * blocking. Most operations run their work through invocationTemplate, which hands a worker, an
 * optional checker and an optional transaction listener to Template.invoke together with the
 * shared cache. load must come before init: load installs a buffering endpoint listener, and init,
 * once a store is found, replays the buffered endpoints and makes this class the listener.
 * Providers, cache, store and expiration queue are static and so shared by every instance, while a
 * nested helper tracks per-processing sequence counts and listeners.
 */
package com.ixretia.wasp.sequence;

import com.garnetor.debug.Category;
import com.garnetor.util.UUID;
import com.garnetor.wasp.InitialReferencesRegistrar;
import com.ixretia.wasp.webservice.ServiceEndpointImpl;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.Module;
import org.garnetor.wasp.WaspInternalException;
import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.sequence.ISequenceRegistry;
import org.ixretia.wasp.sequence.PersistentSequenceStore;
import org.ixretia.wasp.sequence.PersistentStoreException;
import org.ixretia.wasp.sequence.Provider;
import org.ixretia.wasp.sequence.Sequence;
import org.ixretia.wasp.sequence.SequenceException;
import org.ixretia.wasp.sequence.SequenceListener;
import org.ixretia.wasp.sequence.SequenceQueue;
import org.ixretia.wasp.transaction.CompletionException;
import org.ixretia.wasp.transaction.PropagationContext;
import org.ixretia.wasp.transaction.ResourceOperationException;
import org.ixretia.wasp.transaction.Template;
import org.ixretia.wasp.webservice.IServiceEndpointListener;
import org.ixretia.wasp.webservice.Processing;
import org.ixretia.wasp.webservice.PublishException;
import org.ixretia.wasp.webservice.Registry;
import org.ixretia.wasp.webservice.ServiceClient;
import org.ixretia.wasp.webservice.ServiceEndpoint;

/**
 * Acts as the module (load/init/destroy) and as the registry API, and, once init finds a store, as
 * the endpoint listener that loads or blocks sequences when services are published or unpublished.
 */
public class SequenceRegistryImpl
    implements Module, ISequenceRegistry, IServiceEndpointListener
{
    private static final Category log =
        Category.getCategory(SequenceRegistryImpl.class.getName());

    /**
     * Provider objects keyed by name; createSequence refuses to run while this is empty, and
     * onPublishDone and onUnpublish return at once in that case.
     */
    private static final Map providers = new HashMap();
    /**
     * Created by startExpirationThreadOnce only when both a store and at least one provider exist,
     * and stopped and reset to null by destroy.
     */
    private static SequenceQueue expirationQueue = null;

    /**
     * Holds loaded SequenceImpl instances keyed by id and direction, so repeated lookups reuse the
     * same object; it is also passed to Template.invoke on every invocation.
     */
    private static final SequenceCache sequenceCache = new SequenceCache();

    /**
     * Set by init from the Context when a PersistentSequenceStore is registered; while it stays
     * null, the endpoint listener and the expiration queue are not set up.
     */
    private static PersistentSequenceStore persistentStore = null;
    /**
     * Endpoints published between load and init, filled by the buffering listener and drained,
     * then set to null, by init.
     */
    private List publishedServices = new LinkedList();
    /**
     * Buffering listener registered in load; its only effect is to record endpoints whose
     * publication finished, and init later unregisters it and sets this field to null.
     */
    private IServiceEndpointListener endpointListener = new IServiceEndpointListener() {
        public void onPublish(ServiceEndpoint serviceEndpoint)
            throws PublishException
        {
        }
        public void onUnpublish(ServiceEndpoint serviceEndpoint)
            throws PublishException
        {
        }
        public void onPublishDone(ServiceEndpoint serviceEndpoint) {
            // Here this is the anonymous listener itself, the same object that load and init lock,
            // so an add cannot interleave with init draining and clearing the list.
            synchronized (this) {
                publishedServices.add(serviceEndpoint);
            }
        }
    };

    /**
     * Shared empty result returned by getSequences when the store reports no match.
     */
    private static final ISequence[] NO_ISEQUENCE =
        new ISequence[0];

    /**
     * Runs before init; it registers this registry with SequenceImpl and starts buffering endpoint
     * publications so that none is missed before the store is known.
     */
    public void load(Configurable config)
        throws WaspInternalException
    {
        //make sure this implementation is the initial reference for the interface
        InitialReferencesRegistrar.addInitialReference(ISequenceRegistry.class.getName(), this);
        SequenceImpl.setRegistry(this); 
        synchronized (endpointListener) {
            //collect the services published before init()
            Registry.addListener(endpointListener);
        }
    }

    /**
     * Looks up the store only while the static field is still null; with no store it logs and
     * leaves the buffering listener in place. With a store it takes over publication events,
     * replays each buffered endpoint through onPublishDone, and starts the expiration queue if
     * providers were added earlier.
     */
    public void init()
        throws WaspInternalException
    {
        if (persistentStore == null) {
            if (Context.isRegistered(PersistentSequenceStore.class)) {
                persistentStore = (PersistentSequenceStore)Context.getInstance(PersistentSequenceStore.class);
            } else {
                persistentStore = null;
            }
        }
        if (persistentStore == null) {
            log.info("Persistent sequence store not found/loaded. Sequence API will not work!");
        } else {
            synchronized (endpointListener) {
                // Registering this before the replay means later publications come straight to
                // onPublishDone.
                Registry.addListener(this);
                Iterator it = publishedServices.iterator();
                while (it.hasNext()) {
                    ServiceEndpoint s = (ServiceEndpoint)it.next();
                    // Each buffered endpoint is handled as if it were published now, loading its
                    // sequences from the store.
                    onPublishDone(s);
                }
                publishedServices.clear();
                publishedServices = null;
                Registry.removeListener(endpointListener);
                endpointListener = null;
            }
            // Holding the providers lock pairs with addProvider, so the queue is started by
            // whichever of init or addProvider runs last with both a store and a provider present.
            synchronized (providers) {
                if (!providers.isEmpty()) {
                    startExpirationThreadOnce();
                }
            }
        }
    }

    /**
     * Clears the shared static state, so every instance loses its providers, cached sequences,
     * processing registrations, listeners and store; a later init has to look the store up again.
     */
    public void destroy() {
        // This registry is registered as an endpoint listener only when init found a store, so it
        // is removed under the same condition.
        if (persistentStore != null) {
            Registry.removeListener(this);
        }
        providers.clear();
        sequenceCache.clear();
        processingHelper.clear();
        if (expirationQueue != null) {
            expirationQueue.stop();
            expirationQueue = null;
        }
        persistentStore = null;
    }

    /**
     * With suffix false the id must not exist yet; with suffix true a generated UUID is appended,
     * so a null id becomes "urn:" plus the UUID and an id "seq-" becomes "seq-" plus the UUID. The
     * sequence is then registered, queued for expiration, announced to providers and stored in one
     * template invocation, and local listeners hear of it only after completion.
     */
    public ISequence createSequence(final String id, final boolean suffix, final Processing processing,
                                    final boolean output) throws SequenceException {
        if (providers.size() == 0) {
            throw new IllegalStateException("No Sequence API provider installed, can not create sequence!");
        }
        // The existence check uses getSequence with pmatch false, an exact lookup through the
        // cache and then the store.
        if (!suffix) {
            // at this point if suffix is false id is the id
            Sequence seq = getSequence(id, false, processing, output);
            
            if (seq != null) {
                throw new SequenceException("Can not create sequence which already exists (id = " +
                    seq.getID() + ")");
            }
        }
        String newID;
        if (suffix) {
            String suffixUUID = UUID.uuidgen();
            newID = ((id == null)?"urn:" + suffixUUID:id + suffixUUID);
        } else {
            newID = id;
        }
        // Built before the invocation so that the worker, the completion listener and the return
        // value all refer to the same object.
        final SequenceImpl sequence = new SequenceImpl(newID, output, processing);

        invocationTemplate(
                null, new Worker() {
                    public Object work()
                        throws SequenceException
                    {
                        try {
                            // Both the queue resource and the new sequence are registered with
                            // Template before the queue insert, the provider calls and the store
                            // insert.
                            Template.registerNewResource(SequenceQueueImpl.getResource());
                            Template.registerNewResource(sequence);
                            Date exp = sequence.getExpires();
                            // The key is the negated expiry time in milliseconds, so a sequence
                            // expiring at 2000 gets -2000 and one expiring at 1000 gets -1000; a
                            // later expiry gives a smaller key.
                            expirationQueue.insert(sequence, -exp.getTime());
                            // Iterating over a shallow copy of the providers map lets a provider
                            // be added or removed during the loop without disturbing it.
                            Set pr = ((Map)((HashMap)providers).clone()).entrySet();
                            Iterator iterator = pr.iterator();
                            while (iterator.hasNext()) {
                                Map.Entry entry = (Map.Entry)iterator.next();
                                Provider provider = (Provider)entry.getValue();
                                provider.onCreate(sequence);
                            }
                            // If any provider's onCreate throws, this is not reached, so the
                            // sequence is neither stored, cached nor marked active.
                            storeNewSequence(sequence);
                            sequence.setActive(true);
                            return null;
                        } catch (ResourceOperationException ex) {
                            throw new SequenceException(ex);
                        }
                    }
                    }, new PropagationContext.TransactionListener() {
                        public void beforeCompletion(PropagationContext ctx) { }
                        public void afterCompletion(PropagationContext ctx, int status) {
                            // Listeners for the processing are notified only when the completion
                            // status is 0; for any other status nothing is sent.
                            if (status == 0) {
                                // The iterator runs over a copy, and is null when no listener was
                                // registered for this processing.
                                Iterator iterator = getCloneListenersForProcessing(processing);
                                if (iterator != null) {
                                    while (iterator.hasNext()) {
                                        ((SequenceListener)iterator.next()).onCreate(sequence);
                                    }
                                }
                            }
                        }
                    });
        return sequence;
    }

    /**
     * Writes to the store first, so the cache only receives sequences whose insert did not throw.
     */
    private void storeNewSequence(SequenceImpl sequence) throws ResourceOperationException {
        try {
            persistentStore.insertSequence(sequence);
        } catch (PersistentStoreException e) {
            throw e;
        }
        sequenceCache.put(sequence);
    }

    /**
     * Exact lookup with no processing attached to a sequence that has to be loaded from the store.
     */
    public ISequence getSequence(final String id, final boolean output)
        throws SequenceException
    {
        return getSequence(id, output, null);
    }

    /**
     * Tries the cache first and falls back to the store, which caches what it loads; returns null
     * when neither has the id and direction.
     */
    private SequenceImpl getSequence(final String id, final boolean output, final Processing processing)
        throws SequenceException
    {
        return (SequenceImpl)invocationTemplate(
            null,
            new Worker() {
                public Object work()
                    throws SequenceException
                {
                    SequenceImpl sequence = sequenceCache.get(id, output);
                    if (sequence == null) {
                        sequence = getSequenceFromStore(id, output, processing);
                    }
                    return sequence;
                }
            }   , null);
    }



    /**
     * Returns null when the store has no record; otherwise builds a SequenceImpl bound to the
     * given processing and caches it, so the next getSequence finds it in the cache. Store errors
     * are wrapped as SequenceException.
     */
    private SequenceImpl getSequenceFromStore(final String id, final boolean output, final Processing processing)
        throws SequenceException
    {
        return (SequenceImpl)invocationTemplate(
            null,
            new Worker() {
                public Object work()
                    throws SequenceException
                {
                    PersistentSequenceStore.SequenceData data = null;
                    SequenceImpl sequence = null;
                    try {
                        data = persistentStore.getSequence(id, output);
                    } catch (PersistentStoreException ex) {
                        throw new SequenceException(ex);
                    }
                    if (data == null) {
                        return null;
                    }
                    sequence = new SequenceImpl(data, processing);
                    sequenceCache.put(sequence);
                    return sequence;
                }
            }   , null);

    }

    /**
     * Reuses the cached instance for the record's id and direction when present, so records
     * returned by searches do not create a second object for an already loaded sequence; the
     * processing argument is used only for a new instance.
     */
    private SequenceImpl getOrCreateSequence(PersistentSequenceStore.SequenceData data, Processing processing)
        throws SequenceException
    {
        SequenceImpl sequence = sequenceCache.get(data.getIdPK(), data.isOutputPK());
        if (sequence == null) {
            sequence = new SequenceImpl(data, processing);
            sequenceCache.put(sequence);
        }
        return sequence;
    }

    /**
     * With pmatch false this is the exact cache-then-store lookup; with pmatch true the store's
     * findSequence picks the record and getOrCreateSequence maps it to the cached or a new
     * instance. Null means no match either way.
     */
    public ISequence getSequence(final String id, final boolean pmatch,
                                 final Processing processing, final boolean output)
        throws SequenceException
    {
        ISequence reply = null;
        if (!pmatch) {
            reply = getSequence(id, output, processing);
        } else {
            reply = (ISequence)invocationTemplate(null, new Worker() {
                public Object work() throws SequenceException {
                    PersistentSequenceStore.SequenceData data = null;
                    try {
                        data = persistentStore.findSequence(id, output);
                    } catch (PersistentStoreException ex) {
                        throw new SequenceException(ex);
                    }
                    if (data == null) {
                        return null;
                    }
                    return getOrCreateSequence(data, processing);
                }
                }, null);
        }
        return reply;
    }

    /**
     * Passes the id to the store's findSequences, restricted to output sequences.
     */
    public ISequence[] getOutputSequences(String id, Processing processing)
        throws SequenceException
    {
        return getSequences(id, processing, true);
    }


    /**
     * Lookup and creation run inside one template invocation, and the provider name is set only on
     * a newly created input sequence; an existing one keeps whatever provider it had.
     */
    public final ISequence getAndCreateSequence(final String id, final Processing processing, final String provider)
        throws SequenceException
    {
        ISequence s = (ISequence)invocationTemplate(null,
            new Worker() {
                public Object work() throws SequenceException {
                    ISequence dest = getSequence(id, false, processing, false);
                    if (dest==null) {
                        dest = createSequence(id, false, processing, false);
                        dest.setProviderName(provider);
                    }
                    return dest;
                }
            },null);
        return s;
    }

    /**
     * Starting the queue here needs the store; if init has not found it yet, init starts the queue
     * later because the providers map is then no longer empty.
     */
    public void addProvider(String name, Provider provider) {
        synchronized (providers) {
            providers.put(name, provider);
            if (persistentStore != null) {
                startExpirationThreadOnce();
            }
        }
    }

    /**
     * The expiration queue, once started, keeps running after providers are removed; only destroy
     * stops it.
     */
    public void removeProvider(String name) {
        providers.remove(name);
    }

    /**
     * Loads both directions of every sequence recorded for the endpoint path, binding newly loaded
     * instances to this endpoint as their processing. Failures are logged and swallowed so that
     * publication itself goes on.
     */
    public void onPublishDone(final ServiceEndpoint serviceEndpoint) {
        if (providers.size() == 0) {
            return;
        }
        final String spath = serviceEndpoint.getPath();
        try {
            invocationTemplate(new Worker() {
                public Object work() throws SequenceException {
                    String[] ids = null;
                    try {
                        ids = persistentStore.findSequenceIDs(spath);
                    } catch (PersistentStoreException ex) {
                        // The failure is logged here and rethrown, so the outer catch logs a
                        // second message naming the path.
                        log.error(
                        "An exception while finding sequences, no sequence has " +
                        "been loaded, not processed messages may remain blocked.", ex);
                        throw new SequenceException(ex);
                    }
                    // For an endpoint with ids a and b this makes four lookups: a input, a output,
                    // b input, b output.
                    for (int i = 0; i < ids.length; i++) {
                        String id = ids[i];
                        //unblock input sequence
                        getSequence(id, false, serviceEndpoint);
                        //load output sequence
                        getSequence(id, true, serviceEndpoint);
                    }
                    return null;
                }
            });
        } catch (SequenceException ex) {
            log.error("An exception during unblocking the input sequences of the service at " +
            spath + " not processed sequences may remain blocked.", ex);
        }
    }

    public void onPublish(ServiceEndpoint serviceEndpoint)
        throws PublishException
    {
    }

    /**
     * Blocks every sequence recorded for the endpoint path and drops it from the cache; a store
     * lookup failure is only logged, but a failure while blocking or removing becomes a
     * PublishException.
     */
    public void onUnpublish(ServiceEndpoint serviceEndpoint)
        throws PublishException
    {
        if (providers.size() == 0) {
            return;
        }
        String spath = serviceEndpoint.getPath();
        String[] ids = null;
        try {
            ids = persistentStore.findSequenceIDs(spath);
        } catch (PersistentStoreException ex) {
            log.error(
                        "An exception while finding sequences, no sequence has " +
                        "been loaded, not processed messages may remain unblocked.", ex);
            return;
        }

        try {
            for (int i = 0; i < ids.length; i++) {
                String id = ids[i];

                ISequence inseq = getSequence(id, false, serviceEndpoint);
                ISequence otseq = getSequence(id, true, serviceEndpoint);
                // The provider name is read from the input sequence when present, otherwise from
                // the output one.
                ISequence anyseq = (inseq == null ? otseq : inseq);

                //block the sequences of this endpoint, then remove them from the cache
                if (anyseq != null) {
                    // An unknown provider name is logged and blocking is skipped, but the
                    // sequences are still removed.
                    Provider provider = (Provider)providers.get(anyseq.getProviderName());
                    if (provider == null) {
                        log.error("Provider " + anyseq.getProviderName() + "is not registered, the input " +
                        "sequence " + id + "cannot be stopped!!");
                    } else {
                        provider.blockSequence(anyseq, true);
                    }

                    if (inseq != null) {
                        removeSequence(inseq);
                    }
                    if (otseq != null) {
                        removeSequence(otseq);
                    }
                    // Called once per id that had a sequence, so the endpoint's registration count
                    // drops by one for each such id.
                    unregisterSequenceForProcessing(serviceEndpoint);
                }
            }
        } catch (SequenceException ex) {
            throw new PublishException(ex);
        }

    }

    /**
     * Passes a checker that reports true only while the sequence is not expired, along with a
     * worker that evicts it from the cache and releases it; the record in the store is left
     * untouched.
     */
    private final void removeSequence(final ISequence seq)
        throws SequenceException
    {
        invocationTemplate(
            new Checker() {
                public boolean check()
                    throws SequenceException
                {
                    return (!seq.isExpired());
                }
            },
            new Worker() {
                public Object work()
                    throws SequenceException
                {
                    sequenceCache.remove(seq);
                    seq.release();

                    //no notification of destroy listeners is necessary in this case
                    return null;
                }
            }, null);
    }


    /**
     * Writes the sequence's current data to the store, wrapping store errors.
     */
    void update(SequenceImpl seq)
        throws SequenceException
    {
        try {
            persistentStore.updateSequence(seq);
        } catch (PersistentStoreException ex) {
            throw new SequenceException(ex);
        }
    }

    /**
     * Does nothing when no provider with the sequence's name is registered.
     */
    void onMessageConfirmation(ISequence sequence, long messageNumber)
        throws ResourceOperationException, SequenceException {
        Provider provider = (Provider)providers.get(sequence.getProviderName());
        if (provider != null)
            provider.onMessageConfirmation(sequence, messageNumber);
    }

    /**
     * Maps the new state's value to a listener callback: 1 calls onDelivered, 2 onComplete, 3
     * onBroken with the given exception, and any other value notifies no one. Listeners are those
     * of the sequence's processing, read from a copy.
     */
    void onSetState(ISequence sequence, Sequence.State previousState, Sequence.State state, SequenceException s)
                                  throws SequenceException {
        int val = state.getValue();
        //notification of listeners for local processings (in async processing)
        Iterator iterator = getCloneListenersForProcessing(sequence.getProcessing());
        if (iterator!=null) {
            while (iterator.hasNext()) {
                SequenceListener listener = (SequenceListener)iterator.next();
                switch(val) {
                    case 1:
                        listener.onDelivered(sequence, previousState);
                        break;
                    case 2:
                        listener.onComplete(sequence, previousState);
                        break;
                    case 3:
                        listener.onBroken(s, previousState);
                        break;
                    }
                }
            }
    }

    //notifies all providers that the sequence is broken
    void onBroken(String id, boolean output) throws SequenceException
    {
        // Iterates a copy, as in createSequence, so providers can change during the callbacks.
        Set set = ((Map)((HashMap)providers).clone()).entrySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            Provider provider = (Provider)entry.getValue();
            provider.onBroken(id, output);
        }
    }

    /**
     * Returns an iterator over a copy of the listeners, or null when none are registered for the
     * processing.
     */
    private Iterator getCloneListenersForProcessing(Processing p) {
        if (p!=null) {
            //special case: for an async client endpoint the listeners
            //are looked up for its ServiceClient
            if (p instanceof ServiceEndpointImpl) {
                ServiceEndpointImpl se = (ServiceEndpointImpl)p;
                // For an endpoint whose type is 1, the listeners are taken from the ServiceClient
                // stored under "async.client" in its context data, not from the endpoint.
                if (se.getType()==1) {
                    p = (ServiceClient)se.getContext().getContextData().get("async.client");
                }
            }
        }
        return processingHelper.getListenersIteratorClone(p);
    }

    /**
     * Re-keys the sequence in the expiration queue with the same negated expiry time used on
     * insert.
     */
    void onSetExpires(ISequence sequence) throws SequenceException {
        Date expires = sequence.getExpires();
        expirationQueue.update(sequence, -expires.getTime());
    }

    /**
     * A null name returns null without a map lookup.
     */
    Provider getProvider(String name) {
        if (name == null) {
            return null;
        }
        return (Provider)providers.get(name);
    }

    /**
     * Asks the store for all records matching pmatch in the given direction; a null or empty
     * result gives NO_ISEQUENCE, otherwise each record maps to a cached or new instance in store
     * order.
     */
    private ISequence[] getSequences(final String pmatch,
                                     final Processing processing,
                                     final boolean output)
        throws SequenceException
    {
        return (ISequence[])invocationTemplate(
            null, new Worker() {
                public Object work() throws SequenceException {
                    ISequence[] reply = NO_ISEQUENCE;
                    List lst = null;
                    try {
                        lst = persistentStore.findSequences(pmatch, output);
                    } catch (PersistentStoreException ex) {
                        throw new SequenceException(ex);
                    }
                    if (lst != null && lst.size() != 0) {
                        reply = new ISequence[lst.size()];
                        for (int i = 0; i < lst.size(); i++) {
                            PersistentSequenceStore.SequenceData data = (PersistentSequenceStore.SequenceData)lst.get(i);
                            reply[i] = getOrCreateSequence(data, processing);
                        }
                        return reply;
                    }
                    return reply;
                }
                }, null);
    }

    /**
     * Both callers hold the providers lock, so the null check and the creation cannot interleave;
     * the queue is given the store and this registry.
     */
    private void startExpirationThreadOnce()
    {
        if (expirationQueue == null) {
            //the queue is created only if there is a provider
            expirationQueue = new SequenceQueueImpl(persistentStore, this, "SequenceExpirationQueue");
            expirationQueue.start();
        }
    }

    /**
     * Expires the sequence and unregisters the processing.
     */
    protected void expire(final ISequence s) throws SequenceException {
        // The transaction listener releases the processing's registration only when the completion
        // status is 0.
        expire(s.getID(), s.isOutput(), new PropagationContext.TransactionListener() {
            public void beforeCompletion(PropagationContext tx) { }
            public void afterCompletion(PropagationContext tx, int status) {
                if (status == 0) {
                    unregisterSequenceForProcessing(s.getProcessing());
                }
            }
        });
    }

    /**
     * Expires the sequence.
     */
    protected void expire(final String id, final boolean output) throws SequenceException {
        expire(id, output, null);
    }

    /**
     * Providers are told the sequence is broken before it is removed from the cache and deleted
     * from the store; a store failure is wrapped as SequenceException, and the listener, when
     * given, is passed to the invocation.
     */
    private void expire(final String id, final boolean output, PropagationContext.TransactionListener listener)
        throws SequenceException
    {
        invocationTemplate(null, new Worker() {
            public Object work() throws SequenceException {
                onBroken(id, output);
                // delete sequence data
                sequenceCache.remove(id, output); // removes sequence if in cache
                try {
                    persistentStore.removeSequence(id, output);
                } catch (PersistentStoreException e) {
                    throw new SequenceException(e);
                }
                return null;
            }
            }, listener);
    }


    /**
     * Holds the sequence lock for the whole query and releases it in finally, including on the
     * early return. A sequence with no provider name is NOT_PRESENT; otherwise the named provider
     * answers, and its ResourceOperationException or CompletionException becomes a
     * SequenceException.
     */
    protected Sequence.MessageState getMessageState(ISequence sequence, long messageId)
        throws SequenceException
    {
        sequence.lock();
        try {
            String name = sequence.getProviderName();
            if (name == null) {
                return  Sequence.MessageState.NOT_PRESENT;
            }
            Provider provider = (Provider)providers.get(name);
            return provider.getMessageState(sequence, messageId);
        } catch (ResourceOperationException ex) {
            throw new SequenceException(ex);
        } catch (CompletionException ex) {
            throw new SequenceException(ex);
        } finally {
            sequence.unlock();
        }
    }

    /**
     * Every other invocationTemplate overload ends here. SequenceException and unchecked
     * exceptions pass through unchanged; any other checked exception from Template.invoke is
     * wrapped in a SequenceException.
     */
    public Object invocationTemplate(Checker checker, Worker worker, PropagationContext.TransactionListener listener)
        throws SequenceException
    {
        try {
            return Template.invoke(sequenceCache, checker, worker, listener);
        } catch (SequenceException ex) {
            throw ex;
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new SequenceException(ex);
        }
    }

    public Object invocationTemplate(Worker worker, PropagationContext.TransactionListener listener)
        throws SequenceException
    {
        return invocationTemplate(null, worker, listener);
    }

    public Object invocationTemplate(Worker worker)
        throws SequenceException
    {
        return invocationTemplate(null, worker, null);
    }

    /**
     * An Invoker is both Checker and Worker, so the same object is passed in both roles.
     */
    public Object invocationTemplate(Invoker invoker, PropagationContext.TransactionListener listener)
        throws SequenceException
    {
        return invocationTemplate(invoker, (Worker)invoker, listener);
    }

    public Object invocationTemplate(Invoker invoker)
        throws SequenceException
    {
        return invocationTemplate(invoker, (Worker)invoker, null);
    }

    // --------------------------------------------------------------------------
    // processing registry
    private static final ProcessingHelper processingHelper = new ProcessingHelper();

    /**
     * Its maps are static, so one registry of processings and listeners is shared by all
     * instances; every method is synchronized on the helper.
     */
    private static class ProcessingHelper {
        private static class ProcessingInfo {
            /**
             * IDs come from a class-wide counter, so the first ProcessingInfo gets 0, the next 1,
             * and so on; they are not reused after unregistration.
             */
            private long id = topOfIDs++;
            private long sequences = 0;
            private volatile static long topOfIDs = 0;

            public ProcessingInfo() {
            }

            public long getId() {
                return id;
            }

            public long getSequences() {
                return sequences;
            }

            /**
             * Pre-increment returns the new count, so the first registration returns 1.
             */
            public long registerSequence() {
                return ++sequences;
            }

            public long unregisterSequence() {
                return --sequences;
            }

            public String toString() {
                return "ProcessingInfo, id: " + id + " registered for " + sequences + " sequences";
            }

        }

        /**
         * Maps each id handed out by registerSequenceForProcessing back to its processing, for
         * getProcessing.
         */
        private final static Map processingIDToProcessing = new HashMap();
        private final static Map processingToProcessingInfo = new HashMap();


        /**
         * Weak keys let a processing's listener list disappear once the processing is otherwise
         * unreachable.
         */
        private final static Map sequenceListeners = new WeakHashMap();

        synchronized Processing getProcessing(long id) {
            Processing p = (Processing)processingIDToProcessing.get(new Long(id));
            return p;
        }


        /**
         * The first registration creates a ProcessingInfo and entries in both maps; later ones
         * only raise the count. The returned id stays the same for a processing while its count is
         * above zero.
         */
        synchronized long registerSequenceForProcessing(Processing processing) throws SequenceException {
            if (processing == null) {
                throw new SequenceException("Processing is null!!");
            }
            ProcessingInfo info = (ProcessingInfo)processingToProcessingInfo.get(processing);
            if (info == null) {
                info = new ProcessingInfo();
                processingToProcessingInfo.put(processing, info);
                processingIDToProcessing.put(new Long(info.getId()), processing);
            }
            info.registerSequence();
            return info.getId();
        }

        /**
         * When the count reaches 0, both map entries are removed, so a later registration of the
         * same processing gets a new id; for example, two registrations give a count of 2, and two
         * unregistrations bring it to 1 and then 0, removing the entries.
         */
        synchronized void unregisterSequenceForProcessing(Processing processing) {
            ProcessingInfo info = (ProcessingInfo)processingToProcessingInfo.get(processing);
            long sequences = info.unregisterSequence();
            if (sequences == 0) {
                processingToProcessingInfo.remove(processing);
                processingIDToProcessing.remove(new Long(info.getId()));
            }
        }

        /**
         * Duplicate listeners are ignored, so a listener added twice is notified once and a single
         * remove drops it.
         */
        synchronized void addSequenceListener(SequenceListener listener, Processing processing) {
            synchronized (sequenceListeners) {
                List list = (List)sequenceListeners.get(processing);
                if (list == null) {
                    list = new LinkedList();
                    sequenceListeners.put(processing, list);
                }
                if (!list.contains(listener)) {
                    list.add(listener);
                }
            }
        }

        synchronized void removeSequenceListener(SequenceListener listener, Processing processing) {
            List list = (List)sequenceListeners.get(processing);
            if (list != null) {
                list.remove(listener);
                // Empty lists are dropped, so getListenersIteratorClone returns null rather than
                // an empty iterator.
                if (list.isEmpty()) {
                    sequenceListeners.remove(processing);
                }
            }
        }

        /**
         * Cloning under the lock lets callers iterate and run callbacks without the lock while the
         * list changes.
         */
        synchronized Iterator getListenersIteratorClone(Processing processing) {
            LinkedList listeners = (LinkedList)sequenceListeners.get(processing);
            return (listeners == null ? null: ((List)listeners.clone()).iterator());
        }

        /**
         * The id counter is not reset, so ids issued after a clear continue from where they were.
         */
        synchronized void clear() {
            processingIDToProcessing.clear();
            processingToProcessingInfo.clear();
            sequenceListeners.clear();
        }
    }


    public void addSequenceListener(SequenceListener listener, Processing processing) {
        processingHelper.addSequenceListener(listener, processing);
    }

    public void removeSequenceListener(SequenceListener listener, Processing processing) {
        processingHelper.removeSequenceListener(listener, processing);
    }

    /**
     * Returns null when the id is not currently registered.
     */
    public Processing getProcessing(long id) {
        return processingHelper.getProcessing(id);
    }


    /**
     * Throws SequenceException for a null processing.
     */
    public long registerSequenceForProcessing(Processing processing) throws SequenceException {
        return processingHelper.registerSequenceForProcessing(processing);
    }

    public void unregisterSequenceForProcessing(Processing processing) {
        processingHelper.unregisterSequenceForProcessing(processing);
    }

    // --------------------------------------------------------------------------
    private interface Invoker
        extends Checker, Worker
    {
    }
}
