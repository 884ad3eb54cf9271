package com.ixretia.wasp.webservice;

import com.garnetor.soap.EnvelopeCaching;
import com.ixretia.wasp.async.AsyncCallbackService;
import com.ixretia.wasp.async.AsyncRuntimeManager;
import com.ixretia.wasp.rpc.handler.HandlerRepositoryImpl;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;

import org.garnetor.wasp.Context;
import org.ixretia.wasp.webservice.CallContext;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.LookupException;
import org.ixretia.wasp.webservice.ServiceClient;
import org.ixretia.wasp.webservice.ServiceClientContext;

/**
 * Service client of this runtime. Its call context reads through to the client's own data; the
 * data a call puts into the call context is dropped when the next call begins.
 */
public class ServiceClientImpl extends ServiceClient {
    /**
     * Client context key of the id of the handler chains used by the client.
     */
    public static final String HANDLER_PROCESSING_ID = "core.handler.processing.id";
    /**
     * Context name of the holder of the thread contexts.
     */
    private static final String ICURRENT = "org.ixretia.wasp.webservice.ICurrent";
    /**
     * Context name of the handler chain repository.
     */
    private static final String HANDLER_REPOSITORY = "wasp.core.jaxrpc_handler_repository";

    private String serviceURL;
    private ClientContext context;
    private CallContextImpl callContext;
    private QName wsdlServiceName;
    private String wsdlPortName;
    private String wsdlLocation;
    private HandlersImpl handlers;

    public ServiceClientImpl() {
        // Runs before the contexts are built, so the Context lookups a call makes find both
        // objects; the null checks keep any instance registered earlier.
        registerClientRuntime();
        context = new ClientContext(this);
        // The call context is built over the client's own map, so reads of call data fall through
        // to the client's data.
        callContext = new CallContextImpl(context.getContextData());
    }

    /**
     * Registers in the Context the objects a client call looks up there, the thread contexts
     * holder and the handler chain repository, unless the runtime registered them already.
     */
    private static void registerClientRuntime() {
        // The lock on the class makes check-then-register atomic between clients built at once, so
        // each name gets one instance.
        synchronized (ServiceClientImpl.class) {
            if (Context.getInstance(ICURRENT) == null)
                Context.registerInstance(ICURRENT, new CurrentImpl());
            if (Context.getInstance(HANDLER_REPOSITORY) == null)
                Context.registerInstance(HANDLER_REPOSITORY, new HandlerRepositoryImpl());
        }
    }

    /**
     * Contexts of a thread saved while a call of this client runs.
     */
    public static class CurrentSaver {
        public CallContext callContext;
        public ServiceClientContext scContext;
        public int processingType;

        public CurrentSaver(CallContext callContext, ServiceClientContext scContext, int processingType) {
            this.callContext = callContext;
            this.scContext = scContext;
            this.processingType = processingType;
        }
    }

    private static class ClientContext implements ServiceClientContext {
        private Map data = new HashMap();
        private ServiceClient client;

        ClientContext(ServiceClient client) {
            this.client = client;
        }

        public Map getContextData() {
            return data;
        }

        public ServiceClient getServiceClient() {
            return client;
        }
    }

    /**
     * Makes this client's contexts current on the thread, client side, and begins a call.
     *
     * @return the contexts the thread had before
     */
    public CurrentSaver startProcessing() {
        CurrentImpl.ThreadLocals locals = CurrentImpl.currentThreadLocals();
        // The previous contexts are saved so a nested call, e.g. one made while another call or a
        // server request runs on the thread, gives them back in endProcessing.
        CurrentSaver saver = new CurrentSaver(locals.callContext, locals.serviceClientContext, locals.processingType);
        // beginCall drops what the previous call put into the call context before this call's
        // contexts go live.
        callContext.beginCall();
        locals.callContext = callContext;
        locals.serviceClientContext = context;
        // 1 marks the client side, as in CurrentImpl.ThreadLocals.processingType.
        locals.processingType = 1;
        return saver;
    }

    /**
     * Ends the call and gives the thread back the contexts it had before startProcessing.
     */
    public void endProcessing(CurrentSaver saver) {
        // The saver must be the one returned by the matching startProcessing on this thread;
        // another one leaves the thread with the wrong contexts.
        callContext.endCall();
        CurrentImpl.ThreadLocals locals = CurrentImpl.currentThreadLocals();
        locals.callContext = saver.callContext;
        locals.serviceClientContext = saver.scContext;
        locals.processingType = saver.processingType;
    }

    /**
     * Returns the contexts now current on the thread, to install them on another thread.
     */
    public CurrentSaver cloneCurrentSaver() {
        // Reads what is current on the thread through Current, not this client's fields, so it
        // also captures server side contexts.
        return new CurrentSaver(Current.getCallContext(), Current.getServiceClientContext(), Current.getProcessingType());
    }

    /**
     * Returns the id of the handler chains, the client context value "core.handler.processing.id".
     */
    public String getHandlersID() {
        // Null when no id was put into the client context.
        return (String) context.getContextData().get(HANDLER_PROCESSING_ID);
    }

    /**
     * Returns the frontend through which one-way replies of asynchronous calls are acknowledged.
     */
    public AsyncCallbackService.Frontend getAsyncService() {
        return AsyncRuntimeManager.getInstance();
    }

    /**
     * Returns the cache of received envelopes; clients keep none.
     */
    public EnvelopeCaching getEnvelopeCache() {
        return null;
    }

    /**
     * Returns the JAX-RPC handlers of the client.
     */
    public HandlersImpl getHandlers() {
        // Made on first use and then kept, so changes to its chain stay with the client.
        if (handlers == null)
            handlers = new HandlersImpl();
        return handlers;
    }

    public void setServiceURL(String url) {
        serviceURL = url;
    }

    public String getServiceURL() throws LookupException {
        // A missing URL is an error here, not a default.
        if (serviceURL == null)
            throw new LookupException("No service URL is set");
        return serviceURL;
    }

    /**
     * Calls of this client are synchronous; returns null.
     */
    public String getAsyncTransport() {
        return null;
    }

    public CallContext getCallContext() {
        return callContext;
    }

    public ServiceClientContext getContext() {
        return context;
    }

    /**
     * @throws LookupException always: dynamic proxies are not built by this runtime
     */
    public Object createProxy(Class iface) throws LookupException {
        throw new LookupException("Dynamic proxies of " + iface.getName() + " are not supported");
    }

    /**
     * @throws LookupException always: JAX-RPC dynamic calls are not built by this runtime
     */
    public Call createCall() throws LookupException {
        throw new LookupException("JAX-RPC dynamic calls are not supported");
    }

    /**
     * @throws LookupException always: JAX-RPC dynamic calls are not built by this runtime
     */
    public Call createCall(String operationName) throws LookupException {
        throw new LookupException("JAX-RPC dynamic call " + operationName + " is not supported");
    }

    public void setWSDLServiceName(QName serviceName) {
        wsdlServiceName = serviceName;
    }

    public QName getWSDLServiceName() {
        return wsdlServiceName;
    }

    public void setWSDLPortName(String portName) {
        wsdlPortName = portName;
    }

    public String getWSDLPortName() {
        return wsdlPortName;
    }

    public void setWSDLLocation(String location) {
        wsdlLocation = location;
    }

    public String getWSDLLocation() {
        return wsdlLocation;
    }
}
