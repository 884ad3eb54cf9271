/*
 * Checks that UDDI version 1 messages survive a trip through XML. Each check builds a message
 * object, turns it into text with toXML, parses that text with the matching static fromXML, and
 * asserts the result equals the original. Because of this, a check fails if parsing drops or
 * changes any field that equals compares. The entity helper builds one business tree that the
 * detail and save checks both use. The key-list test compares two serialized strings instead of
 * parsed objects. The tests share nothing but the constant keys, so they can run in any order.
 */
package org.ixretia.uddi.client.v1;

import static org.junit.Assert.assertEquals;

import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.v1.struct.AccessPoint;
import org.ixretia.uddi.client.v1.struct.AuthToken;
import org.ixretia.uddi.client.v1.struct.BindingTemplate;
import org.ixretia.uddi.client.v1.struct.BusinessDetail;
import org.ixretia.uddi.client.v1.struct.BusinessEntity;
import org.ixretia.uddi.client.v1.struct.BusinessInfo;
import org.ixretia.uddi.client.v1.struct.BusinessInfoArrayList;
import org.ixretia.uddi.client.v1.struct.BusinessList;
import org.ixretia.uddi.client.v1.struct.BusinessService;
import org.ixretia.uddi.client.v1.struct.Description;
import org.ixretia.uddi.client.v1.struct.DispositionReport;
import org.ixretia.uddi.client.v1.struct.ErrInfo;
import org.ixretia.uddi.client.v1.struct.Find_business;
import org.ixretia.uddi.client.v1.struct.Get_authToken;
import org.ixretia.uddi.client.v1.struct.Get_bindingDetail;
import org.ixretia.uddi.client.v1.struct.Get_businessDetail;
import org.ixretia.uddi.client.v1.struct.RegisteredInfo;
import org.ixretia.uddi.client.v1.struct.Result;
import org.ixretia.uddi.client.v1.struct.ResultArrayList;
import org.ixretia.uddi.client.v1.struct.Save_business;
import org.ixretia.uddi.client.v1.struct.ServiceInfoArrayList;
import org.ixretia.uddi.client.v1.struct.TModelInfoArrayList;
import org.ixretia.uddi.client.v1.struct.TModelInstanceInfo;
import org.ixretia.uddi.client.v1.struct.URLType;
import org.junit.Test;

/**
 * UDDI v1 inquiry and publishing messages written with toXML and read back with fromXML.
 */
public class V1MessagesTest {
  /**
   * Fixed keys reused through the built tree, so each child's back reference matches its parent's
   * key; only the tModel key carries the uuid: prefix.
   */
  private static final String BUSINESS_KEY = "5a389ad2-22dd-11d1-aa77-002035b29092";
  private static final String SERVICE_KEY = "6b389ad2-22dd-11d1-aa77-002035b29092";
  private static final String BINDING_KEY = "7c389ad2-22dd-11d1-aa77-002035b29092";
  private static final String TMODEL_KEY = "uuid:8d389ad2-22dd-11d1-aa77-002035b29092";

  /**
   * Builds the tree from the bottom up: a binding template with an HTTP access point, inside a
   * service, inside the business. The template's service key and the service's business key are
   * set to the same constants as their parents' keys. Every call creates new objects, so the
   * detail and save messages never share a tree.
   */
  private static BusinessEntity entity() throws Exception {
    BindingTemplate template = new BindingTemplate(new AccessPoint(URLType.http, "http://host/svc"), BINDING_KEY);
    template.setServiceKey(SERVICE_KEY);
    template.addDescription(new Description("endpoint", "en"));
    template.addTModelInstanceInfo(new TModelInstanceInfo(TMODEL_KEY));
    BusinessService service = new BusinessService("Quotes", SERVICE_KEY);
    service.setBusinessKey(BUSINESS_KEY);
    service.addBindingTemplate(template);
    BusinessEntity entity = new BusinessEntity("Acme", BUSINESS_KEY);
    // The business description is made without a language and the template's with one, so both
    // Description constructors go through the round trip.
    entity.addDescription(new Description("maker of things"));
    entity.addBusinessService(service);
    return entity;
  }

  @Test
  public void inquiryMessagesReadBackEqual() throws Exception {
    Find_business find = new Find_business("1.0");
    find.setName("Acme");
    find.addFindQualifier("exactNameMatch");
    assertEquals(find, Find_business.fromXML(find.toXML()));

    BusinessList list = new BusinessList("1.0", "operator");
    BusinessInfo info = new BusinessInfo("Acme", BUSINESS_KEY);
    info.addDescription(new Description("maker of things", "en"));
    // Setting an empty service list makes the round trip cover a collection that is present but
    // holds nothing.
    info.setServiceInfoArrayList(new ServiceInfoArrayList());
    list.addBusinessInfo(info);
    assertEquals(list, BusinessList.fromXML(list.toXML()));

    Get_businessDetail get = new Get_businessDetail();
    get.addBusinessKey(BUSINESS_KEY);
    assertEquals(get, Get_businessDetail.fromXML(get.toXML()));

    BusinessDetail detail = new BusinessDetail("1.0", "operator");
    detail.addBusinessEntity(entity());
    assertEquals(detail, BusinessDetail.fromXML(detail.toXML()));
  }

  @Test
  public void keyListSetIsSentAsAdded() throws Exception {
    Get_bindingDetail added = new Get_bindingDetail();
    added.addBindingKey(BINDING_KEY);
    StringArrayList keys = new StringArrayList();
    // The key in the list is padded with a space on each side, so the assertion holds only if that
    // padding does not reach the serialized text.
    keys.add(" " + BINDING_KEY + " ");
    Get_bindingDetail set = new Get_bindingDetail();
    set.setBindingKeyArrayList(keys);
    // Strings are compared here, not objects, so any difference in the written XML fails the test.
    assertEquals(added.toXML(), set.toXML());
  }

  @Test
  public void publishingMessagesReadBackEqual() throws Exception {
    Get_authToken get = new Get_authToken("1.0", "user", "secret");
    assertEquals(get, Get_authToken.fromXML(get.toXML()));

    AuthToken token = new AuthToken("token-1", "1.0", "operator");
    assertEquals(token, AuthToken.fromXML(token.toXML()));

    Save_business save = new Save_business("token-1", "1.0");
    save.addBusinessEntity(entity());
    assertEquals(save, Save_business.fromXML(save.toXML()));

    ResultArrayList results = new ResultArrayList();
    // One result with code 0 and E_success error info, and null as its last argument, so an absent
    // value must read back as absent.
    results.add(new Result(0, new ErrInfo("E_success", "done"), null));
    DispositionReport report = new DispositionReport(results, "1.0", "operator");
    assertEquals(report, DispositionReport.fromXML(report.toXML()));

    // The registered info gets two empty lists and null as its last argument, so the round trip is
    // checked on empty collections and on a missing value together.
    RegisteredInfo registered = new RegisteredInfo("1.0", "operator", new BusinessInfoArrayList(), new TModelInfoArrayList(), null);
    assertEquals(registered, RegisteredInfo.fromXML(registered.toXML()));
  }
}
