package com.ixretia.wasp.webservice;

import com.garnetor.soap.EnvelopeCaching;

import java.util.HashMap;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.xml.namespace.QName;

import org.ixretia.wasp.webservice.ServiceEndpoint;
import org.ixretia.wasp.webservice.ServiceEndpointContext;
import org.ixretia.wasp.webservice.ServiceInstance;

/**
 * State of a published service endpoint (server side).
 */
public class ServiceEndpointImpl implements ServiceEndpoint {
    private String path;
    private ServiceInstance serviceInstance;
    private Definition wsdl;
    private int type;
    private int use;
    private int style;
    private String encodingURI;
    private QName wsdlServiceName;
    private String wsdlPortName;
    /**
     * The context is built in a field initializer with this; it only keeps the reference, so the
     * unset fields are never read.
     */
    private EndpointContext context = new EndpointContext(this);

    /**
     * @param path the path the endpoint is published at
     * @param serviceInstance the serving instance
     * @param wsdl the WSDL description
     */
    public ServiceEndpointImpl(String path, ServiceInstance serviceInstance, Definition wsdl) {
        // The arguments are stored as given; null is not checked.
        this.path = path;
        this.serviceInstance = serviceInstance;
        this.wsdl = wsdl;
    }

    /**
     * One data map per endpoint, shared by every call served through it.
     */
    private static class EndpointContext implements ServiceEndpointContext {
        private Map data = new HashMap();
        private ServiceEndpoint endpoint;

        EndpointContext(ServiceEndpoint endpoint) {
            this.endpoint = endpoint;
        }

        public Map getContextData() {
            return data;
        }

        public ServiceEndpoint getServiceEndpoint() {
            return endpoint;
        }
    }

    public ServiceEndpointContext getContext() {
        return context;
    }

    public String getPath() {
        return path;
    }

    public ServiceInstance getServiceInstance() {
        return serviceInstance;
    }

    /**
     * Returns the Definition given to the constructor; nothing is read here despite the throws
     * clause.
     */
    public Definition getWSDL() throws WSDLException {
        return wsdl;
    }

    /**
     * Returns the kind of endpoint; 1 marks the callback endpoint of an asynchronous client.
     */
    public int getType() {
        return type;
    }

    public int getUse() {
        return use;
    }

    public int getStyle() {
        return style;
    }

    public String getEncodingURI() {
        return encodingURI;
    }

    /**
     * Returns the id of the handler chains, the context value "core.handler.processing.id".
     */
    public String getHandlersID() {
        // Same key as on the client side; null when the endpoint context holds no id.
        return (String) context.getContextData().get(ServiceClientImpl.HANDLER_PROCESSING_ID);
    }

    public QName getWSDLServiceName() {
        return wsdlServiceName;
    }

    public String getWSDLPortName() {
        return wsdlPortName;
    }

    /**
     * Returns the cache of received envelopes; endpoints keep none.
     */
    public EnvelopeCaching getEnvelopeCache() {
        return null;
    }
}
