/*
 * Serves entries from a directory class path entry. For file URLs the path is mapped to a local
 * File, checked at construction, and entries are read from disk. For other schemes each entry is
 * fetched by resolving its name against the URL. getClassBytes returns null on any miss or error.
 * The directory reports no manifest, certificates or nested class path, so ClassPath pushes
 * nothing after it.
 */
package com.garnetor.wasp.classloader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.security.cert.Certificate;
import java.util.jar.Manifest;

public class DirResource implements Resource {

    private URL url;
    /**
     * Set only for file URLs; null selects the URL fetch path in getClassBytes.
     */
    private File resource = null;

    public DirResource(URL url) throws IOException {
        this.url = url;
        if (url == null) {
            throw new IllegalArgumentException("url argument is null.");
        }
        if ("file".equals(url.getProtocol())) {
            // "+" is escaped before decoding so URLDecoder keeps it: "/a+b/" becomes "/a%2Bb/" and
            // decodes back to "/a+b/", while "%20" still becomes a space.
            String path = URLDecoder.decode(url.getPath().replace("+", "%2B"), "UTF-8")
                    .replace('/', File.separatorChar);
            resource = new File(path);
            if (!resource.exists()) {
                throw new FileNotFoundException(path);
            }
        }
    }

    public URL getUrl() {
        return url;
    }

    /**
     * Returns null for HTTP status 400 or above. For non-HTTP schemes a throwaway stream is opened
     * and closed first, so a missing entry throws IOException.
     */
    private InputStream getClassInputStream(final URL url) throws MalformedURLException, IOException {
        final URLConnection connection = url.openConnection();
        try {
            return (InputStream)AccessController.doPrivileged(
                    new PrivilegedExceptionAction() {
                        public Object run() throws IOException {
                            if (connection instanceof HttpURLConnection) {
                                HttpURLConnection hconnection =
                                        (HttpURLConnection) connection;
                                int code = hconnection.getResponseCode();
                                if (code >= HttpURLConnection.HTTP_BAD_REQUEST) {
                                    return null;
                                }
                            }
                            else {
                                // connections for other URL schemes
                                // will throw IOException if unsuccessful
                                InputStream inputStream = url.openStream();
                                inputStream.close();
                            }
                            return connection.getInputStream();
                        }
                    });
        } catch (PrivilegedActionException e) {
            throw (IOException) e.getException();
        }

    }

    public byte[] getClassBytes(String name) {
        ByteArrayOutputStream out = null;
        InputStream in = null;
        try {
            out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // A local directory reads the file mapped from the "/"-separated name and yields null
            // if it is absent. Otherwise the name is resolved against the directory URL, which
            // ends in "/", so it lands inside it.
            if (resource != null) {
                File file = new File(resource, name.replace('/', File.separatorChar));
                in = file.exists() ? new FileInputStream(file) : null;
            } else {
                in = getClassInputStream(new URL(url, name));
            }
            if (in == null) {
                return null;
            }
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ioe) {
            }
        }
    }

    public Manifest getManifest() throws IOException {
        return null;
    }

    public Certificate[] getCertificates(String name) {
        return null;
    }

    /**
     * Null here means ClassPath adds no URLs after this entry.
     */
    public URL[] getLocalClassPath() throws IOException {
        return null;
    }

    public void release() {
    }
}
