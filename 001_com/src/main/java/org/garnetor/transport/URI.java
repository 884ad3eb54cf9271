package org.garnetor.transport;

import java.net.MalformedURLException;
import java.net.URISyntaxException;

/**
 * Address of a transport endpoint, for example <code>http://host:8080/path?a=b</code> or
 * <code>file:/tmp/message</code>.
 */
public class URI {
    private java.net.URI uri;

    /**
     * @param spec the absolute address
     * @throws MalformedURLException if the address can't be parsed or has no scheme
     */
    public URI(String spec) throws MalformedURLException {
        try {
            uri = new java.net.URI(spec);
        } catch (URISyntaxException e) {
            // Rethrown as MalformedURLException so callers deal with one checked exception for any
            // unusable address.
            throw new MalformedURLException(e.getMessage());
        }
        // A relative address such as "/path" parses but has no scheme; it is rejected here so
        // getScheme() never meets null.
        if (uri.getScheme() == null)
            throw new MalformedURLException("No scheme in " + spec);
    }

    /**
     * Returns the scheme in lower case, for example "http".
     */
    public String getScheme() {
        return uri.getScheme().toLowerCase();
    }

    public String getHost() {
        return uri.getHost();
    }

    /**
     * Returns the port, or -1 when the address names none.
     */
    public int getPort() {
        return uri.getPort();
    }

    /**
     * Returns the path, "" when there is none.
     */
    public String getPath() {
        // An opaque address such as "file:message" has no path, so its scheme-specific part
        // ("message") is used instead.
        String path = uri.getPath();
        if (path == null)
            path = uri.getSchemeSpecificPart();
        return path == null ? "" : path;
    }

    /**
     * Returns the query, or null.
     */
    public String getQuery() {
        // Raw form, so escapes stay as written, e.g. "a=b%20c" rather than "a=b c".
        return uri.getRawQuery();
    }

    /**
     * Returns what the address locates: the path on disk for a file address, the whole address
     * otherwise.
     */
    public String getLocation() {
        if ("file".equals(getScheme()))
            return getPath();
        return toExternalForm();
    }

    public String toExternalForm() {
        return uri.toString();
    }

    public String toString() {
        return toExternalForm();
    }
}
