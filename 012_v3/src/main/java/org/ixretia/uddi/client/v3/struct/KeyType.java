/*
 * Represents the five key kinds as a closed set of shared constants, each holding a string value
 * and an int discriminator numbered 0 to 4 in declaration order. The two getKeyType lookups turn
 * text or integers into a constant, and getValue or getDiscriminator turn it back.
 */
package org.ixretia.uddi.client.v3.struct;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;

/**
 * Implementation of the enumeration.
 *         
 *         Key types defined in UDDI for specific data types. 
 *         Enumerated type values are:
 *         <dl>
 *           <dt>serviceKey</dt>
 *           <dt>subscriptionKey</dt>
 *           <dt>bindingKey</dt>
 *           <dt>businessKey</dt>
 *           <dt>tModelKey</dt>
 *         </dl>
 *       
 */

public
class KeyType extends UDDIObject implements Cloneable, java.io.Serializable {
    /**
     * To add a kind, give it the next discriminator and use that number in both its constructor
     * call and its DISC_ constant. Also add a branch to both lookups, or the new kind cannot be
     * found.
     */
    public static final KeyType serviceKey = new KeyType("serviceKey", 0);
    public static final int         DISC_serviceKey = 0;
    public static final KeyType subscriptionKey = new KeyType("subscriptionKey", 1);
    public static final int         DISC_subscriptionKey = 1;
    public static final KeyType bindingKey = new KeyType("bindingKey", 2);
    public static final int         DISC_bindingKey = 2;
    public static final KeyType businessKey = new KeyType("businessKey", 3);
    public static final int         DISC_businessKey = 3;
    public static final KeyType tModelKey = new KeyType("tModelKey", 4);
    public static final int         DISC_tModelKey = 4;

    /**
     * Compares case-sensitively against each value in turn. Null or an unlisted name such as
     * "servicekey" returns null, so callers must check the result.
     */
    public static KeyType getKeyType(final String value) {
        if ("serviceKey".equals(value)) return serviceKey;
        if ("subscriptionKey".equals(value)) return subscriptionKey;
        if ("bindingKey".equals(value)) return bindingKey;
        if ("businessKey".equals(value)) return businessKey;
        if ("tModelKey".equals(value)) return tModelKey;
        return null;
    }

    /**
     * Numbers outside 0 to 4 give null. For example, 3 returns businessKey.
     */
    public static KeyType getKeyType(final int value) {
        if (DISC_serviceKey==value) return serviceKey;
        if (DISC_subscriptionKey==value) return subscriptionKey;
        if (DISC_bindingKey==value) return bindingKey;
        if (DISC_businessKey==value) return businessKey;
        if (DISC_tModelKey==value) return tModelKey;
        return null;
    }
    
    private String value;
    private int discriminator;

    /**
     * The constructor is private, so outside code cannot create new kinds.
     */
    private KeyType(final String value, final int discriminator) {
        this.value = value;
        this.discriminator = discriminator;
    }

    public String getValue() { return value; }
    public int getDiscriminator() { return discriminator; }

    public String toString() { return new StringBuffer().append("enum:").append(this.value).append("[").append(this.discriminator).append("]").toString(); }

    /**
     * Empty: any instance passes.
     */
    public void check() throws InvalidParameterException {
    }

    /**
     * Two instances are equal whenever their discriminators match, even if they are not the same
     * object.
     */
    public boolean equals(Object obj) {
        if (this==obj) return true;
        if (!(obj instanceof KeyType)) return false;
        return discriminator==((KeyType)obj).getDiscriminator();
    }
}
