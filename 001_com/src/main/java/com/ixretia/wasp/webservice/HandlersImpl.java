package com.ixretia.wasp.webservice;

import java.util.ArrayList;
import java.util.List;

/**
 * JAX-RPC handler chain of a service client, as a list of HandlerInfo objects.
 */
public class HandlersImpl {
    private List handlerChain = new ArrayList();

    public HandlersImpl() {
    }

    public List getHandlerChain() {
        return handlerChain;
    }

    public void setHandlerChain(List handlerChain) {
        // The list given is stored itself, not copied, so later changes to it show in
        // getHandlerChain.
        this.handlerChain = handlerChain;
    }
}
