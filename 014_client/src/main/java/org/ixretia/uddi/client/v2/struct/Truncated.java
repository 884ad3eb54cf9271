/*
 * Models the UDDI truncated flag as two shared instances: "true" with discriminator 0 and "false"
 * with 1. The private constructor means callers obtain them through the constants or the two
 * lookup methods.
 */
package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;

public class Truncated extends UDDIObject implements Cloneable, Serializable {
    // begin of static fields declaration
    public static final Truncated _true_ = new Truncated("true", 0);
    public static final int DISC__true_ = 0;
    public static final Truncated _false_ = new Truncated("false", 1);
    public static final int DISC__false_ = 1;

    // begin of static methods declaration
    public static Truncated getTruncated(String value) {
        // Matching is exact and case-sensitive: "TRUE", " true" and null all return null, which
        // callers must handle.
        if ("true".equals(value)) {
            return _true_;
        } else {
            if ("false".equals(value)) {
                return _false_;
            } else {
                return null;
            }
        }
    }

    public static Truncated getTruncated(int discriminator) {
        // Only 0 and 1 map to constants, matching DISC__true_ and DISC__false_; any other number
        // returns null.
        if (0 == discriminator) {
            return _true_;
        } else {
            if (1 == discriminator) {
                return _false_;
            } else {
                return null;
            }
        }
    }

    // begin of fields declaration
    private String value;
    private int discriminator;

    private Truncated(String value, int discriminator) {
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
        // Produces text such as enum:false[1].
        return new StringBuffer().append("enum:").append(this.value).append("[").append(this.discriminator).append("]").toString();
    }

    public void check()
            throws InvalidParameterException {  // void check
    }

    public boolean equals(Object x) {
        if (this == x) return true;
        if (!(x instanceof Truncated)) return false;
        Truncated t = (Truncated) x;
        // Equality rests on the discriminator alone, so any instance carrying the same number,
        // such as a clone, equals the matching constant.
        return discriminator == t.getDiscriminator();
    }
}
