package com.ixretia.uddi.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.util.Date;

import org.ixretia.uddi.approval.management.ApprovalManagementApi;
import org.ixretia.uddi.approval.management.ApprovalManagementErrorCodes;
import org.ixretia.uddi.approval.management.ApprovalManagementException;
import org.ixretia.uddi.approval.management.ApprovalManagementStub;
import org.ixretia.uddi.approval.management.struct.AddApprover;
import org.ixretia.uddi.approval.management.struct.AddRequestor;
import org.ixretia.uddi.approval.management.struct.FindRequestor;
import org.ixretia.uddi.approval.management.struct.Principal;
import org.ixretia.uddi.approval.v3.ApprovalErrorCodes;
import org.ixretia.uddi.approval.v3.ApprovalException;
import org.ixretia.uddi.approval.v3.ApproverApi;
import org.ixretia.uddi.approval.v3.ApproverStub;
import org.ixretia.uddi.approval.v3.RequestorApi;
import org.ixretia.uddi.approval.v3.RequestorStub;
import org.ixretia.uddi.approval.v3.struct.ApprovalKeys;
import org.ixretia.uddi.approval.v3.struct.Approve;
import org.ixretia.uddi.approval.v3.struct.CancelRequest;
import org.ixretia.uddi.approval.v3.struct.GetRequest;
import org.ixretia.uddi.approval.v3.struct.Keys;
import org.ixretia.uddi.approval.v3.struct.Request;
import org.ixretia.uddi.approval.v3.struct.RequestApprover;
import org.ixretia.uddi.client.subscription.v3.UDDISubscriptionStub;
import org.ixretia.uddi.client.subscription.v3.UDDI_Subscription_PortType;
import org.ixretia.uddi.client.subscription.v3.struct.CoveragePeriod;
import org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptionResults;
import org.ixretia.uddi.client.subscription.v3.struct.Save_subscription;
import org.ixretia.uddi.client.subscription.v3.struct.Subscription;
import org.ixretia.uddi.client.subscription.v3.struct.SubscriptionFilter;
import org.ixretia.uddi.client.taxonomy.v3.TaxonomyApi;
import org.ixretia.uddi.client.taxonomy.v3.struct.Get_taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.Save_taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy;
import org.ixretia.uddi.client.taxonomy.v31.struct.Transformation;
import org.ixretia.uddi.client.v3.UDDIException;
import org.ixretia.uddi.client.v3.UDDIInquiryStub;
import org.ixretia.uddi.client.v3.struct.BusinessInfo;
import org.ixretia.uddi.client.v3.struct.Find_business;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.junit.Test;

/**
 * Calls the subscription, taxonomy, approval and WSDL2UDDI APIs of the running stand-in through
 * the client stubs.
 */
public class ExtensionTest extends EndpointFixture {

    @Test
    public void subscription() throws Exception {
        String key = saveV3("Subscribed Business").getBusinessKey();
        UDDI_Subscription_PortType subscription = UDDISubscriptionStub.getInstance(endpoint.getUrl("/uddi/v3/subscription"));
        Find_business find = new Find_business();
        find.addName(new Name("subscribed%"));
        Subscription wanted = new Subscription();
        wanted.setSubscriptionFilter(new SubscriptionFilter(find));
        Save_subscription save = new Save_subscription();
        save.addSubscription(wanted);
        String subscriptionKey = ((Subscription) subscription.save_subscription(save).getSubscriptionArrayList().get(0)).getSubscriptionKey();
        CoveragePeriod period = new CoveragePeriod(new Date(0), new Date());
        BusinessInfo info = (BusinessInfo) subscription.get_subscriptionResults(new Get_subscriptionResults(subscriptionKey, period))
                .getBusinessList().getBusinessInfoArrayList().get(0);
        assertEquals(key, info.getBusinessKey());
        try {
            subscription.get_subscriptionResults(new Get_subscriptionResults("uddi:standin:nosubscription", period));
            fail("the subscription is unknown");
        } catch (UDDIException e) {
            assertEquals(10210, e.getErrno());
        }
    }

    @Test
    public void taxonomyV3() throws Exception {
        TaxonomyApi taxonomy = org.ixretia.uddi.client.taxonomy.v3.TaxonomyStub.getInstance(endpoint.getUrl("/uddi/taxonomy"));
        Save_taxonomy save = new Save_taxonomy();
        save.addTaxonomy(new Taxonomy(new TModel(new Name("Colors"))));
        String key = ((Taxonomy) taxonomy.save_taxonomy(save).getTaxonomyArrayList().get(0)).getTModel().getTModelKey();
        Get_taxonomy get = new Get_taxonomy();
        get.addTModelKey(key);
        assertEquals("Colors", ((Taxonomy) taxonomy.get_taxonomy(get).getTaxonomyArrayList().get(0)).getTModel().getName().getValue());
        Get_taxonomy unknown = new Get_taxonomy();
        unknown.addTModelKey("uddi:standin:notaxonomy");
        try {
            taxonomy.get_taxonomy(unknown);
            fail("the taxonomy is unknown");
        } catch (UDDIException e) {
            assertEquals(10210, e.getErrno());
        }
    }

