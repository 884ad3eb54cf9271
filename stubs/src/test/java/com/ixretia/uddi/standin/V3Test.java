package com.ixretia.uddi.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.UUID;

import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.category.v3.CategoryApi;
import org.ixretia.uddi.client.category.v3.CategoryStub;
import org.ixretia.uddi.client.category.v3.struct.Add_category;
import org.ixretia.uddi.client.category.v3.struct.Category;
import org.ixretia.uddi.client.category.v3.struct.CategoryList;
import org.ixretia.uddi.client.category.v3.struct.Get_rootPath;
import org.ixretia.uddi.client.custody.v3.UDDICustodyStub;
import org.ixretia.uddi.client.custody.v3.UDDI_CustodyTransfer_PortType;
import org.ixretia.uddi.client.custody.v3.struct.Get_transferToken;
import org.ixretia.uddi.client.custody.v3.struct.TransferToken;
import org.ixretia.uddi.client.custody.v3.struct.Transfer_entities;
import org.ixretia.uddi.client.v3.UDDIException;
import org.ixretia.uddi.client.v3.UDDIInquiryStub;
import org.ixretia.uddi.client.v3.UDDIPublishStub;
import org.ixretia.uddi.client.v3.UDDISecurityStub;
import org.ixretia.uddi.client.v3.UDDI_Inquiry_PortType;
import org.ixretia.uddi.client.v3.UDDI_Publication_PortType;
import org.ixretia.uddi.client.v3.UDDI_Security_PortType;
import org.ixretia.uddi.client.v3.struct.BusinessEntity;
import org.ixretia.uddi.client.v3.struct.BusinessEntityArrayList;
import org.ixretia.uddi.client.v3.struct.BusinessInfo;
import org.ixretia.uddi.client.v3.struct.CategoryBag;
import org.ixretia.uddi.client.v3.struct.Delete_business;
import org.ixretia.uddi.client.v3.struct.Discard_authToken;
import org.ixretia.uddi.client.v3.struct.Find_business;
import org.ixretia.uddi.client.v3.struct.Get_authToken;
import org.ixretia.uddi.client.v3.struct.Get_businessDetail;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.valueset.caching.v3.UDDIValueSetCachingStub;
import org.ixretia.uddi.client.valueset.caching.v3.UDDI_ValueSetCaching_PortType;
import org.ixretia.uddi.client.valueset.caching.v3.struct.Get_allValidValues;
import org.ixretia.uddi.client.valueset.validation.v3.UDDIValueSetValidationStub;
import org.ixretia.uddi.client.valueset.validation.v3.UDDI_ValueSetValidation_PortType;
import org.ixretia.uddi.client.valueset.validation.v3.struct.Validate_values;
import org.junit.Test;

/**
 * Calls the v3 APIs of the running stand-in through the client stubs.
 */
public class V3Test extends EndpointFixture {

    @Test
    public void publication() throws Exception {
        UDDI_Publication_PortType publish = UDDIPublishStub.getInstance(endpoint.getUrl("/uddi/v3/publishing"));
        BusinessEntity saved = saveV3("Published");
        assertTrue(saved.getBusinessKey().startsWith("uddi:standin:"));
        Delete_business delete = new Delete_business();
        delete.addBusinessKey(saved.getBusinessKey());
        publish.delete_business(delete);
        try {
            publish.delete_business(delete);
            fail("a deleted business is unknown");
        } catch (UDDIException e) {
            assertEquals(10210, e.getErrno());
        }
    }

    @Test
    public void inquiry() throws Exception {
        UDDI_Inquiry_PortType inquiry = UDDIInquiryStub.getInstance(endpoint.getUrl("/uddi/v3/inquiry"));
        String key = saveV3("Inquired Business").getBusinessKey();
        Find_business find = new Find_business();
        find.addName(new Name("inquired%"));
        BusinessInfo info = (BusinessInfo) inquiry.find_business(find).getBusinessInfoArrayList().get(0);
        assertEquals(key, info.getBusinessKey());
        try {
            Get_businessDetail get = new Get_businessDetail();
            get.addBusinessKey("uddi:standin:unknown");
            inquiry.get_businessDetail(get);
            fail("the key is unknown");
        } catch (UDDIException e) {
            assertEquals(10210, e.getErrno());
        }
    }

    @Test
    public void security() throws Exception {
        UDDI_Security_PortType security = UDDISecurityStub.getInstance(endpoint.getUrl("/uddi/v3/security"));
        String token = security.get_authToken(new Get_authToken("alice", "secret")).getAuthInfo();
        security.discard_authToken(new Discard_authToken(token));
        try {
            security.discard_authToken(new Discard_authToken(token));
            fail("a discarded token is unknown");
        } catch (UDDIException e) {
            assertEquals(10120, e.getErrno());
        }
    }

