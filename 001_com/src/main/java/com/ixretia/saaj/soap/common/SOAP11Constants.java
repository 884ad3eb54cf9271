package com.ixretia.saaj.soap.common;

import com.ixretia.saaj.soap.NameImpl;

import javax.xml.soap.Name;

/**
 * Names of the SOAP 1.1 envelope. The envelope-level names are in the envelope namespace; the
 * fault children and detail are unqualified.
 */
public class SOAP11Constants {
    /**
     * Namespace of the SOAP 1.1 envelope.
     */
    public static final String ENVELOPE_URI = "http://schemas.xmlsoap.org/soap/envelope/";
    /**
     * Default prefix of the envelope namespace.
     */
    public static final String ENVELOPE_PREFIX = "soap";

    /**
     * The envelope-level names pair the soap prefix with the envelope namespace.
     */
    public static final Name ENVELOPE = new NameImpl("Envelope", ENVELOPE_PREFIX, ENVELOPE_URI);
    public static final Name HEADER = new NameImpl("Header", ENVELOPE_PREFIX, ENVELOPE_URI);
    public static final Name BODY = new NameImpl("Body", ENVELOPE_PREFIX, ENVELOPE_URI);
    public static final Name FAULT = new NameImpl("Fault", ENVELOPE_PREFIX, ENVELOPE_URI);
    /**
     * These attributes are qualified with the envelope namespace, as SOAP 1.1 requires on header
     * entries.
     */
    public static final Name ENCODING_STYLE = new NameImpl("encodingStyle", ENVELOPE_PREFIX, ENVELOPE_URI);
    public static final Name MUST_UNDERSTAND = new NameImpl("mustUnderstand", ENVELOPE_PREFIX, ENVELOPE_URI);
    public static final Name ACTOR = new NameImpl("actor", ENVELOPE_PREFIX, ENVELOPE_URI);
    /**
     * Unlike Fault itself, detail and the fault children are unqualified in SOAP 1.1, so they
     * carry no envelope namespace.
     */
    public static final Name DETAIL = new NameImpl("detail", "", "");
    public static final Name FAULT_CODE = new NameImpl("faultcode", "", "");
    public static final Name FAULT_STRING = new NameImpl("faultstring", "", "");
    public static final Name FAULT_ACTOR = new NameImpl("faultactor", "", "");
}
