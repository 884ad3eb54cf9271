package org.ixretia.uddi.client.category.v3;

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
import org.ixretia.uddi.client.v3.struct.DispositionReport;
import org.ixretia.wasp.webservice.ServiceClient;

/**
 * <h3>Usage</h3>
 * To create an instance of the CategoryApi proxy, any of the following static methods can be used:
 * <pre>
 * // Use a factory
 * CategoryApi camsapi = CategoryStub.getInstance();
 *
 * // Express the URL explicitly
 * CategoryApi camsapi = CategoryStub.getInstance(serviceURL);
 *
 * // Create a client with desired properties and pass it to a factory
 * CategoryApi camsapi = CategoryStub.getInstance(client);
 * </pre>
 */
public class CategoryStub extends UDDIClientProxy{

    /**
     * Retrieve an instance of the CategoryApi service using a factory.
     */
    public static CategoryApi getInstance() throws UDDIException {
        // The implementation is loaded by class name through a factory method, so this works only
        // where that class is on the classpath; otherwise a UDDIException is thrown.
        return (CategoryApi) getClassInstance("com.ixretia.uddi.category.v3.CategoryApiImpl", "getApiInstance");
	}

    /**
     * Creates a proxy instance of <code>CategoryApi</code> bound to provided service endpoint.
     *
     * @param serviceURL an URL of the service instance.
     */
    public static CategoryApi getInstance(String serviceURL) throws SOAPException {
        // Each call builds a new dynamic proxy whose handler is a fresh stub, so every returned
        // instance has its own endpoint binding.
        Object o = Proxy.newProxyInstance(CategoryApi.class.getClassLoader(),
                new Class[] {CategoryApi.class},
                new CategoryStub(serviceURL));
        return (CategoryApi)o;
    }

	/**
	 * Creates a proxy instance of <code>CategoryApi</code> bound to provided 
	 * {@link ServiceClient ServiceClient} instance.
	 *
	 * @param serviceClient an instance of {@link ServiceClient ServiceClient}.
	 */
    public static CategoryApi getInstance(ServiceClient serviceClient) throws SOAPException {
        // Same as the URL variant, but transport settings come from the supplied client instead of
        // a bare endpoint.
        Object o = Proxy.newProxyInstance(CategoryApi.class.getClassLoader(),
                new Class[] {CategoryApi.class},
                new CategoryStub(serviceClient));
        return (CategoryApi)o;
    }

    /**
     * @param serviceClient source service client
     */
    public CategoryStub(ServiceClient serviceClient) throws SOAPException {
        super(serviceClient);
    }

    /**
     * @param endpoint URL of the service endpoint
     */
    public CategoryStub(String endpoint) throws SOAPException {
        super(endpoint);
    }

    /**
     * @param bodyTokenizer Tokenizer positioned on the first element of the fault body
     * @param bodyElement the first element of the fault body
     */
    protected void parseFaultBody(Tokenizer bodyTokenizer, SOAPElement bodyElement, SOAPFault fault) throws Exception {
        // Only the local name is compared, so a dispositionReport or errorReport element in any
        // namespace takes the matching branch.
        String localName = bodyElement.getElementName().getLocalName();

        // A dispositionReport becomes the v3 UDDIException, which is the type CategoryApi
        // declares, keeping the fault code and string.
        if(localName.equals("dispositionReport")) {
            DispositionReport dr = DispositionReport.fromXML(bodyTokenizer);
            throw new org.ixretia.uddi.client.v3.UDDIException(dr, fault.getFaultCode(), fault.getFaultString());
        }
        // An errorReport becomes the generic UDDIException from the client package, not the v3
        // one.
        if(localName.equals("errorReport")) {
            ErrorReport er = ErrorReport.fromXML(bodyTokenizer);
            throw new UDDIException(er, fault.getFaultCode(), fault.getFaultString());

        }
        // Any other body is raised as a plain SOAP fault; the code string is resolved to a QName
        // against the fault code element so its prefix maps to a namespace.
        SOAPElement codeElement = SAAJUtils.getFaultCodeElement(fault);
        throw new SoapFaultException(SAAJUtils.stringToQName(codeElement, fault.getFaultCode()), fault.getFaultString(), fault.getFaultActor(), bodyTokenizer);
    }

}
