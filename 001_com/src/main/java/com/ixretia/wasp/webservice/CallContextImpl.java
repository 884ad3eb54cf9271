package com.ixretia.wasp.webservice;

import com.garnetor.util.HierarchicalMap;

import java.util.Map;

import org.ixretia.wasp.webservice.CallContext;

/**
 * Standard implementation of call context.
 *
 * Own entries of the call context have higher priority than the underlying entries
 * (e.g. those set on {@link org.ixretia.wasp.webservice.ServiceClientContext}).
 */
public class CallContextImpl extends CurrentContextImpl implements CallContext, Cloneable {
    String PARAMETER_HANDLER_WS_CONTEXT = "handler_wscontext";
    
    String PARAMETER_HANDLER_WEB_SERVICE_CONTEXT = "handler_webcontext";

    String INSTANCE_ID_KEY = "wasp.service.instance.id";

    /**
     * This resolves to "wasp.service.instance.id.set", and the next key to
     * "wasp.service.instance.id.invalid".
     */
    String SET_INSTANCE_ID_KEY = INSTANCE_ID_KEY + ".set";

    String INVALID_INSTANCE_ID_KEY = INSTANCE_ID_KEY + ".invalid";
    /**
     * Enable or disable logging of service exceptions.
     */
    public static final String LOG_SERVICE_EXCEPTIONS = "log.service.exceptions";
    /**
     * Call settings with this key will be propagated to async callback call context.
     */
    public static final String PROPAGATE_TO_ASYNC_CALLBACK_CALL_CONTEXT = "async.callcontext.propagate.to.client";

    public CallContextImpl(Map underlieData) {
        // Starts with an empty own map (capacity 11, load factor 0.75). Lookups fall back to
        // underlieData.
        data = new HierarchicalMap(11, 0.75F, underlieData);
    }

    public CallContextImpl(Map ownData, Map underlieData) {
        data = new HierarchicalMap(ownData, underlieData);
    }
    
    /**
     * Called from Current instance to do some work before call.
     */
    public void beginCall() {
        // This cast requires data to still be a HierarchicalMap. A plain Map given to
        // setContextData makes beginCall, endCall and clone throw ClassCastException.
        HierarchicalMap data = (HierarchicalMap) this.data;
        //delete all data which is invalid
        data.removeInvalidOwnData();
    }
    
    public void endCall() {
        HierarchicalMap data = (HierarchicalMap) this.data;
        //Mark all own data as invalid
        data.setOwnDataAsInvalid();
    }
    
    public static class ServletData {
        public Object servlet;
        public Object servletRequest;
        public Object servletResponse;
    }

    public void setContextData(Map contextData) {
        this.data = contextData;
    }

    public Map getContextData() {
        return data;
    }

    protected Object clone() {
        // The map built by this constructor is replaced at once by the clone of this context's
        // map.
        CallContextImpl clone = new CallContextImpl(((HierarchicalMap) this.data).getDelegateMap());
        HierarchicalMap h = (HierarchicalMap) this.data;
        clone.setContextData((Map)h.clone());
        return clone;
    }
}
