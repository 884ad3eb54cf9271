/*
 * Builds dynamic proxies that implement ValidateValues, using an UDDIValidateValuesStub built from
 * a service URL or an existing ServiceClient as the invocation handler. The interface Class is
 * loaded by name once and cached in a static field that both remote factories share. SOAP faults
 * whose body starts with dispositionReport become the v2 UDDIException; any other fault becomes a
 * SoapFaultException.
 */
package org.ixretia.uddi.client.vv.v2;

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

public class UDDIValidateValuesStub extends UDDIClientProxy
{
    /**
     * Cache for the ValidateValues interface; null until the first remote getInstance call fills
     * it.
     */
    static Class validateValuesClass = null;
    
    /**
     * Creates a client stub. This makes sense on the server side only.
     *
     * @return API implementation.
     */
    public static ValidateValues getInstance() throws UDDIException
    {
        return (ValidateValues)getClassInstance("com.ixretia.uddi.server.v2.ValidateValuesImpl", "getApiInstance");
    }

    public static ValidateValues getInstance(String serviceURL) throws SOAPException {
        // The first call loads the interface and stores it in the cache in one expression; later
        // calls reuse the cached Class.
        Class localClass = (validateValuesClass == null ? (validateValuesClass = loadClass( "org.ixretia.uddi.client.vv.v2.ValidateValues")) : validateValuesClass);
        // The handler argument must be an InvocationHandler, so every call on the returned
        // ValidateValues goes to this new stub.
        Object refObject = Proxy.newProxyInstance( localClass.getClassLoader(),
                                                   new Class[] {localClass},
                                                   new UDDIValidateValuesStub(serviceURL) );

        return (ValidateValues)refObject;
    }

    public static ValidateValues getInstance(ServiceClient serviceClient) throws SOAPException {
        Class localClass = (validateValuesClass == null ? (validateValuesClass = loadClass( "org.ixretia.uddi.client.vv.v2.ValidateValues")) : validateValuesClass);
        Object refObject = Proxy.newProxyInstance( localClass.getClassLoader(),
                                                   new Class[] {localClass},
                                                   new UDDIValidateValuesStub(serviceClient));
        return (ValidateValues)refObject;
    }

    public UDDIValidateValuesStub(ServiceClient serviceClient) throws SOAPException
    {
        super(serviceClient);
    }

    public UDDIValidateValuesStub(String serviceUrl) throws SOAPException
    {
        super(serviceUrl);
    }

    protected void parseFaultBody(Tokenizer body, SOAPElement firstChild, SOAPFault fault) throws Exception
    {
        String bodyTag = firstChild.getElementName().getLocalName();
        // The exception type is chosen by the local name of the body's first child; its namespace
        // is not checked.
        if (bodyTag.equals("dispositionReport"))
        {
            // Throws the v2 UDDIException, not the client-level one imported above, carrying the
            // report parsed from the tokenizer.
            throw new org.ixretia.uddi.client.v2.UDDIException(DispositionReport.fromXML(body), fault.getFaultCode(), fault.getFaultString());
        }
        else
        {
            SOAPElement code = SAAJUtils.getFaultCodeElement(fault);
            // The fault code string is turned into a QName against the fault code element.
            throw new SoapFaultException(SAAJUtils.stringToQName(code, fault.getFaultCode()), fault.getFaultString(), fault.getFaultActor(), body);
        }
    }

    static Class loadClass( String className )
    {
        try
        {
            return Class.forName(className);
        }
        catch( ClassNotFoundException e )
        {
            // Rewrapped as an Error, so callers need not declare ClassNotFoundException.
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
