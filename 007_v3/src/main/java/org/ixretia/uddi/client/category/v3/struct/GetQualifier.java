/*
 * Defines a two-value enumeration of qualifiers, childCategories and siblingCategories, each
 * pairing a string value with an int discriminator. The constructor is private, so outside code
 * gets instances only through the constants or the two factory methods, which map a string or a
 * discriminator back to its constant. Equality compares discriminators alone.
 */
package org.ixretia.uddi.client.category.v3.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;

/**
 * Qualifiers available in the get_*Categories Category API operations.
 */
public class GetQualifier extends UDDIObject implements Cloneable, Serializable {

    // enum values
    public static final org.ixretia.uddi.client.category.v3.struct.GetQualifier childCategories = new org.ixretia.uddi.client.category.v3.struct.GetQualifier("childCategories", 0);

    /** Enum discriminator. */
    public static final int DISC_childCategories = 0;

    public static final org.ixretia.uddi.client.category.v3.struct.GetQualifier siblingCategories = new org.ixretia.uddi.client.category.v3.struct.GetQualifier("siblingCategories", 1);

    /** Enum discriminator. */
    public static final int DISC_siblingCategories = 1;

    
    // factory methods
    public static org.ixretia.uddi.client.category.v3.struct.GetQualifier getGetQualifier(String value) {
        // Matches the exact, case-sensitive string; any other value, null included, yields null
        // rather than an exception.
        if ("childCategories".equals(value)) return childCategories;
        else if ("siblingCategories".equals(value)) return siblingCategories;
        else return null;
    }

    public static org.ixretia.uddi.client.category.v3.struct.GetQualifier getGetQualifier(int value) {
        // Lookup by discriminator: 0 gives childCategories, 1 gives siblingCategories, and any
        // other number gives null.
        if (DISC_childCategories == value) return childCategories;
        else if (DISC_siblingCategories == value) return siblingCategories;
        else return null;
    }

    // fields & constructor
    private String value;

    private int discriminator;

    private GetQualifier(String value, int discriminator) {
        this.value = value;
        this.discriminator = discriminator;
    }

    // getters
    public String getValue() {
        return value;
    }

    public int getDiscriminator() {
        return discriminator;
    }

    // generic methods
    public String toString() {
        // For siblingCategories this produces enum:siblingCategories[1].
        return new StringBuffer().append("enum:").append(value).append("[").append(discriminator).append("]").toString();
    }

    public void check() throws InvalidParameterException {
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GetQualifier)) return false;

        // Compares discriminators only, so any GetQualifier whose discriminator is 1 equals
        // siblingCategories, even when it is a different object.
        return discriminator == ((GetQualifier) o).getDiscriminator();
    }
}
