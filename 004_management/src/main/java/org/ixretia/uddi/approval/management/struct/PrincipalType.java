/*
 * Defines a closed set of two principal kinds, group and user, each a shared constant pairing a
 * text value with an integer discriminator. Callers fetch a constant by text or by number through
 * the static lookups, which return null for anything else. The private constructor means no other
 * instances can be created.
 */
package org.ixretia.uddi.approval.management.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;

/**
 * Principal Type kinds.
 */
public class PrincipalType extends UDDIObject implements Cloneable, Serializable {

    public static final PrincipalType group = new PrincipalType("group", 0);
    /**
     * Each DISC constant equals the discriminator its instance was built with, so callers can
     * switch on getDiscriminator().
     */
    public static final int DISC_group = 0;
    public static final PrincipalType user = new PrincipalType("user", 1);
    public static final int DISC_user = 1;

    private String value;
    private int discriminator;

    public static PrincipalType getPrincipalType(String value) {
        if ("group".equals(value)) {
            return group;
        } else if ("user".equals(value)) {
            return user;
        }
        // Any other text, including null, ends here, because the literal-first equals calls return
        // false for null.
        return null;
    }

    public static PrincipalType getPrincipalType(int discriminator) {
        if (0 == discriminator)  {
            return group;
        } else if (1 == discriminator)  {
            return user;
        }
        return null;
    }


    private PrincipalType(String value, int discriminator) {
        super();
        this.value = value;
        this.discriminator = discriminator;
    }

    public String getValue() {
        return this.value;
    }

    public int getDiscriminator() {
        return this.discriminator;
    }

    public String toString() {
        // For example, user prints as "enum:user[1]".
        return new StringBuffer().append("enum:").append(this.value).append("[").append(this.discriminator).append("]").toString();
    }


    /**
     * Checks structural constraints.
     */
    public void check() throws InvalidParameterException {
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PrincipalType)) {
            return false;
        }
        // Only the discriminator is compared, not the text value.
        return (this.discriminator == ((PrincipalType) object).getDiscriminator());
    }
}
