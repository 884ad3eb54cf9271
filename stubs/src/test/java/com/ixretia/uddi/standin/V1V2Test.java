package com.ixretia.uddi.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixretia.uddi.category.v3.CategoryApiImpl;

import org.ixretia.uddi.client.category.v3.struct.Add_category;
import org.ixretia.uddi.client.category.v3.struct.Category;
import org.ixretia.uddi.client.vv.v2.UDDIValidateValuesStub;
import org.ixretia.uddi.client.vv.v2.ValidateValues;
import org.junit.Test;

/**
 * Calls the v1 and v2 APIs of the running stand-in through the client stubs.
 */
public class V1V2Test extends EndpointFixture {

    @Test
    public void v1Publish() throws Exception {
        org.ixretia.uddi.client.v1.PublishSoap publish = org.ixretia.uddi.client.v1.UDDIPublishStub.getInstance(endpoint.getUrl("/uddi/v1/publishing"));
        org.ixretia.uddi.client.v1.struct.Get_authToken get = new org.ixretia.uddi.client.v1.struct.Get_authToken();
        get.setGeneric("1.0");
        get.setUserID("alice");
        get.setCred("secret");
        String token = publish.get_authToken(get).getAuthInfo();
        org.ixretia.uddi.client.v1.struct.Discard_authToken discard = new org.ixretia.uddi.client.v1.struct.Discard_authToken();
        discard.setGeneric("1.0");
        discard.setAuthInfo(token);
        assertTrue(publish.discard_authToken(discard).isSuccess());
        try {
            publish.discard_authToken(discard);
            fail("a discarded token is unknown");
        } catch (org.ixretia.uddi.client.v1.UDDIException e) {
            assertEquals(10120, e.getErrno());
        }
    }

    @Test
    public void v1Inquiry() throws Exception {
        org.ixretia.uddi.client.v1.PublishSoap publish = org.ixretia.uddi.client.v1.UDDIPublishStub.getInstance(endpoint.getUrl("/uddi/v1/publishing"));
        org.ixretia.uddi.client.v1.InquireSoap inquiry = org.ixretia.uddi.client.v1.UDDIInquiryStub.getInstance(endpoint.getUrl("/uddi/v1/inquiry"));
        org.ixretia.uddi.client.v1.struct.Save_business save = new org.ixretia.uddi.client.v1.struct.Save_business("authInfo", "1.0");
        save.addBusinessEntity(new org.ixretia.uddi.client.v1.struct.BusinessEntity("V1 Acme", ""));
        String key = ((org.ixretia.uddi.client.v1.struct.BusinessEntity) publish.save_business(save).getBusinessEntityArrayList().get(0)).getBusinessKey();
        assertEquals(36, key.length());

        org.ixretia.uddi.client.v1.struct.BusinessList found = inquiry.find_business(new org.ixretia.uddi.client.v1.struct.Find_business("1.0", null, null, "v1 ac", null, null, null, null, null));
        org.ixretia.uddi.client.v1.struct.BusinessInfo info = (org.ixretia.uddi.client.v1.struct.BusinessInfo) found.getBusinessInfoArrayList().get(0);
        assertEquals(key, info.getBusinessKey());
        assertEquals("V1 Acme", info.getName());
        try {
            org.ixretia.uddi.client.v1.struct.Get_businessDetail get = new org.ixretia.uddi.client.v1.struct.Get_businessDetail();
            get.setGeneric("1.0");
            get.addBusinessKey("00000000-0000-0000-0000-000000000000");
            inquiry.get_businessDetail(get);
            fail("the key is unknown");
        } catch (org.ixretia.uddi.client.v1.UDDIException e) {
            assertEquals(10210, e.getErrno());
        }
    }

