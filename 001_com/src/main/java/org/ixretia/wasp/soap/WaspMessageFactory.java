package org.ixretia.wasp.soap;

import java.io.IOException;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPException;

/**
 *
 * DESIGN: The main reason, that WaspMessageFactory implementation is not making
 * the decision about XML protocol internally is that creating of message without
 * content type is also part of the API and MessageFactory should behave in the same
 * way. 
 */
public abstract class WaspMessageFactory extends MessageFactory {

    /**
     * Values are lowercase, so an exact String comparison will not match "GET" or "POST".
     */
    public static final String TRANSPORT_METHOD_GET = "get";

    public static final String TRANSPORT_METHOD_POST = "post";

    public abstract String getTransportMethod();

    /**
     * Creates a SOAP message from the MessageSource.
     *
     * @param messageSrc the source of the message
     *
     * @return the created SOAP message
     */
    public abstract WaspSOAPMessage createMessage(MessageSource messageSrc)
        throws SOAPException, IOException;
    
} // abstract class WaspMessageFactory
