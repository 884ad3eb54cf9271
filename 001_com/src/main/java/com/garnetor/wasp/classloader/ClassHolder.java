/*
 * Pairs the bytes read for one class with the Resource they came from, as returned by ClassPath
 * lookups.
 */
package com.garnetor.wasp.classloader;

public class ClassHolder {
    Resource classResource;
    byte[] classBytes;

    public ClassHolder(byte[] classBytes, Resource classResource) {
        this.classResource = classResource;
        this.classBytes = classBytes;
    }

    public Resource getClassResource() {
        return classResource;
    }

    public byte[] getClassBytes() {
        return classBytes;
    }
}
