package org.ixretia.wasp.sequence.messagestore;

import java.io.Externalizable;
import java.util.Iterator;

import org.garnetor.util.LongSet;
import org.ixretia.wasp.sequence.PersistentStoreException;

public interface PersistentSourceStore extends PersistentMessageStore {

  /**
   * Metadata is stored alongside the message but read back separately through selectMetadata.
   */
  public void insert(String direction, long messageNumber, Externalizable message,
        Externalizable metadata, long timeToReschedule) throws PersistentStoreException;

  /**
   * Returns metadata for the given sequence and message numbers.
   * Object order is not important, null metadata are allowed.
   */
  public Iterator selectMetadata(String direction, LongSet messages, ClassLoader classLoader)
        throws PersistentStoreException;

  public void updateTimeToReschedule(String direction, long messageNumber,
        long timeToReschedule) throws PersistentStoreException;

  /**
   * Deletion is batched through a LongSet, unlike the single-number delete of the destination
   * store.
   */
  public void delete(String direction, LongSet messages) throws PersistentStoreException;

}
