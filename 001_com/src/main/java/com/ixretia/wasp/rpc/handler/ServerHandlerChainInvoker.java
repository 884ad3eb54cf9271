/*
 * Runs the server's handler chains for a processing id and reports each outcome as a State. Every
 * method fetches a chain through the inherited getHandlerChain with a direction code (1 input, 2
 * output, 12 fault) and calls the matching handle method. A RuntimeException thrown by a handler
 * is caught and returned inside the State, so callers must inspect the State rather than wait for
 * an exception. The positioned variants cast the chain to WaspHandlerChain so they can run only
 * part of it.
 */
package com.ixretia.wasp.rpc.handler;

import javax.xml.rpc.handler.HandlerChain;
import javax.xml.rpc.handler.soap.SOAPMessageContext;

import org.ixretia.wasp.rpc.handler.WaspHandlerChain;

/**
 * Server-side invoker: incoming messages on the server are requests, so input runs handleRequest
 * and output runs handleResponse.
 */
public class ServerHandlerChainInvoker extends HandlerChainInvoker {

    public HandlerChainInvoker.State processInput(SOAPMessageContext msgContext, String processingID) {
        HandlerChain chain = getHandlerChain(1, processingID);
        boolean processedOK;
        try {
            // A false result, which means a handler stopped the chain, is carried back as
            // State(false) and not acted on here.
            processedOK = chain.handleRequest(msgContext);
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
            processedOK = chain.handleResponse(msgContext);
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
        // The cast is outside the try, so a chain that is not a WaspHandlerChain throws
        // ClassCastException to the caller instead of returning a State.
        WaspHandlerChain chain = (WaspHandlerChain) getHandlerChain(1, processingID);
        // A start position of -1 means start at the first handler; requests run to the chain's end.
        if(fromPosition == -1)
            fromPosition = 0;
        boolean processedOK;
        try {
            processedOK = chain.handleRequest(msgContext, fromPosition);
        }
        catch(RuntimeException re) {
            return new State(re);
        }
        return new State(processedOK);
    }

    public HandlerChainInvoker.State processOutput(SOAPMessageContext msgContext, String processingID, int fromPostion, int toPostion) {
        WaspHandlerChain chain = (WaspHandlerChain) getHandlerChain(2, processingID);
        boolean processedOK;
        try {
            // Unlike input, both bounds go to the chain unchanged, so a start of -1 is not turned
            // into 0 here.
            processedOK = chain.handleResponse(msgContext, fromPostion, toPostion);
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
     * Side value 2 identifies the server when selecting chains from the repository.
     */
    protected int getProcessingSide() {
        return 2;
    }
}
