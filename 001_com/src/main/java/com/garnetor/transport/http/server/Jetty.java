package com.garnetor.transport.http.server;

import java.net.MalformedURLException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.garnetor.config.Configurable;
import org.garnetor.transport.Transport;
import org.garnetor.transport.TransportMethod;
import org.garnetor.transport.TransportStartException;
import org.garnetor.transport.URI;
import org.garnetor.transport.client.ClientConnection;
import org.garnetor.transport.client.Endpoint;
import org.garnetor.transport.server.ConnectionHandler;

/**
 * Server side of the HTTP transport. It is created for clients too, so creating it allocates
 * nothing. This runtime publishes no HTTP services, so the server can't be started.
 */
public class Jetty implements Transport {
    /**
     * The server side accepts only POST and GET.
     */
    private static Set methods = new HashSet(4);
    private ConnectionHandler handler;

    static {
        methods.add(TransportMethod.POST);
        methods.add(TransportMethod.GET);
    }

    public Jetty() {
    }

    public void load(Configurable c) {
    }

    public void destroy() {
    }

    /**
     * @throws TransportStartException always: no HTTP server is built into this runtime
     */
    public void start(URI endpoint) throws TransportStartException {
        // This always fails, so isStarted stays false.
        throw new TransportStartException("No HTTP server is available for " + endpoint);
    }

    public void stop() {
    }

    public boolean isStarted() {
        return false;
    }

    public ConnectionHandler setHandler(ConnectionHandler handler) {
        // Returns the previous handler, which is null on the first call. The handler is kept even
        // though the server never starts.
        ConnectionHandler old = this.handler;
        this.handler = handler;
        return old;
    }

    /**
     * A server transport opens no client connections; returns null.
     */
    public ClientConnection newConnection(URI endpoint, TransportMethod method, Map properties) {
        // Clients must use the client transport for connections.
        return null;
    }

    public Set getMethods() {
        return methods;
    }

    public int getType() {
        return 1;
    }

    public String getLocalPath(URI endpoint) {
        return null;
    }

    public Endpoint[] getAbsolutePath(String path) throws MalformedURLException {
        return null;
    }
}
