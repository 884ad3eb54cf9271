package org.ixretia.wasp.rpc.handler;

import javax.xml.rpc.handler.HandlerChain;
import javax.xml.rpc.handler.MessageContext;

/**
 * Handler chain that can be run from a given position.
 */
public interface WaspHandlerChain extends HandlerChain {

    /**
     * Runs handleRequest of the handlers from the position to the end.
     */
    public boolean handleRequest(MessageContext context, int position);

    /**
     * Runs handleResponse of the handlers between the positions; -1 means the chain's end.
     */
    public boolean handleResponse(MessageContext context, int fromPosition, int toPosition);

    /**
     * Runs handleFault of the handlers between the positions; -1 means the chain's end.
     */
    public boolean handleFault(MessageContext context, int fromPosition, int toPosition);
}
