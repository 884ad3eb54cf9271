package com.ixretia.wasp.webservice;

import com.ixretia.wasp.ServiceManagerImpl;
import com.ixretia.wasp.rpc.handler.SOAPMessageContextFactory;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.RemoteException;
import java.util.Map;

import javax.xml.rpc.handler.soap.SOAPMessageContext;

import org.garnetor.wasp.Context;
import org.ixretia.logging.Category;
import org.ixretia.wasp.handler.HandlerRepository;
import org.ixretia.wasp.rpc.handler.Bookmark;
import org.ixretia.wasp.rpc.handler.ContextHolder;
import org.ixretia.wasp.rpc.handler.WaspContextHolder;
import org.ixretia.wasp.rpc.handler.soap.WaspSOAPMessageContext;
import org.ixretia.wasp.webservice.CallContext;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.Processing;
import org.ixretia.wasp.webservice.ServiceEndpoint;
import org.ixretia.wasp.webservice.ServiceEndpointContext;
import org.ixretia.wasp.webservice.ServiceInstanceContext;

/**
 * This class represents the server-side continuation in an asynchronous
 * call.
 *
 * @see Bookmark
 *
 */
public class ServerBookmarkImpl extends Bookmark {
    /**
     * A fixed serial version keeps bookmarks written earlier readable after the class changes.
     */
    static final long serialVersionUID = -49171988212128887L;

    private static final Category dbg = Category.getCategory("com.ixretia.wasp.webservice.ServerBookmarkImpl");
    
    /**
     * The name of the connector property
     */
     public static final String CONNECTOR_PATH = "serverbookmark.connector.path";

    /**
     * The name of the request schema property
     */
     public static final String REQUEST_SCHEMA = "serverbookmark.request.schema";

    /**
     * The name of the asynchronous callback service property
     */
     public static final String ASYNC_CALLBACK_SERVICE = "serverbookmark.async.callback.service";

    /**
     * Path to the service where the bookmark was created.
     */
    private String path;

    /**
     * Context of the ServiceInstance for which the bookmark was
     * created.
     */
    private ServiceInstanceContext serviceInstanceContext;

    /**
     * Context of the ServiceEndpoint for which the bookmark was
     * created.
     */
    private ServiceEndpointContext serviceEndpointContext;

    /**
     * Default no-args constructor.
     */
    public ServerBookmarkImpl() {
    }

    /**
     * Full initialization constructor.
     */
    public ServerBookmarkImpl(HandlerRepository.DirectionPositionEntry position) {
        // The position is kept so that a later dispatch can resume at the same handler chain
        // point.
        this.position = position;
        // The path is read from the endpoint that is current when the bookmark is created, so this
        // constructor must run inside a service call.
        path = Current.getServiceEndpointContext().getServiceEndpoint().getPath();
    }

    /**
     * Assigns the processing context of the given service endpoint
     * to the bookmark.
     */
    public synchronized void init(Processing processing) {
        dbg.debug("Initialization of server bookmark " + this + ", " + processing);

        // The processing object is expected to be a ServiceEndpoint; any other kind throws
        // ClassCastException.
        ServiceEndpoint serviceEndpoint = (ServiceEndpoint)processing;
        serviceEndpointContext = serviceEndpoint.getContext();
        serviceInstanceContext = serviceEndpoint.getServiceInstance().getContext();
    }

    public ServiceEndpointContext getServiceEndpointContext() {
        return serviceEndpointContext;
    }

    public ServiceInstanceContext getServiceInstanceContext() {
        return serviceInstanceContext;
    }

    /**
     * Handles the continuation of asynchronous call. I.e. it
     * applies the supplied context holder to the current thread
     * and passes the SOAP message contained in the context holder
     * to the ServiceManager for processing in the input
     * direction.
     *
     * @param contextHolder The context holder containing SOAP message to be
     * processed and its message properties.
     * @return The context holder created from the response returned by the
     * ServiceManager, or <code>null</code> if there is no response.
     */
    public WaspContextHolder handleInput(WaspContextHolder contextHolder) {
        SOAPMessageContext soapMessageContext;
        Map messageProperties = contextHolder.getMessageProperties();

        // The holder must be applied before the message context is built and dispatched, so the
        // dispatch runs with this call's context on the current thread.
        applyToCurrentThread(contextHolder);
        soapMessageContext = SOAPMessageContextFactory.newInstance();
        soapMessageContext.setMessage(contextHolder.getSoapMessage());
        ((WaspSOAPMessageContext)soapMessageContext).initProperties(messageProperties);
        // The dispatch goes through the input direction (true) and is not one-way (false); a null
        // result means there is no response to hand back.
        soapMessageContext = (WaspSOAPMessageContext)getRegistry().
            dispatch(soapMessageContext, path, position, true, false, false);

        if (soapMessageContext == null) {
            return null;
        } else {
            // The response holder takes the call context that is current after the dispatch, not
            // the one passed in.
            return WaspContextHolder.create(Current.getCallContext(), ((WaspSOAPMessageContext)soapMessageContext).getProperties(), soapMessageContext.getMessage());
        }
    }


