package com.ixretia.wasp.webservice;

import org.ixretia.wasp.webservice.CallContext;
import org.ixretia.wasp.webservice.ICurrent;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;
import org.ixretia.wasp.webservice.ServiceInstanceContext;

/**
 * Holder of the processing contexts of each thread. The contexts are per thread, not per
 * instance, so every CurrentImpl gives the same view.
 */
public class CurrentImpl implements ICurrent {
    /**
     * initialValue gives each thread its own ThreadLocals on its first get, so currentThreadLocals
     * never returns null and callers may assign fields without a check.
     */
    private static final ThreadLocal threadLocals = new ThreadLocal() {
        protected Object initialValue() {
            return new ThreadLocals();
        }
    };

    /**
     * Contexts of one thread.
     */
    public static class ThreadLocals {
        public CallContext callContext;
        public ServiceClientContext serviceClientContext;
        public ServiceEndpointContext serviceEndpointContext;
        public ServiceInstanceContext serviceInstanceContext;
        /**
         * 1 on the client side, 2 on the server side, 0 outside a call.
         */
        public int processingType;
    }

    public CurrentImpl() {
    }

    /**
     * Returns the contexts of the current thread, never null.
     */
    public ThreadLocals getThreadLocals() {
        return currentThreadLocals();
    }

    /**
     * Sets the call context of the current thread.
     */
    public void setCallContext(CallContext callContext) {
        // Only the calling thread's slot changes; other threads keep their own call context.
        currentThreadLocals().callContext = callContext;
    }

    /**
     * Returns the contexts of the current thread, never null.
     */
    public static ThreadLocals currentThreadLocals() {
        // The cast always holds, since initialValue is the only source of values and no set() is
        // made here.
        return (ThreadLocals) threadLocals.get();
    }
}
