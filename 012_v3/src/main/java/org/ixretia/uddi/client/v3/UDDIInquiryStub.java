/*
 * Supplies UDDI v3 inquiry port type instances. The no-argument getInstance asks the inherited
 * getClassInstance for an implementation, naming its class and factory method. The URL and
 * ServiceClient variants load the port type interface once, cache it in a static field, and wrap a
 * new stub in a java.lang.reflect.Proxy, so every interface call reaches the stub as its
 * invocation handler. parseFaultBody turns fault details into exceptions: a dispositionReport
 * becomes the v3 UDDIException, and any other detail becomes a SoapFaultException.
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

public class UDDIInquiryStub
    extends UDDIClientProxy {

    public static UDDI_Inquiry_PortType getInstance() throws org.ixretia.uddi.client.UDDIException {
        return (UDDI_Inquiry_PortType) getClassInstance("com.ixretia.uddi.inquiry.v3.InquiryApiImpl", "getApiInstance");
    }

    /**
     * Will init service with url passed to constructor.
     */
    public static UDDI_Inquiry_PortType getInstance(String url) throws SOAPException {
        // The first call stores the loaded interface in inquiryPortTypeClass and later calls reuse
        // it; the field is not synchronized, so concurrent first calls may each load it.
        Class clazz = (inquiryPortTypeClass != null) ? inquiryPortTypeClass : (inquiryPortTypeClass = UDDIInquiryStub.<UDDI_Inquiry_PortType>loadClass("org.ixretia.uddi.client.v3.UDDI_Inquiry_PortType"));
        return (UDDI_Inquiry_PortType)Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, new UDDIInquiryStub(url));
    }

    /**
     * Will init service with a service client.
     */
    static public UDDI_Inquiry_PortType getInstance(ServiceClient client) throws SOAPException {
        Class clazz = (inquiryPortTypeClass != null) ? inquiryPortTypeClass : (inquiryPortTypeClass = UDDIInquiryStub.<UDDI_Inquiry_PortType>loadClass("org.ixretia.uddi.client.v3.UDDI_Inquiry_PortType"));
        return (UDDI_Inquiry_PortType)Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, new UDDIInquiryStub(client));
    }

    /**
     * Will init service with a service client.
     */
    protected UDDIInquiryStub(ServiceClient client) throws SOAPException {
        super(client);
    }

    /**
     * Will init service with url passed to constructor.
     */
    protected UDDIInquiryStub(String url) throws SOAPException {
        super(url);
    }


    protected void parseFaultBody(Tokenizer tokenizer, SOAPElement element, SOAPFault fault) throws Exception {
        String childName = element.getElementName().getLocalName();

        // Only the local name is compared, so a dispositionReport element in any namespace takes
        // this branch.
        if (childName.equals("dispositionReport")) {
            DispositionReport dr = DispositionReport.fromXML(tokenizer);
            UDDIException uddiException = new UDDIException(dr, fault.getFaultCode(), fault.getFaultString());
            throw uddiException;

        } else {
            SOAPElement qname = SAAJUtils.getFaultCodeElement(fault);
            // Other fault details keep the fault code as a QName resolved against the fault code
            // element, along with the fault string, actor and tokenizer.
            throw new SoapFaultException(SAAJUtils.stringToQName( qname, fault.getFaultCode()), fault.getFaultString(),
                    fault.getFaultActor(), tokenizer);
        }
    }

    static Class inquiryPortTypeClass;
    static <T> Class<T> loadClass(String name) {
        try {
            try {
                // A missing class is rethrown as a NoClassDefFoundError with the original
                // exception as its cause, so callers get an Error rather than a checked exception.
                return (Class<T>)Class.forName(name);
            } catch (ClassNotFoundException e) {
                throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable x) {
            // Any Throwable, checked or not, leaves through rethrowUnchecked, although this method
            // declares no throws clause.
            throw rethrowUnchecked(x);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked (Throwable x) throws T {
        // The cast to T is erased at run time, so x is thrown unchanged with no
        // ClassCastException; the RuntimeException return type lets callers write throw
        // rethrowUnchecked(x), so the compiler sees that no path falls through.
        throw (T)x;
    }

}
