/*
 * Defines a fixed set of four find qualifiers, each pairing a string value with an integer
 * discriminator, and two static lookups that map a string or an integer back to the shared
 * constant. Equality is decided by the discriminator alone, and toString renders both parts of the
 * pair.
 */
package org.ixretia.uddi.approval.v3.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;

public class FindQualifier extends UDDIObject implements Cloneable, Serializable
{

    /**
     * The DISC_ constant after each instance repeats that instance's discriminator, for comparing
     * against getDiscriminator(). The two numbers must stay equal, as must the numbers tested in
     * getFindQualifier(int).
     */
    public static final FindQualifier sortByNameAsc = new FindQualifier("sortByNameAsc", 0);
    public static final int DISC_sortByNameAsc = 0;
    public static final FindQualifier sortByNameDesc = new FindQualifier("sortByNameDesc", 1);
    public static final int DISC_sortByNameDesc = 1;
    public static final FindQualifier approximateMatch = new FindQualifier("approximateMatch", 2);
    public static final int DISC_approximateMatch = 2;
    public static final FindQualifier exactMatch = new FindQualifier("exactMatch", 3);
    public static final int DISC_exactMatch = 3;

    /**
     * Matching is exact and case-sensitive. An unknown string such as "ExactMatch", or null,
     * returns null rather than throwing, so callers must check the result.
     */
    public static FindQualifier getFindQualifier(String value)
    {
        if("sortByNameAsc".equals(value))
        {
            return sortByNameAsc;
        }
        if("sortByNameDesc".equals(value))
        {
            return sortByNameDesc;
        }
        if("approximateMatch".equals(value))
        {
            return approximateMatch;
        }
        if("exactMatch".equals(value))
        {
            return exactMatch;
        }
        return null;
    }

    /**
     * Any value outside 0 to 3, for example 4 or -1, returns null.
     */
    public static FindQualifier getFindQualifier(int discriminator)
    {
        if(0 == discriminator)
        {
            return sortByNameAsc;
        }
        if(1 == discriminator)
        {
            return sortByNameDesc;
        }
        if(2 == discriminator)
        {
            return approximateMatch;
        }
        if(3 == discriminator)
        {
            return exactMatch;
        }
        return null;
    }

    public void check() throws InvalidParameterException
    {
    }

    /**
     * Private, so callers obtain instances through the four constants or the two lookups.
     */
    private FindQualifier(String value, int discriminator)
    {
        this.value = value;
        this.discriminator = discriminator;
    }

    public String getValue()
    {
        return value;
    }

    public int getDiscriminator()
    {
        return discriminator;
    }

    public String toString()
    {
        // For example, sortByNameDesc prints as enum:sortByNameDesc[1].
        return new StringBuffer().append("enum:").append(value).append("[").append(discriminator).append("]").toString();
    }

    public boolean equals(Object o)
    {
        if(this == o) return true;
        if(!(o instanceof FindQualifier)) return false;
        // Two FindQualifier objects with the same discriminator are equal even if they are
        // different instances or hold different strings.
        return discriminator==((FindQualifier)o).getDiscriminator();
    }

    private String value;
    private int discriminator;
}
