/*
 * Base for the client and server handler-chain invokers: it holds the handler repository, exposes
 * one shared instance per side, and declares the processing calls that report their outcome as a
 * State. getInstance picks the invoker from Current's processing type. Subclasses fetch chains
 * through getHandlerChain and supply their side through getProcessingSide.
 */
package com.ixretia.wasp.rpc.handler;

import javax.xml.rpc.handler.HandlerChain;
import javax.xml.rpc.handler.soap.SOAPMessageContext;

import org.garnetor.wasp.Context;
import org.ixretia.wasp.handler.HandlerRepository;
import org.ixretia.wasp.webservice.Current;

public abstract class HandlerChainInvoker {


    /**
     * Outcome of one chain run: STATUS_OK when the chain returned true, STATUS_STOP when it
     * returned false, and STATUS_FAULT with thrownException set when it threw; thrownException is
     * null otherwise.
     */
    public static class State {
        public static final int STATUS_OK = 1;
        public static final int STATUS_STOP = 2;
        public static final int STATUS_FAULT = 3;

        public int statusCode;
        public Exception thrownException;

        public State(boolean processingResult) {
            statusCode = processingResult ? STATUS_OK : STATUS_STOP;
        }

        public State(Exception exception) {
            this.statusCode = STATUS_FAULT;
            this.thrownException = exception;
        }
    }

    protected HandlerRepository handlerRep;

    protected HandlerChainInvoker() {
        // Both singletons are built during class initialisation, so the repository must already be
        // registered under this name when this class is first used.
        this.handlerRep = (HandlerRepository) Context.getInstance("wasp.core.jaxrpc_handler_repository");
    }

    private static HandlerChainInvoker serverInstance = new ServerHandlerChainInvoker();
    private static HandlerChainInvoker clientInstance = new ClientHandlerChainInvoker();

    public static HandlerChainInvoker getServerChainInvoker() {
        return serverInstance;
    }

    public static HandlerChainInvoker getClientChainInvoker() {
        return clientInstance;
    }

    /**
     * The choice is made from Current on every call and is not cached.
     */
    public static HandlerChainInvoker getInstance() {
        // processing type 1 is the client side
        if(Current.getProcessingType() == 1) {
            return getClientChainInvoker();
        }
        else {
            return getServerChainInvoker();
        }
    }

    public abstract HandlerChainInvoker.State processInput(SOAPMessageContext msgContext, String processingID);

    public abstract HandlerChainInvoker.State processOutput(SOAPMessageContext msgContext, String processingID);

    public abstract HandlerChainInvoker.State processFault(SOAPMessageContext msgContext, String processingID);



    public abstract HandlerChainInvoker.State processFault(SOAPMessageContext msgContext, String processingID, int fromPosition, int toPosition);
    public abstract HandlerChainInvoker.State processInput(SOAPMessageContext msgContext, String processingID, int fromPosition, int toPosition);
    public abstract HandlerChainInvoker.State processOutput(SOAPMessageContext msgContext, String processingID, int fromPostion, int toPostion);

    //
    // returns chain appropriate for given direction and processing side.
    // The repository lookup is guarded by the Context class lock.
    //
    protected HandlerChain getHandlerChain(int direction, String processingID) {
        HandlerRepository.HandlerChainRepresentation chainRep;

        Class lockClass;
        // Only the repository lookup runs under the lock; choosing the chain for the direction and
        // side happens after the lock is released, on the representation already fetched.
        if(contextClass == null) {
            lockClass = loadClass("org.garnetor.wasp.Context");
            contextClass = lockClass;
        }
        else {
            lockClass = contextClass;
        }
        synchronized (lockClass) {
            chainRep = handlerRep.getHandlerChain(processingID);
        }
        HandlerChain chain = chainRep.getHandlerChain(direction, getProcessingSide());
        return chain;
    }


    /**
     * Cached Class of org.garnetor.wasp.Context, used only as the lock object for repository
     * lookups.
     */
    static Class contextClass;



    /**
     * Side code passed to the repository with every chain lookup.
     */
    protected abstract int getProcessingSide();


    /**
     * ClassNotFoundException becomes the unchecked NoClassDefFoundError.
     */
    static Class loadClass(String fqcn) {
        try {
            return Class.forName(fqcn);
        }
        catch(ClassNotFoundException e) {
            throw new  NoClassDefFoundError(e.getMessage());
        }
    }
}
