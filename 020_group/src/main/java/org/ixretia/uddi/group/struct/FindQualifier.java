/*
 * A fixed set of seven find qualifiers, each pairing a string value with an int discriminator and
 * exposed as a shared constant. The two getFindQualifier lookups turn a string or an int back into
 * one of those constants, and return null when nothing matches. The constructor is private, so no
 * other instances can be created in code. Equality compares only discriminators, so two instances
 * with the same discriminator are equal even if they are different objects.
 */
package org.ixretia.uddi.group.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;

/**
 *        This type is used to modify the behavior of find. type elements that optionally accept the
 *        findQualifiers element and its (optional) children.
 */
public class FindQualifier extends UDDIObject implements Cloneable, Serializable {
    /**
     * Each constant's discriminator equals its DISC_ int, which keeps getFindQualifier(int) and
     * getDiscriminator in step; for example, sortByNameAsc carries 0 and DISC_sortByNameAsc is 0.
     * A new qualifier needs a constant, a DISC_ value and a branch in both lookups.
     */
    public static final FindQualifier sortByNameAsc = new FindQualifier("sortByNameAsc", 0);
    public final static int DISC_sortByNameAsc = 0;

    public static final FindQualifier findMyGroups = new FindQualifier("findMyGroups", 1);
    public final static int DISC_findMyGroups = 1;

    public static final FindQualifier findPrivateGroups = new FindQualifier("findPrivateGroups", 2);
    public final static int DISC_findPrivateGroups = 2;

    public static final FindQualifier sortByNameDesc = new FindQualifier("sortByNameDesc", 3);
    public final static int DISC_sortByNameDesc = 3;

    public static final FindQualifier approximateMatch = new FindQualifier("approximateMatch", 4);
    public final static int DISC_approximateMatch = 4;

    public static final FindQualifier findPublicGroups = new FindQualifier("findPublicGroups", 5);
    public final static int DISC_findPublicGroups = 5;

    public static final FindQualifier exactMatch = new FindQualifier("exactMatch", 6);
    public final static int DISC_exactMatch = 6;

    /**
     * Matching is exact and case-sensitive against the seven names. Since equals is called on the
     * literal, a null argument does not throw; it falls through to null, as "ExactMatch" or any
     * unknown text does.
     */
    public static FindQualifier getFindQualifier(String value) {
        if (("sortByNameAsc").equals(value)) return FindQualifier.sortByNameAsc;
        if (("findMyGroups").equals(value)) return FindQualifier.findMyGroups;
        if (("findPrivateGroups").equals(value)) return FindQualifier.findPrivateGroups;
        if (("sortByNameDesc").equals(value)) return FindQualifier.sortByNameDesc;
        if (("approximateMatch").equals(value)) return FindQualifier.approximateMatch;
        if (("findPublicGroups").equals(value)) return FindQualifier.findPublicGroups;
        if (("exactMatch").equals(value)) return FindQualifier.exactMatch;
        return null;
    }

    /**
     * Values outside 0..6, such as 7 or -1, match no branch and return null, so callers must
     * handle the null.
     */
    public static FindQualifier getFindQualifier(int value) {
        if (FindQualifier.DISC_sortByNameAsc == value) return FindQualifier.sortByNameAsc;
        if (FindQualifier.DISC_findMyGroups == value) return FindQualifier.findMyGroups;
        if (FindQualifier.DISC_findPrivateGroups == value) return FindQualifier.findPrivateGroups;
        if (FindQualifier.DISC_sortByNameDesc == value) return FindQualifier.sortByNameDesc;
        if (FindQualifier.DISC_approximateMatch == value) return FindQualifier.approximateMatch;
        if (FindQualifier.DISC_findPublicGroups == value) return FindQualifier.findPublicGroups;
        if (FindQualifier.DISC_exactMatch == value) return FindQualifier.exactMatch;
        return null;
    }

    /**
     * The string form used by the string lookup; the discriminator below is the int form used by
     * equals and the int lookup.
     */
    private String value;
    private int discriminator;

    private FindQualifier(String value, int discriminator) {
        this.value = value;
        this.discriminator = discriminator;
    }

    public String getValue() {
        return this.value;
    }

    public int getDiscriminator() {
        return this.discriminator;
    }

    /**
     * The result looks like "enum:exactMatch[6]" for the exactMatch constant.
     */
    public String toString() {
        return new StringBuffer().append("enum:").append(this.value).append("[").append(this.discriminator).append("]").toString();
    }

    /**
     * Nothing to validate, because the fields are set only by the private constructor for the
     * predefined constants.
     */
    public void check() throws InvalidParameterException {
    }

    /**
     * The value string is ignored here; only the discriminator decides equality.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FindQualifier)) return false;
        return this.discriminator == ((FindQualifier) obj).getDiscriminator();
    }
}
