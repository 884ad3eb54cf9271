package com.ixretia.wasp.soap;

import org.ixretia.wasp.soap.MessagePart;

/**
 * Source of message parts. Every call gives a new part.
 */
public class MessagePartPool {

    /**
     * Returns an unbound message part.
     */
    public static MessagePart getMessagePart() {
        // No pooling: every call makes a new part.
        return new MessagePartImpl();
    }
}
