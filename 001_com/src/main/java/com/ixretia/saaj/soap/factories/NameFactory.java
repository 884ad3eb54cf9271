package com.ixretia.saaj.soap.factories;

import com.ixretia.saaj.soap.NameImpl;

/**
 * Creates new, unpooled names.
 */
public class NameFactory {

    public NameFactory() {
    }

    /**
     * Returns a new empty NameImpl.
     */
    public Object getNewInstance() {
        // This returns Object, so callers cast; every call gives a separate name.
        return new NameImpl();
    }
}
