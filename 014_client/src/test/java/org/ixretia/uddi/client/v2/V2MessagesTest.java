/*
 * Checks that UDDI version 2 messages survive a trip through XML: each object is written with
 * toXML, parsed back with the matching static fromXML, and must equal the original. Unlike version
 * 1, names are separate Name objects with an optional language, and business and info objects get
 * their key by setter rather than by constructor. The find request also carries a category bag, so
 * a filter is checked as well as a name and qualifier. The entity helper supplies the business
 * tree used by the detail and save checks.
 */
package org.ixretia.uddi.client.v2;

import static org.junit.Assert.assertEquals;

import org.ixretia.uddi.client.v2.struct.AccessPoint;
import org.ixretia.uddi.client.v2.struct.AuthToken;
import org.ixretia.uddi.client.v2.struct.BindingTemplate;
import org.ixretia.uddi.client.v2.struct.BusinessDetail;
import org.ixretia.uddi.client.v2.struct.BusinessEntity;
import org.ixretia.uddi.client.v2.struct.BusinessInfo;
import org.ixretia.uddi.client.v2.struct.BusinessList;
import org.ixretia.uddi.client.v2.struct.BusinessService;
import org.ixretia.uddi.client.v2.struct.CategoryBag;
import org.ixretia.uddi.client.v2.struct.Description;
import org.ixretia.uddi.client.v2.struct.DispositionReport;
import org.ixretia.uddi.client.v2.struct.ErrInfo;
import org.ixretia.uddi.client.v2.struct.Find_business;
import org.ixretia.uddi.client.v2.struct.Get_authToken;
import org.ixretia.uddi.client.v2.struct.Get_businessDetail;
import org.ixretia.uddi.client.v2.struct.KeyedReference;
import org.ixretia.uddi.client.v2.struct.Name;
import org.ixretia.uddi.client.v2.struct.Result;
import org.ixretia.uddi.client.v2.struct.ResultArrayList;
import org.ixretia.uddi.client.v2.struct.Save_business;
import org.ixretia.uddi.client.v2.struct.ServiceInfoArrayList;
import org.ixretia.uddi.client.v2.struct.ServiceList;
import org.ixretia.uddi.client.v2.struct.TModelInstanceInfo;
import org.ixretia.uddi.client.v2.struct.URLType;
import org.junit.Test;

/**
 * UDDI v2 inquiry and publishing messages written with toXML and read back with fromXML.
 */
public class V2MessagesTest {
  private static final String BUSINESS_KEY = "5a389ad2-22dd-11d1-aa77-002035b29092";
  private static final String SERVICE_KEY = "6b389ad2-22dd-11d1-aa77-002035b29092";
  private static final String BINDING_KEY = "7c389ad2-22dd-11d1-aa77-002035b29092";
  private static final String TMODEL_KEY = "uuid:8d389ad2-22dd-11d1-aa77-002035b29092";

  /**
   * Builds a business with one service and one binding template, linked by the shared constant
   * keys. Names are added after construction, one with a language and one without, so both Name
   * forms are written and parsed. Each call returns new objects, so the detail and save messages
   * hold separate trees.
   */
  private static BusinessEntity entity() throws Exception {
    BindingTemplate template = new BindingTemplate(new AccessPoint(URLType.http, "http://host/svc"), BINDING_KEY);
    template.setServiceKey(SERVICE_KEY);
    template.addDescription(new Description("endpoint", "en"));
    template.addTModelInstanceInfo(new TModelInstanceInfo(TMODEL_KEY));
    BusinessService service = new BusinessService(SERVICE_KEY);
    service.addName(new Name("Quotes", "en"));
    service.setBusinessKey(BUSINESS_KEY);
    service.addBindingTemplate(template);
    BusinessEntity entity = new BusinessEntity();
    entity.setBusinessKey(BUSINESS_KEY);
    entity.addName(new Name("Acme"));
    entity.addDescription(new Description("maker of things"));
    entity.addBusinessService(service);
    return entity;
  }

  @Test
  public void inquiryMessagesReadBackEqual() throws Exception {
    Find_business find = new Find_business("2.0");
    find.addName(new Name("Acme", "en"));
    find.addFindQualifier("exactNameMatch");
    CategoryBag bag = new CategoryBag();
    // The bag holds one keyed reference that names the tModel key and has null as its last
    // argument, so an absent part of a reference must read back as absent.
    bag.addKeyedReference(new KeyedReference("1234", TMODEL_KEY, null));
    find.setCategoryBag(bag);
    assertEquals(find, Find_business.fromXML(find.toXML()));

    BusinessList list = new BusinessList("2.0", "operator");
    BusinessInfo info = new BusinessInfo();
    info.setBusinessKey(BUSINESS_KEY);
    info.addName(new Name("Acme"));
    info.addDescription(new Description("maker of things", "en"));
    // An empty service info list is set so the result covers a collection that is present but has
    // no entries.
    info.setServiceInfoArrayList(new ServiceInfoArrayList());
    list.addBusinessInfo(info);
    assertEquals(list, BusinessList.fromXML(list.toXML()));

    // A service list with an empty info list and null as its last argument; it must read back
    // equal even though it reports no services.
    ServiceList none = new ServiceList("2.0", "operator", new ServiceInfoArrayList(), null);
    assertEquals(none, ServiceList.fromXML(none.toXML()));

    Get_businessDetail get = new Get_businessDetail();
    get.addBusinessKey(BUSINESS_KEY);
    assertEquals(get, Get_businessDetail.fromXML(get.toXML()));

    BusinessDetail detail = new BusinessDetail("2.0", "operator");
    detail.addBusinessEntity(entity());
    assertEquals(detail, BusinessDetail.fromXML(detail.toXML()));
  }

  @Test
  public void publishingMessagesReadBackEqual() throws Exception {
    // The version string in every message of this file is 2.0, matching the version 2 classes.
    Get_authToken get = new Get_authToken("2.0", "user", "secret");
    assertEquals(get, Get_authToken.fromXML(get.toXML()));

    AuthToken token = new AuthToken("token-1", "2.0", "operator");
    assertEquals(token, AuthToken.fromXML(token.toXML()));

    Save_business save = new Save_business("token-1", "2.0");
    save.addBusinessEntity(entity());
    assertEquals(save, Save_business.fromXML(save.toXML()));

    ResultArrayList results = new ResultArrayList();
    // A single success result with null as its last argument, wrapped in a disposition report that
    // must keep the error info and the code 0.
    results.add(new Result(0, new ErrInfo("E_success", "done"), null));
    DispositionReport report = new DispositionReport(results, "2.0", "operator");
    assertEquals(report, DispositionReport.fromXML(report.toXML()));
  }
}
