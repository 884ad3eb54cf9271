package org.ixretia.uddi.approval.management;

import com.ixretia.wasp.soap.util.SAAJUtils;

import java.lang.reflect.Proxy;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;

import org.garnetor.wasp.SoapFaultException;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.client.UDDIClientProxy;
import org.ixretia.uddi.client.struct.ErrorReport;
import org.ixretia.wasp.webservice.ServiceClient;

/** Implements Approval Management API interface by sending SOAP message.
 */
public class ApprovalManagementStub extends UDDIClientProxy {

   /** Return instance for ApprovalManagementApi interface bound to specified location
    *
    *@param serviceURL Location URL
    *@return instance of ApprovalManagementApi implementation
    *@exception SOAPException
    */
   public static ApprovalManagementApi getInstance(String serviceURL) throws SOAPException {
      // The stub itself serves as the invocation handler, so every ApprovalManagementApi call on
      // the proxy is routed through UDDIClientProxy.
      Object obj = Proxy.newProxyInstance(ApprovalManagementApi.class.getClassLoader(),
              new Class[] {ApprovalManagementApi.class} ,
              new ApprovalManagementStub(serviceURL)) ;
      return (ApprovalManagementApi)obj;
   }

   /** Return instance for ApprovalManagementApi interface.
    * Get service URL from provided ServiceClient instance.
    *
    *@param serviceClient ServiceClient instance
    *@return instance of ApprovalManagementApi implementation
    *@exception SOAPException
    */
   public static ApprovalManagementApi getInstance(ServiceClient serviceClient) throws SOAPException {
      // Same as the URL variant, but the target location comes from the given ServiceClient.
      Object obj = Proxy.newProxyInstance(ApprovalManagementApi.class.getClassLoader(),
              new Class[] {ApprovalManagementApi.class} ,
              new ApprovalManagementStub(serviceClient)) ;
      return (ApprovalManagementApi)obj;
   }

   /** Constructor
    *
    *@param serviceClient ServiceClient instance
    *@exception SOAPException
    */
   public ApprovalManagementStub(ServiceClient serviceClient) throws SOAPException {
      super(serviceClient);
   }

   /** Constructor
    *
    *@param serviceUrl location URL
    *@exception SOAPException
    */
   public ApprovalManagementStub(String serviceUrl) throws SOAPException {
      super(serviceUrl);
   }

   /** Create specific exception by parsing error report
    *
    *@param dataTokenizer tokenizer pointing to the error report element
    *@param firstChild first child of the fault detail
    *@param fault fault to be wrapped
    */
   protected void parseFaultBody(Tokenizer dataTokenizer, SOAPElement firstChild, SOAPFault fault) throws Exception {
      // Only the local name is compared, so an errorReport element is recognised whatever its
      // namespace.
      String elementName = firstChild.getElementName().getLocalName();

      // An errorReport detail becomes a typed ApprovalManagementException carrying the parsed
      // report plus the original fault code and string.
      if (elementName.equals("errorReport"))
         throw new ApprovalManagementException(ErrorReport.fromXML(dataTokenizer),
                 fault.getFaultCode(), fault.getFaultString());
      else {
         // Any other detail is rethrown as a generic SoapFaultException; the fault code string is
         // resolved to a QName against the fault code element's namespace prefixes.
         SOAPElement faultCodeElement = SAAJUtils.getFaultCodeElement(fault);
         throw new SoapFaultException(SAAJUtils.stringToQName(faultCodeElement, fault.getFaultCode()),
                 fault.getFaultString(), fault.getFaultActor(), dataTokenizer);
      }
   }

}
