/*
 * Hands out GroupApi objects, either one built by UDDIClientProxy.getClassInstance or a
 * java.lang.reflect.Proxy whose invocation handler is a new GroupStub bound to a URL or a
 * ServiceClient. The GroupApi Class object is loaded once and cached in groupApiClass.
 * parseFaultBody turns a fault detail holding an errorReport into a GroupException, and any other
 * detail into a SoapFaultException.
 */
package org.ixretia.uddi.group;

import com.ixretia.wasp.soap.util.SAAJUtils;

import java.lang.reflect.Proxy;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;

import org.garnetor.wasp.SoapFaultException;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.client.UDDIClientProxy;
import org.ixretia.uddi.client.UDDIException;
import org.ixretia.uddi.client.struct.ErrorReport;
import org.ixretia.wasp.webservice.ServiceClient;

public class GroupStub extends UDDIClientProxy {

	public static GroupApi getInstance() throws UDDIException {
		// Passes an implementation class name and the factory method name getApiInstance to
		// UDDIClientProxy.getClassInstance; no URL or client is involved.
		return (GroupApi) UDDIClientProxy.getClassInstance("com.ixretia.uddi.group.GroupApiImpl", "getApiInstance");
	}

	public static GroupApi getInstance(String url) throws SOAPException {
		// Loads the interface Class on first use and reuses it afterwards, but each call still
		// builds a fresh stub and proxy.
		Class interf = groupApiClass == null ? (groupApiClass = loadClass("org.ixretia.uddi.group.GroupApi")) : groupApiClass;
		Object obj = Proxy.newProxyInstance(interf.getClassLoader(), new Class[]{interf}, new GroupStub(url));
		return (GroupApi) obj;
	}

	public static GroupApi getInstance(ServiceClient serviceClient) throws SOAPException {
		Class interf = groupApiClass == null ? (groupApiClass = loadClass("org.ixretia.uddi.group.GroupApi")) : groupApiClass;
		Object obj = Proxy.newProxyInstance(interf.getClassLoader(), new Class[]{interf}, new GroupStub(serviceClient));
		return (GroupApi) obj;
	}

	public GroupStub(ServiceClient serviceClient) throws SOAPException {
		super(serviceClient);
	}

	public GroupStub(String url) throws SOAPException {
		super(url);
	}

	/**
	 * Throws a GroupException for faults carrying an errorReport,
	 * otherwise a SoapFaultException.
	 *
	 * @param t Tokenizer
	 * @param element first child of the fault detail
	 * @param sf the SOAP fault
	 */
	protected void parseFaultBody(Tokenizer t, SOAPElement element, SOAPFault sf) throws Exception {
		String localName = element.getElementName().getLocalName();
		// This method always ends by throwing; an errorReport element is parsed from the tokenizer
		// and carried together with the fault code and string.
		if (localName.equals("errorReport")) {
			throw new GroupException(ErrorReport.fromXML(t),sf.getFaultCode(),sf.getFaultString());
		}
		else {
		SOAPElement sfe = SAAJUtils.getFaultCodeElement(sf);
		QName faultCode = SAAJUtils.stringToQName(sfe, sf.getFaultCode());
			throw new SoapFaultException(faultCode, sf.getFaultString(),sf.getFaultActor(),t);
	}
	}

	private static Class loadClass(String name) {
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException cnfe) {
			// Rethrows as an unchecked NoClassDefFoundError that keeps the cause, so getInstance
			// only has to declare SOAPException.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
		}
	}

	static Class groupApiClass;

}
