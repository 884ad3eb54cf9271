package org.ixretia.uddi.admin;

/**
 * The AdministrationUtilsErrorCodes interface contains all names of AdministrationUtils-specific error 
 * codes and their integer values.
 */
public class AdministrationUtilsErrorCodes {
    /**
     * Fatal error of the server side.
     */
    public final static int FATAL_ERROR = 36001;
    
    /**
     * Missing/invalid configuration.
     */
    public final static int INVALID_CONFIGURATION = 36002;
    
    /**
     * Invalid data.
     */
    public final static int INVALID_DATA = 36003;
    
    /**
     * An configuration parameter is not defined.
     */
    public final static int INVALID_CONFIG_NAME = 36004;
    
    /**
     * The user of the authentication token does not exist in the system.
     */
    public final static int UNKNOWN_USER = 36005;
    
    /**
     * The user is not authorized to operate on specified entity.
     */
    public final static int INVALID_PERMISSION = 36006;
    
    /**
     * The issued authentication token is missing from an incoming message.
     */
    public final static int AUTH_TOKEN_REQUIRED = 36007;
    
    /**
     * The issued authToken has expired.
     */
    public final static int AUTH_TOKEN_EXPIRED = 36008;
    
    /**
     * The message contains element that is not supported.
     */
    public final static int UNSUPPORTED = 36009;

    /**
     * Error occured during processing message in a custom interceptor.
     */
    public final static int INTERCEPTOR_ERROR = 36010;

};
