package org.garnetor.wasp.serialization;

/**
 * A handler registered with a serialization context, run once the message has been written.
 */
public interface PostSerializationHandler {
}
