/*
 * Builds SOAP 1.1 message objects for the POST transport. Both SAAJ createMessage entry points
 * take a fresh message from newWaspSOAPMessageImpl and attach this factory to it. The stream
 * variant first wraps the MIME headers and stream into a MessageSource, then hands it to the
 * MessageSource variant, which initialises the message from that source. Subclasses change the
 * message class and protocol name by overriding the two protected methods.
 */
package com.ixretia.saaj.soap;

import com.ixretia.wasp.soap.MessageSourceInputMessage;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.garnetor.xml.TokenizerException;
import org.ixretia.wasp.soap.MessageSource;
import org.ixretia.wasp.soap.MessageSourceFactory;
import org.ixretia.wasp.soap.UnsupportedMessageTypeException;
import org.ixretia.wasp.soap.WaspMessageFactory;
import org.ixretia.wasp.soap.WaspSOAPMessage;

/**
 * Message factory of SOAP 1.1 messages sent by HTTP POST.
 */
public class WaspSOAPMessageFactoryImpl extends WaspMessageFactory {

    public WaspSOAPMessageFactoryImpl() {
    }

    /**
     * Creates an empty message whose envelope holds a header and a body.
     */
    public SOAPMessage createMessage() throws SOAPException {
        InitializableWaspSoapMessageImpl message = newWaspSOAPMessageImpl();
        message.setMessageFactory(this);
        return message;
    }

    /**
     * Reads a message from the stream with the given headers.
     */
    public SOAPMessage createMessage(MimeHeaders headers, InputStream in) throws IOException, SOAPException {
        MessageSource source;
        try {
            source = MessageSourceFactory.newInstance().getMessageSource(new MessageSourceInputMessage(headers, in), null);
        } catch (TokenizerException e) {
            throw new SOAPException("Unable to read the message", e);
        } catch (UnsupportedMessageTypeException e) {
            throw new SOAPException("Unable to read the message", e);
        }
        return createMessage(source);
    }

    /**
     * Creates a message from a received message source.
     */
    public WaspSOAPMessage createMessage(MessageSource messageSrc) throws SOAPException, IOException {
        InitializableWaspSoapMessageImpl message = newWaspSOAPMessageImpl();
        message.setMessageFactory(this);
        // The factory is attached before init reads the source.
        message.init(messageSrc);
        return message;
    }

    public String getTransportMethod() {
        return TRANSPORT_METHOD_POST;
    }

    protected InitializableWaspSoapMessageImpl newWaspSOAPMessageImpl() {
        return new InitializableWaspSoapMessageImpl();
    }

    protected String getXMLProtocol() {
        // WaspImpl falls back to this same protocol name when no default XML protocol is
        // configured.
        return "soap11";
    }
}
