package org.ixretia.wasp.sequence;

import org.garnetor.util.WrappedException;

/**
 * Wrapped exception that has reference to problematic sequence instance
 */
public class SequenceException extends WrappedException {

    private Sequence sequence;

    /**
     * Constructs new exception with the specified detail message nested exception and sequence
     *
     * @param message
     * @param ex
     * @param sequence problematic sequence instance
     */
    public SequenceException(String message, Throwable ex, Sequence sequence) {
        // When a sequence is given but no message, the message becomes "Sequence " plus its ID.
        super((sequence == null ? message : (message == null ? "Sequence " + sequence.getID() : message)), ex);
        this.sequence = sequence;
    }

    /**
     * Constructs new exception with the specified detail message and sequence
     *
     * @param message
     * @param sequence problematic sequence instance
     */
    public SequenceException(String message, Sequence sequence) {
        super(sequence == null ? message : (message == null ? "Sequence " + sequence.getID() : message));
        this.sequence = sequence;
    }

    /**
     * Constructs new exception with the nested exception and sequence
     *
     * @param ex
     * @param sequence problematic sequence instance
     */
    public SequenceException(Throwable ex, Sequence sequence) {
        super(ex);
        this.sequence = sequence;
    }

    public SequenceException(Sequence sequence) {
        this.sequence = sequence;
    }

    /**
     * Returns problematic sequence instance
     */
    public Sequence getSequence() {
        return sequence;
    }

    public SequenceException() {
    }

    public SequenceException(java.lang.String message) {
        super(message);
    }

    public SequenceException(java.lang.String message, Throwable ex) {
        super(message, ex);
    }

    public SequenceException(Throwable ex) {
        super(ex);
    }
}
