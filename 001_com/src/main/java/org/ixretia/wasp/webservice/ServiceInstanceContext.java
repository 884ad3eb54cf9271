package org.ixretia.wasp.webservice;

/**
 * Context of one instance of a service implementation.
 */
public interface ServiceInstanceContext {
}
