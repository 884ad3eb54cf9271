package com.ixretia.uddi.standin;

import org.ixretia.uddi.client.v3.UDDIPublishStub;
import org.ixretia.uddi.client.v3.struct.BusinessEntity;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.Save_business;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Runs the stand-in endpoint for the tests of a class that extends it: started on a free port
 * before them and stopped after them. Also saves the businesses those tests start from.
 */
public abstract class EndpointFixture {

    /** the running stand-in */
    protected static RegistryEndpoint endpoint;

    @BeforeClass
    public static void start() throws Exception {
        endpoint = new RegistryEndpoint(0);
    }

    @AfterClass
    public static void stop() {
        endpoint.stop();
    }

    /**
     * Saves a business of the name through the v3 publication stub.
     * @param name the business name
     * @return the business as saved, with its key
     */
    protected static BusinessEntity saveV3(String name) throws Exception {
        BusinessEntity business = new BusinessEntity();
        business.addName(new Name(name));
        Save_business save = new Save_business();
        save.addBusinessEntity(business);
        return (BusinessEntity) UDDIPublishStub.getInstance(endpoint.getUrl("/uddi/v3/publishing")).save_business(save)
                .getBusinessEntityArrayList().get(0);
    }

    /**
     * Saves a business of the name through the v2 publication stub.
     * @param name the business name
     * @return the business as saved, with its key
     */
    protected static org.ixretia.uddi.client.v2.struct.BusinessEntity saveV2(String name) throws Exception {
        org.ixretia.uddi.client.v2.struct.Save_business save = new org.ixretia.uddi.client.v2.struct.Save_business();
        save.setGeneric("2.0");
        save.setAuthInfo("authInfo");
        org.ixretia.uddi.client.v2.struct.BusinessEntity business = new org.ixretia.uddi.client.v2.struct.BusinessEntity();
        business.addName(new org.ixretia.uddi.client.v2.struct.Name(name));
        save.addBusinessEntity(business);
        return (org.ixretia.uddi.client.v2.struct.BusinessEntity) org.ixretia.uddi.client.v2.UDDIPublishStub.getInstance(endpoint.getUrl("/uddi/v2/publishing"))
                .save_business(save).getBusinessEntityArrayList().get(0);
    }
}
