/*
 * Represents the closed set of UDDI URL types as seven shared instances, each pairing a lowercase
 * name with a discriminator from 0 to 6. Each discriminator is also exposed as a DISC_ constant.
 * The private constructor keeps the set fixed, so callers reach instances only through the
 * constants or the name and number lookups. equals() compares discriminators only.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;

public class URLType extends UDDIObject implements Cloneable, Serializable {
    // begin of static fields declaration
    public static final URLType phone = new URLType("phone", 0);
    /**
     * Each DISC_ value must equal the number passed to the matching constructor call and the
     * literal tested in getURLType(int), because the three are kept in step by hand.
     */
    public static final int DISC_phone = 0;
    public static final URLType other = new URLType("other", 1);
    public static final int DISC_other = 1;
    public static final URLType http = new URLType("http", 2);
    public static final int DISC_http = 2;
    public static final URLType mailto = new URLType("mailto", 3);
    public static final int DISC_mailto = 3;
    public static final URLType fax = new URLType("fax", 4);
    public static final int DISC_fax = 4;
    public static final URLType https = new URLType("https", 5);
    public static final int DISC_https = 5;
    public static final URLType ftp = new URLType("ftp", 6);
    public static final int DISC_ftp = 6;

    // begin of static methods declaration
    public static URLType getURLType(String value) {
        // Names are tested in declaration order with exact, case-sensitive matches; "HTTP", "https
        // " and null fall through every test and yield null. Adding a type means adding a branch
        // here too.
        if ("phone".equals(value)) {
            return phone;
        } else {
            if ("other".equals(value)) {
                return other;
            } else {
                if ("http".equals(value)) {
                    return http;
                } else {
                    if ("mailto".equals(value)) {
                        return mailto;
                    } else {
                        if ("fax".equals(value)) {
                            return fax;
                        } else {
                            if ("https".equals(value)) {
                                return https;
                            } else {
                                if ("ftp".equals(value)) {
                                    return ftp;
                                } else {
                                    return null;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public static URLType getURLType(int discriminator) {
        // Valid discriminators are 0 through 6: for example 5 returns https, while 7 or -1 returns
        // null.
        if (0 == discriminator) {
            return phone;
        } else {
            if (1 == discriminator) {
                return other;
            } else {
                if (2 == discriminator) {
                    return http;
                } else {
                    if (3 == discriminator) {
                        return mailto;
                    } else {
                        if (4 == discriminator) {
                            return fax;
                        } else {
                            if (5 == discriminator) {
                                return https;
                            } else {
                                if (6 == discriminator) {
                                    return ftp;
                                } else {
                                    return null;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // begin of fields declaration
    private String value;
    /**
     * Fixed at construction along with value, and exposed read-only through getDiscriminator.
     */
    private int discriminator;

    private URLType(String value, int discriminator) {
        this.value = value;
        this.discriminator = discriminator;
    }


    public String getValue() {  // String
        return this.value;
    }

    public int getDiscriminator() {  // int
        return this.discriminator;
    }

    public String toString() {
        // Combines the name and discriminator into text such as enum:https[5].
        return new StringBuffer().append("enum:").append(this.value).append("[").append(this.discriminator).append("]").toString();
    }

    /**
     * The fields are private and have no setters, so there is nothing to validate and this check
     * never throws.
     */
    public void check()
            throws InvalidParameterException {  // void check
    }

    public boolean equals(Object x) {
        if (this == x) return true;
        if (!(x instanceof URLType)) return false;
        URLType t = (URLType) x;
        // Only the discriminators are compared; the name string is not consulted.
        return discriminator == t.getDiscriminator();
    }
}
