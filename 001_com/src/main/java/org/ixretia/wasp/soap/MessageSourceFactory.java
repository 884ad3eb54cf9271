package org.ixretia.wasp.soap;

import com.garnetor.soap.VersionMismatchException;
import com.ixretia.wasp.soap.MessageSourceFactoryImpl;

import java.io.IOException;

import javax.xml.rpc.handler.soap.SOAPMessageContext;

import org.garnetor.transport.InputMessage;
import org.garnetor.xml.TokenizerException;

/**
 * Abstract factory for creating MessageSource instance. This object should be used
 * only if it is not clear what should created SOAP message contain. Normally
 * user should create WaspSOAPMessage using directly MessageFactory or using
 * binding.
 *
 */
public abstract class MessageSourceFactory {

    /**
     * Creates new instance of MessageSourceFactory.
     */
    public static MessageSourceFactory newInstance() {
        // Always builds a fresh MessageSourceFactoryImpl. There is no caching and no configurable
        // lookup of the implementation class, so every caller gets its own factory.
        return new MessageSourceFactoryImpl();
    }

    /**
     * Creates new instance of MessageSource for a specified InputMessage
     * and SOAPMessageContext. This method will pick implementation of 
     * MessageSource depending on mime headers provided by 
     * inputMessage and depending on handlerInfo.
     *
     * @param inputMessage the received message
     * @param handlerInfo the SOAP message context
     *
     * @return InputMessageSource representing the InputMessage.
     */
    public abstract MessageSource getMessageSource(InputMessage inputMessage,
                SOAPMessageContext handlerInfo)
                    throws IOException, TokenizerException,
                        UnsupportedMessageTypeException, VersionMismatchException;
    
} // abstract class MessageSourceFactory
