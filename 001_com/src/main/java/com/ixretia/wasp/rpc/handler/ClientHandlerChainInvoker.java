/*
 * Runs the client side's JAX-RPC handler chains, fetching each chain by processing ID through the
 * base class and reporting the outcome as a State. On the client, incoming messages go through the
 * chain's handleResponse, outgoing ones through handleRequest, and faults through handleFault. The
 * overloads that take positions pass a handler range to WaspHandlerChain. A true result gives
 * STATUS_OK and false gives STATUS_STOP, while a RuntimeException from a handler is caught and
 * returned as STATUS_FAULT instead of being thrown.
 */
package com.ixretia.wasp.rpc.handler;

import javax.xml.rpc.handler.HandlerChain;
import javax.xml.rpc.handler.soap.SOAPMessageContext;

import org.ixretia.wasp.rpc.handler.WaspHandlerChain;

public class ClientHandlerChainInvoker extends HandlerChainInvoker {





    public HandlerChainInvoker.State processInput(SOAPMessageContext msgContext, String processingID) {
        // Direction code 1 selects the chain used for incoming messages, which on the client are
        // responses.
        HandlerChain chain = getHandlerChain(1, processingID);
        boolean processedOK;
        try {
            processedOK = chain.handleResponse(msgContext);
        }
        catch(RuntimeException re) {
            return new State(re);
        }
        return new State(processedOK);
    }


    public HandlerChainInvoker.State processOutput(SOAPMessageContext msgContext, String processingID) {
        HandlerChain chain = getHandlerChain(2, processingID);
        boolean processedOK;
        try {
            processedOK = chain.handleRequest(msgContext);
        }
        catch(RuntimeException re) {
            return new State(re);
        }
        return new State(processedOK);
    }


    public HandlerChainInvoker.State processFault(SOAPMessageContext msgContext, String processingID) {
        HandlerChain chain = getHandlerChain(12, processingID);
        boolean processedOK;
        try {
            processedOK = chain.handleFault(msgContext);
        }
        catch(RuntimeException re) {
            return new State(re);
        }
        return new State(processedOK);
    }


    public HandlerChainInvoker.State processInput(SOAPMessageContext msgContext, String processingID, int fromPosition, int toPosition) {
        // The positional overloads need the repository to return a WaspHandlerChain, because only
        // that type accepts a handler range.
        WaspHandlerChain chain = (WaspHandlerChain) getHandlerChain(1, processingID);
        boolean processedOK;
        try {
            processedOK = chain.handleResponse(msgContext, fromPosition, toPosition);
        }
        catch(RuntimeException re) {
            return new State(re);
        }
        return new State(processedOK);
    }


    public HandlerChainInvoker.State processOutput(SOAPMessageContext msgContext, String processingID, int fromPostion, int toPostion) {
        WaspHandlerChain chain = (WaspHandlerChain) getHandlerChain(2, processingID);
        // -1 is accepted as a start position and means beginning with the first handler.
        if(fromPostion == -1)
            fromPostion = 0; // start handler processing from 0
        boolean processedOK;
        try {
            processedOK = chain.handleRequest(msgContext, fromPostion);
        }
        catch(RuntimeException re) {
            return new State(re);
        }
        return new State(processedOK);
    }


    public HandlerChainInvoker.State processFault(SOAPMessageContext msgContext, String processingID, int fromPosition, int toPosition) {
        WaspHandlerChain chain = (WaspHandlerChain) getHandlerChain(12, processingID);
        boolean processedOK;
        try {
            processedOK = chain.handleFault(msgContext, fromPosition, toPosition);
        }
        catch(RuntimeException re) {
            return new State(re);
        }
        return new State(processedOK);
    }
    /**
     * Side code passed to the repository on each chain lookup; 1 is the value that getInstance
     * treats as the client.
     */
    protected int getProcessingSide() {
        return 1;
    }
}
