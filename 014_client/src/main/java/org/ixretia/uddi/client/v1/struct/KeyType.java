/*
 * Fixed set of four key kinds, each pairing a name with an integer discriminator and found by
 * either name or number. The int DISC_ constants mirror the discriminators so callers can switch
 * on getDiscriminator(). Equality depends on the discriminator alone.
 */
package org.ixretia.uddi.client.v1.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;

public class KeyType extends UDDIObject implements Cloneable, Serializable {
    // constants

    public static final KeyType serviceKey = new KeyType("serviceKey", 0);
    /**
     * Each DISC_ value equals the discriminator given to the matching instance, so the pairs must
     * be kept in step when a kind is added.
     */
    public static final int DISC_serviceKey = 0;
    public static final KeyType bindingKey = new KeyType("bindingKey", 1);
    public static final int DISC_bindingKey = 1;
    public static final KeyType businessKey = new KeyType("businessKey", 2);
    public static final int DISC_businessKey = 2;
    public static final KeyType tModelKey = new KeyType("tModelKey", 3);
    public static final int DISC_tModelKey = 3;

    // attributes
    private String value;
    private int discriminator;

    /**
     * Matches the name exactly and case-sensitively; an unknown name or null returns null rather
     * than throwing.
     */
    public static KeyType getKeyType(String value) {
        if ("serviceKey".equals(value))
            return serviceKey;
        if ("bindingKey".equals(value))
            return bindingKey;
        if ("businessKey".equals(value))
            return businessKey;
        if ("tModelKey".equals(value))
            return tModelKey;

        return null;
    }

    /**
     * Any number outside 0 to 3 returns null.
     */
    public static KeyType getKeyType(int discriminator) {
        if (0 == discriminator)
            return serviceKey;
        if (1 == discriminator)
            return bindingKey;
        if (2 == discriminator)
            return businessKey;
        if (3 == discriminator)
            return tModelKey;

        return null;
    }

    /**
     * Private, so the four constants are the instances that both lookups hand out.
     */
    private KeyType(java.lang.String value, int discriminator) {
        this.value = value;
        this.discriminator = discriminator;
    }

    // check

    public void check() throws InvalidParameterException {
    } // do nothing

    public String getValue() {
        return this.value;
    }

    public int getDiscriminator() {
        return this.discriminator;
    }

    /**
     * For example, bindingKey prints as enum:bindingKey[1].
     */
    public String toString() {
        return "enum:" + value + "[" + discriminator + "]";
    }

    public boolean equals(Object that) {
        if (this == that)
            return true;
        if (!(that instanceof KeyType))
            return false;
        // Compares only discriminators, so two instances with the same number are equal whatever
        // their names.
        return this.discriminator == ((KeyType) that).getDiscriminator();
    }

}
