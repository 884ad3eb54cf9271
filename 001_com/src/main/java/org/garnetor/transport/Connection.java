package org.garnetor.transport;

/**
 * One exchange over a transport: the message sent and the message received.
 */
public interface Connection {

    /**
     * Returns the received message, null when the transport gives no response.
     */
    public InputMessage getInputMessage();

    /**
     * Returns the message to send, null when nothing is sent.
     */
    public OutputMessage getOutputMessage();

    /**
     * Returns the address of the other side.
     */
    public URI getURI();
}
