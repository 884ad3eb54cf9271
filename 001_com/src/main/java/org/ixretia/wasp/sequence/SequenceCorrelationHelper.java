package org.ixretia.wasp.sequence;

import org.garnetor.wasp.Context;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.Processing;
import org.ixretia.wasp.webservice.ServiceEndpoint;

/**
 * Builds output sequences whose ID is the input sequence ID with a prefix, so responses can be
 * matched to requests.
 */
public class SequenceCorrelationHelper {

    static Class iSequenceRegistryClass;
//System wide sequence registry
    private static final ISequenceRegistry registry = (ISequenceRegistry)Context.getInstance(iSequenceRegistryClass != null ? iSequenceRegistryClass : (iSequenceRegistryClass = classForName(ISequenceRegistry.CORE_SEQUENCE_REGISTRY)));

    /**
     * Sets up correlated output sequence using default prefix for response
     *
     */
    public static Sequence setupCorrelatedResponseSequence() throws SequenceException {

        // Default prefix: input ID "abc" yields output sequence "response:abc".
        return setupCorrelatedResponseSequence("response:");
    }

    /**
     * Sets up correlated output sequence using given prefix for response
     *
     */
    public static Sequence setupCorrelatedResponseSequence(String prefix) throws SequenceException {
        // Requires an active service endpoint context; it is meant to be called while a service
        // call is being handled.
        ServiceEndpoint serviceEndpoint = Current.getServiceEndpointContext().getServiceEndpoint();
        final Sequence inputSequence = Sequence.getActiveInputSequence();
        return setupCorrelatedRequestSequence(prefix, inputSequence, serviceEndpoint);
    }

    /**
     * Sets up correlated output (response) sequence.
     * Uses output sequence prefix to correlate input and output sequences.
     * Transfers length and current message number from input sequence to the output one.
     *
     * @param prefix Prefix prepended to the input sequence ID
     * @param inputSequence Input sequence to create correlated one for
     * @param serviceEndpoint The service endpoint to create sequence for
     * @return Sequence used to transfer confirmations to the client, or null
     * when no input sequence is given
     *
     * @throws SequenceException In case of any errors.
     */
    public static Sequence setupCorrelatedRequestSequence(final String prefix, final Sequence inputSequence, final Processing serviceEndpoint) throws SequenceException {

        ISequence sequence = null;

        // With no active input sequence nothing is created and null is returned.
        if (inputSequence != null) {

            //output sequence id
            final String outputID = prefix + inputSequence.getID();

            // Lookup, creation and state copy run inside one registry transaction.
            sequence = (ISequence) registry.invocationTemplate(
                                        null,
                                        new ISequenceRegistry.Worker() {
                                            public Object work() throws SequenceException {

                                                ISequence sequence = null;

                                                sequence = (ISequence)setupResponseSequence(outputID);

                                                //import request sequence state; -1 leaves the length unset
                                                long inputSequenceLength = inputSequence.getLength();
                                                // Copies the length only when the input sequence has
                                                // one; the current message number is always copied.
                                                if (inputSequenceLength != -1L)
                                                    sequence.setLength(inputSequenceLength);

                                                //set current message number
                                                sequence.setCurrentMessageNumber(inputSequence.getCurrentMessageNumber());

                                                return sequence;
                                            }
                                        },
                                        null);
        }
        return sequence;
    }

    /**
     * Sets up output sequence. Tries to use existing output sequence with given id
     * first and when not found, creates it.
     *
     * @param id ID of the output sequence
     * @return Sequence used to transfer confirmations to the client
     *
     * @throws SequenceException In case of any errors.
     */
    public static Sequence setupResponseSequence(final String id) throws SequenceException {

        Sequence sequence = null;
        ServiceEndpoint serviceEndpoint = Current.getServiceEndpointContext().getServiceEndpoint();

        // Reuses an existing output sequence, reactivating it, before creating one; the exact ID
        // is matched, not a prefix.
        sequence = (ISequence) registry.invocationTemplate(
                                    null,
                                    new ISequenceRegistry.Worker() {
                                        public Object work() throws SequenceException {

                                            ISequence sequence = null;

                                            sequence = (ISequence)Sequence.getOutputSequence(id, false, serviceEndpoint);

                                            if (sequence != null)
                                                sequence.setActive(true);
                                            else
                                                sequence = (ISequence)Sequence.createOutputSequence(id, false, serviceEndpoint);

                                            return sequence;
                                        }
                                    },
                                    null);

        return sequence;
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
