/*
 * Creates client instances of the value set caching port type and turns SOAP fault bodies into
 * exceptions. Both getInstance methods load the port type interface once, keep it in
 * portTypeClass, and wrap a new stub, built from a URL or a ServiceClient, in a proxy that
 * implements that interface. parseFaultBody throws a UDDI exception for disposition reports and a
 * generic SOAP fault exception for anything else.
 */
package org.ixretia.uddi.client.valueset.caching.v3;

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
 * Client stub for the value set caching port type, handed out as a dynamic proxy that routes
 * calls through UDDIClientProxy. Only remote access is offered: no in-process implementation of
 * this port type is named anywhere.
 */
public class UDDIValueSetCachingStub extends UDDIClientProxy {

    /**
     * Filled on the first getInstance call and reused after that; it is not synchronized, so two
     * first calls may both look the class up.
     */
    static Class portTypeClass;

    public static UDDI_ValueSetCaching_PortType getInstance(String serviceURL)
            throws SOAPException {
        Class clazz = portTypeClass == null ? (portTypeClass = classForName("org.ixretia.uddi.client.valueset.caching.v3.UDDI_ValueSetCaching_PortType"))
                : portTypeClass;
        // The stub is the proxy's invocation handler, and the interface's own class loader defines
        // the proxy class.
        Object proxy = Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{ clazz },
                new UDDIValueSetCachingStub(serviceURL));
        return (UDDI_ValueSetCaching_PortType) proxy;
    }

    public static UDDI_ValueSetCaching_PortType getInstance(ServiceClient serviceClient)
            throws SOAPException {
        Class clazz = portTypeClass == null ? (portTypeClass = classForName("org.ixretia.uddi.client.valueset.caching.v3.UDDI_ValueSetCaching_PortType"))
                : portTypeClass;
        Object proxy = Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{ clazz },
                new UDDIValueSetCachingStub(serviceClient));
        return (UDDI_ValueSetCaching_PortType) proxy;
    }

    protected UDDIValueSetCachingStub(ServiceClient serviceClient) throws SOAPException {
        super(serviceClient);
    }

    protected UDDIValueSetCachingStub(String serviceUrl) throws SOAPException {
        super(serviceUrl);
    }

    /**
     * Only the first child's local name is checked: a dispositionReport body is read from the
     * tokenizer, keeping the fault code and fault string.
     */
    protected void parseFaultBody(Tokenizer tokenizer, SOAPElement firstChild, SOAPFault fault)
            throws Exception {
        String firstElementName = firstChild.getElementName().getLocalName();
        if (firstElementName.equals("dispositionReport")) {
            throw new org.ixretia.uddi.client.v3.UDDIException(
                    DispositionReport.fromXML(tokenizer), fault.getFaultCode(), fault
                    .getFaultString());
        }

        // The fault code element is passed along with the code string so stringToQName can build a
        // QName from it.
        SOAPElement faultCode = SAAJUtils.getFaultCodeElement(fault);

        throw new SoapFaultException(SAAJUtils
                .stringToQName(faultCode, fault.getFaultCode()), fault.getFaultString(), fault
                .getFaultActor(), tokenizer);
    }

    // ------------------- STATIC HELPERS ------------------------

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrowing as an Error keeps getInstance's throws clause to SOAPException.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
