/*
 * Builds client proxies for the approver interface. getInstance loads the ApproverApi class by
 * name once and caches it in a static field. It then wraps a new ApproverStub, built from a
 * service URL or an existing ServiceClient, as the proxy's invocation handler. Calls on the
 * returned ApproverApi are handled by that stub. When the server answers with a SOAP fault,
 * parseFaultBody turns it into an exception thrown to the caller.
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
* Approver API client
* 
* @soap.binding namespace="urn:wasp:webserviceClient" type="doc"
*/
public class ApproverStub extends UDDIClientProxy {
  
  public static ApproverApi getInstance(String serviceURL) throws SOAPException {
    Class apiClass = approverApiClass;
    // The lookup by name runs only while the cached field is null; later calls reuse
    // approverApiClass.
    if(null == apiClass) {
      apiClass = classForName("org.ixretia.uddi.approval.v3.ApproverApi");
      approverApiClass = apiClass;
    }
    Object object;
    // Every call creates a new stub, so two proxies never share a handler.
    object = Proxy.
                 newProxyInstance(apiClass.getClassLoader(),
                                  new Class[]{apiClass},
                                  new ApproverStub(serviceURL));
    return (ApproverApi) object;
  }

  
  public static ApproverApi getInstance(ServiceClient serviceClient) throws SOAPException {
    Class apiClass = approverApiClass;
    if(null == apiClass) {
      apiClass = classForName("org.ixretia.uddi.approval.v3.ApproverApi");
      approverApiClass = apiClass;
    }
    Object object;
    object = Proxy.
                 newProxyInstance(apiClass.getClassLoader(),
                                  new Class[]{apiClass},
                                  new ApproverStub(serviceClient));
    return (ApproverApi) object;
  }
  /**
   * Holds the loaded ApproverApi class and is shared by both getInstance overloads.
   */
  static Class approverApiClass;
  
  public ApproverStub(ServiceClient serviceClient) throws SOAPException {
    super(serviceClient);
  }
  
  public ApproverStub(String serviceUrl) throws SOAPException {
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
    // A fault whose first body element is dispositionReport carries UDDI error results. These are
    // parsed from the token stream and thrown as an ApprovalException with the fault code and
    // string.
    if(localName.equals("dispositionReport")) {
      throw new ApprovalException(DispositionReport.fromXML(xml),
                                                    soapFault.getFaultCode(),
                                                    soapFault.getFaultString());
    }
    else {
      // Any other fault becomes a SoapFaultException. Its code string is resolved to a qualified
      // name against the fault code element.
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
      // A missing class is reported as the unchecked NoClassDefFoundError, so getInstance does not
      // have to declare ClassNotFoundException.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }


}
