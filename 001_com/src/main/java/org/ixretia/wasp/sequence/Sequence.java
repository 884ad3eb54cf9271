package org.ixretia.wasp.sequence;

import java.io.Serializable;
import java.util.Date;

import org.garnetor.wasp.Context;
import org.ixretia.wasp.webservice.CallContext;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.Processing;

/**
 * Represents sequence instance. Sequence is a message group.
 */
public abstract class Sequence {

    //pre-allocated empty array
    private static final Sequence[] NO_SEQUENCE = new Sequence[0];

    /**
     * Protected so that instances come only from subclasses created by the registry.
     */
    protected Sequence() {
    }

    /**
     * Cached registry class; it is filled lazily on first use without synchronization, so
     * concurrent first calls may each resolve it, and each gets the same class.
     */
    static Class iSequenceRegistryClass;

    /**
     * Creates new output sequence.
     *
     * @param provider Reference to sequence provider.
     * @return Reference to created sequence.
     */
    public static Sequence createOutputSequence(Processing provider) throws SequenceException {

        // A null ID with generateSuffix true leaves the whole ID to the registry.
        return createOutputSequence(null, true, provider);
    }

    /**
     * Creates new output sequence.
     *
     * @param id prefix of sequence ID.
     * @param generateSuffix Whether to generate sequence ID suffix
     * @param provider Reference to sequence provider.
     * @return Reference to created sequence.
     */
    public static Sequence createOutputSequence(String id, boolean generateSuffix, Processing provider) throws SequenceException {

        // Resolves the registry through Context each call; only the Class lookup is cached.
        ISequenceRegistry registry = (ISequenceRegistry)Context.getInstance(iSequenceRegistryClass != null ? iSequenceRegistryClass : (iSequenceRegistryClass = classForName(ISequenceRegistry.CORE_SEQUENCE_REGISTRY)));

        return registry.createSequence(id, generateSuffix, provider, true);
    }

    /**
     * Get output sequence with given ID using given Processing strategy instance.
     *
     * @param id sequence Id.
     * @param matchPrefix Whether to match sequence prefix
     * @param provider Reference to sequence provider.
     * @return Reference to found sequence or null if sequence with given ID doesn't exist.
     */
    public static Sequence getOutputSequence(String id, boolean matchPrefix, Processing provider) throws SequenceException {
       ISequenceRegistry registry = (ISequenceRegistry)Context.getInstance(iSequenceRegistryClass != null ? iSequenceRegistryClass : (iSequenceRegistryClass = classForName(ISequenceRegistry.CORE_SEQUENCE_REGISTRY)));
       return registry.getSequence(id, matchPrefix, provider, true);
    }

    /**
     * Get all output sequence with given prefix using given Processing strategy instance.
     *
     * @param id sequence Id.
     * @param provider Reference to sequence provider.
     * @return array of found sequences.
     */
    public static Sequence[] getOutputSequences(String id, Processing provider) throws SequenceException {
       ISequenceRegistry registry = (ISequenceRegistry)Context.getInstance(iSequenceRegistryClass != null ? iSequenceRegistryClass : (iSequenceRegistryClass = classForName(ISequenceRegistry.CORE_SEQUENCE_REGISTRY)));
       return registry.getOutputSequences(id, provider);
    }

    /**
     *  Returns active output sequence.
     */
    public static Sequence getActiveOutputSequence() throws IllegalStateException {
        // Needs a server-side call context; clients must use their service client call context
        // instead.
        CallContext ctx = Current.getCallContext();
        if (ctx == null)
            throw new IllegalStateException("Call context is not known, use service client call context instead.");

        // Same "sequence.output" ThreadLocal slot as ISequence.setActiveOutputSequence, so only
        // the current thread's value is returned.
        ThreadLocal slot = (ThreadLocal)ctx.getContextData().get("sequence.output");
        return slot != null ? (Sequence)slot.get() : null;
    }

    /**
     *  Returns active input sequence.
     */
    public static Sequence getActiveInputSequence() throws IllegalStateException {
        CallContext ctx = Current.getCallContext();
        if (ctx == null)
            throw new IllegalStateException("Call context is not known, use service client call context instead.");

        // Unlike the output slot, the input sequence is stored directly in the context map, not
        // per thread.
        return (Sequence) ctx.getContextData().get("sequence.input");
    }

