/*
 * Holds the SOAP 1.2 element and attribute names as shared constants. All but xml:lang are built
 * by n with prefix env in the SOAP 1.2 envelope namespace, so, unlike the SOAP 1.1 set, Detail and
 * the fault children are qualified.
 */
package com.ixretia.saaj.soap12.common;

import com.ixretia.saaj.soap.NameImpl;

import javax.xml.soap.Name;

/**
 * Names of the SOAP 1.2 envelope (http://www.w3.org/2003/05/soap-envelope).
 */
public class SOAP12Constants {
    /**
     * Namespace of the SOAP 1.2 envelope.
     */
    public static final String ENVELOPE_URI = "http://www.w3.org/2003/05/soap-envelope";
    /**
     * Default prefix of the envelope namespace.
     */
    public static final String ENVELOPE_PREFIX = "env";
    /**
     * Role of the next SOAP node.
     */
    public static final String ACTOR_NEXT_URI = "http://www.w3.org/2003/05/soap-envelope/role/next";

    public static final Name ENVELOPE = n("Envelope");
    public static final Name HEADER = n("Header");
    public static final Name BODY = n("Body");
    public static final Name FAULT = n("Fault");
    public static final Name DETAIL = n("Detail");
    /**
     * Code and Reason wrap Value and Text children, so these get their own names.
     */
    public static final Name FAULT_CODE = n("Code");
    public static final Name FAULT_CODE_VALUE = n("Value");
    public static final Name FAULT_SUBCODE = n("Subcode");
    public static final Name FAULT_REASON = n("Reason");
    public static final Name FAULT_REASON_TEXT = n("Text");
    public static final Name FAULT_ROLE = n("Role");
    public static final Name ENCODING_STYLE = n("encodingStyle");
    public static final Name MUST_UNDERSTAND = n("mustUnderstand");
    /**
     * Named ACTOR as in the SOAP 1.1 set, but the attribute's local name here is role.
     */
    public static final Name ACTOR = n("role");
    public static final Name XML_LANG = new NameImpl("lang", "xml", "http://www.w3.org/XML/1998/namespace");

    /**
     * The two strings it reads are compile-time constants, so the Name fields above get them even
     * though static fields initialise in source order.
     */
    private static Name n(String localName) {
        return new NameImpl(localName, ENVELOPE_PREFIX, ENVELOPE_URI);
    }
}
