package org.ixretia.wasp.webservice;

/**
 * Endpoint listener also told when the publishing has completed.
 */
public interface IServiceEndpointListener extends ServiceEndpointListener {

    /**
     * Called after the endpoint has been published.
     */
    public void onPublishDone(ServiceEndpoint endpoint);
}
