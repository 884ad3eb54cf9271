package org.ixretia.wasp.sequence;

import org.ixretia.wasp.transaction.PropagationContext;
import org.ixretia.wasp.webservice.Processing;

/**
 * Registry that creates, finds and stores sequences; work on them runs through invocationTemplate
 * so it happens inside a persistent store transaction.
 */
public interface ISequenceRegistry {

    public interface Worker extends org.ixretia.wasp.transaction.Worker {
        public Object work() throws SequenceException;
    }

    public interface Checker extends org.ixretia.wasp.transaction.Checker {
        public boolean check() throws SequenceException;
    }

    /**
     * Class name the static helpers load through Context.getInstance to reach the registry
     * implementation.
     */
    public static final String CORE_SEQUENCE_REGISTRY = "org.ixretia.wasp.sequence.ISequenceRegistry";

    /**
     * Creates new sequence.
     *
     * @param id External (client-server) sequence ID.
     * @param generateSuffix Whether to generate sequence ID suffix
     * @param provider Reference to sequence provider.
     * @param output Whether creating output sequence.
     * @throws SequenceException In case of sequence persistence
     * problems.
     */
    public abstract ISequence createSequence(String id, boolean generateSuffix, Processing provider, boolean output)
        throws SequenceException;

    /**
     * Searches for given sequence.
     *
     * @param id External (client-server) sequence ID.
     * @param matchPrefix Whether prefix matching should be used
     * @param provider Reference to sequence provider.
     * @param output Whether input or output sequence should be returned.
     * @return Matching sequence or null, if not found.
     * @throws SequenceException In case of sequence persistence
     * problems.
     */
    public abstract ISequence getSequence(String id, boolean matchPrefix, Processing provider, boolean output)
        throws SequenceException;


    /**
     * Lookup by ID and direction alone, with no provider and no prefix matching.
     */
    public abstract ISequence getSequence(String id, boolean output) throws SequenceException;

    /**
     * Return all sequences matching given prefix
     *
     * @param id External (client-server) sequence ID.
     * @param provider Reference to sequence provider.
     * @return array of matching sequences
     * @throws SequenceException In case of sequence persistence
     * problems.
     */
    public abstract ISequence[] getOutputSequences(String id, Processing provider)
            throws SequenceException;

    /**
     * First searches for input sequence with given ID and when this one is not
     * found, the output sequence with the same ID is returned. If they doesn't exist,
     * the output sequence with correct ID is created.
     *
     * @param id External (client-server) sequence ID.
     * @param provider Provider
     * @param outputId Id of output sequence to create
     * @return Matching, found or newly created persistent sequence.
     * @throws SequenceException In case of sequence persistence
     * problems or when correct sequence provider could not be determined.
     */
    public abstract ISequence getAndCreateSequence(String id, Processing provider,
            String outputId) throws SequenceException;

    /**
     * Provider names map to the Provider callbacks; a sequence records its provider by name.
     */
    public abstract void addProvider(String name, Provider provider);

    public abstract void removeProvider(String name);

    /**
     * Performs named work in a global persistent store context.
     * @param work The sequence resource transactional worker.
     * @throws SequenceException In case when system transaction is rolled back
     * or when other persistence errors occure.
     * @return Return value of work method of given worker.
     */
    public abstract Object invocationTemplate(Checker checker, Worker work, PropagationContext.TransactionListener listener)
            throws SequenceException;

    /**
     * Adds sequence listener
     *
     * @param listener Listener
     * @param provider Sequence provider
     */
    public abstract void addSequenceListener(SequenceListener listener, Processing provider);

    /**
     * Remove sequence listener
     *
     * @param listener Listener
     * @param provider Sequence provider
     */
    public abstract void removeSequenceListener(SequenceListener listener, Processing provider);

    /**
     * Find processing instance
     *
     */
    public Processing getProcessing(long id);

    /**
     * Registers sequence for sequence processing.
     */
    public long registerSequenceForProcessing(Processing provider) throws SequenceException;

    /**
     * Undoes registerSequenceForProcessing for the given provider.
     */
    public void unregisterSequenceForProcessing(Processing provider) throws SequenceException;
}
