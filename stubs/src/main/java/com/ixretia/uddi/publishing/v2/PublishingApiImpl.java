/*
 * Keeps v2 publication entities in the shared Store tables, and every call other than
 * discard_authToken works without looking at the authInfo it carries. A UDDI registry instead
 * rejects a publication call whose auth token it did not issue or has discarded.
 */
package com.ixretia.uddi.publishing.v2;

import com.ixretia.uddi.standin.Store;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.v2.Publish;
import org.ixretia.uddi.client.v2.UDDIException;
import org.ixretia.uddi.client.v2.struct.*;

/**
 * Stands in for the registry server's in-process v2 publication API implementation: saves keep
 * the entities in the shared {@link Store} (a missing key gets a generated UUID key, and the
 * services and bindings an entity holds are kept too; a service or binding saved on its own is
 * listed in the entity holding it), deletes remove them with what they hold, auth tokens are
 * issued and discarded, and publisher assertions are kept as given.
 */
public class PublishingApiImpl implements Publish {

    /** errno of a key that matches no entity */
    static final int E_INVALID_KEY_PASSED = 10210;

    /** errno of an auth token that was not issued or was discarded */
    static final int E_AUTH_TOKEN_REQUIRED = 10120;

    /** the operator name the v2 answers carry */
    public static final String OPERATOR = "standin";

    private static final PublishingApiImpl instance = new PublishingApiImpl();

    private final Map businesses = Store.table("v2.business");
    private final Map services = Store.table("v2.service");
    private final Map bindings = Store.table("v2.binding");
    private final Map tModels = Store.table("v2.tModel");
    private final Map tokens = Store.table("v2.authToken");
    private final List assertions = Store.list("v2.assertions");

    /**
     * Returns the API implementation.
     * @return the implementation
     */
    public static Publish getApiInstance() {
        return instance;
    }

    public DispositionReport add_publisherAssertions(Add_publisherAssertions body) throws UDDIException {
        for (Iterator it = Store.each(body.getPublisherAssertionArrayList()); it.hasNext(); ) {
            PublisherAssertion assertion = (PublisherAssertion) it.next();
            get(businesses, assertion.getFromKey());
            get(businesses, assertion.getToKey());
            assertions.add(assertion);
        }
        return DispositionReport.DISPOSITION_REPORT_SUCCESS;
    }

    public DispositionReport delete_binding(Delete_binding body) throws UDDIException {
        for (Iterator it = Store.each(body.getBindingKeyArrayList()); it.hasNext(); ) {
            String key = (String) it.next();
            get(bindings, key);
            unlistBinding(key);
            bindings.remove(key);
        }
        return DispositionReport.DISPOSITION_REPORT_SUCCESS;
    }

    public DispositionReport delete_business(Delete_business body) throws UDDIException {
        for (Iterator it = Store.each(body.getBusinessKeyArrayList()); it.hasNext(); ) {
            String key = (String) it.next();
            get(businesses, key);
            businesses.remove(key);
            for (Iterator s = services.values().iterator(); s.hasNext(); ) {
                BusinessService service = (BusinessService) s.next();
                if (key.equals(service.getBusinessKey())) {
                    deleteBindings(service.getServiceKey());
                    s.remove();
                }
            }
        }
        return DispositionReport.DISPOSITION_REPORT_SUCCESS;
    }

    public DispositionReport delete_publisherAssertions(Delete_publisherAssertions body) throws UDDIException {
        for (Iterator it = Store.each(body.getPublisherAssertionArrayList()); it.hasNext(); ) {
            PublisherAssertion assertion = (PublisherAssertion) it.next();
            if (!assertions.remove(assertion)) {
                throw new UDDIException(30000, "no such publisher assertion: " + assertion.getFromKey() + " to " + assertion.getToKey());
            }
        }
        return DispositionReport.DISPOSITION_REPORT_SUCCESS;
    }

    public DispositionReport delete_service(Delete_service body) throws UDDIException {
        for (Iterator it = Store.each(body.getServiceKeyArrayList()); it.hasNext(); ) {
            String key = (String) it.next();
            get(services, key);
            unlistService(key);
            deleteBindings(key);
            services.remove(key);
        }
        return DispositionReport.DISPOSITION_REPORT_SUCCESS;
    }

    /**
     * This stub removes each tModel from the table, so later lookups of its key fail with
     * E_INVALID_KEY_PASSED. A UDDI v2 registry instead only hides a deleted tModel from
     * find_tModel results and still returns it from get_tModelDetail.
     */
    public DispositionReport delete_tModel(Delete_tModel body) throws UDDIException {
        return delete(tModels, body.getTModelKeyArrayList());
    }

    public DispositionReport discard_authToken(Discard_authToken body) throws UDDIException {
        if (tokens.remove(body.getAuthInfo()) == null) {
            throw new UDDIException(E_AUTH_TOKEN_REQUIRED, "unknown auth token: " + body.getAuthInfo());
        }
        return DispositionReport.DISPOSITION_REPORT_SUCCESS;
    }

