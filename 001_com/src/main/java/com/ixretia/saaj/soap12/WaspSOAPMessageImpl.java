/*
 * SOAP 1.2 message that creates the 1.2 SOAPPartImpl and hands action handling to that part.
 * Checked IOExceptions from the part are rethrown as RuntimeWrappedException.
 */
package com.ixretia.saaj.soap12;

import com.ixretia.saaj.soap.InitializableWaspSoapMessageImpl;

import java.io.IOException;

import org.garnetor.util.RuntimeWrappedException;

public class WaspSOAPMessageImpl extends InitializableWaspSoapMessageImpl {
    public String getXMLProtocol() { return "soap12"; }

    protected com.ixretia.saaj.soap.SOAPPartImpl newSOAPPart() {
        return new SOAPPartImpl();
    }

    /**
     * Returns null rather than failing when the message has no part yet. The cast assumes the part
     * was created by newSOAPPart.
     */
    public String getSOAPAction() {
        try {
            SOAPPartImpl part = (SOAPPartImpl)getSOAPPart();
            if (part == null)
                return null;
            return part.getSOAPAction();
        } catch (IOException ex) {
            throw new RuntimeWrappedException(ex);

        }
    }

    /**
     * Unlike the getter, a missing part is an error here, because the action must be stored in the
     * part's content type.
     */
    public void setSOAPAction(String soapAction) {
        try {
            SOAPPartImpl part = (SOAPPartImpl)getSOAPPart();

            if (part == null)
                throw new RuntimeException("No SOAPPart found!");
            part.setSOAPAction(soapAction, getAttachmentType());
        } catch (IOException ex) {
            throw new RuntimeWrappedException(ex);
        }
    }

    /**
     * Empty, so no action is set by default. The action comes only from an explicit setSOAPAction
     * call.
     */
    protected void setDefaultSOAPAction() {
    }
}
