/*
 * Defines a closed set of four Categorization values, each pairing a string with an integer
 * discriminator from 0 to 3, in the manner of an enumeration. The private constructor means only
 * the four static instances exist. Both getCategorization lookups return one of those instances,
 * or null for unknown input. equals compares discriminators alone.
 */
package org.ixretia.uddi.client.taxonomy.v3.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;

public class Categorization
        extends UDDIObject
        implements Cloneable, Serializable {

    public static final Categorization categorization = new Categorization("categorization", 0);
    public static final int DISC_categorization = 0;
    public static final Categorization relationship = new Categorization("relationship", 1);
    public static final int DISC_relationship = 1;
    public static final Categorization identifier = new Categorization("identifier", 2);
    public static final int DISC_identifier = 2;
    public static final Categorization categorizationGroup = new Categorization("categorizationGroup", 3);
    public static final int DISC_categorizationGroup = 3;

    /**
     * Matches the exact, case-sensitive string; null or any other text returns null.
     */
    public static Categorization getCategorization(String value) {
        if ("categorization".equals(value)) {
            return categorization;
        }
        if ("relationship".equals(value)) {
            return relationship;
        }
        if ("identifier".equals(value)) {
            return identifier;
        }
        if ("categorizationGroup".equals(value)) {
            return categorizationGroup;
        }
        return null;
    }

    /**
     * Returns null for any number outside 0 to 3, for example -1 or 4.
     */
    public static Categorization getCategorization(int discriminator) {
        if (DISC_categorization == discriminator) {
            return categorization;
        }
        if (DISC_relationship == discriminator) {
            return relationship;
        }
        if (DISC_identifier == discriminator) {
            return identifier;
        }
        if (DISC_categorizationGroup == discriminator) {
            return categorizationGroup;
        }
        return null;
    }

    private String value;
    private int discriminator;

    private Categorization(String value, int discriminator) {
        this.value = value;
        this.discriminator = discriminator;
    }

    public String getValue() {
        return value;
    }

    public int getDiscriminator() {
        return discriminator;
    }

    /**
     * Produces text such as enum:relationship[1].
     */
    public String toString() {
        return "enum:" + value + "[" + discriminator + "]";
    }

    /**
     * Has nothing to validate, since every instance is one of the four fixed values.
     */
    public void check()
            throws InvalidParameterException {
    }

    /**
     * Overridden Object.equals() method. Returns true if equal.
     *
     * @param obj
     * @return true if equal, otherwise false.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return (true);
        }
        if (!(obj instanceof Categorization)) {
            return (false);
        }
        Categorization temp = (Categorization) obj;
        // Only the discriminator decides equality; the string value is not compared.
        if (discriminator != temp.getDiscriminator()) {
            return (false);
        }
        return (true);
    }

}
