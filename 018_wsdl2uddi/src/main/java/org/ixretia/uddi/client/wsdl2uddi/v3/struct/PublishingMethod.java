/*
 * Fixed set of four publishing methods, each pairing a text value with an int discriminator from 0
 * to 3. The constructor is private, so these four shared constants are the only instances this
 * class creates. Lookups by text or by number return the matching constant, or null when nothing
 * matches, and equality compares discriminators only.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;

public class PublishingMethod extends UDDIObject implements Cloneable, Serializable {

    public static final PublishingMethod ignore = new PublishingMethod("ignore", 0);

    public static final int DISC_ignore = 0;

    public static final PublishingMethod rewrite = new PublishingMethod("rewrite", 1);

    public static final int DISC_rewrite = 1;

    public static final PublishingMethod reuse = new PublishingMethod("reuse", 2);

    public static final int DISC_reuse = 2;

    public static final PublishingMethod create = new PublishingMethod("create", 3);

    public static final int DISC_create = 3;

    /**
     * Exact, case-sensitive match: "reuse" gives reuse, while "Reuse", null or any other text
     * gives null.
     */
    public static PublishingMethod getPublishingMethod(String value) {
        if ("ignore".equals(value)) return ignore;
        if ("rewrite".equals(value)) return rewrite;
        if ("reuse".equals(value)) return reuse;
        if ("create".equals(value)) return create;
        return null;
    }

    /**
     * For example, 2 gives reuse, and 4 or -1 gives null.
     */
    public static PublishingMethod getPublishingMethod(int discriminator) {
        if (DISC_ignore == discriminator) return ignore;
        if (DISC_rewrite == discriminator) return rewrite;
        if (DISC_reuse == discriminator) return reuse;
        if (DISC_create == discriminator) return create;
        return null;
    }

    private String value;
    private int discriminator;

    private PublishingMethod(String value, int discriminator) {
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
     * For example, rewrite renders as "enum:rewrite[1]".
     */
    public String toString() {
        return new StringBuffer().append("enum:").append(value).append("[").append(discriminator).append("]").toString();
    }

    /**
     * Nothing to validate, because every instance is one of the fixed constants.
     */
    public void check() throws InvalidParameterException {
    }

    /**
     * Only the discriminator is compared, so any two PublishingMethod objects with the same number
     * are equal.
     */
    public boolean equals(Object object) {
        if (this == object) return true;

        if (!(object instanceof PublishingMethod)) return false;

        PublishingMethod obj = (PublishingMethod) object;
        return discriminator == obj.getDiscriminator();
    }
}
