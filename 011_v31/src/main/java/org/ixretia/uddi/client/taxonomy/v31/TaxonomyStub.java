/*
 * Creates client proxies for TaxonomyApi and turns SOAP faults into typed exceptions. The
 * no-argument getInstance loads an implementation by class name and method name through
 * UDDIClientProxy.getClassInstance. The URL and ServiceClient variants instead make a new
 * TaxonomyStub the invocation handler of a java.lang.reflect.Proxy. Both constructors replace the
 * inherited mapping fields with the ExtensionMapping tables, so calls through the proxy use those
 * type mappings. parseFaultBody picks the exception type from the local name of the fault detail
 * element.
 */
package org.ixretia.uddi.client.taxonomy.v31;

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
import org.ixretia.uddi.client.taxonomy.v3.TaxonomyApi;
import org.ixretia.uddi.client.taxonomy.v31.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.DispositionReport;
import org.ixretia.wasp.webservice.ServiceClient;

/**
 * Client API for Version 3.0 Taxonomy Api.
 *
 */
public class TaxonomyStub extends UDDIClientProxy {

    public static TaxonomyApi getInstance() throws UDDIException {

        // The result is cast to TaxonomyApi, so whatever getClassInstance returns for this class
        // and method name must implement that interface, or a ClassCastException follows.
        return (TaxonomyApi) UDDIClientProxy.getClassInstance("com.ixretia.uddi.taxonomy.v3.TaxonomyApiImpl", "getApiInstance");
    }

    public static TaxonomyApi getInstance(String serviceUrl) throws SOAPException {

        Class iface = TaxonomyApi.class;
        // The proxy implements only TaxonomyApi, and every call on it is dispatched to the new
        // stub, which Proxy requires to be an InvocationHandler.
        Object stub = Proxy.newProxyInstance(iface.getClassLoader(), new Class[] {iface}, new TaxonomyStub(serviceUrl));

        return (TaxonomyApi) stub;
    }

    public static TaxonomyApi getInstance(ServiceClient client) throws SOAPException {

        Class iface = TaxonomyApi.class;
        Object stub = Proxy.newProxyInstance(iface.getClassLoader(), new Class[] {iface}, new TaxonomyStub(client));

        return (TaxonomyApi) stub;
    }

    public TaxonomyStub(ServiceClient client) throws SOAPException {
        super(client);
        // These run after super, so the extension tables replace whatever mappings the base
        // constructor set.
        deserializationMapping = ExtensionMapping.deserializationMapping;
        serializationMapping = ExtensionMapping.serializationMapping;
    }

    public TaxonomyStub(String serviceURL) throws SOAPException {
        super(serviceURL);
        deserializationMapping = ExtensionMapping.deserializationMapping;
        serializationMapping = ExtensionMapping.serializationMapping;
    }

    protected void parseFaultBody(Tokenizer body, SOAPElement bodyFragment, SOAPFault fault) throws Exception {
        String detailType = bodyFragment.getElementName().getLocalName();
        // This method never returns normally: a dispositionReport detail becomes the v3
        // UDDIException, an errorReport becomes the general UDDIException, and any other detail
        // becomes a SoapFaultException.
        if (detailType.equals("dispositionReport"))
            throw new org.ixretia.uddi.client.v3.UDDIException(DispositionReport.fromXML(body), fault.getFaultCode(), fault.getFaultString());
        else if (detailType.equals("errorReport"))
            throw new UDDIException(ErrorReport.fromXML(body), fault.getFaultCode(), fault.getFaultString());
        else {
            SOAPElement faultCodeElement = SAAJUtils.getFaultCodeElement(fault);
            // The fault code string is resolved to a QName against its own element, so any prefix
            // in the code is read in that element's namespace context.
            throw new SoapFaultException(SAAJUtils.stringToQName(faultCodeElement, fault.getFaultCode()), fault.getFaultString(), fault.getFaultActor(), body);
        }
    }


}
