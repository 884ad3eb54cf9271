package org.garnetor.transport;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;
import java.util.Set;

import org.garnetor.config.Configurable;
import org.garnetor.transport.client.ClientConnection;
import org.garnetor.transport.client.Endpoint;
import org.garnetor.transport.server.ConnectionHandler;

/**
 * Transport plug-in: a client side that opens connections, a server side that accepts them, or
 * both.
 */
public interface Transport {

    /**
     * Configures the transport.
     */
    public void load(Configurable c);

    /**
     * Releases the resources of the transport.
     */
    public void destroy();

    /**
     * Starts accepting connections at the endpoint.
     */
    public void start(URI endpoint) throws TransportStartException;

    /**
     * Stops accepting connections.
     */
    public void stop();

    /**
     * Tells whether the server side accepts connections, after start and before stop; the type is
     * a bit mask, type & 1 for server and type & 2 for client.
     */
    public boolean isStarted();

    /**
     * Sets the handler of accepted connections and returns the former one.
     */
    public ConnectionHandler setHandler(ConnectionHandler handler);

    /**
     * Opens a client connection.
     *
     * @param endpoint the address of the other side
     * @param method the transport method
     * @param properties settings of the connection, may be null
     */
    public ClientConnection newConnection(URI endpoint, TransportMethod method, Map properties) throws IOException;

    /**
     * Returns the supported TransportMethods.
     */
    public Set getMethods();

    /**
     * Returns 2 for a client transport, 1 for a server transport, 3 for both.
     */
    public int getType();

    /**
     * Returns the local path served for the endpoint, or null.
     */
    public String getLocalPath(URI endpoint);

    /**
     * Returns the endpoints at which the server publishes the path, or null.
     */
    public Endpoint[] getAbsolutePath(String path) throws MalformedURLException;
}
