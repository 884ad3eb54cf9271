/*
 * Acts as the client-side position in a handler chain where SOAP messages leave for the server and
 * where responses re-enter. init must run first: it binds the bookmark to its ServiceClient and
 * that client's context, and every handler method relies on both. handleOutput and
 * handleShortInput follow the same path. Each fills in an effective policy from addressing data
 * when none is cached. It then installs a call context on the current thread and wraps the SOAP
 * message in a message context. Next it calls XMLInvocationHelperImpl from this bookmark's chain
 * position. Finally it wraps the resulting context into a new WaspContextHolder.
 */
package com.ixretia.wasp.webservice;

import com.ixretia.wasp.async.AsyncCallbackService;
import com.ixretia.wasp.client.XMLInvocationHelperImpl;
import com.ixretia.wasp.rpc.handler.SOAPMessageContextFactory;

import java.rmi.RemoteException;
import java.util.Map;

import javax.xml.rpc.handler.soap.SOAPMessageContext;

import org.garnetor.wasp.Context;
import org.ixretia.logging.Category;
import org.ixretia.wasp.addressing.AddressingHeaders;
import org.ixretia.wasp.handler.HandlerRepository;
import org.ixretia.wasp.policy.EffectivePolicy;
import org.ixretia.wasp.policy.IPolicyManager;
import org.ixretia.wasp.rpc.handler.Bookmark;
import org.ixretia.wasp.rpc.handler.ContextHolder;
import org.ixretia.wasp.rpc.handler.WaspContextHolder;
import org.ixretia.wasp.rpc.handler.soap.WaspSOAPMessageContext;
import org.ixretia.wasp.soap.WaspInternalSOAPMessage;
import org.ixretia.wasp.webservice.CallContext;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.Processing;
import org.ixretia.wasp.webservice.ServiceClient;
import org.ixretia.wasp.webservice.ServiceClientContext;

/**
 * Handles all exchanged data of one SOAP message.
 * Methods of this bookmark act as a position in the handler chain.
 */
public class ClientBookmarkImpl extends Bookmark {

    static final long serialVersionUID = 1987543704401003212L;

    private ServiceClientContext serviceClientContext;
    /**
     * Transient, so after deserialization this is null until init is called again, while
     * serviceClientContext is restored.
     */
    private transient ServiceClient serviceClient;
    
    /**
     * Looked up once from Context when the class loads and shared by every bookmark instance.
     */
    private final static IPolicyManager policyManager = (IPolicyManager)Context.getInstance("org.ixretia.wasp.policy.PolicyManager");
    
    private static final Category dbg = Category.getCategory("com.ixretia.wasp.webservice.ClientBookmarkImpl");
    
    public ClientBookmarkImpl() {
    }

    /**
     * position is inherited from Bookmark; it decides where in the handler chains sending and
     * response handling resume.
     */
    public ClientBookmarkImpl(HandlerRepository.DirectionPositionEntry position) {
        this.position = position;
    }

    public synchronized void init(Processing processing) {
        dbg.debug("Initialization of client bookmark " + this + ", " + processing);
        // Throws ClassCastException if the Processing passed in is not a ServiceClient.
        serviceClient = (ServiceClient) processing;
        serviceClientContext = serviceClient.getContext();
    }

    public ServiceClient getServiceClient() {
        return serviceClient;
    }

    public ServiceClientContext getServiceClientContext() {
        return serviceClientContext;
    }

