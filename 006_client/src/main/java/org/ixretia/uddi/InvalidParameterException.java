package org.ixretia.uddi;

/**
 * Thrown when a value does not satisfy the rules of a UDDI structure
 * (a required value is missing, a value is too long or too short, ...).
 */
public class InvalidParameterException extends Exception {

    /**
     * The kind of the failure.
     */
    private InvalidParameterErrorCodes errorCodes;

    /**
     * Creates the exception.
     * @param errorCodes the kind of the failure
     * @param message the message, usually read from {@link ResourceBundle}
     */
    public InvalidParameterException(InvalidParameterErrorCodes errorCodes, String message) {
        super(message);
        // Kept as given, so callers of getErrorCodes see exactly the code passed in, null
        // included.
        this.errorCodes = errorCodes;
    }

    /**
     * Returns the kind of the failure.
     * @return the kind of the failure
     */
    public InvalidParameterErrorCodes getErrorCodes() {
        return errorCodes;
    }
}
