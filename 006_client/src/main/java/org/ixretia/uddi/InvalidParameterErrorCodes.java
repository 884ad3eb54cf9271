package org.ixretia.uddi;

import java.io.Serializable;

/**
 * Kinds of invalid parameter reported by {@link InvalidParameterException}.
 * Each kind is a single instance; callers compare them with <code>equals</code>.
 */
public final class InvalidParameterErrorCodes implements Serializable {

    /**
     * A required element or value is missing (null).
     */
    public final static InvalidParameterErrorCodes E_MISSING_REQUIRED_ELEMENT = new InvalidParameterErrorCodes("E_MISSING_REQUIRED_ELEMENT");

    /**
     * The value or combination of values is not supported.
     */
    public final static InvalidParameterErrorCodes E_UNSUPPORTED = new InvalidParameterErrorCodes("E_UNSUPPORTED");

    /**
     * The value is longer than allowed.
     */
    public final static InvalidParameterErrorCodes E_NAME_TOO_LONG = new InvalidParameterErrorCodes("E_NAME_TOO_LONG");

    /**
     * The value is shorter than allowed.
     */
    public final static InvalidParameterErrorCodes E_NAME_TOO_SHORT = new InvalidParameterErrorCodes("E_NAME_TOO_SHORT");

    /**
     * The xml:lang value is not a valid language code.
     */
    public final static InvalidParameterErrorCodes E_LANGUAGE_ERROR = new InvalidParameterErrorCodes("E_LANGUAGE_ERROR");

    /**
     * The name is the only state and drives equals, hashCode and toString.
     */
    private String name;

    /**
     * Private: codes come only from the constants above or from deserialization.
     */
    private InvalidParameterErrorCodes(String name) {
        this.name = name;
    }

    /**
     * Returns the name of the code, for example E_NAME_TOO_LONG.
     * @return the name of the code
     */
    public String toString() {
        return name;
    }

    /**
     * Two codes are equal when they have the same name, so a deserialized code still matches the
     * constant.
     * @param obj the object to compare
     * @return true if obj is the same code
     */
    public boolean equals(Object obj) {
        // Same instance, the usual case for the constants.
        if (this == obj) return true;
        if (!(obj instanceof InvalidParameterErrorCodes)) return false;
        // Compares names, so a deserialized copy equals its constant.
        return name.equals(((InvalidParameterErrorCodes) obj).name);
    }

    public int hashCode() {
        // Hashes the name, matching equals.
        return name.hashCode();
    }
}
