package org.ixretia.wasp.webservice;

/**
 * One side of SOAP processing: a ServiceClient or a ServiceEndpoint.
 */
public interface Processing {
}