    /**
     * Sends message to server.
     *
     * @param invocationState arrived invocationState
     * @return output initialized with data from server
     */
    public WaspContextHolder handleOutput(WaspContextHolder invocationState) throws RemoteException {

        Map contextProperties = invocationState.getMessageProperties();
        Map callData = invocationState.getCallContextData();
        
        // The policy is derived from the addressing target only when no policy is cached yet. It
        // is then stored back under "policy.output" in the call data, so later calls reuse it.
        // With neither a policy nor addressing headers, the key stays unset.
        EffectivePolicy ep = (EffectivePolicy)callData.get("policy.output");
        if (ep == null) {
	        AddressingHeaders outAddr = (AddressingHeaders)callData.get("addressing.output");
	        if (outAddr != null) {
	            EffectivePolicy policy = policyManager.getEffectivePolicy(outAddr.to);
	            callData.put("policy.output", policy);
	        }
        }
        
        // Installs the call context on the thread before the request is sent, so that
        // Current.getCallContext() below reads it.
        applyToCurrentThread(invocationState);

        SOAPMessageContext messageContext = SOAPMessageContextFactory.newInstance();
        messageContext.setMessage(invocationState.getSoapMessage());
        ((WaspSOAPMessageContext) messageContext).initProperties(contextProperties);

        // Sending starts from this bookmark's own position in the chain.
        SOAPMessageContext responseContext = XMLInvocationHelperImpl.sendRequest(
                messageContext, serviceClient, position);

        // A null response context is handed back to the caller as null, without building a holder.
        if (responseContext == null) return null;

        contextProperties = ((WaspSOAPMessageContext) responseContext).getProperties();

        // The result pairs the thread's call context, set by applyToCurrentThread, with the
        // response message and its properties.
        WaspContextHolder result = WaspContextHolder.create(Current.getCallContext(), contextProperties, responseContext.getMessage());
        return result;
    }

    public WaspContextHolder handleInput(WaspContextHolder invocationState) {
        return handleShortInput(invocationState);
    }

    public WaspContextHolder handleShortOutput(WaspContextHolder invocationState) {
        // Logs an error and returns null.
        dbg.error("This method should never be called");
        return null;
    }

    public void oneWayAck(String correlationUUID) {
        // Assumes the bound client is a ServiceClientImpl, which supplies the async frontend that
        // receives the acknowledgement.
        AsyncCallbackService.Frontend frontend = ((ServiceClientImpl)this.serviceClient).getAsyncService();
        frontend.oneWayAck(correlationUUID);
    }

    public WaspContextHolder handleShortInput(WaspContextHolder invocationState) {
        Map contextProperties = invocationState.getMessageProperties();
        Map callData = invocationState.getCallContextData();

        // Mirrors handleOutput, but uses the "policy.input" and "addressing.input" keys.
        EffectivePolicy ep = (EffectivePolicy)callData.get("policy.input");
        if (ep == null) {
	        AddressingHeaders inAddr = (AddressingHeaders)callData.get("addressing.input");
	        if (inAddr != null) {
	            EffectivePolicy policy = policyManager.getEffectivePolicy(inAddr.to);
	            callData.put("policy.input", policy);
	        }
        }
        applyToCurrentThread(invocationState);

 		SOAPMessageContext messageContext = SOAPMessageContextFactory.newInstance();
        messageContext.setMessage(invocationState.getSoapMessage());

        ((WaspSOAPMessageContext) messageContext).initProperties(contextProperties);
        try {
            // A faulted message resumes from the fault chain, any other from the in chain.
            int pos = ((WaspInternalSOAPMessage) (messageContext.getMessage())).hasFault(null) ? position.getFaultChainPosition() : position.getInChainPosition();
            // The position is moved back by one before handleShortResponse is called. For example,
            // an in-chain position of 3 is passed as 2.
            pos--;
            SOAPMessageContext responseContext = XMLInvocationHelperImpl.handleShortResponse(
                    messageContext, serviceClient, pos);

            if (responseContext == null) return null;

            contextProperties = ((WaspSOAPMessageContext) responseContext).getProperties();

            WaspContextHolder result = WaspContextHolder.create(Current.getCallContext(), contextProperties, responseContext.getMessage());
            return result;
        } catch (Exception e) {
            // Any exception is logged and the method returns null, so a caller sees the same
            // result as for a missing response.
            dbg.error(e);
        }
        return null;
    }

    public synchronized void applyToCurrentThread(ContextHolder invocationState) {
        // The invocation's call data becomes the context's own layer over the client context's
        // data, so entries set for this call shadow client-wide ones.
        CallContext callContext = new CallContextImpl(invocationState.getCallContextData(), serviceClientContext.getContextData());

        super.applyToCurrentThread(callContext, invocationState.getMessageProperties());

        // These thread locals are set after the base class applies the context, marking the thread
        // as processing for this client's context.
        CurrentImpl.ThreadLocals threadLocals = getCurrent().getThreadLocals();

        threadLocals.processingType = 1;
        threadLocals.serviceClientContext = serviceClientContext;
    }
}
