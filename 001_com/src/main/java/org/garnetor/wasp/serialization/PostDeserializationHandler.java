package org.garnetor.wasp.serialization;

/**
 * A handler registered with a deserialization context, run once the message has been read.
 */
public interface PostDeserializationHandler {
}
