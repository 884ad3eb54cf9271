/*
 * Static factory for plain HashMap, ArrayList and HashSet collections, sized 29 when no capacity
 * is given, and for building a URLClassLoader from a classpath string split on the platform path
 * separator.
 */
package com.garnetor.wasp.tools.common.util;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class UtilFactory {

    public static Map getMap() {
        return new HashMap(29);
    }

    public static Map getMap(int capacity) {
        return new HashMap(capacity);
    }

    public static Map getMap(Map map) {
        return new HashMap(map);
    }

    public static List getList() {
        return new ArrayList(29);
    }

    public static List getList(int capacity) {
        return new ArrayList(capacity);
    }

    public static Set getSet(int capacity) {
        return new HashSet(capacity);
    }

    public static Set getSet() {
        return new HashSet(29);
    }

    public static Set getSet(Collection collection) {
        return new HashSet(collection);
    }

    public static URLClassLoader createURLClassLoader(ClassLoader parent, String classpath) throws MalformedURLException {
        List urls = getList();

        // A null classpath yields a loader with no URLs; StringTokenizer skips empty entries
        // between adjacent separators.
        if (classpath != null) {
            StringTokenizer st = new StringTokenizer(classpath, File.pathSeparator);
            while (st.hasMoreTokens()) {
                String path = null;
                try {
                    path = st.nextToken();
                    File f = new File(path);
                    try {
                        f = f.getCanonicalFile();
                    }
                    catch (IOException ignored) {
                        System.err.println("Cannot get canonical form for path " + f.getAbsolutePath());
                    }
                    urls.add(f.toURL());
                }
                catch (IOException e) {
                    e.printStackTrace();
                    throw new MalformedURLException("Problem when processing path " + path + ": " + e.getMessage());
                }
            }
        }

        // With a null parent the single-argument overload is used, whose loader delegates to the
        // system class loader.
        return parent != null ? URLClassLoader.newInstance((URL[]) urls.toArray(new URL[0]), parent) : URLClassLoader.newInstance((URL[]) urls.toArray(new URL[0]));
    }
}
