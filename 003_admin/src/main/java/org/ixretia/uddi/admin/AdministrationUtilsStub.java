/*
 * Gives client code an AdministrationUtilsApi in two ways. The no-argument getInstance looks up an
 * implementation class by name through getClassInstance. The URL and ServiceClient variants create
 * a stub and wrap it in a dynamic proxy for the interface, so each interface call goes to the stub
 * as its invocation handler. When a SOAP fault comes back, parseFaultBody turns an errorReport
 * detail into AdministrationUtilsException and any other detail into a SoapFaultException.
 */
package org.ixretia.uddi.admin;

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

public class AdministrationUtilsStub extends UDDIClientProxy {


  // Factory methods
  public static AdministrationUtilsApi getInstance() throws UDDIException
  {
    return (AdministrationUtilsApi)getClassInstance("com.ixretia.uddi.admin.AdministrationUtilsApiImpl", "getApiInstance");
  }

  public static AdministrationUtilsApi getInstance(String serviceURL) throws SOAPException
  {
    // The interface Class is loaded on first use and cached in the static field, which the
    // ServiceClient overload also reads and fills.
    Class interfaceClass = administrationUtilsApiClass == null ? (administrationUtilsApiClass = loadClass("org.ixretia.uddi.admin.AdministrationUtilsApi")) : administrationUtilsApiClass;
    // Proxy.newProxyInstance needs an InvocationHandler, so the new stub serves as one, and every
    // method called on the returned object is passed to it.
    Object stub = Proxy.newProxyInstance(interfaceClass.getClassLoader(), new Class[]{interfaceClass}, new AdministrationUtilsStub(serviceURL));
    return (AdministrationUtilsApi)stub;
  }

  public static AdministrationUtilsApi getInstance(ServiceClient serviceClient) throws SOAPException
  {
    Class interfaceClass = administrationUtilsApiClass == null ? (administrationUtilsApiClass = loadClass("org.ixretia.uddi.admin.AdministrationUtilsApi")) : administrationUtilsApiClass;
    Object stub = Proxy.newProxyInstance(interfaceClass.getClassLoader(), new Class[]{interfaceClass}, new AdministrationUtilsStub(serviceClient));
    return (AdministrationUtilsApi)stub;
  }

  // Constructors
  public AdministrationUtilsStub(ServiceClient serviceClient) throws SOAPException {
    super(serviceClient);
  }

  public AdministrationUtilsStub(String serviceUrl) throws SOAPException {
    super(serviceUrl);
  }

  /**
   * Only the local name of the detail entry is compared, so an errorReport element in any
   * namespace is parsed from the tokenizer into an ErrorReport, and the fault code and string are
   * copied into the thrown exception.
   */
  protected void parseFaultBody(Tokenizer xte, SOAPElement detailEntry, SOAPFault soapFault) throws Exception {
    String elementName = detailEntry.getElementName().getLocalName();

    if (elementName.equals("errorReport")) {
      throw new AdministrationUtilsException(ErrorReport.fromXML(xte), soapFault.getFaultCode(), soapFault.getFaultString());
    } else {
      // Any other detail is rethrown as a generic SOAP fault, with the fault code string turned
      // into a QName through SAAJUtils using the fault's code element.
      SOAPElement codeElement = SAAJUtils.getFaultCodeElement(soapFault);
      throw new SoapFaultException(SAAJUtils.stringToQName(codeElement, soapFault.getFaultCode()), soapFault.getFaultString(), soapFault.getFaultActor(), xte);
    }
  }

  /**
   * A missing class is rethrown as NoClassDefFoundError, an Error, so the getInstance methods need
   * to declare only SOAPException.
   */
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  // Class fields
  static Class administrationUtilsApiClass;

}
