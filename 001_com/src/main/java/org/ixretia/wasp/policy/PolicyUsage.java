package org.ixretia.wasp.policy;

import javax.xml.namespace.QName;

/**
 * policy:Usage
 *
 * Suported values according to ws specs: Required, Optional, Ignored, Observed, Rejected.
 * Domain specific values are not yet supported !!!
 */
public final class PolicyUsage {

    private static final String POLICY_NS = PolicyConstants.NSURI_POLICY;

    /**
     * Value (Q-Name).
     */
    private QName value;

    /**
     * Protected constructor.
     */
    protected PolicyUsage(QName value) {
        // Instances are shared constants; fromValue() returns only these five.
        this.value = value;
    }

//  ---------------- Const QName ----------------

    public static final QName _REQUIRED = new QName(POLICY_NS, "Required");
    public static final QName _OPTIONAL = new QName(POLICY_NS, "Optional");
    public static final QName _REJECTED = new QName(POLICY_NS, "Rejected");
    public static final QName _OBSERVED = new QName(POLICY_NS, "Observed");
    public static final QName _IGNORED = new QName(POLICY_NS, "Ignored");

//  ---------------- Predefined (public) objects ----------------

    public static final PolicyUsage REQUIRED = new PolicyUsage(_REQUIRED);
    public static final PolicyUsage OPTIONAL = new PolicyUsage(_OPTIONAL);
    public static final PolicyUsage REJECTED = new PolicyUsage(_REJECTED);
    public static final PolicyUsage OBSERVED = new PolicyUsage(_OBSERVED);
    public static final PolicyUsage IGNORED = new PolicyUsage(_IGNORED);

//  ---------------- Methods ----------------

    /**
     * Get name value as QName.
     */
    public QName getValue() {
        return value;
    }

    /**
     * Returns instance of PolicyUsage from QName.
     */
    public static PolicyUsage fromValue(QName value) {
        // Matches on namespace URI and local part, so the prefix does not matter.
        if (_REQUIRED.equals(value)) {
            return REQUIRED;
        } else if (_OPTIONAL.equals(value)) {
            return OPTIONAL;
        } else if (_REJECTED.equals(value)) {
            return REJECTED;
        } else if (_OBSERVED.equals(value)) {
            return OBSERVED;
        } else if (_IGNORED.equals(value)) {
            return IGNORED;
        }
        // An unknown or null value gives null, which setUsage stores as inherited.
        return null;
    }

    /**
     * There is no equals override, so comparison is by identity; this is consistent because
     * instances are unique.
     */
    public int hashCode() {
        return value.hashCode();
    }

    /**
     * Get name value as String.
     */
    public String toString() {
        // Returns only the local part, e.g. "Required"; writeStandardAttributes adds the prefix.
        return value.getLocalPart();
    }

}
