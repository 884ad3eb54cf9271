package org.ixretia.uddi.client.v2.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;

/**
 * KeyType class that represents <code><b>keyType</b></code> XSimpleType.
 * You should not attempt to instantiate this class. Instead
 * use the predefined value(s). For example use <code>KeyType.bindingKey</code>
 * or <code>KeyType.getKeyType("bindingKey")</code>.
 */

public class KeyType extends UDDIObject implements Cloneable, Serializable {
    /**
     * <code><b>serviceKey</b></code> value
     */

    public static final KeyType serviceKey = new KeyType("serviceKey", 0);

    /**
     * Discriminator for <code><b>serviceKey</b></code> value
     */

    public static final int DISC_serviceKey = 0;

    /**
     * <code><b>bindingKey</b></code> value
     */

    public static final KeyType bindingKey = new KeyType("bindingKey", 1);

    /**
     * Discriminator for <code><b>bindingKey</b></code> value
     */

    public static final int DISC_bindingKey = 1;

    /**
     * <code><b>businessKey</b></code> value
     */

    public static final KeyType businessKey = new KeyType("businessKey", 2);

    /**
     * Discriminator for <code><b>businessKey</b></code> value
     */

    public static final int DISC_businessKey = 2;

    /**
     * <code><b>tModelKey</b></code> value
     */

    public static final KeyType tModelKey = new KeyType("tModelKey", 3);

    /**
     * Discriminator for <code><b>tModelKey</b></code> value
     */

    public static final int DISC_tModelKey = 3;

    /**
     * Returns KeyType object that represents the value.
     *
     * @param str String value for which the KeyType object is returned.
     * @return KeyType object that represents the String, or null if unknown.
     */

    public static KeyType getKeyType(String str) {
        // Matching is exact and case-sensitive. Null or any other string returns null, because the
        // literal's equals handles a null argument.
        if ("serviceKey".equals(str)) {
            return serviceKey;
        }
        if ("bindingKey".equals(str)) {
            return bindingKey;
        }
        if ("businessKey".equals(str)) {
            return businessKey;
        }
        if ("tModelKey".equals(str)) {
            return tModelKey;
        }
        return null;
    }

    /**
     * Returns KeyType object that represents the discriminator.
     *
     * @param disc Discriminator of returned value.
     * @return KeyType object that represents the discriminator, or null if unknown.
     */

    public static KeyType getKeyType(int disc) {
        // Only 0 to 3 map to a value; any other discriminator returns null.
        if (DISC_serviceKey == disc) {
            return serviceKey;
        }
        if (DISC_bindingKey == disc) {
            return bindingKey;
        }
        if (DISC_businessKey == disc) {
            return businessKey;
        }
        if (DISC_tModelKey == disc) {
            return tModelKey;
        }
        return null;
    }

    /**
     * Set once by the constructor and never changed, so the shared constants can be used freely.
     */
    private String value;

    private int discriminator;

    /**
     * Private, so only the four constants above are created from this class. Each one's number
     * must equal its DISC_ constant.
     */
    private KeyType(String value, int discriminator) {
        this.value = value;
        this.discriminator = discriminator;
    }

    /**
     * Returns the String value of this object.
     *
     * @return String value of this object.
     */

    public String getValue() {
        return value;
    }

    /**
     * Returns the discriminator of this object.
     *
     * @return Discriminator of this object.
     */

    public int getDiscriminator() {
        return discriminator;
    }

    /** Returns string representation of the object. */

    public String toString() {
        // For example, bindingKey prints as enum:bindingKey[1].
        return new StringBuffer().append("enum:").append(value).append("[").append(discriminator).append("]").toString();
    }

    /** Checks object if it is valid. */

    public void check() throws org.ixretia.uddi.InvalidParameterException {}

    /**
     * Indicates whether some other object is "equal to" this one.
     *
     * @param obj Object to compare with.
     *
     * @return Returns true if the argument is a KeyType with the same discriminator, false otherwise.
     */

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyType)) {
            return false;
        }
        // Compares discriminators rather than identity, so any KeyType with the same discriminator
        // is equal, not only the shared constant.
        return discriminator == ((KeyType) obj).getDiscriminator();
    }
}
