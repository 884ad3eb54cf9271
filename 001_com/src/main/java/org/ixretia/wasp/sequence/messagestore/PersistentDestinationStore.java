/*
 * Adds destination-side writes to the message store: inserting a message with its marked flag and
 * receive time, marking it later, and deleting it, each keyed by direction and message number.
 */
package org.ixretia.wasp.sequence.messagestore;

import java.io.Externalizable;

import org.ixretia.wasp.sequence.PersistentStoreException;

public interface PersistentDestinationStore extends PersistentMessageStore {

  void insert(String direction, long messageNumber, Externalizable message,
        boolean marked, long timeReceived) throws PersistentStoreException;

  void setMarked(String direction, long messageNumber) throws PersistentStoreException;

  void delete(String direction, long messageNumber) throws PersistentStoreException;

}
