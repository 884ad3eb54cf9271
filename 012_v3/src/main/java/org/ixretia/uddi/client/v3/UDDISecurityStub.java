package org.ixretia.uddi.client.v3;

import com.ixretia.wasp.soap.util.SAAJUtils;

import java.lang.reflect.Proxy;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;

import org.garnetor.wasp.SoapFaultException;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.client.UDDIClientProxy;
import org.ixretia.uddi.client.v3.struct.DispositionReport;
import org.ixretia.wasp.webservice.ServiceClient;

/**
 * Class implementing UDDI_Security_PortType interface. It also inherits from
 * client version of UDDIClientProxy.
 * 
 */

public class UDDISecurityStub extends UDDIClientProxy {

    static Class uddiSecurityPortTypeClass;

    /**
     * Factory for obtaining the local service instance.
     * 
     * @return create implemented handle to service API.
     * @throws org.ixretia.uddi.client.UDDIException
     *             service API can not be obtained.
     */

    public static UDDI_Security_PortType getInstance() throws org.ixretia.uddi.client.UDDIException {
        // Resolved by class and method name at run time, so this only works where the named
        // implementation class is on the classpath.
        return (UDDI_Security_PortType) getClassInstance("com.ixretia.uddi.v3.SecurityApiImpl",
                "getApiInstance");
    }

    /**
     * Factory for creating service stub.
     * 
     * @param serviceURL
     *            proxied service URL.
     * @return create implemented handle to service API.
     * @throws SOAPException
     *             Internal communication system error.
     */

    public static UDDI_Security_PortType getInstance(String serviceURL) throws SOAPException {
        // The port type class is loaded once and cached in a static field; concurrent first calls
        // may each load it, which is harmless because they resolve the same class.
        Class clazz = uddiSecurityPortTypeClass == null ? (uddiSecurityPortTypeClass = loadClass("org.ixretia.uddi.client.v3.UDDI_Security_PortType")) : uddiSecurityPortTypeClass;
        // The returned object is a dynamic proxy whose invocation handler is this stub, so every
        // interface method call is routed through the UDDIClientProxy base.
        return (UDDI_Security_PortType) Proxy
                .newProxyInstance(clazz.getClassLoader(), new Class[] { clazz }, new UDDISecurityStub(serviceURL));
    }

    /**
     * Factory for creating service stub. It use given service client.
     * 
     * @param serviceClient
     *            service client.
     * @return create implemented handle to service API.
     * @throws SOAPException
     *             Internal communication system error.
     */
    public static UDDI_Security_PortType getInstance(ServiceClient serviceClient) throws SOAPException {
        Class clazz = uddiSecurityPortTypeClass == null ? (uddiSecurityPortTypeClass = loadClass("org.ixretia.uddi.client.v3.UDDI_Security_PortType")) : uddiSecurityPortTypeClass;
        return (UDDI_Security_PortType) Proxy
                .newProxyInstance(clazz.getClassLoader(), new Class[] { clazz }, new UDDISecurityStub(serviceClient));
    }

    
    /**
     * Constructor.
     * 
     * @param serviceClient
     *            service client used for communication.
     * @throws SOAPException
     */
    protected UDDISecurityStub(ServiceClient serviceClient) throws SOAPException {
        super(serviceClient);
    }

    /**
     * Constructor used directly.
     * 
     * @throws SOAPException
     *             Internal communication system error.
     */
    protected UDDISecurityStub(String serviceUrl) throws SOAPException {
        super(serviceUrl);
    }

    /**
     * Converts a fault body into an exception. A dispositionReport becomes a
     * UDDIException, any other fault becomes a SoapFaultException.
     * 
     * @param tokenizer
     *            tokenizer for fault body
     * @param fc
     *            first element of the fault body
     * @param soapFault
     *            soap fault element
     * @throws UDDIException
     *             thrown if disposition report was in the fault body
     */
    protected void parseFaultBody(Tokenizer tokenizer, SOAPElement fc, SOAPFault soapFault) throws Exception {
        String localName = fc.getElementName().getLocalName();
        // Only a fault whose first body element is named dispositionReport becomes a
        // UDDIException; the namespace is not checked.
        if (localName.equals("dispositionReport")) {
            throw new UDDIException(DispositionReport.fromXML(tokenizer), soapFault.getFaultCode(), soapFault
                    .getFaultString());
        } else {
            // The fault code element is fetched so its prefix can be resolved to a QName in that
            // element's namespace scope.
            SOAPElement fcTmp = SAAJUtils.getFaultCodeElement(soapFault);
            throw new SoapFaultException(SAAJUtils.stringToQName(fcTmp, soapFault.getFaultCode()), soapFault
                    .getFaultString(), soapFault.getFaultActor(), tokenizer);
        }
    }
    
    static Class loadClass(String name) {
        try {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                // A missing class is turned into an error carrying the original cause, so callers
                // need not handle a checked exception.
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable t) {
            // Rethrows the throwable unchecked, so loadClass declares no exception even though it
            // can fail.
            throw rethrow(t);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape without a throws clause; the
        // RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
    
}
