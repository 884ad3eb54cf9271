package com.ixretia.wasp.rpc.handler;

import com.ixretia.jaxrpc.rpc.handler.HandlerChainImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.handler.HandlerChain;

import org.ixretia.wasp.handler.HandlerRepository;

/**
 * Handler chains by processing id. Each id has one list of handler descriptions; the chain of a
 * direction holds the handlers whose direction bits include it, in list order. Chains are built
 * on first use, one per direction and processing side. An id with no chains gets empty ones.
 */
public class HandlerRepositoryImpl implements HandlerRepository {
    private Map representations = new HashMap();
    private Representation empty = new Representation(new ArrayList());

    public HandlerRepositoryImpl() {
    }

    public synchronized HandlerChainRepresentation getHandlerChain(String processingID) {
        Representation r = processingID == null ? null : (Representation) representations.get(processingID);
        return r == null ? empty : r;
    }

    /**
     * Sets the handlers of a processing id.
     *
     * @param processingID the id
     * @param handlerInfos the WaspHandlerInfoImpl objects, in request order
     */
    public synchronized void addHandlerChain(String processingID, List handlerInfos) {
        representations.put(processingID, new Representation(handlerInfos));
    }

    private static class Position implements DirectionPositionEntry {
        int in = -1;
        int out = -1;
        int fault = -1;

        public int getInChainPosition() {
            return in;
        }

        public int getOutChainPosition() {
            return out;
        }

        public int getFaultChainPosition() {
            return fault;
        }
    }

    private static class Representation implements HandlerChainRepresentation {
        private List handlers;
        private Map chains = new HashMap();
        private Map instancePool = new HashMap();
        private Position[] positions;

        Representation(List handlers) {
            this.handlers = handlers;
            positions = new Position[handlers.size()];
            int in = 0;
            int out = 0;
            int fault = 0;
            for (int i = 0; i < handlers.size(); i++) {
                int d = ((WaspHandlerInfoImpl) handlers.get(i)).getDirection();
                positions[i] = new Position();
                if ((d & 1) != 0)
                    positions[i].in = in++;
                if ((d & 2) != 0)
                    positions[i].out = out++;
                if ((d & 12) != 0)
                    positions[i].fault = fault++;
            }
        }

        public synchronized HandlerChain getHandlerChain(int direction, int side) {
            Integer key = new Integer(direction * 10 + side);
            HandlerChain chain = (HandlerChain) chains.get(key);
            if (chain == null) {
                int mask = direction == 12 ? 12 : direction;
                List infos = new ArrayList();
                List names = new ArrayList();
                List chainPositions = new ArrayList();
                for (int i = 0; i < handlers.size(); i++) {
                    if ((((WaspHandlerInfoImpl) handlers.get(i)).getDirection() & mask) != 0) {
                        infos.add(handlers.get(i));
                        names.add(String.valueOf(i));
                        chainPositions.add(positions[i]);
                    }
                }
                chain = new HandlerChainImpl(infos, names, instancePool, side,
                        (DirectionPositionEntry[]) chainPositions.toArray(new DirectionPositionEntry[chainPositions.size()]));
                chains.put(key, chain);
            }
            return chain;
        }

        public List getHandlers() {
            return handlers;
        }
    }
}