    @Test
    public void taxonomyV31() throws Exception {
        TaxonomyApi taxonomy = org.ixretia.uddi.client.taxonomy.v31.TaxonomyStub.getInstance(endpoint.getUrl("/uddi/taxonomy/v31"));
        org.ixretia.uddi.client.taxonomy.v31.struct.Taxonomy transformed = new org.ixretia.uddi.client.taxonomy.v31.struct.Taxonomy(new Transformation("uddi:standin:transformer"));
        transformed.setTModel(new TModel(new Name("Shapes")));
        Save_taxonomy save = new Save_taxonomy();
        save.addTaxonomy(transformed);
        String key = ((Taxonomy) taxonomy.save_taxonomy(save).getTaxonomyArrayList().get(0)).getTModel().getTModelKey();
        Get_taxonomy get = new Get_taxonomy();
        get.addTModelKey(key);
        org.ixretia.uddi.client.taxonomy.v31.struct.Taxonomy got = (org.ixretia.uddi.client.taxonomy.v31.struct.Taxonomy) taxonomy.get_taxonomy(get).getTaxonomyArrayList().get(0);
        assertEquals("uddi:standin:transformer", got.getTransformation().getTModelKey());
        get.addTModelKey("uddi:standin:notaxonomy");
        try {
            taxonomy.get_taxonomy(get);
            fail("the second taxonomy is unknown");
        } catch (UDDIException e) {
            assertEquals(10210, e.getErrno());
        }
    }

    private static Request request(String requestor, String businessKey) throws Exception {
        Keys keys = new Keys();
        keys.addBusinessKey(businessKey);
        RequestApprover ask = new RequestApprover();
        ask.setRequestorName(requestor);
        ask.setApprovalKeys(new ApprovalKeys(null, keys));
        return RequestorStub.getInstance(endpoint.getUrl("/uddi/approval/requestor")).requestApprover(ask);
    }

    @Test
    public void requestor() throws Exception {
        RequestorApi requestor = RequestorStub.getInstance(endpoint.getUrl("/uddi/approval/requestor"));
        Request request = request("gina", saveV3("Requested").getBusinessKey());
        assertEquals("gina", requestor.getRequest(new GetRequest(request.getRequestId())).getRequestorName());
        CancelRequest cancel = new CancelRequest();
        cancel.setRequestId(request.getRequestId());
        requestor.cancelRequest(cancel);
        try {
            requestor.cancelRequest(cancel);
            fail("the request is no longer pending");
        } catch (ApprovalException e) {
            assertEquals(ApprovalErrorCodes.INVALID_DATA, e.getErrno());
        }
    }

    @Test
    public void approver() throws Exception {
        ApproverApi approver = ApproverStub.getInstance(endpoint.getUrl("/uddi/approval/approver"));
        String key = saveV3("To be deleted on approval").getBusinessKey();
        Request request = request("hank", key);
        org.ixretia.uddi.approval.v3.struct.Get_businessDetail get = new org.ixretia.uddi.approval.v3.struct.Get_businessDetail(request.getRequestId());
        get.addBusinessKey(key);
        assertNotNull(approver.get_businessDetail(get).getBusinessEntityArrayList().get(0));
        Approve approve = new Approve();
        approve.setRequestId(request.getRequestId());
        approver.approve(approve);
        org.ixretia.uddi.client.v3.struct.Get_businessDetail deleted = new org.ixretia.uddi.client.v3.struct.Get_businessDetail();
        deleted.addBusinessKey(key);
        try {
            UDDIInquiryStub.getInstance(endpoint.getUrl("/uddi/v3/inquiry")).get_businessDetail(deleted);
            fail("the approval deleted the business");
        } catch (UDDIException e) {
            assertEquals(10210, e.getErrno());
        }
        try {
            approver.approve(approve);
            fail("the request is no longer pending");
        } catch (ApprovalException e) {
            assertEquals(ApprovalErrorCodes.INVALID_DATA, e.getErrno());
        }
    }

    @Test
    public void approvalManagement() throws Exception {
        ApprovalManagementApi management = ApprovalManagementStub.getInstance(endpoint.getUrl("/uddi/approval/management"));
        management.addApprover(new AddApprover(new Principal("ivy")));
        management.addRequestor(new AddRequestor(new Principal("ivy"), new Principal("jack")));
        Principal found = (Principal) management.findRequestor(new FindRequestor("ivy", "ja%")).getPrincipalArrayList().get(0);
        assertEquals("jack", found.getValue());
        try {
            management.addRequestor(new AddRequestor(new Principal("noapprover"), new Principal("jack")));
            fail("the approver is unknown");
        } catch (ApprovalManagementException e) {
            assertEquals(ApprovalManagementErrorCodes.UNKNOWN_USER, e.getErrorReport().getErrorCode());
        }
    }

