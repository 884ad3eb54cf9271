package org.ixretia.uddi.client;

/**
 * Tells which UDDI API version the request being processed belongs to.
 */
public class UDDIVersion {

    /**
     * Returns the UDDI API version of the request being processed, one of the
     * <code>Constants.VERSION_*</code> values. Only a registry server knows the version of the
     * request it processes; on the client it is always {@link Constants#VERSION_UNKNOWN}, so the
     * structures check their values against the rules of every version.
     * @return the version of the current request
     */
    public static int getCurrentVersion() {
        // No request state is read, so every call on every thread gets the same value.
        return Constants.VERSION_UNKNOWN;
    }
}
