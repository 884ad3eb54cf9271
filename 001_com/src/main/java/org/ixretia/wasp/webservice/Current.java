package org.ixretia.wasp.webservice;

import com.ixretia.wasp.webservice.CurrentImpl;

/**
 * Processing contexts of the current thread. Outside of a call every context is null and the
 * processing type is 0; a client call has type 1.
 */
public class Current {

    /**
     * Returns the context of the current call, or null.
     */
    public static CallContext getCallContext() {
        // All four getters read the same per-thread holder, so the values always describe the
        // calling thread only, never another thread's call.
        return CurrentImpl.currentThreadLocals().callContext;
    }

    /**
     * Returns 1 during client processing, another value on the server side, 0 outside a call.
     */
    public static int getProcessingType() {
        // Compare with 1 to tell client processing apart; 0 means no call is running.
        return CurrentImpl.currentThreadLocals().processingType;
    }

    /**
     * Returns the context of the calling service client, or null.
     */
    public static ServiceClientContext getServiceClientContext() {
        return CurrentImpl.currentThreadLocals().serviceClientContext;
    }

    /**
     * Returns the context of the processing service endpoint, or null.
     */
    public static ServiceEndpointContext getServiceEndpointContext() {
        return CurrentImpl.currentThreadLocals().serviceEndpointContext;
    }
}
