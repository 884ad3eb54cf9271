/*
 * Defines a fixed set of three shared SynchronizationType instances, each pairing a string value
 * with an int discriminator. Callers obtain an instance by name or by discriminator through the
 * two static lookups, which return the shared constant or null. Equality compares discriminators
 * only, so two instances with the same number are equal even if they are different objects.
 */
package org.ixretia.uddi.approval.v3.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;

/**
 * <code>SynchronizationType</code>
 *
 */
public class SynchronizationType extends UDDIObject implements Cloneable, Serializable {


// ------------------------------------------------------------------------------------
// Member variables
// ------------------------------------------------------------------------------------

    public static final SynchronizationType staging_priority = new SynchronizationType("staging_priority", 0);
    /**
     * Each DISC_ value must equal the number passed to its instance's constructor, because
     * getSynchronizationType(int) matches on these constants.
     */
    public static final int		DISC_staging_priority = 0;
    public static final SynchronizationType partial_releasePriority = new SynchronizationType("partial_releasePriority", 1);
    public static final int		DISC_partial_releasePriority = 1;
    public static final SynchronizationType full_releasePriority = new SynchronizationType("full_releasePriority", 2);
    public static final int		DISC_full_releasePriority = 2;

    private String value;
    private int discriminator;

// ------------------------------------------------------------------------------------
// Member methods
// ------------------------------------------------------------------------------------


    public static SynchronizationType getSynchronizationType( String enumString) {
        // Matching uses String.equals against the literal, so it is exact and case-sensitive:
        // "Staging_priority", an unknown string or null all fall through to return null.
        if( "staging_priority".equals(enumString) ){
            return staging_priority;
        }
        if( "partial_releasePriority".equals(enumString) ){
            return partial_releasePriority;
        }
        if( "full_releasePriority".equals(enumString) ){
            return full_releasePriority;
        }
        return null;
    }

    /**
     * Discriminators 0, 1 and 2 map to the three constants in order; for example 1 returns
     * partial_releasePriority, while 3 or -1 returns null.
     */
    public static SynchronizationType getSynchronizationType( int discriminator ) {
        if( DISC_staging_priority == discriminator ){
            return staging_priority;
        }
        if( DISC_partial_releasePriority == discriminator ){
            return partial_releasePriority;
        }
        if( DISC_full_releasePriority == discriminator ){
            return full_releasePriority;
        }
        return null;
    }

    /**
     * Private, so the only instances built by this constructor are the three constants declared
     * above.
     */
    private SynchronizationType( String value, int discriminator ) {
        this.value = value;
        this.discriminator = discriminator;
    }

    public String getValue() {
        return value;
    }

    public int getDiscriminator() {
        return discriminator;
    }

    public String toString() {
        // For partial_releasePriority this yields "enum:partial_releasePriority[1]".
        return new StringBuffer().append("enum:").append(value).append("[").append(discriminator).append("]").toString();
    }

// ------------------------------------------------------------------------------------
// from UDDIObject
// ------------------------------------------------------------------------------------

    /**
    * Checks the conformance of an object to object model.
    *
    * @exception InvalidParameterException if some invariant is not met.
    */
    public void check() throws InvalidParameterException {
    }

    /**
    * Checks objects equality by discriminator.
    *
    * @return true if objects are equal.
    */
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }

        if(!(object instanceof SynchronizationType)) {
            return false;
        }

        // The value string is not compared; only the discriminator decides equality.
        return this.discriminator == ((SynchronizationType)object).getDiscriminator();
    }

}
