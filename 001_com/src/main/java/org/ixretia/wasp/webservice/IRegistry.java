package org.ixretia.wasp.webservice;

/**
 * Context key of the service manager of the runtime (the SOAP dispatcher).
 */
public interface IRegistry {
}
