/*
 * Loads the org.ixretia.uddi.client.Bundle resource bundle once, for the default locale, when the
 * class initializes, and returns its strings either raw or with MessageFormat placeholders filled;
 * the one-argument form wraps its value so {0} receives it.
 */
package org.ixretia.uddi.client;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class UDDIResourceBundle {
    private static final String BUNDLE_NAME = "Bundle";//$NON-NLS-1$

    private static ResourceBundle bundle = null;

    static {
        bundle = ResourceBundle.getBundle("org.ixretia.uddi.client" + "." + BUNDLE_NAME, Locale.getDefault());
    }

    private UDDIResourceBundle() {
    }

    public static String getString(String key) {
        // An unknown key throws MissingResourceException.
        return bundle.getString(key);
    }

    public static String getString(String key, Object arg) {
        return getString(key, new Object[]{arg});
    }

    public static String getString(String key, Object[] args) {
        return MessageFormat.format(getString(key), args);
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