    @Test
    public void custodyTransfer() throws Exception {
        UDDI_CustodyTransfer_PortType custody = UDDICustodyStub.getInstance(endpoint.getUrl("/uddi/v3/custody"));
        String key = saveV3("Transferred").getBusinessKey();
        Get_transferToken get = new Get_transferToken();
        get.addKey(key);
        TransferToken token = custody.get_transferToken(get);
        assertEquals("standin", token.getNodeID());
        Transfer_entities other = new Transfer_entities();
        other.setTransferToken(token);
        other.addKey(saveV3("Not transferred").getBusinessKey());
        try {
            custody.transfer_entities(other);
            fail("the token does not name the other business");
        } catch (UDDIException e) {
            assertEquals(40600, e.getErrno());
        }
        Transfer_entities transfer = new Transfer_entities();
        transfer.setTransferToken(token);
        transfer.addKey(key);
        assertTrue(custody.transfer_entities(transfer).isSuccess());
    }

    @Test
    public void category() throws Exception {
        CategoryApi category = CategoryStub.getInstance(endpoint.getUrl("/uddi/category"));
        String tModelKey = "uddi:standin:colors";
        KeyedReference color = new KeyedReference(tModelKey, "color", "Color");
        KeyedReference red = new KeyedReference(tModelKey, "red", "Red");
        category.add_category(new Add_category(new Category(color)));
        category.add_category(new Add_category(new Category(red), null, color));
        CategoryList path = category.get_rootPath(new Get_rootPath(red));
        assertEquals("color", ((Category) path.getCategoryArrayList().get(0)).getKeyedReference().getKeyValue());
        assertEquals("red", ((Category) path.getCategoryArrayList().get(1)).getKeyedReference().getKeyValue());
        try {
            category.get_rootPath(new Get_rootPath(new KeyedReference(tModelKey, "blue", "Blue")));
            fail("blue is not kept");
        } catch (UDDIException e) {
            assertEquals(10210, e.getErrno());
        }
    }

    @Test
    public void valueSetCaching() throws Exception {
        String tModelKey = "uddi:standin:" + UUID.randomUUID();
        CategoryApi category = CategoryStub.getInstance(endpoint.getUrl("/uddi/category"));
        category.add_category(new Add_category(new Category(new KeyedReference(tModelKey, "a", "A"))));
        category.add_category(new Add_category(new Category(new KeyedReference(tModelKey, "b", "B"))));
        UDDI_ValueSetCaching_PortType caching = UDDIValueSetCachingStub.getInstance(endpoint.getUrl("/uddi/v3/valueSetCaching"));
        StringArrayList values = caching.get_allValidValues(new Get_allValidValues(tModelKey)).getKeyValueArrayList();
        assertEquals(2, values.size());
        assertTrue(values.contains("a") && values.contains("b"));
        try {
            caching.get_allValidValues(new Get_allValidValues("uddi:standin:" + UUID.randomUUID()));
            fail("the value set is unknown");
        } catch (UDDIException e) {
            assertEquals(10210, e.getErrno());
        }
    }

    @Test
    public void valueSetValidation() throws Exception {
        String tModelKey = "uddi:standin:" + UUID.randomUUID();
        CategoryStub.getInstance(endpoint.getUrl("/uddi/category")).add_category(new Add_category(new Category(new KeyedReference(tModelKey, "red", "Red"))));
        UDDI_ValueSetValidation_PortType validation = UDDIValueSetValidationStub.getInstance(endpoint.getUrl("/uddi/v3/valueSetValidation"));
        assertTrue(validation.validate_values(new Validate_values(colored(tModelKey, "red"))).isSuccess());
        try {
            validation.validate_values(new Validate_values(colored(tModelKey, "blue")));
            fail("blue is not a kept category");
        } catch (UDDIException e) {
            assertEquals(20200, e.getErrno());
        }
    }

    private static BusinessEntityArrayList colored(String tModelKey, String value) throws Exception {
        BusinessEntity business = new BusinessEntity();
        business.addName(new Name("Colored"));
        CategoryBag bag = new CategoryBag();
        bag.addKeyedReference(new KeyedReference(tModelKey, value, "color"));
        business.setCategoryBag(bag);
        BusinessEntityArrayList list = new BusinessEntityArrayList();
        list.add(business);
        return list;
    }
}