    public abstract String getID();
    public abstract boolean isOutput();

    public abstract void setActive(boolean active) throws SequenceException;
    public abstract boolean isActive();

    public abstract Date getExpires();
    public abstract void setExpires(Date value) throws SequenceException;
    public abstract State getState();

    public abstract void abort() throws SequenceException;
    public abstract boolean isExpired();

    public abstract long getLength();
    public abstract long getCurrentLength();
    public abstract void setLength(long length) throws SequenceException;

    public abstract void setLastMessage() throws SequenceException;
    public abstract MessageState getMessageState(long messageNumber) throws SequenceException;
    public abstract long getCurrentMessageNumber();

    public abstract void setExplicitConfirmation(boolean explicit) throws SequenceException;
    public abstract boolean isExplicitConfirmation();
    public abstract void confirmCurrentMessage() throws SequenceException;
    public abstract void confirmMessage(long messageNumber) throws SequenceException;

    /**
     * Adds sequence listener
     *
     * @param listener Listener
     * @param provider Sequence provider
     */
    public static void addSequenceListener(SequenceListener listener, Processing provider) {
        ISequenceRegistry registry = (ISequenceRegistry)Context.getInstance(iSequenceRegistryClass != null ? iSequenceRegistryClass : (iSequenceRegistryClass = classForName(ISequenceRegistry.CORE_SEQUENCE_REGISTRY)));
        registry.addSequenceListener(listener, provider);
    }

    /**
     * Remove sequence listener
     *
     * @param listener Listener
     * @param provider Sequence provider
     */
    public static void removeSequenceListener(SequenceListener listener, Processing provider) {
        ISequenceRegistry registry = (ISequenceRegistry)Context.getInstance(iSequenceRegistryClass != null ? iSequenceRegistryClass : (iSequenceRegistryClass = classForName(ISequenceRegistry.CORE_SEQUENCE_REGISTRY)));
        registry.removeSequenceListener(listener, provider);
    }

    /**
     * Loads output sequence from persistent store
     *
     * @param id Sequence ID or prefix
     * @param matchPrefix whether to match sequence prefix
     * @param provider Sequence provider
     * @return loaded sequence or null
     */
    public static Sequence loadOutputSequence(String id, boolean matchPrefix, Processing provider) throws SequenceException {
        ISequenceRegistry registry = (ISequenceRegistry)Context.getInstance(iSequenceRegistryClass != null ? iSequenceRegistryClass : (iSequenceRegistryClass = classForName(ISequenceRegistry.CORE_SEQUENCE_REGISTRY)));
        Sequence result = null;

        // Only OPEN or DELIVERED sequences are returned; with prefix matching the first such match
        // in registry order wins.
        if (matchPrefix) {
            Sequence[] sequences = registry.getOutputSequences(id, provider);
            for (int i = 0; i < sequences.length; i++) {
                Sequence seq = sequences[i];
                if (seq.getState() == Sequence.State.OPEN || seq.getState() == Sequence.State.DELIVERED) {
                    result = seq;
                    break;
                }
            }
        } else {
            Sequence seq = registry.getSequence(id, matchPrefix, provider, true);
            if (seq != null && (seq.getState() == Sequence.State.OPEN || seq.getState() == Sequence.State.DELIVERED))
                result = seq;
        }
        return result;
    }

    /**
     * Loads output sequences from persistent store
     *
     * @param id Sequence prefix
     * @param provider Sequence provider
     * @return loaded sequences, empty array if none
     */
    public static Sequence[] loadOutputSequences(String id, Processing provider) throws SequenceException {
        ISequenceRegistry registry = (ISequenceRegistry)Context.getInstance(iSequenceRegistryClass != null ? iSequenceRegistryClass : (iSequenceRegistryClass = classForName(ISequenceRegistry.CORE_SEQUENCE_REGISTRY)));
        Sequence[] toimport = registry.getOutputSequences(id, provider);
        // Two passes: count first so the result array has exact size, e.g. 5 found with 2 OPEN
        // gives an array of length 2.
        int count = 0;

        for (int i = 0; i < toimport.length; i++) {
            Sequence seq = toimport[i];
            if (seq.getState() == Sequence.State.OPEN || seq.getState() == Sequence.State.DELIVERED)
                count++;
        }

        if (count > 0) {
            Sequence[] result = new Sequence[count];
            int k = 0;

            for (int i = 0; i < toimport.length; i++) {
                Sequence seq = toimport[i];
                if (seq.getState() == Sequence.State.OPEN || seq.getState() == Sequence.State.DELIVERED)
                    result[k++] = seq;
            }

            return result;
        } else {
            // Shared empty array, so callers never get null.
            return Sequence.NO_SEQUENCE;
        }
    }

