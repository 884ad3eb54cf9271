package com.ixretia.saaj.soap.pools;

import com.ixretia.saaj.soap.NameImpl;

import javax.xml.soap.Name;

/**
 * Source of clean names for the SAAJ tree. Names are shared freely between nodes, so each call
 * gives a new instance and released names are left to the garbage collector.
 */
public class NamePool {

    /**
     * Returns a clean name.
     */
    public static Name getName() {
        // Names are not reused, because a reused name could change under another node still
        // holding it.
        return new NameImpl();
    }
}
