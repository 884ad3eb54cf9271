/*
 * Acts as a client-only transport over the local file system that supports POST, GET, PUT and
 * DELETE. The lifecycle and server-side methods do nothing or return null or false. Each
 * newConnection call builds a FileConnection, which does the actual file work.
 */
package com.garnetor.transport.file.client;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.garnetor.config.Configurable;
import org.garnetor.transport.Transport;
import org.garnetor.transport.TransportMethod;
import org.garnetor.transport.URI;
import org.garnetor.transport.client.ClientConnection;
import org.garnetor.transport.client.Endpoint;
import org.garnetor.transport.server.ConnectionHandler;

public class FileClient implements Transport {    
    /**
     * This class-wide set is built once by the static block. getMethods hands back this same
     * instance, so a change made through it affects every FileClient.
     */
    private static HashSet methods;
    
    static {
        methods = new HashSet(4);
        methods.add(TransportMethod.POST);
        methods.add(TransportMethod.GET);
        methods.add(TransportMethod.PUT);
        methods.add(TransportMethod.DELETE);
    }

    public FileClient() {
    }
    
    public void load(Configurable c) {
    }

    public void destroy() {
    }

    public void start(URI endpoint) {
    }

    public void stop() {
    }

    /**
     * Always reports false, because start keeps no state.
     */
    public boolean isStarted() {
        return false;
    }

    public ConnectionHandler setHandler(ConnectionHandler handler) {
        return null;
    }    

    public Set getMethods() {
        return methods;
    }

    /**
     * The properties map is ignored. For DELETE the file is removed inside the FileConnection
     * constructor, so an IOException here can mean a failed delete.
     */
    public ClientConnection newConnection(URI endpoint, TransportMethod method, Map properties) throws IOException {
        return new FileConnection (endpoint, method);
    }
    
    public int getType() {
        return 2;
    }
    
    public String getLocalPath(URI endpoint) {
        return null;
    }

    public Endpoint[] getAbsolutePath(String path) {
        return null;
    }
}
