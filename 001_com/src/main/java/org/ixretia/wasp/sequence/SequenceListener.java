package org.ixretia.wasp.sequence;

/**
 * Listener of the sequences of one processing (client or endpoint), registered through
 * {@link Sequence#addSequenceListener}. It is told about changes once the transaction that made
 * them has committed.
 */
public interface SequenceListener {

    /**
     * A sequence was created.
     */
    public void onCreate(Sequence sequence);

    /**
     * The sequence became DELIVERED.
     *
     * @param previousState the state before the change
     */
    public void onDelivered(Sequence sequence, Sequence.State previousState);

    /**
     * The sequence became COMPLETE.
     *
     * @param previousState the state before the change
     */
    public void onComplete(Sequence sequence, Sequence.State previousState);

    /**
     * The sequence became BROKEN.
     *
     * @param reason the reason, holding the sequence (SequenceException.getSequence()); may be null
     * @param previousState the state before the change
     */
    public void onBroken(SequenceException reason, Sequence.State previousState);
}
