package org.ixretia.wasp.webservice;

/**
 * One instance of a service implementation.
 */
public interface ServiceInstance {

    /**
     * Returns the context of the instance.
     */
    public ServiceInstanceContext getContext();
}
