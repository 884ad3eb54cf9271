/*
 * Builds client-side Wsdl2uddiApi objects and turns SOAP faults from that service into exceptions.
 * The getInstance variants that take a URL or a ServiceClient wrap a new stub in a
 * java.lang.reflect.Proxy for the Wsdl2uddiApi interface, so the stub is the invocation handler
 * behind each interface call. The no-argument variant obtains its instance through the inherited
 * getClassInstance instead. The interface Class is looked up once and kept in a static field
 * shared by both proxy factories.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3;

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

public class Wsdl2uddiStub extends UDDIClientProxy {

    /**
     * Filled lazily on the first proxy request by either factory and reused afterwards.
     */
    static Class wsdl2uddiApiClass;

	public static Wsdl2uddiApi getInstance() throws UDDIException {
		return (Wsdl2uddiApi)getClassInstance("com.ixretia.uddi.wsdl2uddi.v3.Wsdl2uddiApiImpl", "getApiInstance");
	}

	public static Wsdl2uddiApi getInstance(String serviceURL) throws SOAPException {
		Class clazz = wsdl2uddiApiClass != null ? wsdl2uddiApiClass : (wsdl2uddiApiClass = classForName("org.ixretia.uddi.client.wsdl2uddi.v3.Wsdl2uddiApi"));
        Object o = Proxy.newProxyInstance(clazz.getClassLoader(), new Class[] {clazz}, new Wsdl2uddiStub(serviceURL));
        return (Wsdl2uddiApi) o;
	}

	public static Wsdl2uddiApi getInstance(ServiceClient serviceClient) throws SOAPException {
		Class clazz = wsdl2uddiApiClass != null ? wsdl2uddiApiClass : (wsdl2uddiApiClass = classForName("org.ixretia.uddi.client.wsdl2uddi.v3.Wsdl2uddiApi"));
        Object o = Proxy.newProxyInstance(clazz.getClassLoader(), new Class[] {clazz}, new Wsdl2uddiStub(serviceClient));
        return (Wsdl2uddiApi) o;
	}

	protected Wsdl2uddiStub(String serviceUrl) throws SOAPException {
		super(serviceUrl);
	}

	protected Wsdl2uddiStub(ServiceClient serviceClient) throws SOAPException {
		super(serviceClient);
	}


	/**
	 * Always ends by throwing. A dispositionReport detail element is parsed into a
	 * DispositionReport and raised as the v3 UDDIException together with the fault code and
	 * string. Any other detail is left in the tokenizer for a SoapFaultException, whose fault code
	 * is turned into a QName against the fault code element.
	 */
	protected void parseFaultBody(Tokenizer dataTokenizer, SOAPElement serviceElement, SOAPFault fault) throws Exception {
		String tag = serviceElement.getElementName().getLocalName();
		if (tag.equals("dispositionReport")) {
			DispositionReport dr = DispositionReport.fromXML(dataTokenizer);
			throw new org.ixretia.uddi.client.v3.UDDIException(dr, fault.getFaultCode(), fault.getFaultString());
		}
		
	    SOAPElement faultCodeElement = SAAJUtils.getFaultCodeElement(fault);
	        
	    SoapFaultException ex = new SoapFaultException(SAAJUtils.stringToQName(faultCodeElement, fault.getFaultCode()), fault.getFaultString(), fault.getFaultActor(), dataTokenizer);

		throw ex;
	}

	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError so the lookup can sit inside an
	 * expression without a checked exception.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
