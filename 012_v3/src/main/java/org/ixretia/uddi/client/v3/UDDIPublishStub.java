/*
 * Supplies UDDI v3 publication port type instances in the same three ways as the inquiry stub: an
 * implementation looked up by class and method name, or a dynamic proxy over a URL or
 * ServiceClient with a new stub as handler. The loaded interface is cached in
 * publicationPortTypeClass. parseFaultBody throws the v3 UDDIException for a dispositionReport
 * detail and a SoapFaultException otherwise. Here the constructors are public, so a stub can also
 * be built without the proxy.
 */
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

public class UDDIPublishStub
    extends UDDIClientProxy {

    public static UDDI_Publication_PortType getInstance() throws org.ixretia.uddi.client.UDDIException {
        return (UDDI_Publication_PortType) getClassInstance(
                "com.ixretia.uddi.publishing.v3.PublishingApiImpl", "getApiInstance");
    }

    public static UDDI_Publication_PortType getInstance(String url) throws SOAPException {
        // The first call caches the interface in publicationPortTypeClass, an unsynchronized
        // static that later calls reuse.
        Class clazz = publicationPortTypeClass != null? publicationPortTypeClass : (publicationPortTypeClass = loadClass("org.ixretia.uddi.client.v3.UDDI_Publication_PortType"));
        return (UDDI_Publication_PortType)Proxy.newProxyInstance(clazz.getClassLoader(), new Class[] {clazz}, new UDDIPublishStub(url));
    }

    /**
     * Will init service with a service client.
     */
    static public UDDI_Publication_PortType getInstance(ServiceClient client) throws SOAPException {
        Class clazz = publicationPortTypeClass != null? publicationPortTypeClass : (publicationPortTypeClass = loadClass("org.ixretia.uddi.client.v3.UDDI_Publication_PortType"));
        return (UDDI_Publication_PortType)Proxy.newProxyInstance(clazz.getClassLoader(), new Class[] {clazz}, new UDDIPublishStub(client));
    }

    /**
     * Will init service with a service client.
     */
    public UDDIPublishStub(ServiceClient client) throws SOAPException {
        super(client);
    }

    /**
     * Will init service with url passed to constructor.
     */
    public UDDIPublishStub(String url) throws SOAPException {
        super(url);
    }

    protected void parseFaultBody(Tokenizer tokenizer, SOAPElement element, SOAPFault fault) throws Exception {
        String childName = element.getElementName().getLocalName();

        // Matching is by local name only, so a dispositionReport in any namespace is parsed with
        // the tokenizer and thrown with the fault code and string.
        if (childName.equals("dispositionReport")) {
            DispositionReport dr =  DispositionReport.fromXML(tokenizer);
            UDDIException uddiException = new UDDIException(dr, fault.getFaultCode(), fault.getFaultString());
            throw uddiException;

        } else {
            SOAPElement qname = SAAJUtils.getFaultCodeElement(fault);
            // Any other detail becomes a SoapFaultException whose code is resolved to a QName
            // against the fault code element.
            throw new SoapFaultException(SAAJUtils.stringToQName( qname, fault.getFaultCode()), fault.getFaultString(),
                    fault.getFaultActor(), tokenizer);
        }
    }
    static Class publicationPortTypeClass;
    /**
     * Unlike the inquiry stub's generic loadClass, this one returns Class<?>, so the result needs
     * no unchecked cast.
     */
    static Class<?> loadClass(String name) {
        try {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                // A missing class surfaces as a NoClassDefFoundError with the original exception
                // as its cause.
                throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable x) {
            // Passes any Throwable on through the erased generic throw, so no checked exception
            // has to be declared here.
            throw rethrowUnchecked(x);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked (Throwable x) throws T {
        // The erased cast never fails at run time; the RuntimeException return type exists only so
        // callers can write throw in front of the call.
        throw (T)x;
    }

}
