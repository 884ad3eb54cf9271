/*
 * Creates client-side PermissionApi objects and turns SOAP faults from the permission service into
 * exceptions. One factory loads an implementation by class name and factory method name. The other
 * two wrap a PermissionStub in a dynamic proxy, where the stub, as a UDDIClientProxy, is the
 * invocation handler that carries each interface call over the given URL or ServiceClient.
 * parseFaultBody is the hook through which a returned fault becomes a thrown exception.
 */
package org.ixretia.uddi.permission;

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
 * Permission Manager Service SOAP binding stub
 *
 */
public class PermissionStub extends UDDIClientProxy {

   public static PermissionApi getInstance() throws UDDIException {
      // getClassInstance is inherited; the cast throws ClassCastException if the object it returns
      // does not implement PermissionApi.
      return (PermissionApi) getClassInstance("com.ixretia.uddi.permission.PermissionApiImpl", "getApiInstance");
   }

   public static PermissionApi getInstance(String serviceURL) throws SOAPException {
      // The proxy implements PermissionApi alone and is defined in that interface's class loader.
      return (PermissionApi) Proxy.newProxyInstance(PermissionApi.class.getClassLoader(), new Class[] { PermissionApi.class }, new PermissionStub(serviceURL));
   }

   public static PermissionApi getInstance(ServiceClient serviceClient) throws SOAPException {
      return (PermissionApi) Proxy.newProxyInstance(PermissionApi.class.getClassLoader(), new Class[] { PermissionApi.class }, new PermissionStub(serviceClient));
   }

   public PermissionStub(ServiceClient client) throws SOAPException {
      super(client);
   }

   public PermissionStub(String serviceURL) throws SOAPException {
      super(serviceURL);
   }

   /**
    * A fault whose code element is named errorReport is parsed into an ErrorReport and raised as
    * PermissionException, the exception PermissionApi declares. Any other fault becomes a SoapFaultException with its code, string and actor.
    */
   protected void parseFaultBody(Tokenizer t, SOAPElement faultCode, SOAPFault fault) throws Exception {
      // Only the local name is compared, so an errorReport code element in any namespace takes the
      // first branch.
      String simpleType = faultCode.getElementName().getLocalName();

      if (simpleType.equals("errorReport")) {
         throw new PermissionException(ErrorReport.fromXML(t),
            fault.getFaultCode(), fault.getFaultString());
      } else {
         // raise wasp version
         SOAPElement faultcode = SAAJUtils.getFaultCodeElement(fault);
         // The fault code text is turned into a QName against the code element, so its prefix
         // resolves in that element's namespace scope.
         throw new SoapFaultException(SAAJUtils.stringToQName(faultcode, fault.getFaultCode()), fault.getFaultString(), fault.getFaultActor(), t);
      }

   }

}
