package org.ixretia.uddi.client.taxonomy.v3;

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
 * Stub that hides TaxonomyApi interface.
 */
public class TaxonomyStub extends UDDIClientProxy {
    /**
     * Cached class
     */
    static Class taxonomyApiClass = null;

    /**
     * Returns local instance of UDDI Taxonomy api.
     *
     * @return TaxonomyApi
     * @throws org.ixretia.uddi.client.UDDIException Exception for UDDI errors
     */
    public static TaxonomyApi getInstance() throws UDDIException {
        return (TaxonomyApi) getClassInstance("com.ixretia.uddi.taxonomy.v3.TaxonomyApiImpl", "getApiInstance");
    }

   /**
    * Creates stub for Taxonomy service with given service url
    * @param serviceURL URL of the service
    * @return Taxonomy stub
    * @throws javax.xml.soap.SOAPException If no SOAP processor exists
    */
    public static TaxonomyApi getInstance(String serviceURL) throws SOAPException {
        // The interface class is looked up once and cached in a static field; concurrent first
        // calls may each load it, which only repeats the same lookup.
        Class clazz = taxonomyApiClass == null ? (taxonomyApiClass = loadClass("org.ixretia.uddi.client.taxonomy.v3.TaxonomyApi")) : taxonomyApiClass;
        // The stub itself is the invocation handler, so every call on the returned TaxonomyApi
        // goes through the proxy's SOAP handling.
        Object o = Proxy.newProxyInstance(clazz.getClassLoader(),
            new Class[]{ clazz },
            new TaxonomyStub(serviceURL));

        return (TaxonomyApi) o;
    }

   /**
    * Creates stub for Taxonomy service with given service client
    * @param serviceClient the service client object
    * @return Taxonomy stub
    * @throws javax.xml.soap.SOAPException If no SOAP processor exists
    */
    public static TaxonomyApi getInstance(ServiceClient serviceClient) throws SOAPException {
        Class clazz = taxonomyApiClass == null ? (taxonomyApiClass = loadClass("org.ixretia.uddi.client.taxonomy.v3.TaxonomyApi")) : taxonomyApiClass;
        Object o = Proxy.newProxyInstance(clazz.getClassLoader(),
            new Class[]{ clazz },
            new TaxonomyStub(serviceClient));

        return (TaxonomyApi) o;
    }

    /**
     * Constructor used by instance factory method
     * @param serviceClient service client
     * @throws javax.xml.soap.SOAPException If no SOAP processor exists
     */
    public TaxonomyStub(ServiceClient serviceClient) throws SOAPException {
        super(serviceClient);
    }

    /**
     * Constructor used by instance factory method
     * @param serviceURL service client URL
     * @throws javax.xml.soap.SOAPException If no SOAP processor exists
     */
    public TaxonomyStub(String serviceURL) throws SOAPException {
        super(serviceURL);
    }

    /**
     * Maps a SOAP fault detail to an exception by its element name: a dispositionReport becomes
     * the v3 UDDIException, an errorReport the generic UDDIException, anything else a plain
     * SoapFaultException.
     */
    protected void parseFaultBody(Tokenizer t, SOAPElement e, SOAPFault soapFault) throws Exception {
        String name = e.getElementName().getLocalName();

        if (name.equals("dispositionReport")) {
            throw new org.ixretia.uddi.client.v3.UDDIException(DispositionReport.fromXML(t), soapFault.getFaultCode(), soapFault.getFaultString());
        } else if (name.equals("errorReport")) {
            throw new UDDIException(ErrorReport.fromXML(t), soapFault.getFaultCode(), soapFault.getFaultString());
        } else {
            SOAPElement faultCodeElement = SAAJUtils.getFaultCodeElement(soapFault);
            throw new SoapFaultException(SAAJUtils.stringToQName(faultCodeElement, soapFault.getFaultCode()), soapFault.getFaultString(), soapFault.getFaultActor(), t);
        }    
    }

    /**
     * A missing interface class is a deployment error, so the checked ClassNotFoundException is
     * rethrown as an unchecked NoClassDefFoundError.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
