package org.garnetor.transport.client;

import org.garnetor.transport.Connection;
import org.garnetor.transport.InputMessage;
import org.garnetor.transport.OutputMessage;
import org.garnetor.transport.TransportMethod;

/**
 * Client side of an exchange.
 */
public interface ClientConnection extends Connection {

    /**
     * Sets the time in milliseconds to wait for the other side; 0 waits without limit.
     */
    public void setTimeout(int time);

    public void setInputMessage(InputMessage message);

    public void setOutputMessage(OutputMessage message);

    /**
     * Compared with the TransportMethod constants using ==, since each method has a single
     * instance.
     */
    public TransportMethod getMethod();
}
