/*
 * Round-trip tests for the wsdl2uddi v3 messages, built like the v2 ones but with v3 types. These
 * use uddi: keys, a publishing method on bindings, an authInfo on the find request, and an access
 * point without a URL type. One binding is parsed from hand-written XML, and one test checks that
 * an unknown key discriminator is refused.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.v3.struct.AccessPoint;
import org.ixretia.uddi.client.v3.struct.Find_tModel;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Binding;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Find_wsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Get_wsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Port;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortInfo;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Publish_wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PublishingMethod;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Service;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Unpublish_wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlDetail;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlServiceInfos;
import org.junit.Test;

/**
 * wsdl2uddi v3 requests and responses written with toXML and read back with fromXML.
 */
public class Wsdl2uddiV3MessagesTest {
  /**
   * Namespace of the hand-written binding XML below.
   */
  private static final String NS = "http://ixretia.com/uddi/wsdl2uddi/v3/5.0";
  private static final String LOCATION = "http://host/quote.wsdl";

  private static WsdlDetail detail() throws Exception {
    // Keys use the v3 uddi: form, unlike the bare UUIDs of the v2 test.
    WsdlMapping mapping = new WsdlMapping("uddi:host:business");
    Service service = new Service(Service.DISC_SERVICEKEY, "uddi:host:service", "QuoteService", "urn:quote");
    service.addPort(new Port("uddi:host:binding", "QuotePort"));
    mapping.addService(service);
    // reuse is this binding's publishing method; the hand-written case below builds a binding
    // without one.
    mapping.addBinding(new Binding("uddi:host:tmodel", "QuoteBinding", "urn:quote", PublishingMethod.reuse));
    return new WsdlDetail(new Wsdl(LOCATION), mapping);
  }

  @Test
  public void publishAndUnpublishReadBackEqual() throws Exception {
    Publish_wsdl publish = new Publish_wsdl(detail(), "token");
    assertEquals(publish, Publish_wsdl.fromXML(publish.toXML()));
    WsdlDetail detail = detail();
    assertEquals(detail, WsdlDetail.fromXML(detail.toXML()));
    Unpublish_wsdl unpublish = new Unpublish_wsdl(detail(), "token");
    assertEquals(unpublish, Unpublish_wsdl.fromXML(unpublish.toXML()));

    // a binding as the registry writes it, in the wsdl2uddi v3 namespace
    Binding binding = new Binding("uddi:host:tmodel", "QuoteBinding", "urn:quote");
    // name and namespace are attributes, and tModelKey is read from the UDDI v3 namespace. The
    // three-argument constructor sets no publishing method and the XML carries none, so the two
    // must compare equal.
    assertEquals(binding, Binding.fromXML("<binding xmlns=\"" + NS + "\" name=\"QuoteBinding\" namespace=\"urn:quote\">"
        + "<tModelKey xmlns=\"urn:uddi-org:api_v3\">uddi:host:tmodel</tModelKey></binding>"));
  }

  @Test
  public void getAndFindReadBackEqual() throws Exception {
    // The service info is requested by binding key through DISC_BINDINGKEY, where the v2 test used
    // a service key.
    Get_wsdlServiceInfo get = new Get_wsdlServiceInfo(Get_wsdlServiceInfo.DISC_BINDINGKEY, "uddi:host:binding", "token");
    assertEquals(get, Get_wsdlServiceInfo.fromXML(get.toXML()));

    Find_tModel findTModel = new Find_tModel();
    findTModel.setName(new Name("quote"));
    // The third argument is an authentication string, which the v2 find request does not take.
    Find_wsdlServiceInfo find = new Find_wsdlServiceInfo(new Wsdl(LOCATION), findTModel, "token");
    assertEquals(find, Find_wsdlServiceInfo.fromXML(find.toXML()));

    WsdlServiceInfo info = new WsdlServiceInfo(LOCATION, "QuoteService", "urn:quote", "uddi:host:service");
    // In v3 the access point is built from the URL string alone.
    info.addPortInfo(new PortInfo(new AccessPoint("http://host/quote"), "QuotePort", "uddi:host:binding"));
    WsdlServiceInfos infos = new WsdlServiceInfos();
    infos.addWsdlServiceInfo(info);
    assertEquals(infos, WsdlServiceInfos.fromXML(infos.toXML()));
  }

  @Test
  public void unknownKeyDiscriminatorIsRejected() throws Exception {
    try {
      // The test expects the two-argument constructor to refuse 9 as a key discriminator with
      // E_UNSUPPORTED.
      new Get_wsdlServiceInfo(9, "uddi:host:binding");
      fail();
    } catch (InvalidParameterException e) {
      assertEquals(InvalidParameterErrorCodes.E_UNSUPPORTED, e.getErrorCodes());
    }
  }
}
