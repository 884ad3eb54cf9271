package org.ixretia.wasp.handler;

import java.io.Serializable;
import java.util.List;

import javax.xml.rpc.handler.HandlerChain;

/**
 * Repository of the JAX-RPC handler chains, by processing id.
 */
public interface HandlerRepository {

    /**
     * Returns the chains of the processing id; an unknown or null id gives empty chains.
     */
    public HandlerChainRepresentation getHandlerChain(String processingID);

    /**
     * The chains of one processing id.
     */
    public interface HandlerChainRepresentation {
        /**
         * Returns the chain of a direction (1 input, 2 output, 12 fault) on a processing side
         * (1 client, 2 server).
         */
        public HandlerChain getHandlerChain(int direction, int side);

        /**
         * Returns the WaspHandlerInfo objects of the chains.
         */
        public List getHandlers();
    }

    /**
     * Position of a handler in the input, output and fault chains.
     */
    public interface DirectionPositionEntry extends Serializable {
        /**
         * Each chain has its own position. The fault position belongs to the chain requested with
         * direction 12, which combines fault bits 4 and 8.
         */
        public int getInChainPosition();

        public int getOutChainPosition();

        public int getFaultChainPosition();
    }
}