    @Test
    public void wsdl2uddiV3() throws Exception {
        org.ixretia.uddi.client.wsdl2uddi.v3.Wsdl2uddiApi wsdl2uddi = org.ixretia.uddi.client.wsdl2uddi.v3.Wsdl2uddiStub.getInstance(endpoint.getUrl("/uddi/v3/wsdl2uddi"));
        org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlMapping mapping = new org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlMapping(saveV3("WSDL owner").getBusinessKey());
        mapping.addService(new org.ixretia.uddi.client.wsdl2uddi.v3.struct.Service(org.ixretia.uddi.client.wsdl2uddi.v3.struct.Service.DISC_BUSINESSKEY, mapping.getBusinessKey(), "StockQuote", "urn:stock"));
        org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlDetail detail = new org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlDetail(new org.ixretia.uddi.client.wsdl2uddi.v3.struct.Wsdl("http://example.org/stock3.wsdl"), mapping);
        org.ixretia.uddi.client.wsdl2uddi.v3.struct.Service published = (org.ixretia.uddi.client.wsdl2uddi.v3.struct.Service) wsdl2uddi
                .publish_wsdl(new org.ixretia.uddi.client.wsdl2uddi.v3.struct.Publish_wsdl(detail)).getWsdlMapping().getServiceArrayList().get(0);
        org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlServiceInfo info = (org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlServiceInfo) wsdl2uddi.get_wsdlServiceInfo(
                new org.ixretia.uddi.client.wsdl2uddi.v3.struct.Get_wsdlServiceInfo(org.ixretia.uddi.client.wsdl2uddi.v3.struct.Get_wsdlServiceInfo.DISC_SERVICEKEY, published.getServiceKey()))
                .getWsdlServiceInfoArrayList().get(0);
        assertEquals("StockQuote", info.getName());
        assertEquals("http://example.org/stock3.wsdl", info.getWsdlLocation());
        detail.setWsdlMapping(new org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlMapping("uddi:standin:nobusiness"));
        try {
            wsdl2uddi.publish_wsdl(new org.ixretia.uddi.client.wsdl2uddi.v3.struct.Publish_wsdl(detail));
            fail("the business is unknown");
        } catch (UDDIException e) {
            assertEquals(10210, e.getErrno());
        }
    }

    @Test
    public void wsdl2uddiV2() throws Exception {
        String businessKey = saveV2("V2 WSDL owner").getBusinessKey();
        org.ixretia.uddi.client.wsdl2uddi.v2.Wsdl2uddiApi wsdl2uddi = org.ixretia.uddi.client.wsdl2uddi.v2.Wsdl2uddiStub.getInstance(endpoint.getUrl("/uddi/v2/wsdl2uddi"));
        org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlMapping mapping = new org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlMapping(businessKey);
        mapping.addService(new org.ixretia.uddi.client.wsdl2uddi.v2.struct.Service(org.ixretia.uddi.client.wsdl2uddi.v2.struct.Service.DISC_BUSINESSKEY, businessKey, "Weather", "urn:weather"));
        org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlDetail detail = new org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlDetail(new org.ixretia.uddi.client.wsdl2uddi.v2.struct.Wsdl("http://example.org/weather2.wsdl"), mapping);
        org.ixretia.uddi.client.wsdl2uddi.v2.struct.Service published = (org.ixretia.uddi.client.wsdl2uddi.v2.struct.Service) wsdl2uddi
                .publish_wsdl(new org.ixretia.uddi.client.wsdl2uddi.v2.struct.Publish_wsdl(detail)).getWsdlMapping().getServiceArrayList().get(0);
        assertEquals(36, published.getServiceKey().length());
        org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlServiceInfo info = (org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlServiceInfo) wsdl2uddi.get_wsdlServiceInfo(
                new org.ixretia.uddi.client.wsdl2uddi.v2.struct.Get_wsdlServiceInfo(org.ixretia.uddi.client.wsdl2uddi.v2.struct.Get_wsdlServiceInfo.DISC_SERVICEKEY, published.getServiceKey()))
                .getWsdlServiceInfoArrayList().get(0);
        assertEquals("Weather", info.getName());
        try {
            wsdl2uddi.unpublish_wsdl(new org.ixretia.uddi.client.wsdl2uddi.v2.struct.Unpublish_wsdl(
                    new org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlDetail(new org.ixretia.uddi.client.wsdl2uddi.v2.struct.Wsdl("http://example.org/never.wsdl"))));
            fail("the WSDL was never published");
        } catch (org.ixretia.uddi.client.v2.UDDIException e) {
            assertEquals(10210, e.getErrno());
        }
    }
}
