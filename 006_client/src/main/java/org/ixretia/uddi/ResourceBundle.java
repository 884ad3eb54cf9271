package org.ixretia.uddi;

import org.ixretia.uddi.client.UDDIResourceBundle;

/**
 * Messages of the UDDI client library. The texts are read from the bundle
 * <code>org.ixretia.uddi.client.Bundle</code> through {@link UDDIResourceBundle}.
 */
public final class ResourceBundle {

    /**
     * Only static methods; no instances.
     */
    private ResourceBundle() {
    }

    /**
     * Returns the message stored under the key.
     * @param key the message key
     * @return the message
     */
    public static String getString(String key) {
        // This class shares its simple name with java.util.ResourceBundle; code in this package
        // gets this one unless it imports the other.
        return UDDIResourceBundle.getString(key);
    }

    /**
     * Returns the message stored under the key with {0} replaced by the argument.
     * @param key the message key
     * @param arg the argument
     * @return the formatted message
     */
    public static String getString(String key, Object arg) {
        // One argument, filling {0} of the stored message.
        return UDDIResourceBundle.getString(key, arg);
    }

    /**
     * Returns the message stored under the key with {n} replaced by the n-th argument.
     * @param key the message key
     * @param args the arguments
     * @return the formatted message
     */
    public static String getString(String key, Object[] args) {
        return UDDIResourceBundle.getString(key, args);
    }
}
