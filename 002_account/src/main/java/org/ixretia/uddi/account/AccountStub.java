package org.ixretia.uddi.account;

import com.ixretia.wasp.soap.util.SAAJUtils;

import java.lang.reflect.Proxy;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;

import org.garnetor.wasp.SoapFaultException;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.client.UDDIClientProxy;
import org.ixretia.uddi.client.UDDIException;
import org.ixretia.uddi.client.struct.ErrorReport;
import org.ixretia.wasp.webservice.ServiceClient;

/**
 * AccountApi client static proxy.
 *
 */

public class AccountStub extends UDDIClientProxy {
	static Class accountApiClass;

	/**
	 * Use this method to create instance of AccountApi
	 * for local communication.
	 * <p>
	 * This method will return the local AccountApi implementation instance.
	 */
	static public AccountApi getInstance() throws UDDIException {
		// The local implementation is loaded by name and obtained through its static
		// getApiInstance factory, so this class has no compile-time dependency on it.
		return (AccountApi) UDDIClientProxy.getClassInstance("com.ixretia.uddi.account.AccountApiImpl", "getApiInstance");
	}

	/**
	 * Use this method to create instance of AccountApi
	 * which talks to the given URL.
	 * <p>
	 * This method will return dynamic proxy to AccountApi interface.
	 * <p>
	 * @param endpointURL URL of the account API endpoint
	 */
	static public AccountApi getInstance(String endpointURL) throws SOAPException {
		// The interface class is cached without synchronisation. Concurrent first calls only store
		// the same Class object twice.
		Class apiClass = accountApiClass == null ? (accountApiClass = classForName("org.ixretia.uddi.account.AccountApi")) : accountApiClass;
		// Each call creates a new proxy whose invocation handler is a fresh AccountStub. It uses
		// the interface's class loader so the proxy type matches the caller's AccountApi.
		Object stub = Proxy.newProxyInstance(apiClass.getClassLoader(), new Class[] { apiClass }, new AccountStub(endpointURL));
		return (AccountApi) stub;
	}

	/**
	 * Use this method to create instance of AccountApi
	 * which talks through the given service client.
	 * <p>
	 * This method will return dynamic proxy to AccountApi interface.
	 */
	static public AccountApi getInstance(ServiceClient serviceClient) throws SOAPException {
		Class apiClass = accountApiClass == null ? (accountApiClass = classForName("org.ixretia.uddi.account.AccountApi")) : accountApiClass;
		Object stub = Proxy.newProxyInstance(apiClass.getClassLoader(), new Class[] { apiClass }, new AccountStub(serviceClient));
		return (AccountApi) stub;
	}

	public AccountStub(ServiceClient serviceClient) throws SOAPException {
		super(serviceClient);

	}

	public AccountStub(String endpointURL) throws SOAPException {
		super(endpointURL);
	}

	/**
	 * An errorReport detail is rethrown as AccountException, the exception AccountApi declares,
	 * and carries the parsed report plus the fault code and string. Any other detail becomes a generic
	 * SoapFaultException whose fault code is resolved to a QName against the fault code element.
	 */
	protected void parseFaultBody(Tokenizer paramTokenizer, SOAPElement detailChild, SOAPFault fault) throws Exception {
		String errorName = detailChild.getElementName().getLocalName();

		if (errorName.equals("errorReport")) {
			throw new AccountException(ErrorReport.fromXML(paramTokenizer), fault.getFaultCode(), fault.getFaultString());
		} else {
			SOAPElement faultCodeElement = SAAJUtils.getFaultCodeElement(fault);
			throw new SoapFaultException(SAAJUtils.stringToQName(faultCodeElement, fault.getFaultCode()), fault.getFaultString(), fault.getFaultActor(), paramTokenizer);
		}
	}

	/**
	 * Same conversion as AccountException.classForName: a missing class surfaces as
	 * NoClassDefFoundError, so getInstance declares only SOAPException.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
