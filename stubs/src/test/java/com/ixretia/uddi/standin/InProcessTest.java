package com.ixretia.uddi.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.ixretia.uddi.client.v3.UDDIInquiryStub;
import org.ixretia.uddi.client.v3.UDDIPublishStub;
import org.ixretia.uddi.client.v3.struct.BusinessEntity;
import org.ixretia.uddi.client.v3.struct.Get_businessDetail;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.Save_business;
import org.junit.Test;

/**
 * Looks the stand-in APIs up in process, through the stubs' getInstance() without a URL.
 */
public class InProcessTest {

    @Test
    public void getInstanceFindsTheStandIns() throws Exception {
        BusinessEntity business = new BusinessEntity();
        business.addName(new Name("In process"));
        Save_business save = new Save_business();
        save.addBusinessEntity(business);
        String key = ((BusinessEntity) UDDIPublishStub.getInstance().save_business(save).getBusinessEntityArrayList().get(0)).getBusinessKey();
        Get_businessDetail get = new Get_businessDetail();
        get.addBusinessKey(key);
        BusinessEntity got = (BusinessEntity) UDDIInquiryStub.getInstance().get_businessDetail(get).getBusinessEntityArrayList().get(0);
        assertEquals("In process", ((Name) got.getNameArrayList().get(0)).getValue());

        assertSame(com.ixretia.uddi.server.v1.InquiryApiImpl.getApiInstance(), org.ixretia.uddi.client.v1.UDDIInquiryStub.getInstance());
        assertSame(com.ixretia.uddi.server.v1.PublishingApiImpl.getApiInstance(), org.ixretia.uddi.client.v1.UDDIPublishStub.getInstance());
        assertSame(com.ixretia.uddi.inquiry.v2.InquiryApiImpl.getApiInstance(), org.ixretia.uddi.client.v2.UDDIInquiryStub.getInstance());
        assertSame(com.ixretia.uddi.publishing.v2.PublishingApiImpl.getApiInstance(), org.ixretia.uddi.client.v2.UDDIPublishStub.getInstance());
        assertSame(com.ixretia.uddi.server.v2.ValidateValuesImpl.getApiInstance(), org.ixretia.uddi.client.vv.v2.UDDIValidateValuesStub.getInstance());
        assertSame(com.ixretia.uddi.v3.SecurityApiImpl.getApiInstance(), org.ixretia.uddi.client.v3.UDDISecurityStub.getInstance());
        assertSame(com.ixretia.uddi.custody.v3.CustodyApiImpl.getApiInstance(), org.ixretia.uddi.client.custody.v3.UDDICustodyStub.getInstance());
        assertSame(com.ixretia.uddi.subscription.v3.SubscriptionApiImpl.getApiInstance(), org.ixretia.uddi.client.subscription.v3.UDDISubscriptionStub.getInstance());
        assertSame(com.ixretia.uddi.server.v3.ValueSetValidationApiImpl.getApiInstance(), org.ixretia.uddi.client.valueset.validation.v3.UDDIValueSetValidationStub.getInstance());
        assertSame(com.ixretia.uddi.category.v3.CategoryApiImpl.getApiInstance(), org.ixretia.uddi.client.category.v3.CategoryStub.getInstance());
        assertSame(com.ixretia.uddi.taxonomy.v3.TaxonomyApiImpl.getApiInstance(), org.ixretia.uddi.client.taxonomy.v3.TaxonomyStub.getInstance());
        assertSame(com.ixretia.uddi.taxonomy.v3.TaxonomyApiImpl.getApiInstance(), org.ixretia.uddi.client.taxonomy.v31.TaxonomyStub.getInstance());
        assertSame(com.ixretia.uddi.account.AccountApiImpl.getApiInstance(), org.ixretia.uddi.account.AccountStub.getInstance());
        assertSame(com.ixretia.uddi.admin.AdministrationUtilsApiImpl.getApiInstance(), org.ixretia.uddi.admin.AdministrationUtilsStub.getInstance());
        assertSame(com.ixretia.uddi.group.GroupApiImpl.getApiInstance(), org.ixretia.uddi.group.GroupStub.getInstance());
        assertSame(com.ixretia.uddi.permission.PermissionApiImpl.getApiInstance(), org.ixretia.uddi.permission.PermissionStub.getInstance());
        assertSame(com.ixretia.uddi.wsdl2uddi.v2.Wsdl2uddiApiImpl.getApiInstance(), org.ixretia.uddi.client.wsdl2uddi.v2.Wsdl2uddiStub.getInstance());
        assertSame(com.ixretia.uddi.wsdl2uddi.v3.Wsdl2uddiApiImpl.getApiInstance(), org.ixretia.uddi.client.wsdl2uddi.v3.Wsdl2uddiStub.getInstance());
    }
}
