/*
 * Creates client-side implementations of the custody-transfer port type and turns SOAP fault
 * details into exceptions. The getInstance overloads that take a URL or a ServiceClient wrap a new
 * stub in a java.lang.reflect.Proxy for the port type interface, so each interface call reaches
 * the stub as the proxy's invocation handler. The port type Class is resolved once and kept in a
 * static field that both overloads share. parseFaultBody, given a fault's detail element, always
 * throws either a UDDI-specific or a generic SOAP exception.
 */
package org.ixretia.uddi.client.custody.v3;

import com.ixretia.wasp.soap.util.SAAJUtils;

import java.lang.reflect.Proxy;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;

import org.garnetor.wasp.SoapFaultException;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.client.UDDIClientProxy;
import org.ixretia.uddi.client.UDDIException;
import org.ixretia.uddi.client.v3.struct.DispositionReport;
import org.ixretia.wasp.webservice.ServiceClient;

public class UDDICustodyStub extends UDDIClientProxy {

    /**
     * Passes an implementation class name and a factory method name to the inherited
     * getClassInstance and casts whatever it returns to the port type.
     */
    public static UDDI_CustodyTransfer_PortType getInstance() throws UDDIException {
        return (UDDI_CustodyTransfer_PortType) UDDIClientProxy.getClassInstance("com.ixretia.uddi.custody.v3.CustodyApiImpl", "getApiInstance");
    }

    public static UDDI_CustodyTransfer_PortType getInstance(String serviceURL) throws SOAPException {
        // Resolves the interface on first use and stores it in portTypeClass, so later calls from
        // either overload skip the lookup.
        Class cls = portTypeClass == null ?
                                portTypeClass = classForName("org.ixretia.uddi.client.custody.v3.UDDI_CustodyTransfer_PortType") :
                                portTypeClass;

        // The stub becomes the invocation handler, so every method called on the returned
        // interface is dispatched through it.
        Object instance = java.lang.reflect.Proxy.newProxyInstance(cls.getClassLoader(),
                new Class[]{cls},
                new UDDICustodyStub(serviceURL));
        return (UDDI_CustodyTransfer_PortType) instance;
    }

    public static UDDI_CustodyTransfer_PortType getInstance(ServiceClient serviceClient) throws SOAPException {
        Class cls = portTypeClass == null ?
                                portTypeClass = classForName("org.ixretia.uddi.client.custody.v3.UDDI_CustodyTransfer_PortType") :
                                portTypeClass;

        Object instance = java.lang.reflect.Proxy.newProxyInstance(cls.getClassLoader(),
                new Class[]{cls},
                new UDDICustodyStub(serviceClient));
        return (UDDI_CustodyTransfer_PortType) instance;
    }

    protected UDDICustodyStub(ServiceClient client) throws SOAPException {
        super(client);
    }

    protected UDDICustodyStub(String serviceUrl) throws SOAPException {
        super(serviceUrl);
    }

    /**
     * Never returns normally. A detail whose first element is dispositionReport becomes the v3
     * UDDIException, carrying the report parsed from the tokenizer plus the fault code and string.
     * Any other detail becomes a SoapFaultException whose fault code string is turned into a
     * QName, using the fault code element to resolve its prefix.
     */
    protected void parseFaultBody(Tokenizer tokenizer, SOAPElement detailElement, SOAPFault fault) throws Exception {
        String firstElementName = detailElement.getElementName().getLocalName();
        if (firstElementName.equals("dispositionReport")) {
            throw new org.ixretia.uddi.client.v3.UDDIException(DispositionReport.fromXML(tokenizer), fault.getFaultCode(), fault.getFaultString());
        } else {
            SOAPElement faultCodeElement = SAAJUtils.getFaultCodeElement(fault);
            throw new SoapFaultException(SAAJUtils.stringToQName(faultCodeElement, fault.getFaultCode()), fault.getFaultString(), fault.getFaultActor(), tokenizer);
        }
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the static
     * getInstance overloads need not declare it.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Lazily filled cache of the port type Class; null until the first URL or ServiceClient
     * getInstance call.
     */
    static Class portTypeClass;

}
