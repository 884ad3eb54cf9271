package org.ixretia.wasp.messaging;

import java.rmi.RemoteException;

import javax.xml.soap.SOAPMessage;

import org.ixretia.wasp.webservice.ServiceClient;

/**
 * Provider connection that sends a request through a service client and waits for the response.
 */
public interface WaspProviderConnection {

    /**
     * Sends the request to the service of the client and returns the response. The response must
     * be released by the caller.
     *
     * @param message the request
     * @param serviceClient the client giving the address and the call context
     * @return the response, or null when the service sends none
     * @throws RemoteException if the request can't be sent or the response can't be read
     */
    public SOAPMessage call(SOAPMessage message, ServiceClient serviceClient) throws RemoteException;
}
