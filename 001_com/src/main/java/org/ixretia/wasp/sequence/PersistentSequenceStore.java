package org.ixretia.wasp.sequence;

import java.io.Serializable;
import java.util.List;

/**
 * Storage backend for sequence state and for the per-endpoint processing queue; every failure is
 * reported as PersistentStoreException.
 */
public interface PersistentSequenceStore {

    /**
     * Queue entry identifying a sequence by ID plus direction, with its processing priority.
     */
    public interface QueueRecord {
        String getID();
        boolean isOutput();
        long getPriority();
    }

    /**
     * Represents information contained in a sequence instance on a persistent store
     */
    public interface SequenceData {

        /**
         * Key fields: a sequence is identified by its ID together with its direction, so an input
         * and an output sequence can share an ID.
         */
        String getIdPK();

        boolean isOutputPK();

        int getState();

        long getCurrentLength();

        long getLength();

        String getEndpointPath();

        long getProcessingId();

        boolean isExpired();

        boolean isLastMessage();

        long getExpires();

        boolean isExplicitConfirmation();

        String getProviderName();

        /**
         * Opaque per-provider state stored with the sequence, such as SequenceProviderData.
         */
        Serializable getProviderMetadata();
    }

    /**
     * Inserts sequence into the store
     * @param sequence sequence to insert
     * @throws PersistentStoreException If insertion fails
     */
    public void insertSequence(ISequence sequence)
            throws PersistentStoreException;

    /**
     * Saves sequence to the store
     * @param sequence the sequence to save
     * @throws PersistentStoreException with nested exception information
     * in case of persistent store errors.
     */
    public void updateSequence(ISequence sequence)
            throws PersistentStoreException;

    /**
     * Loads all non-provider data of the sequence from the persistent store
     * @param id Internal (server-server, framework) sequence ID.
     * @param output Whether creating output sequence.
     * @return SequenceData
     * @throws PersistentStoreException with nested exception information
     * in case of persistent store errors.
     */
    public SequenceData getSequence(String id, boolean output)
            throws PersistentStoreException;

    /**
     * Loads all non-provider data of the sequence from the persistent store
     * without throwing exception if sequence was not found.
     * @param id Internal (server-server, framework) sequence ID.
     * @param output Whether creating output sequence.
     * @return SequenceData
     * @throws PersistentStoreException with nested exception information
     * in case of persistent store errors.
     */
    public SequenceData findSequence(String id, boolean output)
            throws PersistentStoreException;

    /**
     * Loads all output sequences for given id prefix
     *
     * @param id Internal (server-server, framework) sequence ID.
     * @param output Whether creating output sequence.
     * @return List of sequences
     * @throws PersistentStoreException with nested exception information
     * in case of persistent store errors.
     */
    public List findSequences(String id, boolean output)
            throws PersistentStoreException;

    /**
     * Removes data for the sequence from the persistent store
     * @param id Internal (server-server, framework) sequence ID.
     * @param output Whether creating output sequence.
     * @throws PersistentStoreException with nested exception information
     * in case of persistent store errors.
     */
    public void removeSequence(String id, boolean output)
            throws PersistentStoreException;

    /**
     * Returns sequence IDs matching given prefix
     * @param prefix
     * @throws PersistentStoreException with nested exception information
     * in case of persistent store errors.
     */
    public String[] findSequenceIDs(String prefix)
            throws PersistentStoreException;

    /**
     * Enqueues sequence for processing on given endpoint
     *
     * @param id sequence ID
     * @param output one bit
     * @param path endpoint path
     * @param priority processing priority
     * @throws PersistentStoreException with nested exception information
     * in case of persistent store errors.
     */
    void enqueueSequence(String id, boolean output, String path, long priority)
            throws PersistentStoreException;

    /**
     * Updates sequence priority for processing on given endpoint
     *
     * @param id sequence ID
     * @param output one bit
     * @param path endpoint path
     * @param priority updated processing priority
     * @throws PersistentStoreException with nested exception information
     * in case of persistent store errors.
     */
    void updateSequence(String id, boolean output, String path, long priority)
            throws PersistentStoreException;

    /**
     * Removes sequence from processig on given endpoint
     *
     * @param id sequence ID
     * @param output one bit
     * @param path endpoint path
     * @throws PersistentStoreException with nested exception information
     * in case of persistent store errors.
     */
    void removeSequence(String id, boolean output, String path)
            throws PersistentStoreException;

    /**
     * Returns first sequence for processing on given endpoint
     *
     * @param providerName
     * @throws PersistentStoreException
     */
    public QueueRecord getFirstSequence(String providerName)
            throws PersistentStoreException;
}
