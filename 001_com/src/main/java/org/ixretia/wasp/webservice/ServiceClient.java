package org.ixretia.wasp.webservice;

import com.ixretia.wasp.webservice.ServiceClientImpl;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;

/**
 * Client handle of a web service: its address, its settings and the context of its calls.
 */
public abstract class ServiceClient implements Processing {

    /**
     * Creates a new client.
     */
    public static ServiceClient create() {
        // Every call creates a new client instance; none is reused.
        return new ServiceClientImpl();
    }

    /**
     * Sets the address of the service.
     */
    public abstract void setServiceURL(String url);

    /**
     * Returns the address of the service.
     *
     * @throws LookupException if no address is set
     */
    public abstract String getServiceURL() throws LookupException;

    /**
     * Returns the name of the asynchronous transport, or null for synchronous calls.
     */
    public abstract String getAsyncTransport();

    /**
     * Returns the call context shared by the calls of this client.
     */
    public abstract CallContext getCallContext();

    /**
     * Returns the context of this client.
     */
    public abstract ServiceClientContext getContext();

    /**
     * Creates a dynamic proxy of the service interface.
     */
    public abstract Object createProxy(Class iface) throws LookupException;

    /**
     * Creates a JAX-RPC call to the service.
     */
    public abstract Call createCall() throws LookupException;

    /**
     * Creates a JAX-RPC call of the named operation.
     */
    public abstract Call createCall(String operationName) throws LookupException;

    /**
     * The WSDL service name, port name and location are set and read in pairs; each getter is the
     * counterpart of the setter above it.
     */
    public abstract void setWSDLServiceName(QName serviceName);

    public abstract QName getWSDLServiceName();

    public abstract void setWSDLPortName(String portName);

    public abstract String getWSDLPortName();

    public abstract void setWSDLLocation(String location);

    public abstract String getWSDLLocation();
}
