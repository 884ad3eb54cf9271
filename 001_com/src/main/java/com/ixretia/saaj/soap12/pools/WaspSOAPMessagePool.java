package com.ixretia.saaj.soap12.pools;

import com.ixretia.saaj.soap.InitializableWaspSoapMessageImpl;
import com.ixretia.saaj.soap12.WaspSOAPMessageImpl;

/**
 * Source of SOAP 1.2 messages. Every call gives a new message; a released message is left to the
 * garbage collector.
 */
public class WaspSOAPMessagePool {

    /**
     * Returns a new SOAP 1.2 message.
     */
    public static InitializableWaspSoapMessageImpl getWaspSOAPMessage() {
        // The SOAP 1.2 message is returned as the base type that createMessage initializes.
        return new WaspSOAPMessageImpl();
    }
}
