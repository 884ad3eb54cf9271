/*
 * Produces PublishSoap implementations. getInstance() calls the "getApiInstance" factory of a
 * server-side class loaded by name, and the URL and ServiceClient overloads return a dynamic Proxy
 * whose invocation handler is a new stub of this class. Fault responses go through parseFaultBody:
 * a dispositionReport body is thrown as a UDDIException, and any other body as a
 * SoapFaultException. The interface Class is cached in a static field after its first load.
 */
package org.ixretia.uddi.client.v1;

import com.ixretia.wasp.soap.util.SAAJUtils;

import java.lang.reflect.Proxy;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;

import org.garnetor.wasp.SoapFaultException;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.client.UDDIClientProxy;
import org.ixretia.uddi.client.v1.struct.DispositionReport;
import org.ixretia.wasp.webservice.ServiceClient;

/**
 * Client-side stub for Publishing API methods (V 1.0).
 */
public class UDDIPublishStub extends UDDIClientProxy {

	/**
	 * Caches the PublishSoap Class after the first URL or ServiceClient getInstance call.
	 */
	static Class publishSoapClass;

	public static PublishSoap getInstance() throws org.ixretia.uddi.client.UDDIException {
		// Returns the cast object from getClassInstance without a proxy or SOAP transport.
		return (PublishSoap) getClassInstance("com.ixretia.uddi.server.v1.PublishingApiImpl", "getApiInstance");
	}

	public static PublishSoap getInstance(String serviceURL) throws SOAPException {
		// The Class is loaded only while the cache is empty.
		Class clazz = (publishSoapClass == null ? (publishSoapClass = loadClass("org.ixretia.uddi.client.v1.PublishSoap"))
				: publishSoapClass);
		// Every interface call on the returned proxy is dispatched to this freshly created stub,
		// which is bound to the given URL.
		Object object = Proxy.newProxyInstance(clazz.getClassLoader(), new Class[] { clazz }, new UDDIPublishStub(
				serviceURL));
		return (PublishSoap) object;
	}

	public static PublishSoap getInstance(ServiceClient serviceClient) throws SOAPException {
		Class clazz = (publishSoapClass == null ? (publishSoapClass = loadClass("org.ixretia.uddi.client.v1.PublishSoap"))
				: publishSoapClass);
		Object object = Proxy.newProxyInstance(clazz.getClassLoader(), new Class[] { clazz }, new UDDIPublishStub(
				serviceClient));
		return (PublishSoap) object;
	}

	/**
	 * Unlike the inquiry stub, these constructors are public, so a stub can also be built directly
	 * without the proxy.
	 */
	public UDDIPublishStub(ServiceClient serviceClient) throws SOAPException {
		super(serviceClient);
	}

	public UDDIPublishStub(String serviceUrl) throws SOAPException {
		super(serviceUrl);
	}

	/**
	 * Overrides parent's method to parse fault response.
	 * @param element first child element of SOAP Body
	 * @param fault a SOAPFault instance initialised with information from
	 *            SOAP Fault
	 * @throws UDDIException if DispositionReport reported by remote UDDI
	 *             Server was parsed.
	 * @throws SoapFaultException if other non-DispositionReport fault
	 *             is parsed
	 */
	protected void parseFaultBody(Tokenizer tokenizer, SOAPElement element, SOAPFault fault) throws Exception {
		// Only the local name is compared, so any namespace prefix is accepted.
		String tagName = element.getElementName().getLocalName();
		if (tagName.equals("dispositionReport")) {
			// The parsed report and the SOAP fault code and string travel together in the thrown
			// UDDIException.
			throw new UDDIException(DispositionReport.fromXML(tokenizer), fault.getFaultCode(), fault.getFaultString());
		}
		else {
			// A non-report body becomes a SoapFaultException, with the fault code string converted
			// to a QName with the help of the fault code element.
			SOAPElement faultCode = SAAJUtils.getFaultCodeElement(fault);
			throw new SoapFaultException(SAAJUtils.stringToQName(faultCode, fault.getFaultCode()), fault.getFaultString(),
					fault.getFaultActor(), tokenizer);
		}
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex) {
			// Turns a missing class into NoClassDefFoundError, which callers of getInstance do not
			// have to declare.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
