/*
 * Supplies Publish implementations for the version 2.0 client. getInstance() loads an
 * implementation by class name through the inherited getClassInstance. The URL and ServiceClient
 * overloads instead create a stub and wrap it in a java.lang.reflect.Proxy that sends every
 * Publish call to it. SOAP faults whose detail element is a dispositionReport become the v2
 * UDDIException, and all other details become a SoapFaultException. The Publish Class object is
 * cached in a static field on first use.
 */
package org.ixretia.uddi.client.v2;

import com.ixretia.wasp.soap.util.SAAJUtils;

import java.lang.reflect.Proxy;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;

import org.garnetor.wasp.SoapFaultException;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.client.UDDIClientProxy;
import org.ixretia.uddi.client.v2.struct.DispositionReport;
import org.ixretia.wasp.webservice.ServiceClient;

/**
 * WASP UDDI client stub.
 */
public class UDDIPublishStub extends org.ixretia.uddi.client.UDDIClientProxy {

    public static org.ixretia.uddi.client.v2.Publish getInstance() throws org.ixretia.uddi.client.UDDIException {
        // Requires the named implementation class and its getApiInstance method; the returned
        // object is cast to Publish.
        return (Publish) getClassInstance("com.ixretia.uddi.publishing.v2.PublishingApiImpl", "getApiInstance");
    }

    public static org.ixretia.uddi.client.v2.Publish getInstance(String serviceURL) throws SOAPException {
        // First use loads the Publish interface through classForName and stores it in
        // publishClass; later calls reuse the stored Class.
        Class ntf = publishClass == null ? publishClass = classForName("org.ixretia.uddi.client.v2.Publish") : publishClass;

        // The stub is the proxy's invocation handler, and the proxy implements only Publish, so
        // the cast to Publish cannot fail.
        Object obj = Proxy.newProxyInstance(ntf.getClassLoader(), new Class[] {ntf}, new UDDIPublishStub(serviceURL));
        return (Publish) obj;
    }

    public static org.ixretia.uddi.client.v2.Publish getInstance(ServiceClient serviceClient) throws SOAPException {
        Class ntf = publishClass == null ? publishClass = classForName("org.ixretia.uddi.client.v2.Publish") : publishClass;

        Object obj = Proxy.newProxyInstance(ntf.getClassLoader(), new Class[] {ntf}, new UDDIPublishStub(serviceClient));
        return (Publish) obj;
    }

    /**
     * Unlike UDDIInquiryStub, both constructors are public, so a caller can build a stub without
     * going through getInstance.
     */
    public UDDIPublishStub(ServiceClient serviceClient) throws SOAPException {
        super(serviceClient);
    }

    public UDDIPublishStub(String serviceUrl) throws SOAPException {
        super(serviceUrl);
    }

    /**
     * Decides by local name alone; a dispositionReport detail is read from the tokenizer into a
     * DispositionReport, together with the fault code and fault string.
     */
    protected void parseFaultBody(Tokenizer tokenizer, SOAPElement detailTag, SOAPFault fault) throws Exception {
        String localName=detailTag.getElementName().getLocalName();
        if (localName.equals("dispositionReport")) {
            throw new org.ixretia.uddi.client.v2.UDDIException(DispositionReport.fromXML(tokenizer), fault.getFaultCode(), fault.getFaultString());
        }
        // Other details keep the fault code converted to a QName, plus the fault string, actor and
        // tokenizer, in a SoapFaultException.
        throw new SoapFaultException(SAAJUtils.stringToQName(SAAJUtils.getFaultCodeElement(fault), fault.getFaultCode()), fault.getFaultString(), fault.getFaultActor(), tokenizer);
    }

    static Class publishClass;

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, so the failure is an unchecked Error
     * rather than a declared exception.
     */
    private static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
