package com.ixretia.wasp.rpc.handler;

import com.ixretia.jaxrpc.rpc.handler.HandlerChainImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.handler.HandlerChain;

import org.ixretia.wasp.handler.HandlerRepository;

/**
 * Handler chains by processing id. No handlers are configured for any id, so every id gets the
 * same empty chains, built on first use, one per direction and processing side.
 */
public class HandlerRepositoryImpl implements HandlerRepository {
    /**
     * One instance serves every processing id, so all ids share the same chains.
     */
    private Representation empty = new Representation();

    public HandlerRepositoryImpl() {
    }

    public HandlerChainRepresentation getHandlerChain(String processingID) {
        return empty;
    }

    private static class Representation implements HandlerChainRepresentation {
        private List handlers = new ArrayList();
        private Map chains = new HashMap();
        private Map instancePool = new HashMap();

        /**
         * Synchronised so concurrent first calls build and store only one chain per key.
         */
        public synchronized HandlerChain getHandlerChain(int direction, int side) {
            // Example: direction 12 and side 2 give key 122; keys stay distinct only while side is
            // 0 to 9.
            Integer key = new Integer(direction * 10 + side);
            HandlerChain chain = (HandlerChain) chains.get(key);
            if (chain == null) {
                chain = new HandlerChainImpl(handlers, new ArrayList(), instancePool, side,
                        new DirectionPositionEntry[0]);
                chains.put(key, chain);
            }
            return chain;
        }

        public List getHandlers() {
            return handlers;
        }
    }
}
