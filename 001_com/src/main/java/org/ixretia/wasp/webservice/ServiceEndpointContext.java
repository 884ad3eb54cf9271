package org.ixretia.wasp.webservice;

import java.util.Map;

/**
 * Data kept for a published service endpoint.
 */
public interface ServiceEndpointContext {

    /**
     * Returns the modifiable data of the endpoint.
     */
    public Map getContextData();

    /**
     * Returns the endpoint this context belongs to.
     */
    public ServiceEndpoint getServiceEndpoint();
}
