/*
 * Supplies the SOAP 1.2 attribute names, role URIs and mustUnderstand literals that the inherited
 * header-entry logic reads and writes. It also checks incoming mustUnderstand values. Child
 * elements come from SAAJNodePool under key 1209.
 */
package com.ixretia.saaj.soap12;

import com.ixretia.saaj.soap.SOAPElementImpl;
import com.ixretia.saaj.soap12.common.SOAP12Constants;
import com.ixretia.saaj.soap12.pools.SAAJNodePool;

import javax.xml.rpc.soap.SOAPFaultException;
import javax.xml.soap.Name;

import org.garnetor.xmlrpc.Constants;

public class SOAPHeaderElementImpl extends com.ixretia.saaj.soap.SOAPHeaderElementImpl {
    protected Name getMUName() {
        return SOAP12Constants.MUST_UNDERSTAND;
    }

    protected Name getActorName() {
        return SOAP12Constants.ACTOR;
    }

    protected Name getEncodingStyleName() {
        return SOAP12Constants.ENCODING_STYLE;
    }

    protected SOAPElementImpl newElement() {
        return (SOAPElementImpl)SAAJNodePool.getNode(1209);
    }

    protected String getActorNextURI() {
        return SOAP12Constants.ACTOR_NEXT_URI;
    }

    protected String getDefaultActor() {
        return "http://www.w3.org/2003/05/soap-envelope/role/ultimateReceiver";
    }

    /**
     * Values are written as the words "true" and "false". The digits "1" and "0" are only accepted
     * when reading, in checkMUValue.
     */
    protected String getMustUnderstandTrue() {
        return "true";
    }

    protected String getMustUnderstandFalse() {
        return "false";
    }

    /**
     * The comparison is exact and case-sensitive. "TRUE", " 1" or a null value all fail and raise
     * a SOAPFaultException with the Sender code, with the bad value in the message (for example
     * "...value:null").
     */
    protected void checkMUValue(String muValue) {
        // accept 0 and 1 as well as true and false
        if (!"0".equals(muValue)
                && !"1".equals(muValue)
                && !"true".equals(muValue)
                && !"false".equals(muValue))
            throw new SOAPFaultException(Constants.SENDER_FAULT_CODE_12,
            "'mustUnderstand' attribute of SOAP header block cannot have value:" + muValue,
            null,
            null);

    }
}
