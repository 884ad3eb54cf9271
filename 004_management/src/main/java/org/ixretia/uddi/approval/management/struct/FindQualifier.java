/*
 * Defines a closed set of four find qualifiers, each a shared constant that pairs a text value
 * with an integer discriminator. The constructor is private, so callers get instances from the
 * constants or from the two lookup methods. Those methods map a string or an integer back to the
 * matching constant and return null for anything else. Equality compares discriminators only, so
 * two FindQualifier objects with the same discriminator are equal even when they are different
 * references.
 */
package org.ixretia.uddi.approval.management.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;

/**
 *
 * Modifies the behavior of find messages and determines the sorting of the
 * returned list. Enumerated type with the following allowed values:
 *
 * sortByNameAsc: Sort returned results alphabetically in ascending order
 * sortByNameDesc: Sort returned results alphabetically in descending order
 * approximateMatch
 * exactMatch
 *
 */

public class FindQualifier extends UDDIObject implements Cloneable, Serializable {


    ////////////////////////////////////////////////////////////////////////
    // Allowed Values
    ////////////////////////////////////////////////////////////////////////

    /**
     * Sort returned results alphabetically in ascending order
     */
    public static final FindQualifier sortByNameAsc = new FindQualifier("sortByNameAsc", 0);
    /**
     * Each DISC_ constant must equal the discriminator passed to the constructor of its matching
     * instance; getFindQualifier(int) and equals both depend on that pairing.
     */
    public static final int DISC_sortByNameAsc = 0;

    /**
     * Sort returned results alphabetically in descending order
     */
    public static final FindQualifier sortByNameDesc = new FindQualifier("sortByNameDesc", 1);
    public static final int DISC_sortByNameDesc = 1;

    /**
     * Discriminator 2; the string lookup finds it only from the exact text approximateMatch.
     */
    public static final FindQualifier approximateMatch = new FindQualifier("approximateMatch", 2);
    public static final int DISC_approximateMatch = 2;

    public static final FindQualifier exactMatch = new FindQualifier("exactMatch", 3);
    public static final int DISC_exactMatch = 3;



    ////////////////////////////////////////////////////////////////////////
    // Factory Methods
    ////////////////////////////////////////////////////////////////////////


    public static FindQualifier getFindQualifier(String value) {

        // Matching is exact and case-sensitive, so "sortbynameasc" or " sortByNameAsc" falls
        // through to null; calling equals on the literal also lets a null argument fall through to
        // null instead of throwing.
        if ("sortByNameAsc".equals(value)) {
            return sortByNameAsc;
        }
        if ("sortByNameDesc".equals(value)) {
            return sortByNameDesc;
        }
        if ("approximateMatch".equals(value)) {
            return approximateMatch;
        }
        if ("exactMatch".equals(value)) {
            return exactMatch;
        }

        // Unknown text gives null rather than an exception, so callers must null-check the result.
        return null;
    }

    /**
     * Reverse of the string lookup: 0 to 3 map to the four constants in declaration order, and any
     * other number, such as -1 or 4, returns null.
     */
    public static FindQualifier getFindQualifier(int discriminator) {

        if (DISC_sortByNameAsc == discriminator) {
            return sortByNameAsc;
        }
        if (DISC_sortByNameDesc == discriminator) {
            return sortByNameDesc;
        }
        if (DISC_approximateMatch == discriminator) {
            return approximateMatch;
        }
        if (DISC_exactMatch == discriminator) {
            return exactMatch;
        }

        return null;
    }


    ////////////////////////////////////////////////////////////////////////
    // Attributes
    ////////////////////////////////////////////////////////////////////////

    private String value;
    /**
     * Fixed at construction and the only field that equals compares.
     */
    private int discriminator;


    ////////////////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////////////////

    private FindQualifier(String value, int discriminator) {
        this.value = value;
        this.discriminator = discriminator;
    }


    ////////////////////////////////////////////////////////////////////////
    // Accessors
    ////////////////////////////////////////////////////////////////////////

    public String getValue() {
        return this.value;
    }

    public int getDiscriminator() {
        return this.discriminator;
    }


    ////////////////////////////////////////////////////////////////////////
    // java.lang.Object
    ////////////////////////////////////////////////////////////////////////

    public String toString() {
        // For exactMatch this yields enum:exactMatch[3].
        return new StringBuffer().append("enum:").append(this.value).append("[").append(discriminator).append("]").toString();
    }


    ////////////////////////////////////////////////////////////////////////
    // UDDIObject
    ////////////////////////////////////////////////////////////////////////

    public void check() throws InvalidParameterException {
    }


    ////////////////////////////////////////////////////////////////////////
    // java.lang.Object
    ////////////////////////////////////////////////////////////////////////


    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        // Null fails this instanceof test, so equals(null) returns false.
        if (!(obj instanceof FindQualifier)) {
            return false;
        }

        // Only the discriminator is compared; the value text plays no part.
        return discriminator == ((FindQualifier)obj).getDiscriminator();
    }


}