    /**
     * Handles the return path of the asynchronous call. It
     * passes the SOAP message contained in the supplied context
     * holder to the ServiceManager for processing in the output
     * direction.
     *
     * @param contextHolder The context holder containing SOAP message to be
     * processed and its message properties.
     * @return Always <code>null</code>.
     */
    public WaspContextHolder handleOutput(WaspContextHolder contextHolder) throws RemoteException {
        return handleOutputInternal(contextHolder, false);
    }

    /**
     * Handles the return path of the one way call and returns the
     * context holder created from the response, or <code>null</code>
     * if there is no response.
     *
     */
    public WaspContextHolder handleShortOutput(WaspContextHolder contextHolder) {
        return handleOutputInternal(contextHolder, true);
    }

    /**
     * Shared by handleOutput and handleShortOutput, which differ only in the one-way flag.
     */
    private final WaspContextHolder handleOutputInternal(WaspContextHolder contextHolder, boolean onewayOutput) {
        SOAPMessageContext soapMessageContext;
        Map messageProperties = contextHolder.getMessageProperties();

        applyToCurrentThread(contextHolder);
        soapMessageContext = SOAPMessageContextFactory.newInstance();
        soapMessageContext.setMessage(contextHolder.getSoapMessage());
        ((WaspSOAPMessageContext)soapMessageContext).initProperties(messageProperties);
        // The output direction is dispatched with false; onewayOutput is passed through to
        // distinguish a short output from a normal one.
        soapMessageContext = (WaspSOAPMessageContext)getRegistry().
            dispatch(soapMessageContext, path, position, false, onewayOutput, false);

        // Only a one-way output returns the dispatched response; a normal output path always
        // yields null, even when the dispatch produced a message.
        if (!onewayOutput || soapMessageContext == null) {
            return null;
        } else {
            return WaspContextHolder.create(Current.getCallContext(), ((WaspSOAPMessageContext)soapMessageContext).getProperties(), soapMessageContext.getMessage());
        }
    }

    /**
     * Returns <code>null</code>, because server side bookmark should
     * be never used for handling oneway calls.
     */
    public WaspContextHolder handleShortInput(WaspContextHolder contextHolder) {
        // Only logs an error; callers always get null back.
        dbg.error("This method should be never called: handleShortInput()");
        return null;
    }

    /**
     * Does nothing, because server side bookmark should be never
     * used for handling oneway calls.
     */
    public void oneWayAck(String correlationId) {
        dbg.error("This method should be never called: oneWayAck()");
    }

    public synchronized void applyToCurrentThread(ContextHolder contextHolder) {
        // Needs init() to have run, since serviceEndpointContext is dereferenced here; the new
        // call context merges the holder's call data with the endpoint's context data.
        CallContext callContext = new CallContextImpl(contextHolder.getCallContextData(), serviceEndpointContext.getContextData());

        super.applyToCurrentThread(callContext, contextHolder.getMessageProperties());

        CurrentImpl.ThreadLocals threadLocals = getCurrent().getThreadLocals();
        // Processing type 2 is set together with the endpoint and instance contexts so that code
        // running on this thread sees the bookmark's service as current.
        threadLocals.processingType = 2;
        threadLocals.serviceEndpointContext = serviceEndpointContext;
        threadLocals.serviceInstanceContext = serviceInstanceContext;
    }

    /**
     * Serializes the object into the given stream.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // The write order must match readExternal: superclass state first, then the path.
        super.writeExternal(out);
        out.writeObject(path);
    }

    /**
     * Restores the object from the given stream.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Only the path (after the superclass state) is restored, so the endpoint and instance
        // contexts stay null until init() runs again; calling handleInput or applyToCurrentThread
        // before that fails on serviceEndpointContext.
        super.readExternal(in);
        path = (String) in.readObject();
    }

// private methods

    private final static ServiceManagerImpl getRegistry() {
        return (ServiceManagerImpl) Context.getInstance("org.ixretia.wasp.webservice.IRegistry");
    }

}
