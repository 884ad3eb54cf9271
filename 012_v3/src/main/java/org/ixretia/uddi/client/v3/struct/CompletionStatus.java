/*
 * Defines a fixed set of four completion states, each pairing a status string with an integer
 * discriminator, and looks them up by either form. The constructor is private, so the static
 * instances here are the only ones this class creates. Lookups return those shared objects, and
 * equality rests on the discriminator alone.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;

public class CompletionStatus extends UDDIObject implements Cloneable, Serializable {
    /**
     * Each instance's discriminator matches the DISC constant declared after it, so the int lookup
     * and the string lookup land on the same object.
     */
    public static final CompletionStatus status_both_incomplete = new CompletionStatus("status:both_incomplete", 0);
    public static final int DISC_status_both_incomplete = 0;
    public static final CompletionStatus status_fromKey_incomplete = new CompletionStatus("status:fromKey_incomplete", 1);
    public static final int DISC_status_fromKey_incomplete = 1;
    public static final CompletionStatus status_complete = new CompletionStatus("status:complete", 2);
    public static final int DISC_status_complete = 2;
    public static final CompletionStatus status_toKey_incomplete = new CompletionStatus("status:toKey_incomplete", 3);
    public static final int DISC_status_toKey_incomplete = 3;

    /**
     * Matches the exact string, case included; an unknown string or null returns null.
     */
    public static CompletionStatus getCompletionStatus(String value) {
        if ("status:both_incomplete".equals(value)) return status_both_incomplete;
        else if ("status:fromKey_incomplete".equals(value)) return status_fromKey_incomplete;
        else if ("status:complete".equals(value)) return status_complete;
        else if ("status:toKey_incomplete".equals(value)) return status_toKey_incomplete;
        return null;
    }

    /**
     * Any int outside 0 to 3 returns null.
     */
    public static CompletionStatus getCompletionStatus(int value) {
        if (DISC_status_both_incomplete == value) return status_both_incomplete;
        else if (DISC_status_fromKey_incomplete == value) return status_fromKey_incomplete;
        else if (DISC_status_complete == value) return status_complete;
        else if (DISC_status_toKey_incomplete == value) return status_toKey_incomplete;
        return null;
    }

    private String value;
    private int discriminator;

    private CompletionStatus(String value, int discriminator) {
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
        // Example: status_complete prints as enum:status:complete[2].
        return "enum:"+value+"["+discriminator+"]";
    }

    public void check() throws InvalidParameterException {        
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CompletionStatus)) return false;
        final CompletionStatus completionStatus = (CompletionStatus)o;
        // Two instances are equal when their discriminators match, whatever their strings.
        return (discriminator==completionStatus.getDiscriminator());

    }
}
