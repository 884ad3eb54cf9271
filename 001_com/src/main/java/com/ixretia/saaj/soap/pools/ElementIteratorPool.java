package com.ixretia.saaj.soap.pools;

import com.ixretia.saaj.soap.ElementIterator;

/**
 * Source of child iterators. Every call gives a new iterator.
 */
public class ElementIteratorPool {

    /**
     * Returns an unbound iterator.
     */
    public static ElementIterator getElementIterator() {
        // A new iterator is made per call, so callers never share iteration state.
        return new ElementIterator();
    }
}
