/*
 * Produces Wsdl2uddiApi instances, either by loading a named implementation class or by building a
 * dynamic proxy whose invocation handler is a stub bound to a URL or a ServiceClient. The stub
 * also turns SOAP fault bodies into exceptions. A dispositionReport fault becomes a UDDI
 * exception, and any other fault becomes a generic SOAP fault exception.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2;

import com.ixretia.wasp.soap.util.SAAJUtils;

import java.lang.reflect.Proxy;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;

import org.garnetor.wasp.SoapFaultException;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.client.UDDIClientProxy;
import org.ixretia.uddi.client.UDDIException;
import org.ixretia.uddi.client.v2.struct.DispositionReport;
import org.ixretia.wasp.webservice.ServiceClient;

public class Wsdl2uddiStub extends UDDIClientProxy {

	/**
	 * Resolves the API through the inherited getClassInstance, using the named implementation
	 * class and its getApiInstance factory method.
	 */
	public static Wsdl2uddiApi getInstance() throws UDDIException {
		return (Wsdl2uddiApi)getClassInstance("com.ixretia.uddi.wsdl2uddi.v2.Wsdl2uddiApiImpl", "getApiInstance");
	}

	/**
	 * The interface Class is looked up once and cached in wsdl2uddiApiClass, so later calls skip
	 * Class.forName. Proxy.newProxyInstance requires the handler to be an InvocationHandler, so
	 * the new stub serves as the one that handles every proxied call.
	 */
	public static Wsdl2uddiApi getInstance(String url) throws SOAPException {
		Class apiClass = null;
		Class[] interfaces = new Class[ 1 ];
		apiClass = wsdl2uddiApiClass;
		if (apiClass == null) {
			apiClass = class$("org.ixretia.uddi.client.wsdl2uddi.v2.Wsdl2uddiApi");
			wsdl2uddiApiClass = apiClass;
		}
		interfaces[ 0 ] = apiClass;
		return (Wsdl2uddiApi)Proxy.newProxyInstance(apiClass.getClassLoader(), interfaces, new Wsdl2uddiStub(url));
	}

	public static Wsdl2uddiApi getInstance(ServiceClient client) throws SOAPException {
		Class apiClass = null;
		Class[] interfaces = new Class[ 1 ];
		apiClass = wsdl2uddiApiClass;
		if (apiClass == null) {
			apiClass = class$("org.ixretia.uddi.client.wsdl2uddi.v2.Wsdl2uddiApi");
			wsdl2uddiApiClass = apiClass;
		}
		interfaces[ 0 ] = apiClass;
		return (Wsdl2uddiApi)Proxy.newProxyInstance(apiClass.getClassLoader(), interfaces, new Wsdl2uddiStub(client));
	}

	protected Wsdl2uddiStub(ServiceClient client) throws SOAPException {
		super(client);
	}

	protected Wsdl2uddiStub(String url) throws SOAPException {
		super(url);
	}

	/**
	 * Never returns normally. A dispositionReport entry is parsed from the tokenizer into a v2
	 * UDDIException that carries the fault code and fault string. Any other entry becomes a
	 * SoapFaultException whose code is resolved to a QName against the faultcode element.
	 */
	protected void parseFaultBody(Tokenizer bodyTokenizer, SOAPElement soapFaultBodyEntry, SOAPFault soapFault) throws Exception {
		String local = soapFaultBodyEntry.getElementName().getLocalName();
		if (local.equals("dispositionReport")) {
			throw new org.ixretia.uddi.client.v2.UDDIException(DispositionReport.fromXML(bodyTokenizer), soapFault.getFaultCode(), soapFault.getFaultString());
		}
		SOAPElement faultCode = SAAJUtils.getFaultCodeElement(soapFault);
		throw new SoapFaultException(SAAJUtils.stringToQName(faultCode, soapFault.getFaultCode()), soapFault.getFaultString(), soapFault.getFaultActor(), bodyTokenizer);
	}

	// Class variables 
	static Class wsdl2uddiApiClass;

	/**
	 * Rethrows ClassNotFoundException as the unchecked NoClassDefFoundError, so callers such as
	 * getInstance need not declare it.
	 */
	static Class class$(String className) {
		try {
			return java.lang.Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
