/*
 * Boots the runtime with only the sequence registry module and drives the Sequence API against an
 * in-memory store, checking which provider and listener calls a created and then expired sequence
 * produces. Callbacks arrive on other threads, so record appends to the shared events list under
 * its monitor and wakes the test, which waits with a deadline. The second test registers the store
 * in Context before Wasp.init and creates an output sequence. It then backdates the expiry and
 * waits for the expiration thread to break the sequence, remove it from the store and unregister
 * its processing. Stopping the runtime must also end that thread.
 */
package com.ixretia.wasp.sequence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.garnetor.wasp.Context;
import org.ixretia.wasp.Wasp;
import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.sequence.ISequenceRegistry;
import org.ixretia.wasp.sequence.PersistentSequenceStore;
import org.ixretia.wasp.sequence.Provider;
import org.ixretia.wasp.sequence.Sequence;
import org.ixretia.wasp.sequence.SequenceException;
import org.ixretia.wasp.sequence.SequenceListener;
import org.ixretia.wasp.webservice.Processing;
import org.junit.After;
import org.junit.Test;

/**
 * Starts the runtime with the sequence registry module and a store, creates a sequence through
 * the Sequence API and lets the expiration thread expire it.
 */
public class SequenceRegistryImplTest {

  /** Provider and listener calls, in order. */
  final List events = new ArrayList();

  /** Store keeping the sequences and the queue records in memory. */
  static class MemoryStore implements PersistentSequenceStore {
    /**
     * Sequences by ID, filled by insert and update and emptied by removal.
     */
    final Map sequences = new HashMap();
    /**
     * Queue priority by sequence ID; the path and direction arguments are not stored.
     */
    final Map queue = new HashMap();

    public synchronized void insertSequence(ISequence s) { sequences.put(s.getID(), s); }
    public synchronized void updateSequence(ISequence s) { sequences.put(s.getID(), s); }
    /**
     * The lookup methods return null or an empty array, so the store keeps state only through its
     * insert, update, queue and remove calls.
     */
    public SequenceData getSequence(String id, boolean output) { return null; }
    public SequenceData findSequence(String id, boolean output) { return null; }
    public List findSequences(String id, boolean output) { return null; }
    public synchronized void removeSequence(String id, boolean output) { sequences.remove(id); }
    public String[] findSequenceIDs(String prefix) { return new String[0]; }
    public synchronized void enqueueSequence(String id, boolean output, String path, long priority) { queue.put(id, Long.valueOf(priority)); }
    public synchronized void updateSequence(String id, boolean output, String path, long priority) { queue.put(id, Long.valueOf(priority)); }
    public synchronized void removeSequence(String id, boolean output, String path) { queue.remove(id); }

    /**
     * Returns the queued ID with the highest priority, or null when the queue is empty; the queue
     * name is not used. With priority 5 for x and 9 for y, y is returned; on a tie the strict
     * comparison keeps whichever ID the HashMap iteration reached first.
     */
    public synchronized QueueRecord getFirstSequence(String name) {
      String first = null;
      for (java.util.Iterator i = queue.keySet().iterator(); i.hasNext();) {
        String id = (String) i.next();
        if (first == null || ((Long) queue.get(id)).longValue() > ((Long) queue.get(first)).longValue()) {
          first = id;
        }
      }
      if (first == null) {
        return null;
      }
      final String id = first;
      final long priority = ((Long) queue.get(id)).longValue();
      return new QueueRecord() {
        public String getID() { return id; }
        // Every record reports itself as an output sequence, whatever direction it was queued
        // with.
        public boolean isOutput() { return true; }
        public long getPriority() { return priority; }
      };
    }
  }

  @After
  public void tearDown() {
    Wasp.destroy();
    System.getProperties().remove("wasp.location");
    System.getProperties().remove("wasp.config.location");
  }

  void record(String event) {
    synchronized (events) {
      events.add(event);
      // notifyAll wakes a test waiting on events so it rechecks the count.
      events.notifyAll();
    }
  }

  /** Writes a configuration listing the sequence registry module and points the runtime to it. */
  static void configure() throws Exception {
    File dir = File.createTempFile("wasp", "");
    dir.delete();
    dir.mkdir();
    FileWriter w = new FileWriter(new File(dir, "test.xml"));
    w.write("<config>\n"
            + "  <module name='sequenceRegistry' className='" + SequenceRegistryImpl.class.getName() + "'/>\n"
            + "</config>\n");
    w.close();
    System.setProperty("wasp.location", dir.getPath());
    System.setProperty("wasp.config.location", "test.xml");
  }

