/*
 * Client entry point for the UDDI v3 subscription API. The two-argument-free getInstance asks the
 * inherited getClassInstance for an implementation by class name. The URL and ServiceClient
 * variants build a dynamic java.lang.reflect.Proxy for UDDI_Subscription_PortType with a new stub
 * as its InvocationHandler, so every interface call is dispatched to the handler inherited from
 * UDDIClientProxy. SOAP faults from those calls reach parseFaultBody, which turns them into
 * exceptions. The interface Class object is resolved once and cached in a static field shared by
 * both proxy factories.
 */
package org.ixretia.uddi.client.subscription.v3;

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

public class UDDISubscriptionStub extends UDDIClientProxy {

	public static org.ixretia.uddi.client.subscription.v3.UDDI_Subscription_PortType getInstance() throws org.ixretia.uddi.client.UDDIException {
		// Passes the implementation class name and the factory method name getApiInstance to the
		// inherited getClassInstance, and casts its result to the port type.
		return (org.ixretia.uddi.client.subscription.v3.UDDI_Subscription_PortType) getClassInstance("com.ixretia.uddi.subscription.v3.SubscriptionApiImpl", "getApiInstance");
	}

	public static org.ixretia.uddi.client.subscription.v3.UDDI_Subscription_PortType getInstance(String serviceURL) throws SOAPException {

		// The first call loads the interface and stores it in uddiSubscriptionPortTypeClass, and
		// later calls reuse it; classForName raises an Error rather than a checked exception if
		// the class is absent.
		Class clazz = uddiSubscriptionPortTypeClass  != null ? uddiSubscriptionPortTypeClass :  (uddiSubscriptionPortTypeClass = classForName("org.ixretia.uddi.client.subscription.v3.UDDI_Subscription_PortType"));
		Object o = Proxy.newProxyInstance (
				clazz.getClassLoader (), 
				new Class[] { clazz },
				new UDDISubscriptionStub (serviceURL)
		);
		return (org.ixretia.uddi.client.subscription.v3.UDDI_Subscription_PortType)o;					
	}		

	/**
	 * Cache for the port type interface Class, filled on first use by either proxy factory.
	 */
	static Class uddiSubscriptionPortTypeClass;	

	public static org.ixretia.uddi.client.subscription.v3.UDDI_Subscription_PortType getInstance(ServiceClient client) throws SOAPException {
		// Same lazy lookup as the URL variant; only the stub's constructor argument differs, so
		// both kinds of proxy share one cached Class.
		Class clazz = uddiSubscriptionPortTypeClass  != null ? uddiSubscriptionPortTypeClass :  (uddiSubscriptionPortTypeClass = classForName("org.ixretia.uddi.client.subscription.v3.UDDI_Subscription_PortType"));
		Object o = java.lang.reflect.Proxy.newProxyInstance (
				clazz.getClassLoader (),
				new Class[] { clazz },
				new UDDISubscriptionStub (client)
		);
		return (org.ixretia.uddi.client.subscription.v3.UDDI_Subscription_PortType) o;
	}

	protected UDDISubscriptionStub(ServiceClient serviceClient) throws SOAPException {
		super (serviceClient);
	}

	protected UDDISubscriptionStub(String serviceUrl) throws SOAPException {

		super (serviceUrl);
	}

	/**
	 * Always ends by throwing, so it never returns normally. A body entry named dispositionReport
	 * becomes a v3 UDDIException that carries the parsed report, the fault code and the fault
	 * string. Any other entry becomes a SoapFaultException whose code is turned into a QName, with
	 * its prefix resolved against the fault code element.
	 */
	protected void parseFaultBody(Tokenizer body, SOAPElement bodyEntry, SOAPFault fault) throws Exception {

		String localName = bodyEntry.getElementName().getLocalName();
		if (localName.equals ("dispositionReport")) {
			throw new org.ixretia.uddi.client.v3.UDDIException (
					DispositionReport.fromXML (body),
					fault.getFaultCode (),
					fault.getFaultString ()
			);
		}

		// The element is needed so that a prefixed fault code such as a qualified name can be
		// resolved to its namespace.
		SOAPElement faultCodeElem = SAAJUtils.getFaultCodeElement (fault);
		throw new SoapFaultException(SAAJUtils.stringToQName (faultCodeElem, fault.getFaultCode()), fault.getFaultString (), fault.getFaultActor (), body);
	}	

	/**
	 * Wraps the checked ClassNotFoundException in NoClassDefFoundError, so the factories need to
	 * declare only SOAPException.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName (name);
		} catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
