/*
 * Round-trip tests for the wsdl2uddi v2 messages. Each object is built, written with toXML, read
 * back with fromXML and compared with equals, so any field the XML loses makes an assertion fail.
 * One request is also parsed from hand-written XML, and one test checks that an unknown service
 * discriminator is refused.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.v2.struct.AccessPoint;
import org.ixretia.uddi.client.v2.struct.Find_tModel;
import org.ixretia.uddi.client.v2.struct.Name;
import org.ixretia.uddi.client.v2.struct.URLType;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Binding;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Find_wsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Get_wsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Port;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortInfo;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Publish_wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Service;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Unpublish_wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlDetail;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlServiceInfos;
import org.junit.Test;

/**
 * wsdl2uddi v2 requests and responses written with toXML and read back with fromXML.
 */
public class Wsdl2uddiV2MessagesTest {
  /**
   * Namespace of the hand-written wsdl2uddi v2 XML below.
   */
  private static final String NS = "http://ixretia.com/uddi/wsdl2uddi/v2/5.0";
  /**
   * Keys are in v2 form: the business, service and binding keys are bare UUIDs, while the tModel
   * key carries the uuid: prefix.
   */
  private static final String BUSINESS_KEY = "5a389ad2-22dd-11d1-aa77-002035b29092";
  private static final String SERVICE_KEY = "6b389ad2-22dd-11d1-aa77-002035b29092";
  private static final String BINDING_KEY = "7c389ad2-22dd-11d1-aa77-002035b29092";
  private static final String TMODEL_KEY = "uuid:8d389ad2-22dd-11d1-aa77-002035b29092";
  private static final String LOCATION = "http://host/quote.wsdl";

  /**
   * Builds a fresh detail with one service holding one port, plus one binding. Each call yields an
   * equal but separate object, so the assertions test equals on contents rather than identity.
   */
  private static WsdlDetail detail() throws Exception {
    WsdlMapping mapping = new WsdlMapping(BUSINESS_KEY);
    Service service = new Service(Service.DISC_SERVICEKEY, SERVICE_KEY, "QuoteService", "urn:quote");
    service.addPort(new Port(BINDING_KEY, "QuotePort"));
    mapping.addService(service);
    mapping.addBinding(new Binding(TMODEL_KEY, "QuoteBinding", "urn:quote"));
    return new WsdlDetail(new Wsdl(LOCATION), mapping);
  }

  @Test
  public void publishAndUnpublishReadBackEqual() throws Exception {
    // Publish and unpublish wrap the same detail with an authentication string, and the bare
    // WsdlDetail is checked on its own as well.
    Publish_wsdl publish = new Publish_wsdl(detail(), "token");
    assertEquals(publish, Publish_wsdl.fromXML(publish.toXML()));
    WsdlDetail detail = detail();
    assertEquals(detail, WsdlDetail.fromXML(detail.toXML()));
    Unpublish_wsdl unpublish = new Unpublish_wsdl(detail(), "token");
    assertEquals(unpublish, Unpublish_wsdl.fromXML(unpublish.toXML()));
  }

  @Test
  public void getAndFindReadBackEqual() throws Exception {
    // The service is named by its service key, chosen through the DISC_SERVICEKEY discriminator.
    Get_wsdlServiceInfo get = new Get_wsdlServiceInfo(Get_wsdlServiceInfo.DISC_SERVICEKEY, SERVICE_KEY, "token");
    assertEquals(get, Get_wsdlServiceInfo.fromXML(get.toXML()));

    Find_tModel findTModel = new Find_tModel();
    findTModel.setName(new Name("quote"));
    // find_tModel comes from the UDDI v2 client types, so the request nests a v2 element inside
    // the wsdl2uddi one. The literal XML below shows it in urn:uddi-org:api_v2 with generic 2.0.
    Find_wsdlServiceInfo find = new Find_wsdlServiceInfo(new Wsdl(LOCATION), findTModel);
    assertEquals(find, Find_wsdlServiceInfo.fromXML(find.toXML()));
    // the request as the registry reads it, in the wsdl2uddi v2 namespace
    assertEquals(find, Find_wsdlServiceInfo.fromXML("<find_wsdlServiceInfo xmlns=\"" + NS + "\"><wsdl><wsdlLocation>"
        + LOCATION + "</wsdlLocation></wsdl><find_tModel xmlns=\"urn:uddi-org:api_v2\" generic=\"2.0\"><name>quote</name></find_tModel></find_wsdlServiceInfo>"));

    // A response with one service and one port, whose v2 access point also takes a URLType.
    WsdlServiceInfo info = new WsdlServiceInfo(LOCATION, "QuoteService", "urn:quote", SERVICE_KEY);
    info.addPortInfo(new PortInfo(new AccessPoint(URLType.http, "http://host/quote"), "QuotePort", BINDING_KEY));
    WsdlServiceInfos infos = new WsdlServiceInfos();
    infos.addWsdlServiceInfo(info);
    assertEquals(infos, WsdlServiceInfos.fromXML(infos.toXML()));
  }

  @Test
  public void unknownServiceDiscriminatorIsRejected() throws Exception {
    // The test expects 7 to be refused by the Service constructor with E_UNSUPPORTED. fail() is
    // reached only if no exception is thrown.
    try {
      new Service(7, SERVICE_KEY, "QuoteService", "urn:quote");
      fail();
    } catch (InvalidParameterException e) {
      assertEquals(InvalidParameterErrorCodes.E_UNSUPPORTED, e.getErrorCodes());
    }
  }
}
