/*
 * Wraps a HeaderProcessor so it can sit in a JAX-RPC handler chain. Each callback maps a request,
 * response or fault to the processor's input or output method, depending on whether processing is
 * on the client or server side. The processor is called only when the configured direction bits
 * allow that flow, and the SOAP message is converted to the processor's Message form first. Every
 * callback returns true so the chain continues; a HeaderProcessingException is rethrown as the
 * unchecked JAXRPCException, which the invokers turn into a fault state.
 */
package com.ixretia.wasp.rpc.handler;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.handler.GenericHandler;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;

import org.garnetor.xmlrpc.Message;
import org.garnetor.xmlrpc.header.HeaderProcessingException;
import org.garnetor.xmlrpc.header.HeaderProcessor;
import org.ixretia.wasp.handler.WaspHandlerInfo;
import org.ixretia.wasp.soap.WaspSOAPMessage;
import org.ixretia.wasp.soap.bc.MessageConvertor;
import org.ixretia.wasp.webservice.Current;

/**
 * Adapts a header processor to a JAX-RPC handler.
 */
public class HPAdaptor extends GenericHandler {
    private HeaderProcessor hpInstance;
    private int direction;
    private QName understandsHeaders[];
    private boolean needsBody = false;
    /**
     * -1 means the side has not been looked up yet; it is filled from Current on the first
     * callback and kept from then on.
     */
    private int processingType = -1;





    /**
     * info must be a WaspHandlerInfoImpl, because needsBody is read through that cast.
     */
    public HPAdaptor(HeaderProcessor hpInstance, WaspHandlerInfo info) {
        this.hpInstance = hpInstance;
        this.direction = info.getDirection();
        this.understandsHeaders = info.getHeaders();
        this.needsBody = ((WaspHandlerInfoImpl)info).isNeedsBody();
    }

    public boolean handleRequest(MessageContext context) {
        // processing type 1 is the client side; direction bit 2 is output, bit 1 is input
        if(getProcessingType() == 1) {
            // On the client a request is outgoing, so only the output bit is tested; on the server
            // a request is incoming, so the input bit is tested instead.
            if((direction & 2) == 2) {
                try {
                    hpInstance.processOutput(convertMessage(context, false));
                }
                catch(HeaderProcessingException e) {
                    throw new JAXRPCException("Exception during processing "+hpInstance.getClass().getName()+"."+e);
                }
            }
        }
        else {
            if((direction & 1) == 1) {
                try {
                    hpInstance.processInput(convertMessage(context, true));
                }
                catch(HeaderProcessingException e) {
                    throw new JAXRPCException("Exception during processing "+hpInstance.getClass().getName()+"."+e);
                }
            }
        }
        return true;
    }

    /**
     * Mirrors handleRequest: client responses are incoming and server responses are outgoing.
     */
    public boolean handleResponse(MessageContext context) {
        if(getProcessingType() == 1) {
            if((direction & 1) == 1) {
                try {
                    hpInstance.processInput(convertMessage(context, true));
                }
                catch(HeaderProcessingException e) {
                    throw new JAXRPCException("Exception during processing "+hpInstance.getClass().getName()+"."+e);
                }
            }
        }
        else {
            if((direction & 2) == 2) {
                try {
                    hpInstance.processOutput(convertMessage(context, false));
                }
                catch(HeaderProcessingException e) {
                    throw new JAXRPCException("Exception during processing "+hpInstance.getClass().getName()+"."+e);
                }
            }
        }        
        return true;
    }

    public boolean handleFault(MessageContext context) {
        if(getProcessingType() == 1) {
            // Fault processing needs both bits of the 0xc mask set, so a direction of 4 alone lets
            // no faults through. Client faults are handled as input and server faults as output.
            if((direction & 0xc) == 12) {
                try {
                    hpInstance.processInputFault(convertMessage(context, true));
                }
                catch(HeaderProcessingException e) {
                    throw new JAXRPCException("Exception during processing "+hpInstance.getClass().getName()+"."+e);
                }
            }
        }
        else {
            if((direction & 0xc) == 12) {
                try {
                    hpInstance.processOutputFault(convertMessage(context, false));
                }
                catch(HeaderProcessingException e) {
                    throw new JAXRPCException("Exception during processing "+hpInstance.getClass().getName()+"."+e);
                }
            }
        }        
        return true;
    }

    public QName[] getHeaders() {
        return understandsHeaders;
    }

    private int getProcessingType() {
        if(processingType == -1) {
            // After the first call the side is not read from Current again for this adaptor.
            processingType = Current.getProcessingType();
                        
        }
        return processingType;
    }
 
    private Message convertMessage(MessageContext context, boolean isInput) {
        // The context must be a SOAPMessageContext carrying a WaspSOAPMessage; needsBody is passed
        // to MessageConvertor together with the input flag.
        WaspSOAPMessage saajMess = (WaspSOAPMessage) ((SOAPMessageContext) context).getMessage();
        return MessageConvertor.convertSOAPMessage(saajMess, isInput, needsBody);
    }

    /**
     * Replaces the mask taken from WaspHandlerInfo, and the next callback uses the new value.
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }
}
