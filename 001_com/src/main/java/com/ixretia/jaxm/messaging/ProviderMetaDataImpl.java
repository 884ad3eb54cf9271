/*
 * Reports fixed provider metadata: a constant name, a major and minor version parsed from a
 * constant version string, and the profile array given at construction.
 */
package com.ixretia.jaxm.messaging;

import javax.xml.messaging.ProviderMetaData;

public class ProviderMetaDataImpl implements ProviderMetaData {
    private String[] profiles;

    public ProviderMetaDataImpl (String[] profiles) {
        this.profiles = profiles;
    }

    public String getName() {
        return "Ixretia Server for Java";
    }

    public int getMajorVersion() {
        String version = "5.5";
        int i = version.indexOf('.');
        try {
            if (i == -1) {
                return Integer.parseInt(version);
            }
            // The major part is the text before the first dot; for "5.5" indexOf gives 1,
            // substring(0,1) is "5", so the result is 5.
            return Integer.parseInt(version.substring(0,i));
        } catch (NumberFormatException ex) {
            // should never happen, this never should contain
            // suffix like beta etc.
        }
        return 0;
    }

    public int getMinorVersion() {
        String version = "5.5";
        int i = version.indexOf('.');
        try {
            if (i == -1) {
                return 0;
            }
            // Only the single character right after the dot is parsed; for "5.5" substring(2,3) is
            // "5", giving 5.
            return Integer.parseInt(version.substring(i + 1, i + 2));
        } catch (NumberFormatException ex) {
            // should never happen, this never should contain
            // suffix like beta etc.
        }
        return 0;
    }

    public java.lang.String[] getSupportedProfiles() {
        // Returns the same array passed to the constructor, so changes to it by a caller are seen
        // by every later call.
        return profiles;
    }
}
