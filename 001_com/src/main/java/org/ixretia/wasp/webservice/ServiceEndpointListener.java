package org.ixretia.wasp.webservice;

/**
 * Told when service endpoints are published and unpublished.
 */
public interface ServiceEndpointListener {

    /**
     * Called when the endpoint is being published; an exception stops the publishing.
     */
    public void onPublish(ServiceEndpoint endpoint) throws PublishException;

    /**
     * Called when the endpoint is being unpublished.
     */
    public void onUnpublish(ServiceEndpoint endpoint) throws PublishException;
}
