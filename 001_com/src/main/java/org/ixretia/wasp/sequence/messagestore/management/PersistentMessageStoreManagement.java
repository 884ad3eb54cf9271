package org.ixretia.wasp.sequence.messagestore.management;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

import org.ixretia.wasp.sequence.PersistentStoreException;

/**
 *  Management interface of persistent sequence data storage.
 */
public interface PersistentMessageStoreManagement {
    
    /** message stored on source */
    public interface PersistentSourceMessageData extends PersistentMessageData {
         public long getTimeToReschedule();
         public Serializable getMetadata(); // structure depending on client
    }

    /** message stored on destination */
    public interface PersistentDestinationMessageData extends PersistentMessageData {        
        public long getTimeWhenReceived();
        public boolean isMarked();
    }

    /** Data common for messages stored on either source or destination */ 
    public interface PersistentMessageData {
        public String getSequenceId();
        public long getMessageNumber();
        public boolean isBlocked();
        public boolean isActive();
        public Serializable getMessage(); // structure depending on client
    }

    /** Deletes records in source and destination tables */
    public int clear();

    /**
     * Unlike the other selects, this one returns an Iterator rather than a Collection and declares
     * no PersistentStoreException.
     */
    public Iterator select(ClassLoader loader); // returned collection is of type PersistentMessageData

    public Collection select(String source, String prefix, ClassLoader loader) throws PersistentStoreException; // returned collection is of type PersistentMessageData

    public Collection select(String source, long fromMessageNumber, long toMessageNumber, String prefix, ClassLoader loader) throws PersistentStoreException; // returned collection is of type PersistentMessageData

    
    /**
     * The only delete that takes neither an instanceId nor a source argument.
     */
    public int deleteForAnyInstance(String prefix) throws PersistentStoreException;

    public int delete(String instanceId, String prefix) throws PersistentStoreException;

    public int delete(String source, long fromMessageNumber, long toMessageNumber, String prefix) throws PersistentStoreException;

    /**
     * Argument order differs between overloads: deleteByPrefix starts with instanceId, while
     * deleteByEndpoint starts with source and puts endpoint before the range. All arguments are
     * Strings and longs, so a swapped argument still compiles.
     */
    public int deleteByPrefix(String instanceId, long fromMessageNumber, long toMessageNumber, String prefix) throws PersistentStoreException;
    public int deleteByPrefix(String instanceId, String prefix) throws PersistentStoreException;

    public int deleteByEndpoint(String source, String endpoint, long fromMessageNumber, long toMessageNumber, String prefix) throws PersistentStoreException;
    public int deleteByEndpoint(String source,  String endpoint, String prefix) throws PersistentStoreException;
}