    @Test
    public void v2Publish() throws Exception {
        org.ixretia.uddi.client.v2.Publish publish = org.ixretia.uddi.client.v2.UDDIPublishStub.getInstance(endpoint.getUrl("/uddi/v2/publishing"));
        org.ixretia.uddi.client.v2.struct.BusinessEntity entity = saveV2("V2 Publisher");
        assertEquals(36, entity.getBusinessKey().length());
        assertEquals("standin", entity.getOperator());

        org.ixretia.uddi.client.v2.struct.Delete_business delete = new org.ixretia.uddi.client.v2.struct.Delete_business();
        delete.setGeneric("2.0");
        delete.setAuthInfo("authInfo");
        delete.addBusinessKey(entity.getBusinessKey());
        assertTrue(publish.delete_business(delete).isSuccess());
        try {
            publish.delete_business(delete);
            fail("a deleted business is unknown");
        } catch (org.ixretia.uddi.client.v2.UDDIException e) {
            assertEquals(10210, e.getErrno());
        }
    }

    @Test
    public void v2Inquiry() throws Exception {
        org.ixretia.uddi.client.v2.Inquire inquiry = org.ixretia.uddi.client.v2.UDDIInquiryStub.getInstance(endpoint.getUrl("/uddi/v2/inquiry"));
        String key = saveV2("V2 Inquired").getBusinessKey();

        org.ixretia.uddi.client.v2.struct.Get_businessDetail get = new org.ixretia.uddi.client.v2.struct.Get_businessDetail();
        get.setGeneric("2.0");
        get.addBusinessKey(key);
        org.ixretia.uddi.client.v2.struct.BusinessEntity got = (org.ixretia.uddi.client.v2.struct.BusinessEntity) inquiry.get_businessDetail(get).getBusinessEntityArrayList().get(0);
        assertEquals("V2 Inquired", ((org.ixretia.uddi.client.v2.struct.Name) got.getNameArrayList().get(0)).getValue());
        get.addBusinessKey("00000000-0000-0000-0000-000000000000");
        try {
            inquiry.get_businessDetail(get);
            fail("the second key is unknown");
        } catch (org.ixretia.uddi.client.v2.UDDIException e) {
            assertEquals(10210, e.getErrno());
        }
    }

    @Test
    public void v2ValidateValues() throws Exception {
        String tModelKey = "uuid:" + java.util.UUID.randomUUID();
        CategoryApiImpl.getApiInstance().add_category(new Add_category(new Category(new org.ixretia.uddi.client.v3.struct.KeyedReference(tModelKey, "red", "Red"))));
        ValidateValues validate = UDDIValidateValuesStub.getInstance(endpoint.getUrl("/uddi/v2/validateValues"));
        org.ixretia.uddi.client.v2.struct.Validate_values values = new org.ixretia.uddi.client.v2.struct.Validate_values("2.0", business(tModelKey, "red"));
        assertTrue(validate.validate_values(values).isSuccess());
        try {
            validate.validate_values(new org.ixretia.uddi.client.v2.struct.Validate_values("2.0", business(tModelKey, "blue")));
            fail("blue is not a kept category");
        } catch (org.ixretia.uddi.client.v2.UDDIException e) {
            assertEquals(20200, e.getErrno());
        }
    }

    private static org.ixretia.uddi.client.v2.struct.BusinessEntityArrayList business(String tModelKey, String value) throws Exception {
        org.ixretia.uddi.client.v2.struct.BusinessEntity business = new org.ixretia.uddi.client.v2.struct.BusinessEntity();
        business.addName(new org.ixretia.uddi.client.v2.struct.Name("Colored"));
        org.ixretia.uddi.client.v2.struct.CategoryBag bag = new org.ixretia.uddi.client.v2.struct.CategoryBag();
        bag.addKeyedReference(new org.ixretia.uddi.client.v2.struct.KeyedReference(value, tModelKey, "color"));
        business.setCategoryBag(bag);
        org.ixretia.uddi.client.v2.struct.BusinessEntityArrayList list = new org.ixretia.uddi.client.v2.struct.BusinessEntityArrayList();
        list.add(business);
        return list;
    }
}
