/*
 * Namespace URIs and default prefixes shared by the policy classes when reading and writing the
 * Usage, Preference and Id attributes.
 */
package org.ixretia.wasp.policy;

/**
 * 
 * PolicyConstants
 * 
 */
public class PolicyConstants {

    //  Policy ns attributes
    public static final String NSURI_POLICY = "http://schemas.xmlsoap.org/ws/2002/12/policy";
    public static final String NSPREFIX_POLICY = "wsp";

    //  Utility ns attributes
    public static final String NSURI_UTILITY = "http://schemas.xmlsoap.org/ws/2002/07/utility";
    public static final String NSPREFIX_UTILITY = "wsu";

}
