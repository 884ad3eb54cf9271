/*
 * Common contract for one class path entry, serving raw entry bytes, its manifest, certificates
 * and nested class path URLs.
 */
package com.garnetor.wasp.classloader;

import java.io.IOException;
import java.net.URL;
import java.security.cert.Certificate;
import java.util.jar.Manifest;

public interface Resource {
    URL getUrl();

    byte[] getClassBytes(String name);

    void release() throws IOException;

    Manifest getManifest() throws IOException;

    Certificate[] getCertificates(String name);

    URL[] getLocalClassPath() throws IOException;
}
