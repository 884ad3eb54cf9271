package org.ixretia.wasp.client;

import java.io.IOException;
import java.util.Map;

import org.garnetor.transport.Connection;
import org.garnetor.transport.TransportMethod;
import org.garnetor.transport.client.ClientConnection;
import org.garnetor.transport.client.Endpoint;
import org.garnetor.wasp.interceptor.StopProcessingException;
import org.ixretia.wasp.webservice.CallContext;
import org.ixretia.wasp.webservice.LookupException;
import org.ixretia.wasp.webservice.ServiceClient;

/**
 * Opens the transport connection of a client call.
 */
public class RAWInvocationHelper {

    /**
     * Opens a connection to the URL with the transport of its scheme. The call context of the
     * client gives the connection settings and its timeout ("wasp.transport.connection.timeout",
     * milliseconds), and receives the connection under "wasp.transport.connection".
     *
     * @param serviceClient the calling client
     * @param url address of the service
     * @param method transport method
     * @return the connection
     */
    public static Connection createConnection(ServiceClient serviceClient, String url, TransportMethod method) throws LookupException, StopProcessingException, IOException {
        // A missing address is reported as a look-up failure rather than an IOException.
        if (url == null)
            throw new LookupException("No service URL is set");
        Map data = serviceClient.getCallContext().getContextData();
        // The context data map is passed to the transport, so connection settings come from the
        // caller's call context.
        ClientConnection connection = new Endpoint(url).newConnection(method, data);
        if (connection == null)
            throw new IOException("The transport of " + url + " opens no client connections");
        Object timeout = data.get(CallContext.TRANSPORT_CONNECTION_TIMEOUT);
        // The value's toString is parsed, so both Integer 5000 and "5000" give 5000 ms. A
        // non-numeric value throws NumberFormatException.
        if (timeout != null)
            connection.setTimeout(Integer.parseInt(timeout.toString()));
        // Stored in the same context map so later steps of this call can reach the open
        // connection.
        data.put(CallContext.TRANSPORT_CONNECTION, connection);
        return connection;
    }
}