    /**
     * A type for message state enumeration type.
     */
    public static class MessageState {
        //protected constructor which sets value.
        protected MessageState(int value) {
             this.value = value;
        }

        //exported value of enumeration.
        private int value;

        //exported values of enumeration.
        public static final int _NOT_PRESENT = 0;
        public static final int _NOT_DELIVERED = 1;
        public static final int _DELIVERED = 2;

        //exported constants representing individual states.
        public static final MessageState NOT_PRESENT = new MessageState(_NOT_PRESENT);
        public static final MessageState NOT_DELIVERED = new MessageState(_NOT_DELIVERED);
        public static final MessageState DELIVERED = new MessageState(_DELIVERED);

        //array of enumeration constant names.
        private final static String[] NAMES = {
          "NOT_PRESENT",
          "NOT_DELIVERED",
          "DELIVERED"
        };

        //constants.
        private final static MessageState[] STATES = {
          NOT_PRESENT,
          NOT_DELIVERED,
          DELIVERED,
        };

        //get enumeration value
        public int getValue() { return value; }

        //construct enumeration value from int value.
        public static MessageState fromValue(int value) {
            // Throws ArrayIndexOutOfBoundsException for values outside 0..2.
            return STATES[value];
        }

        //get name of enumeration value.
        public String toString() { return NAMES[value]; }
    }

    /**
     * Serializable enumeration; readResolve maps deserialized copies back to the shared constants
     * so == comparisons keep working.
     */
    public static class State implements Serializable {
        //protected constructor which sets value.
        protected State(int value) {
             this.value = value;
        }

        //exported value of enumeration.
        private int value;

        //exported values of enumeration.
        public static final int _OPEN = 0;
        public static final int _DELIVERED = 1;
        public static final int _COMPLETE = 2;
        public static final int _BROKEN = 3;
        public static final int _DESTROYED = 4;

        //exported constants representing individual states.
        public static final State OPEN = new State(_OPEN);
        public static final State DELIVERED = new State(_DELIVERED);
        public static final State COMPLETE = new State(_COMPLETE);
        public static final State BROKEN = new State(_BROKEN);
        public static final State DESTROYED = new State(_DESTROYED);

        //array of enumeration constant names.
        private final static String[] NAMES = {
          "OPEN",
          "DELIVERED",
          "COMPLETE",
          "BROKEN",
          "DESTROYED"
        };

        //constants.
        private final static State[] STATES = {
          OPEN,
          DELIVERED,
          COMPLETE,
          BROKEN,
          DESTROYED
        };

        //get enumeration value
        public int getValue() { return value; }

        //construct enumeration value from int value.
        public static State fromValue(int value) {
            // Valid values are 0..4; others throw ArrayIndexOutOfBoundsException.
            return STATES[value];
        }

        //get name of enumeration value.
        public String toString() { return NAMES[value]; }

        /**
         * No-arg constructor used only for deserialization; value stays 0 until the field is
         * restored.
         */
        protected State() {
        }

        private Object readResolve() {
            return fromValue(value);
        }

        /**
         * Compares by value so copies that were not resolved still equal the constants.
         */
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof State)) return false;

            State type = (State) obj;

            if (this.value != type.value) return false;
            return true;
        }

        public int hashCode() {
            return value;
        }

        /**
         * Explicitly specifies unique id.
         */
        private static final long serialVersionUID = 497140064102499034L;
    }

    public abstract void setPersistent(boolean persistent);
    public abstract boolean isPersistent();

    /**
     * A missing registry class is turned into NoClassDefFoundError, an unchecked error, so the
     * static initializers and helpers need no checked handling.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
