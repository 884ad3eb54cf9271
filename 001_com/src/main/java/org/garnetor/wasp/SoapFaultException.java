package org.garnetor.wasp;

import javax.xml.namespace.QName;
import javax.xml.rpc.soap.SOAPFaultException;

import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.Fault;

/**
 * SOAP fault received or raised by the runtime. The fault detail is kept as a tokenizer over the
 * detail content rather than as a SAAJ Detail.
 */
public class SoapFaultException extends SOAPFaultException {
    private Tokenizer detailTokenizer;

    /**
     * Creates a server fault without a message.
     */
    public SoapFaultException() {
        // Fault code Server in the SOAP envelope namespace; fault string, actor and detail are all
        // null.
        super(new QName("http://schemas.xmlsoap.org/soap/envelope/", "Server"), null, null, null);
    }

    /**
     * Creates the exception from a deserialised fault.
     */
    public SoapFaultException(Fault fault) {
        super(fault.getFaultCode(), fault.getFaultString(), fault.getFaultActor(), null);
        // The detail is kept as the fault's tokenizer; every constructor passes null as the SAAJ
        // detail.
        detailTokenizer = fault.getDetailTokenizer();
    }

    /**
     * @param faultCode the fault code
     * @param faultString the fault string
     * @param faultActor the fault actor, may be null
     * @param detail tokenizer over the detail content, may be null
     */
    public SoapFaultException(QName faultCode, String faultString, String faultActor, Tokenizer detail) {
        super(faultCode, faultString, faultActor, null);
        detailTokenizer = detail;
    }

    /**
     * Returns the tokenizer over the detail content, or null.
     */
    public Tokenizer getDetailTokenizer() {
        return detailTokenizer;
    }

    public String getMessage() {
        // A QName prints as "{namespace}local", so a message reads like "{ns}Client: bad input";
        // without a fault string only the code is shown.
        return getFaultString() == null ? String.valueOf(getFaultCode()) : getFaultCode() + ": " + getFaultString();
    }
}