    /**
     * Every assertion kept is reported complete, since both ends are owned by the one publisher
     * of the stand-in.
     */
    public AssertionStatusReport get_assertionStatusReport(Get_assertionStatusReport body) throws UDDIException {
        // The completion status the request may ask for is ignored here, so every kept assertion
        // is returned. A UDDI registry returns only the assertions with that status.
        try {
            AssertionStatusReport report = new AssertionStatusReport("2.0", OPERATOR);
            for (Iterator it = assertions.iterator(); it.hasNext(); ) {
                PublisherAssertion a = (PublisherAssertion) it.next();
                KeysOwned owned = new KeysOwned();
                owned.setFromKey(a.getFromKey());
                owned.setToKey(a.getToKey());
                report.addAssertionStatusItem(new AssertionStatusItem(a.getFromKey(), a.getToKey(), a.getKeyedReference(), owned, "status:complete"));
            }
            return report;
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
    }

    /**
     * This stub issues a token for any userID that is not missing and never checks the credential
     * that comes with it. A UDDI registry authenticates the user before issuing a token.
     */
    public AuthToken get_authToken(Get_authToken body) throws UDDIException {
        if (Store.isMissing(body.getUserID())) {
            throw new UDDIException(10150, "userID is required");
        }
        String token = Store.newKey("authToken:");
        tokens.put(token, body.getUserID());
        try {
            return new AuthToken(token, "2.0", OPERATOR);
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
    }

    public PublisherAssertions get_publisherAssertions(Get_publisherAssertions body) throws UDDIException {
        try {
            PublisherAssertions result = new PublisherAssertions();
            result.setOperator(OPERATOR);
            result.setAuthorizedName(OPERATOR);
            for (Iterator it = assertions.iterator(); it.hasNext(); ) {
                result.addPublisherAssertion((PublisherAssertion) it.next());
            }
            return result;
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
    }

    /**
     * This stub lists every business and tModel in its tables, whoever saved them. A UDDI registry
     * lists only the entities owned by the publisher of the auth token.
     */
    public RegisteredInfo get_registeredInfo(Get_registeredInfo body) throws UDDIException {
        try {
            RegisteredInfo info = new RegisteredInfo();
            info.setOperator(OPERATOR);
            for (Iterator it = businesses.values().iterator(); it.hasNext(); ) {
                info.addBusinessInfo(businessInfo((BusinessEntity) it.next()));
            }
            for (Iterator it = tModels.values().iterator(); it.hasNext(); ) {
                TModel tModel = (TModel) it.next();
                info.addTModelInfo(tModelInfo(tModel));
            }
            return info;
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
    }

    public BindingDetail save_binding(Save_binding body) throws UDDIException {
        try {
            BindingDetail detail = new BindingDetail();
            detail.setOperator(OPERATOR);
            for (Iterator it = Store.each(body.getBindingTemplateArrayList()); it.hasNext(); ) {
                BindingTemplate binding = (BindingTemplate) it.next();
                BusinessService service = (BusinessService) get(services, binding.getServiceKey());
                unlistBinding(binding.getBindingKey());
                service.addBindingTemplate(saveBinding(binding, binding.getServiceKey()));
                detail.addBindingTemplate(binding);
            }
            return detail;
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
    }

    public BusinessDetail save_business(Save_business body) throws UDDIException {
        try {
            BusinessDetail detail = new BusinessDetail();
            detail.setOperator(OPERATOR);
            for (Iterator it = Store.each(body.getBusinessEntityArrayList()); it.hasNext(); ) {
                BusinessEntity business = (BusinessEntity) it.next();
                if (Store.isMissing(business.getBusinessKey())) {
                    business.setBusinessKey(Store.newKey(""));
                }
                business.setOperator(OPERATOR);
                business.setAuthorizedName(OPERATOR);
                for (Iterator s = Store.each(business.getBusinessServiceArrayList()); s.hasNext(); ) {
                    saveService((BusinessService) s.next(), business.getBusinessKey());
                }
                businesses.put(business.getBusinessKey(), business);
                detail.addBusinessEntity(business);
            }
            return detail;
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
    }

    public ServiceDetail save_service(Save_service body) throws UDDIException {
        try {
            ServiceDetail detail = new ServiceDetail();
            detail.setOperator(OPERATOR);
            for (Iterator it = Store.each(body.getBusinessServiceArrayList()); it.hasNext(); ) {
                BusinessService service = (BusinessService) it.next();
                BusinessEntity business = (BusinessEntity) get(businesses, service.getBusinessKey());
                unlistService(service.getServiceKey());
                business.addBusinessService(saveService(service, service.getBusinessKey()));
                detail.addBusinessService(service);
            }
            return detail;
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
    }

    public TModelDetail save_tModel(Save_tModel body) throws UDDIException {
        try {
            TModelDetail detail = new TModelDetail();
            detail.setOperator(OPERATOR);
            for (Iterator it = Store.each(body.getTModelArrayList()); it.hasNext(); ) {
                TModel tModel = (TModel) it.next();
                if (Store.isMissing(tModel.getTModelKey())) {
                    tModel.setTModelKey(Store.newKey("uuid:"));
                }
                tModel.setOperator(OPERATOR);
                tModel.setAuthorizedName(OPERATOR);
                tModels.put(tModel.getTModelKey(), tModel);
                detail.addTModel(tModel);
            }
            return detail;
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
    }

    public PublisherAssertions set_publisherAssertions(Set_publisherAssertions body) throws UDDIException {
        assertions.clear();
        Add_publisherAssertions add = new Add_publisherAssertions();
        for (Iterator it = Store.each(body.getPublisherAssertionArrayList()); it.hasNext(); ) {
            add.addPublisherAssertion((PublisherAssertion) it.next());
        }
        add_publisherAssertions(add);
        return get_publisherAssertions(new Get_publisherAssertions());
    }

    //
    // shared with the v2 inquiry stand-in
    //

    /**
     * Returns the entity of the key in the table.
     * @throws UDDIException E_invalidKeyPassed for an unknown key
     */
    public static Object get(Map table, String key) throws UDDIException {
        Object entity = key == null ? null : table.get(key);
        if (entity == null) {
            throw new UDDIException(E_INVALID_KEY_PASSED, "unknown key: " + key);
        }
        return entity;
    }

    /**
     * Returns the info of a business: its key, names, descriptions and services.
     */
    public static BusinessInfo businessInfo(BusinessEntity business) throws InvalidParameterException {
        BusinessInfo info = new BusinessInfo(business.getNameArrayList(), business.getBusinessKey());
        for (Iterator it = Store.each(business.getBusinessServiceArrayList()); it.hasNext(); ) {
            info.addServiceInfo(serviceInfo((BusinessService) it.next()));
        }
        return info;
    }

    /**
     * Returns the info of a service: its keys and names.
     */
    public static ServiceInfo serviceInfo(BusinessService service) throws InvalidParameterException {
        ServiceInfo info = new ServiceInfo();
        info.setServiceKey(service.getServiceKey());
        info.setBusinessKey(service.getBusinessKey());
        info.setNameArrayList(service.getNameArrayList());
        return info;
    }

    /**
     * Returns the info of a tModel: its key and name.
     */
    public static TModelInfo tModelInfo(TModel tModel) throws InvalidParameterException {
        TModelInfo info = new TModelInfo();
        info.setTModelKey(tModel.getTModelKey());
        info.setName(tModel.getName());
        return info;
    }

    private BusinessService saveService(BusinessService service, String businessKey) throws InvalidParameterException {
        service.setBusinessKey(businessKey);
        if (Store.isMissing(service.getServiceKey())) {
            service.setServiceKey(Store.newKey(""));
        }
        for (Iterator it = Store.each(service.getBindingTemplateArrayList()); it.hasNext(); ) {
            saveBinding((BindingTemplate) it.next(), service.getServiceKey());
        }
        services.put(service.getServiceKey(), service);
        return service;
    }

    private BindingTemplate saveBinding(BindingTemplate binding, String serviceKey) throws InvalidParameterException {
        binding.setServiceKey(serviceKey);
        if (Store.isMissing(binding.getBindingKey())) {
            binding.setBindingKey(Store.newKey(""));
        }
        bindings.put(binding.getBindingKey(), binding);
        return binding;
    }

    private void unlistService(String key) {
        BusinessService service = (BusinessService) services.get(key);
        BusinessEntity business = service == null ? null : (BusinessEntity) businesses.get(service.getBusinessKey());
        if (business != null && business.getBusinessServiceArrayList() != null) {
            business.getBusinessServiceArrayList().remove(service);
        }
    }

    private void unlistBinding(String key) {
        BindingTemplate binding = (BindingTemplate) bindings.get(key);
        BusinessService service = binding == null ? null : (BusinessService) services.get(binding.getServiceKey());
        if (service != null && service.getBindingTemplateArrayList() != null) {
            service.getBindingTemplateArrayList().remove(binding);
        }
    }

    private void deleteBindings(String serviceKey) {
        for (Iterator it = bindings.values().iterator(); it.hasNext(); ) {
            if (serviceKey.equals(((BindingTemplate) it.next()).getServiceKey())) {
                it.remove();
            }
        }
    }

    private static DispositionReport delete(Map table, StringArrayList keys) throws UDDIException {
        for (Iterator it = Store.each(keys); it.hasNext(); ) {
            String key = (String) it.next();
            get(table, key);
            table.remove(key);
        }
        return DispositionReport.DISPOSITION_REPORT_SUCCESS;
    }
}
