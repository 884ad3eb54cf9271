package org.ixretia.wasp.webservice;

import java.util.Map;

/**
 * Data kept for a service client across its calls.
 */
public interface ServiceClientContext {

    /**
     * Returns the modifiable data of the client.
     */
    public Map getContextData();

    /**
     * Returns the client this context belongs to.
     */
    public ServiceClient getServiceClient();
}
