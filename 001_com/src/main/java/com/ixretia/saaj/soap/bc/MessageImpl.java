package com.ixretia.saaj.soap.bc;

/**
 * Holder of the xmlrpc view of a SAAJ message. The message only keeps a reference to it for the
 * message convertor; nothing on the SAAJ side reads its content.
 */
public class MessageImpl {

    /**
     * This holds no state; only the reference kept by the message matters.
     */
    public MessageImpl() {
    }
}
