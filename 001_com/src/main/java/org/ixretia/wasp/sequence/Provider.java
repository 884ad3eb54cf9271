package org.ixretia.wasp.sequence;

import org.ixretia.wasp.transaction.CompletionException;
import org.ixretia.wasp.transaction.ResourceOperationException;

/**
 * Callbacks a sequence provider implements; the registry calls them on creation, breakage,
 * confirmation and blocking.
 */
public interface Provider {

    /**
     * Called when there is needed to create internal representation of the
     * sequence. Sequence has to be activated after the proper setup.
     *
     * @param sequence Sequence to be setup.
     * @throws SequenceException in case of processing problems.
     */
    public void onCreate(ISequence sequence) throws SequenceException;

    /**
     * Called when sequence broke.
     *
     * @param id the sequence id.
     * @param output whether the sequence is an output sequence.
     */
    public void onBroken(String id, boolean output) throws SequenceException;

    /**
     * Called when message has been received/sent confirmation.
     *
     * @param sequence messages of this one are being confirmed.
     * @param messageNumber number of confirmed message.
     * @throws ResourceOperationException when it's necessary to suspend
     * processing of global transaction.
     * @throws SequenceException In case of other processing problems.
     */
    public void onMessageConfirmation(ISequence sequence, long messageNumber)
            throws ResourceOperationException, SequenceException;

    /**
     * Returns state of given message.
     *
     * @param sequence messages of this one are being confirmed.
     * @param messageNumber number of message.
     * @return Message state as one of Sequence.MessageState.NOT_DELIVERED,
     * DELIVERED or NOT_PRESENT
     * @throws ResourceOperationException when it's necessary to suspend
     * processing of global transaction.
     * @throws SequenceException In case of other processing problems.
     * @throws CompletionException When global transaction has to be aborted.
     */
    public Sequence.MessageState getMessageState(ISequence sequence, long messageNumber)
            throws ResourceOperationException, SequenceException, CompletionException;

    /**
     * Blocks sequence delivery or processing (input case).
     * @param sequence The message will be blocked.
     * @param blocked whether to block the sequence.
     * @throws SequenceException In case of other processing problems.
     */
    public void blockSequence(ISequence sequence, boolean blocked)
            throws SequenceException;
}
