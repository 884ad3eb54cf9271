/*
 * Serves entries from a jar class path entry through one JarFile opened at construction. Local
 * file URLs are opened straight from disk, and other schemes through a JarURLConnection on a jar:
 * URL built from the entry URL. Entry bytes, the manifest, signer certificates and the manifest
 * Class-Path are all read from that JarFile, and release closes it.
 */
package com.garnetor.wasp.classloader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.security.cert.Certificate;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class JarResource implements Resource {

    final static String USER_AGENT_JAVA_VERSION = "UA-Java-Version";
    /**
     * Read once when the class loads and sent with remote jar requests.
     */
    final static String JAVA_VERSION = getJavaVersion();

    private URL url;
    /**
     * The URL as given, kept so that manifest Class-Path entries resolve relative to it.
     */
    private URL original;
    private JarFile resource;

    public JarResource(URL url) throws MalformedURLException, IOException {
        if (url == null) {
            throw new IllegalArgumentException("url argument is null.");
        }
        this.original = url;
        // Must be set before getJarFile, which opens this.url for non-file schemes; e.g.
        // file:/lib/a.jar becomes jar:file:/lib/a.jar!/.
        this.url = new URL("jar", "", -1, new StringBuffer().append(url).append("!/").toString());
        resource = getJarFile(url);
        if (resource == null) {
            throw new IOException("Resource from jar is null.");
        }
    }

    private JarFile getJarFile(final URL url) throws IOException {
        // Local files are opened directly; other schemes go through a JarURLConnection.
        String scheme = url.getProtocol();

        if ("file".equals(scheme)) {
            // "+" is escaped so URLDecoder keeps it instead of turning it into a space.
            String path = URLDecoder.decode(url.getPath().replace("+", "%2B"), "UTF-8").replace('/', File.separatorChar);
            File file = new File(path);
            if (!file.exists()) {
                throw new FileNotFoundException(path);
            }
            return new JarFile(file);
        }
        else {
            URLConnection connection = this.url.openConnection();
            // Tags the request with the running Java version under UA-Java-Version.
            connection.setRequestProperty(USER_AGENT_JAVA_VERSION, JAVA_VERSION);
            return ((JarURLConnection)connection).getJarFile();
        }
    }

    public URL getUrl() {
        return url;
    }

    public byte[] getClassBytes(String name) {
        ByteArrayOutputStream out = null;
        InputStream in = null;
        try {
            JarEntry entry = resource.getJarEntry(name);
            if (entry == null) {
                return null;
            }
            out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            in = resource.getInputStream(entry);

            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception ioe) {
                // If closing fails, this return replaces any result already computed with null.
                return null;
            }
        }
    }

    /**
     * Closes the shared JarFile; ClassPath calls this when dropping the entry.
     */
    public void release() throws IOException {
        resource.close();
    }

    public Manifest getManifest() throws IOException {
        if (resource != null) {
            return resource.getManifest();
        } else {
            return null;
        }
    }

    public Certificate[] getCertificates(String name) {
        if (resource != null) {
            JarEntry entry = resource.getJarEntry(name);
            if (entry != null) {
                return entry.getCertificates();
            }
        }
        return null;
    }

    /**
     * Returns the manifest's Class-Path as URLs, or null when there is no manifest or no such
     * attribute. ClassPath pushes these URLs to be searched right after this jar.
     */
    public URL[] getLocalClassPath() throws IOException {
        Manifest mannifest = resource.getManifest();
        if (mannifest != null) {
            Attributes attr = mannifest.getMainAttributes();
            if (attr != null) {
                String classPath = attr.getValue(Attributes.Name.CLASS_PATH);
                if (classPath != null) {
                    return parseClassPath(classPath);
                }
            }
        }
        return null;
    }

    private URL[] parseClassPath(String classPath) throws MalformedURLException {
        // Tokens are split on whitespace; e.g. with original file:/app/a.jar, "lib/x.jar ../y.jar"
        // gives file:/app/lib/x.jar and file:/y.jar.
        StringTokenizer tokenizer = new StringTokenizer(classPath);
        URL[] urls = new URL[tokenizer.countTokens()];
        int i = 0;
        while (tokenizer.hasMoreElements()) {
            String path = tokenizer.nextToken();
            urls[i] = new URL(original, path);
            i++;
        }
        return urls;
    }

    private static String getJavaVersion() {
        try {
            return (String)AccessController.doPrivileged(
                    new PrivilegedExceptionAction() {
                        public Object run() {
                            return System.getProperty("java.version");
                        }
                    });
        } catch (PrivilegedActionException e) {
            return null;
        }
    }
    
}
