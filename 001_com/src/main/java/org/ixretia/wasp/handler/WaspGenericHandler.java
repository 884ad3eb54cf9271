/*
 * Base JAX-RPC handler that routes the request and response callbacks to handleInput or
 * handleOutput according to Current.getProcessingType(), and keeps the header QNames given in
 * HandlerInfo at init. Subclasses override handleInput and handleOutput; both default to true,
 * which lets processing continue.
 */
package org.ixretia.wasp.handler;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.GenericHandler;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.rpc.handler.MessageContext;

import org.ixretia.wasp.webservice.Current;

public abstract class WaspGenericHandler
        extends GenericHandler {

    /**
     * Null until init runs; volatile so headers set by init are seen by threads that later call
     * getHeaders.
     */
    protected volatile QName[] headers = null;

    // processing type 1 swaps the direction of request and response handling
    public final boolean handleRequest(MessageContext context) {
        int processingType = Current.getProcessingType();
        boolean result = processingType == 1
                ? handleOutput(context) : handleInput(context);
        return result;
    }
 
    public final boolean handleResponse(MessageContext context) {
        int processingType = Current.getProcessingType();
        boolean result = processingType == 1
                ? handleInput(context) : handleOutput(context);
        return result;
    }

    public boolean handleInput(MessageContext context) {
        return true;
    }

    public boolean handleOutput(MessageContext context) {
        return true;
    }

    public void init(HandlerInfo config) {
        super.init(config);
        headers = config.getHeaders();
    }

    public QName[] getHeaders() {
        return headers;
    }

}
