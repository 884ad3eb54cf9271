package org.garnetor.transport.client;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.garnetor.transport.Transport;
import org.garnetor.transport.TransportMethod;
import org.garnetor.transport.URI;

/**
 * Address of a service together with the client transport for its scheme: "http" and "https" use
 * com.garnetor.transport.http.Http, "file" uses com.garnetor.transport.file.client.FileClient.
 * Each transport is created and loaded once, on first use.
 */
public class Endpoint {
    /**
     * Maps a scheme to a class name; a scheme not listed here has no transport, and hasHandler()
     * is false for it.
     */
    private static final Map TRANSPORT_CLASSES = new HashMap();
    /**
     * Transports by scheme, shared by all endpoints; only read and written inside the synchronized
     * getTransport.
     */
    private static final Map transports = new HashMap();

    static {
        TRANSPORT_CLASSES.put("http", "com.garnetor.transport.http.Http");
        TRANSPORT_CLASSES.put("https", "com.garnetor.transport.http.Http");
        TRANSPORT_CLASSES.put("file", "com.garnetor.transport.file.client.FileClient");
    }

    private URI uri;

    /**
     * @param spec absolute address
     */
    public Endpoint(String spec) throws MalformedURLException {
        uri = new URI(spec);
    }

    /**
     * @param base address the relative one is resolved against
     * @param spec absolute or relative address
     */
    public Endpoint(Endpoint base, String spec) throws MalformedURLException {
        try {
            uri = new URI(new java.net.URI(base.toExternalForm()).resolve(spec).toString());
        } catch (URISyntaxException e) {
            throw new MalformedURLException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new MalformedURLException(e.getMessage());
        }
    }

    /**
     * @param uri the address
     */
    public Endpoint(URI uri) {
        this.uri = uri;
    }

    /**
     * Returns the address.
     */
    public URI getURI() {
        return uri;
    }

    /**
     * True when a transport exists for the scheme of the address.
     */
    public boolean hasHandler() {
        return getTransport(uri.getScheme()) != null;
    }

    /**
     * Opens a connection with the transport of the scheme.
     */
    public ClientConnection newConnection(TransportMethod method) throws IOException {
        return newConnection(method, null);
    }

    /**
     * Opens a connection with the transport of the scheme.
     *
     * @param method the transport method
     * @param properties settings of the connection, may be null
     */
    public ClientConnection newConnection(TransportMethod method, Map properties) throws IOException {
        Transport transport = getTransport(uri.getScheme());
        if (transport == null)
            throw new MalformedURLException("No transport for " + uri.toExternalForm());
        return transport.newConnection(uri, method, properties);
    }

    public String toExternalForm() {
        return uri.toExternalForm();
    }

    /**
     * Replaces the path of the address.
     */
    public void setLocation(String path) {
        try {
            java.net.URI u = new java.net.URI(uri.toExternalForm());
            uri = new URI(new java.net.URI(u.getScheme(), u.getRawAuthority(), null, null, null).toString() + path
                    + (u.getRawQuery() == null ? "" : "?" + u.getRawQuery()));
        } catch (URISyntaxException e) {
            // Unchecked because the method declares no exceptions.
            throw new IllegalArgumentException(e.getMessage());
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /**
     * Adds a query parameter to the address.
     */
    public void setParameter(String name, String value) {
        try {
            String spec = uri.toExternalForm();
            spec += (uri.getQuery() == null ? "?" : "&") + URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8");
            uri = new URI(spec);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by the JVM, so this is not expected to happen.
            throw new IllegalStateException(e.getMessage());
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    public String toString() {
        return toExternalForm();
    }

    /**
     * Returns the loaded transport of the scheme, or null when there is none.
     */
    static synchronized Transport getTransport(String scheme) {
        Transport transport = (Transport) transports.get(scheme);
        if (transport == null) {
            String className = (String) TRANSPORT_CLASSES.get(scheme);
            if (className == null)
                return null;
            try {
                // Created by name so a transport class is loaded only when its scheme is first
                // used. A failure is not cached, so the next call tries again.
                transport = (Transport) Class.forName(className).newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Unable to create transport " + className + ": " + e);
            }
            // Loaded with no configuration before it is cached; the method is synchronized, so no
            // caller sees a transport that is not yet loaded.
            transport.load(null);
            transports.put(scheme, transport);
        }
        return transport;
    }
}
