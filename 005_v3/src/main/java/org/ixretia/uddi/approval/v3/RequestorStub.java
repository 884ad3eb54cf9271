/*
 * Builds client proxies for the requestor interface. getInstance resolves the RequestorApi class
 * by name on first use and caches it in a static field. It then hands a new RequestorStub, made
 * from a service URL or a given ServiceClient, to Proxy as the invocation handler. Each method
 * called on the returned RequestorApi is handled by that stub. SOAP faults from the server pass
 * through parseFaultBody, which throws either an ApprovalException or a generic SOAP fault
 * exception.
 */
package org.ixretia.uddi.approval.v3;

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

/**
 * Requestor API client.
 * 
 * @soap.binding namespace="urn:wasp:webserviceClient" type="doc"
 */
public class RequestorStub extends UDDIClientProxy {
  
  public static RequestorApi getInstance(String serviceURL) throws SOAPException {
    Class apiClass = requestorApiClass;
    // Only the first call pays for the lookup; afterwards requestorApiClass is reused.
    if(null == apiClass) {
      apiClass = classForName("org.ixretia.uddi.approval.v3.RequestorApi");
      requestorApiClass = apiClass;
    }
    Object object;
    // A new stub is made on each call, so each returned proxy has its own handler.
    object = Proxy.
                 newProxyInstance(apiClass.getClassLoader(),
                                  new Class[]{apiClass},
                                  new RequestorStub(serviceURL));
    return (RequestorApi) object;
  }

  
  public static RequestorApi getInstance(ServiceClient serviceClient) throws SOAPException {
    Class apiClass = requestorApiClass;
    if(null == apiClass) {
      apiClass = classForName("org.ixretia.uddi.approval.v3.RequestorApi");
      requestorApiClass = apiClass;
    }
    Object object;
    object = Proxy.
                 newProxyInstance(apiClass.getClassLoader(),
                                  new Class[]{apiClass},
                                  new RequestorStub(serviceClient));
    return (RequestorApi) object;
  }
  /**
   * Caches the RequestorApi class for both getInstance overloads.
   */
  static Class requestorApiClass;
  
  public RequestorStub(ServiceClient serviceClient) throws SOAPException {
    super(serviceClient);
  }

  public RequestorStub(String serviceUrl) throws SOAPException {
    super(serviceUrl);
  }

  /**
   * parse the SOAP fault
  */
  protected void parseFaultBody(Tokenizer xml,
                                SOAPElement firstBodyElement,
                                SOAPFault soapFault
                               ) throws Exception {
    String localName = firstBodyElement.getElementName().getLocalName();
    // A dispositionReport body holds the server's error results. They are read from the token
    // stream into an ApprovalException, which also keeps the SOAP fault code and string.
    if(localName.equals("dispositionReport")) {
      throw new ApprovalException(DispositionReport.fromXML(xml),
                                                    soapFault.getFaultCode(),
                                                    soapFault.getFaultString());
    }
    else {
      // Faults without a dispositionReport are thrown as a SoapFaultException, with the code
      // string turned into a qualified name using the fault code element.
      SOAPElement faultCodeElem = SAAJUtils.getFaultCodeElement(soapFault);
      throw new SoapFaultException(SAAJUtils.stringToQName(faultCodeElem, soapFault.getFaultCode()),
                             soapFault.getFaultString(), soapFault.getFaultActor(), xml);
    }
  }



  /**
   * Class.forName
   * @param className
   * @return the class for the specified class name
   * @see java.lang.Class#forName(String)
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch(ClassNotFoundException e) {
      // Wrapping ClassNotFoundException in the unchecked NoClassDefFoundError keeps it out of
      // getInstance's throws clause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
