package com.ixretia.jaxm.messaging;

import com.ixretia.saaj.soap.WaspSOAPMessageFactoryImpl;
import com.ixretia.saaj.soap12.WaspMessageFactoryImpl;
import com.ixretia.wasp.client.XMLInvocationHelperImpl;

import java.rmi.RemoteException;

import javax.xml.messaging.JAXMException;
import javax.xml.messaging.ProviderConnection;
import javax.xml.messaging.ProviderMetaData;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPMessage;

import org.ixretia.wasp.messaging.WaspProviderConnection;
import org.ixretia.wasp.webservice.ServiceClient;

/**
 * Provider connection of this runtime. It makes SOAP 1.1 ("soap11") and SOAP 1.2 ("soap12")
 * messages and sends them synchronously through a service client.
 */
public class ProviderConnectionImpl implements ProviderConnection, WaspProviderConnection {
    /**
     * The profiles reported by getMetaData; createMessageFactory accepts exactly these.
     */
    private static final String[] PROFILES = new String[] {"soap11", "soap12"};

    public ProviderConnectionImpl() {
    }

    public ProviderMetaData getMetaData() throws JAXMException {
        // A new metadata object is made on each call.
        return new ProviderMetaDataImpl(PROFILES);
    }

    /**
     * The connection holds no resources; closing does nothing.
     */
    public void close() throws JAXMException {
    }

    /**
     * Returns the message factory of the profile.
     *
     * @throws JAXMException for a profile other than "soap11" and "soap12"
     */
    public MessageFactory createMessageFactory(String profile) throws JAXMException {
        // Each call gives a new factory; the match is exact and case-sensitive, and a null profile
        // is rejected.
        if ("soap11".equals(profile))
            return new WaspSOAPMessageFactoryImpl();
        if ("soap12".equals(profile))
            return new WaspMessageFactoryImpl();
        throw new JAXMException("Unsupported profile: " + profile);
    }

    /**
     * @throws JAXMException always: a message is sent through a service client, see call
     */
    public void send(SOAPMessage message) throws JAXMException {
        // Always fails: this connection sends only through call(), which needs a service client.
        throw new JAXMException("A message is sent through a service client; use call(SOAPMessage, ServiceClient)");
    }

    /**
     * Sends the request and returns the response, with the client's contexts current on the
     * thread during the call.
     */
    public SOAPMessage call(SOAPMessage message, ServiceClient serviceClient) throws RemoteException {
        // Synchronous: returns once the response has arrived.
        return XMLInvocationHelperImpl.call(message, serviceClient, true);
    }
}
