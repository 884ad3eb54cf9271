package org.ixretia.wasp.webservice;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;

/**
 * A published service endpoint (server side).
 */
public interface ServiceEndpoint extends Processing {

    /**
     * Returns the context of the endpoint.
     */
    public ServiceEndpointContext getContext();

    /**
     * Returns the path the endpoint is published at.
     */
    public String getPath();

    /**
     * Returns the service instance serving the endpoint.
     */
    public ServiceInstance getServiceInstance();

    /**
     * Returns the WSDL description of the endpoint.
     */
    public Definition getWSDL() throws WSDLException;
}
