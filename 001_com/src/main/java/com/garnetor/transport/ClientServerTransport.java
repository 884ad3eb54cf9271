/*
 * Combines an optional client transport and an optional server transport behind a single
 * Transport. load and destroy go to whichever side is present. start, stop, isStarted, setHandler
 * and the path lookups go only to the server, and newConnection goes only to the client. When the
 * needed side is absent, a method returns null or false, or does nothing. The supported methods
 * are the ones both sides share, worked out on first request and cached.
 */
package com.garnetor.transport;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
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

public class ClientServerTransport implements Transport {

    protected Transport client = null;

    protected Transport server = null;

    /**
     * Cache for getMethods. It stays null until the first call and is never recomputed, so later
     * changes to client or server are not reflected.
     */
    private Set methods;

    protected Transport getClient() {
        return client;
    }

    protected Transport getServer() {
        return server;
    }

    public void load(Configurable config) {
        if( getClient()!=null )
            getClient().load(config);
        if( getServer()!=null )
            getServer().load(config);
    }

    public void destroy() {
        if( getClient()!=null )
            getClient().destroy();
        if( getServer()!=null )
            getServer().destroy();
    }

    public void start(URI endpoint) throws TransportStartException {
        if( getServer()!=null )
            getServer().start(endpoint);
    }

    public void stop() {
        if( getServer()!=null )
            getServer().stop();
    }

    public boolean isStarted() {
        if( getServer()!=null )
            return getServer().isStarted();
        return false;
    }

    public ConnectionHandler setHandler(ConnectionHandler newHandler) {
        if( getServer()!=null )
            return getServer().setHandler(newHandler);
        return null;
    }

    public ClientConnection newConnection(URI uri, TransportMethod method, Map configuration) throws IOException {
        if( getClient()!=null )
            return getClient().newConnection(uri,method,configuration);
        return null;
    }

    public Set getMethods() {
        if( methods!=null )
            return methods;

        Set clientMethods = Collections.EMPTY_SET;
        if( getClient()!=null )
            clientMethods = getClient().getMethods();
        Set serverMethods = Collections.EMPTY_SET;
        if( getServer()!=null )
            serverMethods = getServer().getMethods();

        // Keeps only methods that both sides support. For example, client {A,B} and server {B,C}
        // give {B}. A missing side contributes the empty set, which makes the result empty.
        methods = new HashSet();
        for( Iterator i = clientMethods.iterator(); i.hasNext(); ) {
            TransportMethod m = (TransportMethod)i.next();
            if( serverMethods.contains(m) )
                methods.add(m);
        }
        return methods;
    }

    /**
     * Bit flags: a client adds 2 and a server adds 1. Both present gives 3, and neither gives 0.
     */
    public int getType() {
        int type = 0;
        if( getClient()!=null )
            type |= 2; // client
        if( getServer()!=null )
            type |= 1; // server
        return type;
    }

    public String getLocalPath(URI endpoint) {
        if( getServer()!=null )
            return getServer().getLocalPath(endpoint);
        return null;
    }

    public Endpoint[] getAbsolutePath(String path) throws MalformedURLException {
        if( getServer()!=null )
            return getServer().getAbsolutePath(path);
        return null;
    }
}
