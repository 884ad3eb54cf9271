/*
 * Supplies Inquire implementations for the version 2.0 client. getInstance() loads an
 * implementation by class name through the inherited getClassInstance. The URL and ServiceClient
 * overloads instead wrap a new stub in a java.lang.reflect.Proxy with the stub as its invocation
 * handler. parseFaultBody maps a fault detail named dispositionReport to the v2 UDDIException and
 * any other detail to a SoapFaultException. The Inquire Class object is looked up once and kept in
 * a static field shared by both proxy overloads.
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
public class UDDIInquiryStub extends org.ixretia.uddi.client.UDDIClientProxy {

    public static org.ixretia.uddi.client.v2.Inquire getInstance() throws org.ixretia.uddi.client.UDDIException {
        // Requires the named implementation class and its getApiInstance method; the result is
        // cast to Inquire, so that class must implement it.
        return (Inquire) getClassInstance("com.ixretia.uddi.inquiry.v2.InquiryApiImpl", "getApiInstance");
    }

    public static org.ixretia.uddi.client.v2.Inquire getInstance(String serviceURL) throws SOAPException {
        // Resolves the Class on first use; the assignment inside the conditional both fills
        // inquireClass and yields the value used below.
        Class ntf = inquireClass == null ? inquireClass = classForName("org.ixretia.uddi.client.v2.Inquire") : inquireClass;

        // The proxy uses the interface's own class loader and implements only Inquire, so the cast
        // below succeeds and every call on it reaches this stub.
        Object obj = Proxy.newProxyInstance(ntf.getClassLoader(), new Class[] {ntf}, new UDDIInquiryStub(serviceURL));
        return (Inquire) obj;
    }

    public static org.ixretia.uddi.client.v2.Inquire getInstance(ServiceClient serviceClient) throws SOAPException {
        Class ntf = inquireClass == null ? inquireClass = classForName("org.ixretia.uddi.client.v2.Inquire") : inquireClass;

        Object obj = Proxy.newProxyInstance(ntf.getClassLoader(), new Class[] {ntf}, new UDDIInquiryStub(serviceClient));
        return (Inquire) obj;
    }

    protected UDDIInquiryStub(ServiceClient serviceClient) throws SOAPException {
        super(serviceClient);
    }

    protected UDDIInquiryStub(String serviceUrl) throws SOAPException {
        super(serviceUrl);
    }

    /**
     * Only the local name is compared, so a dispositionReport detail in any namespace is parsed;
     * the SOAP fault code and string are kept on the resulting exception.
     */
    protected void parseFaultBody(Tokenizer tokenizer, SOAPElement detailTag, SOAPFault fault) throws Exception {
        String localName=detailTag.getElementName().getLocalName();
        if (localName.equals("dispositionReport")) {
            throw new org.ixretia.uddi.client.v2.UDDIException(DispositionReport.fromXML(tokenizer), fault.getFaultCode(), fault.getFaultString());
        }
        // Any other detail element becomes a SoapFaultException carrying the fault code as a
        // QName, the fault string, the actor and the tokenizer.
        throw new SoapFaultException(SAAJUtils.stringToQName(SAAJUtils.getFaultCodeElement(fault), fault.getFaultCode()), fault.getFaultString(), fault.getFaultActor(), tokenizer);
    }

    static Class inquireClass;

    /**
     * Rethrows a missing class as NoClassDefFoundError, an Error, so the getInstance overloads
     * need not declare ClassNotFoundException.
     */
    private static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
