/*
 * Models the three info-selection values as a fixed set of shared constants, each pairing a string
 * value with an int discriminator. Callers turn text or numbers into a constant through the two
 * getInfoSelection lookups and read it back through getValue and getDiscriminator.
 */
package org.ixretia.uddi.client.v3.struct;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIObject;

/**
 * Implementation of the enumeration.
 *         InfoSelection specifies selection of complete or partial view
 *         of a published registration. Enumerated type values are:
 *         <dl>
 *           <dt>hidden</dt>
 *           <dt>all</dt>
 *           <dt>visible</dt>
 *         </dl>
 *       
 */

public
class InfoSelection extends UDDIObject implements Cloneable, java.io.Serializable {
    /**
     * Each constructor literal must match the DISC_ constant beside it, because the int lookup
     * compares against DISC_ while getDiscriminator returns the literal.
     */
    public static final InfoSelection hidden = new InfoSelection("hidden", 0);
    public static final int         DISC_hidden = 0;
    public static final InfoSelection all = new InfoSelection("all", 1);
    public static final int         DISC_all = 1;
    public static final InfoSelection visible = new InfoSelection("visible", 2);
    public static final int         DISC_visible = 2;

    /**
     * Matching is exact and case-sensitive, and an unknown string or null yields null. For
     * example, "All" returns null.
     */
    public static InfoSelection getInfoSelection(final String value) {
        if ("hidden".equals(value)) return hidden;
        if ("all".equals(value)) return all;
        if ("visible".equals(value)) return visible;
        return null;
    }

    /**
     * Any int outside 0 to 2 returns null rather than throwing.
     */
    public static InfoSelection getInfoSelection(final int value) {
        if (DISC_hidden==value) return hidden;
        if (DISC_all==value) return all;
        if (DISC_visible==value) return visible;
        return null;
    }
    
    private String value;
    private int discriminator;

    private InfoSelection(final String value, final int discriminator) {
        this.value = value;
        this.discriminator = discriminator;
    }

    public String getValue() { return value; }
    public int getDiscriminator() { return discriminator; }

    /**
     * For example, visible prints as "enum:visible[2]".
     */
    public String toString() { return new StringBuffer().append("enum:").append(this.value).append("[").append(this.discriminator).append("]").toString(); }

    public void check() throws InvalidParameterException {
    }

    /**
     * Equality goes by discriminator alone, so distinct instances carrying the same discriminator
     * compare equal.
     */
    public boolean equals(Object obj) {
        if (this==obj) return true;
        if (!(obj instanceof InfoSelection)) return false;
        return discriminator==((InfoSelection)obj).getDiscriminator();
    }
}
