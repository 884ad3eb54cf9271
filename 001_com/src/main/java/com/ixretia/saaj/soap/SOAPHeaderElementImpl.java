/*
 * Reads and writes the actor and mustUnderstand attributes of a SOAP 1.1 header block. Attribute
 * names, the default actor and the flag strings come from protected hooks that subclasses can
 * override.
 */
package com.ixretia.saaj.soap;

import com.ixretia.saaj.soap.common.SOAP11Constants;

import javax.xml.rpc.soap.SOAPFaultException;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeaderElement;

import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.xmlrpc.Constants;

public class SOAPHeaderElementImpl extends SOAPElementImpl implements SOAPHeaderElement {
    public void setActor(String actorURI) {
        try {
            // The old attribute is removed first, so the element carries at most one actor
            // attribute under a cloned name; a SOAPException is rethrown unchecked.
            removeAttribute(getActorName());
            addAttribute((Name) ((NameImpl) getActorName()).clone(), actorURI);
        } catch (SOAPException ex) {
            throw new RuntimeWrappedException(ex);
        }
    }

    public String getActor() {
        String actor = getAttributeValue(getActorName());

        // Without an actor attribute the default actor is returned, which is null here.
        if (actor == null) {
            actor = getDefaultActor();
        }

        return actor;
    }

    public void setMustUnderstand(boolean mustUnderstand) {
        try {
            // Replaces any earlier value, writing the strings from getMustUnderstandTrue or
            // getMustUnderstandFalse, 1 or 0 here.
            removeAttribute(getMUName());
            addAttribute((Name) ((NameImpl) getMUName()).clone(),
                    mustUnderstand ? getMustUnderstandTrue() : getMustUnderstandFalse());
        } catch (SOAPException ex) {
            throw new RuntimeWrappedException(ex);
        }
    }

    public boolean getMustUnderstand() {
        String result = getAttributeValue(getMUName());

        if (result != null) {
            // A value other than 1 or 0, such as true, makes checkMUValue throw a
            // SOAPFaultException with the client fault code instead of returning false; an absent
            // attribute means false.
            checkMUValue(result);
            return (result.equals("1") || result.equals(getMustUnderstandTrue()));
        } else {
            return false;
        }
    }

    protected void checkMUValue(String muValue) {
        if ("1".equals(muValue) || "0".equals(muValue)) {
            return;
        } else {
            throw new SOAPFaultException(Constants.CLIENT_FAULT_CODE,
                    "'mustUnderstand' attribute of SOAP header block cannot have value:"
                            + muValue, null, null);
        }
    }

    protected Name getMUName() {
        return SOAP11Constants.MUST_UNDERSTAND;
    }

    protected Name getActorName() {
        return SOAP11Constants.ACTOR;
    }

    protected String getActorNextURI() {
        return "http://schemas.xmlsoap.org/soap/actor/next";
    }

    protected String getDefaultActor() {
        return null;
    }

    protected String getMustUnderstandTrue() {
        return "1";
    }

    protected String getMustUnderstandFalse() {
        return "0";
    }
}
