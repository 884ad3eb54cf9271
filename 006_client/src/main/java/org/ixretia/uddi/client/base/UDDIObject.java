package org.ixretia.uddi.client.base;

import java.io.Serializable;
import java.util.Map;

import org.garnetor.xml.TokenWriter;
import org.ixretia.uddi.InvalidParameterException;

/**
 * Base of all UDDI structures. A structure can be checked against the UDDI
 * rules, normalized (empty parts dropped), cloned and written as XML.
 * Every method has a default, so value-like subclasses need not override them.
 */
public abstract class UDDIObject implements Cloneable, Serializable {

    /**
     * Checks the values of this structure against the UDDI rules. The base structure has no
     * rules, so this method does nothing.
     *
     * @throws InvalidParameterException a value breaks a rule
     */
    public void check() throws InvalidParameterException {
    }

    /**
     * Normalizes this structure, dropping the parts that are empty.
     *
     * @return true if the whole structure is empty and may be dropped by its parent; the base
     *         structure is never empty
     */
    public boolean normalize() {
        // A structure that does not override this is never removed by UDDIList.normalize.
        return false;
    }

    /**
     * Creates a copy of this structure. Subclasses copy their mutable parts.
     *
     * @return the copy
     * @throws CloneNotSupportedException never thrown here
     */
    public Object clone() throws CloneNotSupportedException {
        // A field-by-field copy, so mutable parts stay shared until a subclass copies them.
        return super.clone();
    }

    /**
     * Returns the hash code of the base structure. It does not depend on identity, so that
     * subclasses can combine it with the hash codes of their values.
     *
     * @return 0
     */
    public int hashCode() {
        // Every base instance hashes alike. This stays consistent with identity equals, because
        // equal objects still share a hash.
        return 0;
    }

    /**
     * Writes this structure as XML to the token writer. Structures that can be sent override it.
     *
     * @param writer the token writer
     * @throws UnsupportedOperationException the structure has no XML form of its own
     */
    public void toXML(TokenWriter writer) {
        // Each overload throws on its own, so overriding one does not make the other usable.
        throw new UnsupportedOperationException(getClass().getName() + " cannot be written as XML");
    }

    /**
     * Writes this structure as XML to the token writer, using the given serialization mapping
     * (null for the default one). Structures that can be sent override it.
     *
     * @param writer the token writer
     * @param mapping the serialization mapping
     * @throws UnsupportedOperationException the structure has no XML form of its own
     */
    public void toXML(TokenWriter writer, Map mapping) {
        // A null mapping is allowed by contract; the base form throws before reading it.
        throw new UnsupportedOperationException(getClass().getName() + " cannot be written as XML");
    }
}