  @Test
  public void withoutStoreAndProviderTheModuleStartsButCreatesNoSequence() throws Exception {
    configure();
    Wasp.init();
    assertTrue(Context.getInstance(ISequenceRegistry.CORE_SEQUENCE_REGISTRY) instanceof SequenceRegistryImpl);
    // With no store registered and no provider added, the registry still starts, but creating a
    // sequence fails with IllegalStateException.
    try {
      Sequence.createOutputSequence(new Processing() { });
      fail();
    } catch (IllegalStateException e) {
      // "No Sequence API provider installed"
    }
  }

  @Test
  public void expiresACreatedSequenceAndStopsWithTheServer() throws Exception {
    configure();
    MemoryStore store = new MemoryStore();
    // The store is registered under the interface's class name before init, so the registry finds
    // it when it starts.
    Context.registerInstance(PersistentSequenceStore.class.getName(), store);
    Wasp.init();

    ISequenceRegistry registry = (ISequenceRegistry) Context.getInstance(ISequenceRegistry.CORE_SEQUENCE_REGISTRY);
    registry.addProvider("test", new Provider() {
      public void onCreate(ISequence s) { record("provider created"); }
      public void onBroken(String id, boolean output) { record("provider broken"); }
      public void onMessageConfirmation(ISequence s, long n) { }
      public Sequence.MessageState getMessageState(ISequence s, long n) { return null; }
      public void blockSequence(ISequence s, boolean blocked) { }
    });
    Processing client = new Processing() { };
    Sequence.addSequenceListener(new SequenceListener() {
      public void onCreate(Sequence s) { record("listener created"); }
      public void onDelivered(Sequence s, Sequence.State previous) { }
      public void onComplete(Sequence s, Sequence.State previous) { }
      public void onBroken(SequenceException e, Sequence.State previous) { record("listener broken " + previous); }
    }, client);

    Sequence sequence = Sequence.createOutputSequence(client);
    assertTrue(sequence.getID().startsWith("urn:"));
    assertTrue(store.sequences.containsKey(sequence.getID()));
    assertTrue(store.queue.containsKey(sequence.getID()));

    // An expiry one second in the past makes the sequence due at once for the expiration thread.
    sequence.setExpires(new Date(System.currentTimeMillis() - 1000));
    synchronized (events) {
      long end = System.currentTimeMillis() + 10000;
      // wait releases the monitor, so callbacks can record while the test waits; the loop stops at
      // four events or after ten seconds.
      while (events.size() < 4 && System.currentTimeMillis() < end) {
        events.wait(500);
      }
    }
    // Expected order: provider, then listener, on creation; then provider, then listener, on
    // expiry, with the listener told the sequence was DELIVERED before it broke.
    assertEquals(Arrays.asList(new String[] {"provider created", "listener created", "provider broken",
        "listener broken DELIVERED"}), events);
    assertTrue(sequence.isExpired());
    // the expiry unregisters the sequence's processing once its transaction has completed
    long processingId = ((ISequence) sequence).getProcessingId();
    long end = System.currentTimeMillis() + 10000;
    // Polls every 10 ms, for at most ten seconds, until the registry no longer knows the
    // processing.
    while (registry.getProcessing(processingId) != null && System.currentTimeMillis() < end) {
      Thread.sleep(10);
    }
    assertNull(registry.getProcessing(processingId));
    assertFalse(store.sequences.containsKey(sequence.getID()));
    assertFalse(store.queue.containsKey(sequence.getID()));

    // The thread is looked up by name before destroy, so the test can join it afterwards and prove
    // that it ended.
    Thread queue = findThread("SequenceExpirationQueue");
    Wasp.destroy();
    queue.join(5000);
    assertFalse(queue.isAlive());
  }

  static Thread findThread(String name) {
    // Ten spare slots leave room for threads started between activeCount and enumerate, which
    // fills at most the array's length.
    Thread[] threads = new Thread[Thread.activeCount() + 10];
    int n = Thread.enumerate(threads);
    for (int i = 0; i < n; i++) {
      if (name.equals(threads[i].getName())) {
        return threads[i];
      }
    }
    throw new AssertionError("no thread " + name);
  }
}
