/*
 * Searches an ordered list of class path entries, opening them lazily. URLs wait on a stack until
 * getResource needs another index. Each is then opened as a DirResource or JarResource, and the
 * URLs in its manifest Class-Path are pushed to be searched next. getClassHolder and the
 * getResources enumeration walk indexes from 0, opening entries only as far as a search reaches.
 */
package com.garnetor.wasp.classloader;

import java.io.IOException;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Stack;

public class ClassPath {

    /**
     * Opened resources in search order, indexed by the lookups.
     */
    private ArrayList resources = new ArrayList();
    /**
     * Lets a URL reached twice, for example through two manifests, be opened only once.
     */
    private HashMap cpToRes = new HashMap();
    private Stack dirtyUrls = new Stack();

    public ClassPath(URL[] urls) {
        // Pushed in reverse array order, so the first URL is popped and searched first.
        for (int i = urls.length - 1; i >= 0; i--) {
            dirtyUrls.push(urls[i]);
        }
    }

    /**
     * A path ending in "/" means a directory and anything else a jar; the IOException thrown
     * inside the privileged action is unwrapped and rethrown.
     */
    private Resource createResource(final URL url) throws IOException {
        try {
            return (Resource) AccessController.doPrivileged(
                    new PrivilegedExceptionAction() {
                        public Object run() throws IOException {
                            String path = url.getPath();
                            if (path != null && path.endsWith("/")) {
                                return new DirResource(url);
                            } else {
                                return new JarResource(url);
                            }
                        }
                    });
        } catch (PrivilegedActionException e) {
            throw (IOException) e.getException();
        }
    }

    /**
     * Opens entries until index exists and returns null once the stack is empty. Example: urls
     * [a.jar, b/], where a.jar lists "x.jar y.jar", give the order a.jar, x.jar, y.jar, b/.
     */
    private synchronized Resource getResource(int index) {
        while (resources.size() < index + 1) {
            URL url;
            synchronized (dirtyUrls) {
                if (dirtyUrls.empty()) {
                    return null;
                }
                url = (URL) dirtyUrls.pop();
            }

            // A URL already opened takes no slot, so the loop pops again.
            if (cpToRes.containsKey(url)) {
                continue;
            }

            Resource res = null;
            try {
                res = createResource(url);
                URL points[];
                if ((points = res.getLocalClassPath()) != null) {
                    for (int i = points.length - 1; i >= 0; i--) {
                        dirtyUrls.push(points[i]);
                    }
                }
            } catch (IOException e) {
                // A URL that fails to open is left out, and the next one is popped.
                continue;
            }

            resources.add(res);
            cpToRes.put(url, res);
        }
        return (Resource) resources.get(index);
    }

    public ClassHolder getClassHolder(String name) {
        Resource res;
        for (int i = 0; (res = getResource(i)) != null; i++) {
            if (res != null) {
                byte[] bytes = res.getClassBytes(name);
                if (bytes != null) {
                    return new ClassHolder(bytes, res);
                }
            }
        }
        return null;
    }

    public Enumeration getResources(final String name) {
        // Names ending neither in ".class" nor "/" get a trailing "/", so "META-INF" becomes
        // "META-INF/".
        final String tmpName = (!name.endsWith(".class") && !name.endsWith("/"))
                ? new StringBuffer().append(name).append("/").toString() : name;
        // Yields each Resource that holds tmpName. The one found waits in resource until
        // nextElement returns it and clears it.
        return new Enumeration() {
            private Resource resource = null;
            int index = 0;

            public boolean hasMoreElements() {
                if (resource != null) {
                    return true;
                }
                while ((resource = getResource(index++)) != null) {
                    byte[] bytes = resource.getClassBytes(tmpName);
                    if (bytes != null) {
                        return true;
                    }
                }
                return false;
            }

            public Object nextElement() {
                if (!hasMoreElements()) {
                    throw new NoSuchElementException();
                }
                Resource res = resource;
                resource = null;
                return res;
            }

        };
    }

    /**
     * Closes the resource opened for url and drops it from the search list; a URL that was never
     * opened is ignored.
     */
    public void relaeseResource(URL url) throws IOException {
        Resource res = (Resource) cpToRes.get(url);
        if (res != null) {
            res.release();
            synchronized (resources) {
                resources.remove(res);
            }
        }
    }

    /**
     * URLs still on the stack stay there and may be opened by later lookups.
     */
    public void releaseAllResources() throws IOException {
        synchronized (resources) {
            for (Iterator iterator = resources.iterator(); iterator.hasNext();) {
                Resource res = (Resource) iterator.next();
                if (res != null) {
                    res.release();
                }
            }
            resources.clear();
        }
    }
}
