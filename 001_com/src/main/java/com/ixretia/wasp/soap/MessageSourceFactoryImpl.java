/*
 * Builds a message source over a received message. getMessageSource creates a new
 * MessageSourceImpl and initialises it with the input message and the message context before
 * returning it. Any exception from init reaches the caller, and the source is then not returned.
 */
package com.ixretia.wasp.soap;

import com.garnetor.soap.VersionMismatchException;

import java.io.IOException;

import javax.xml.rpc.handler.soap.SOAPMessageContext;

import org.garnetor.transport.InputMessage;
import org.garnetor.xml.TokenizerException;
import org.ixretia.wasp.soap.MessageSource;
import org.ixretia.wasp.soap.MessageSourceFactory;
import org.ixretia.wasp.soap.UnsupportedMessageTypeException;

/**
 * Makes a MessageSourceImpl over a received message.
 */
public class MessageSourceFactoryImpl extends MessageSourceFactory {

    public MessageSourceFactoryImpl() {
    }

    public MessageSource getMessageSource(InputMessage inputMessage, SOAPMessageContext handlerInfo)
            throws IOException, TokenizerException, UnsupportedMessageTypeException, VersionMismatchException {
        // Each call makes a new source, so sources are never shared between messages.
        MessageSourceImpl source = new MessageSourceImpl();
        source.init(inputMessage, handlerInfo);
        return source;
    }
}
