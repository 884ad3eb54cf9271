/*
 * Models a closed set of four named values, each pairing a string with an integer discriminator.
 * The constructor is private, so the public constants are the only values built here;
 * getCompatibility maps a string or a discriminator back to its constant and returns null for
 * anything else. Equality rests on the discriminator alone.
 */
package org.ixretia.uddi.client.taxonomy.v3.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;

/**
 * Compatibility
 *
 * @see org.ixretia.uddi.client.taxonomy.v3.struct.CompatibilityArrayListIterator
 * @see org.ixretia.uddi.client.taxonomy.v3.struct.CompatibilityArrayList
 */
public class Compatibility extends UDDIObject implements Cloneable, Serializable {

    /**
     * Static enum tModel
     */
     public static final Compatibility tModel =  new Compatibility("tModel", Compatibility.DISC_tModel);
     /**
      * The discriminators are compile-time constants, so their values are already in place when
      * the constant declared just above each one is constructed.
      */
     public static final int DISC_tModel = 0;

    /**
     * Static enum businessService
     */
     public static final Compatibility businessService =  new Compatibility("businessService", Compatibility.DISC_businessService);
     public static final int DISC_businessService = 1;

    /**
     * Static enum businessEntity
     */
     public static final Compatibility businessEntity =  new Compatibility("businessEntity", Compatibility.DISC_businessEntity);
     public static final int DISC_businessEntity = 2;

    /**
     * Static enum bindingTemplate
     */
     public static final Compatibility bindingTemplate =  new Compatibility("bindingTemplate", Compatibility.DISC_bindingTemplate);
     public static final int DISC_bindingTemplate = 3;

    //get Enum object from string
    public static Compatibility getCompatibility(String val) {

        // Matching is exact and case-sensitive, and calling equals on the literal lets a null
        // argument fall through: "tmodel" and null both return null.
        if ("tModel".equals(val)) {
             return tModel;
        }

        if ("businessService".equals(val)) {
             return businessService;
        }

        if ("businessEntity".equals(val)) {
             return businessEntity;
        }

        if ("bindingTemplate".equals(val)) {
             return bindingTemplate;
        }

        return null;
    }

    //get Enum object from discriminator value
    public static Compatibility getCompatibility(int discriminator) {

        // Discriminators 0 to 3 map to the four constants; any other number, such as 4 or -1,
        // returns null.
        if (DISC_tModel == discriminator) {
             return tModel;
        }

        if (DISC_businessService == discriminator) {
             return businessService;
        }

        if (DISC_businessEntity == discriminator) {
             return businessEntity;
        }

        if (DISC_bindingTemplate == discriminator) {
             return bindingTemplate;
        }

        return null;
    }

    //Instance variables
    private String value;
    private int discriminator;

    //Constructor
    private Compatibility (String p_value, int p_discriminator) {
        this.value = p_value;
        this.discriminator = p_discriminator;
    }

    //Properties

    /**
     * Returns string value of enum
     */

    public String getValue() {
        return value;
    }

    public int getDiscriminator() {
        return discriminator;
    }

    /**
     * Returns representation
     */
    public String toString() {
        // For tModel this yields "enum:tModel[0]".
        return new StringBuffer().append("enum:").append(value).append("[").append(discriminator).append("]").toString();
    }

    //Check

    /**
     * Method sanity check restrictions for sending
     *
     * @exception InvalidParameterException
     */
    public void check () throws InvalidParameterException {
    }

    //Equals

    public boolean equals (Object o) {
        if (this == o) return true;
        if (!(o instanceof Compatibility)) return false;
        // Compares only discriminators, so any Compatibility carrying the same discriminator
        // equals the constant, not just the same object.
        return (discriminator == ((Compatibility)o).getDiscriminator());
    }
}
