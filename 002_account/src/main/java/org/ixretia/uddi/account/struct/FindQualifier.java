/*
 * Defines a fixed set of seven find qualifiers as shared constants, each pairing a name with an
 * integer discriminator from 0 to 6. The private constructor makes these constants the only
 * instances. The two getFindQualifier lookups map a name or a discriminator back to the matching
 * constant and return null for anything unknown. Equality compares discriminators only.
 */
package org.ixretia.uddi.account.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;

public class FindQualifier extends UDDIObject implements Cloneable, Serializable {

    /**
     * sort by account names in ascending order
     */
    public static final FindQualifier sortByNameAsc = new FindQualifier("sortByNameAsc", 0);

    public static final int DISC_sortByNameAsc = 0;

    /**
     * sort by account names in descending order
     */
    public static final FindQualifier sortByNameDesc = new FindQualifier("sortByNameDesc", 1);

    public static final int DISC_sortByNameDesc = 1;

    public static final FindQualifier findByFullName = new FindQualifier("findByFullName", 2);

    public static final int DISC_findByFullName = 2;

    public static final FindQualifier findByLoginName = new FindQualifier("findByLoginName", 3);

    public static final int DISC_findByLoginName = 3;

    public static final FindQualifier approximateMatch = new FindQualifier("approximateMatch", 4);

    public static final int DISC_approximateMatch = 4;

    /**
     * finds blocked account(s)
     */
    public static final FindQualifier findBlockedAccount = new FindQualifier("findBlockedAccount", 5);

    public static final int DISC_findBlockedAccount = 5;

    public static final FindQualifier exactMatch = new FindQualifier("exactMatch", 6);

    public static final int DISC_exactMatch = 6;


    /**
     * The match is exact and case-sensitive; null or an unknown name such as "ExactMatch" returns
     * null.
     */
    public static FindQualifier getFindQualifier(String name) {
        if ("sortByNameAsc".equals(name)) return sortByNameAsc;
        if ("sortByNameDesc".equals(name)) return sortByNameDesc;
        if ("findByFullName".equals(name)) return findByFullName;
        if ("findByLoginName".equals(name)) return findByLoginName;
        if ("approximateMatch".equals(name)) return approximateMatch;
        if ("findBlockedAccount".equals(name)) return findBlockedAccount;
        if ("exactMatch".equals(name)) return exactMatch;
        return null;
    }

    /**
     * Any value outside 0 to 6, such as 7 or -1, returns null.
     */
    public static FindQualifier getFindQualifier(int disc) {
        if (DISC_sortByNameAsc == disc) return sortByNameAsc;
        if (DISC_sortByNameDesc == disc) return sortByNameDesc;
        if (DISC_findByFullName == disc) return findByFullName;
        if (DISC_findByLoginName == disc) return findByLoginName;
        if (DISC_approximateMatch == disc) return approximateMatch;
        if (DISC_findBlockedAccount == disc) return findBlockedAccount;
        if (DISC_exactMatch == disc) return exactMatch;
        return null;
    }



    /**
     * Set to the same text as the constant's field name, so getFindQualifier(getValue()) returns
     * the same constant.
     */
    private String value;
    private int discriminator;

    private FindQualifier(String name, int disc) {
        value = name;
        discriminator = disc;
    }

    public String getValue() {
        return value;
    }

    public int getDiscriminator() {
        return discriminator;
    }

    /**
     * For example, exactMatch prints as enum:exactMatch[6].
     */
    public String toString() {
        return new StringBuffer().append("enum:").append(value).append("[").append(discriminator).append("]").toString();
    }

    /**
     * Nothing to validate, since instances come only from the fixed constants.
     */
    public void check() throws InvalidParameterException {
    }

    /**
     * Compares discriminators; because each constant has its own number, this matches identity for
     * the seven constants.
     */
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof FindQualifier))
            return false;

        return (discriminator == ((FindQualifier)object).getDiscriminator());
    }
}
