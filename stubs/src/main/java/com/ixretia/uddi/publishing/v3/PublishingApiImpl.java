/*
 * Keeps v3 publication entities in the shared Store tables, and no call looks at the authInfo it
 * carries. A UDDI registry instead rejects a publication call that lacks a valid auth token.
 */
package com.ixretia.uddi.publishing.v3;

import com.ixretia.uddi.standin.Store;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.v3.UDDIException;
import org.ixretia.uddi.client.v3.UDDI_Publication_PortType;
import org.ixretia.uddi.client.v3.struct.*;

/**
 * Stands in for the registry server's in-process v3 publication API implementation: saves keep
 * the entities in the shared {@link Store} (a missing key gets a generated one, and the services
 * and bindings an entity holds are kept too), deletes remove them, and publisher assertions are
 * kept as given.
 */
public class PublishingApiImpl implements UDDI_Publication_PortType {

    /** errno of a key that matches no entity */
    static final int E_INVALID_KEY_PASSED = 10210;

    /** key prefix of generated keys */
    static final String KEY_PREFIX = "uddi:standin:";

    private static final PublishingApiImpl instance = new PublishingApiImpl();

    private final Map businesses = Store.table("v3.business");
    private final Map services = Store.table("v3.service");
    private final Map bindings = Store.table("v3.binding");
    private final Map tModels = Store.table("v3.tModel");
    private final List assertions = Store.list("v3.assertions");

    /**
     * Returns the API implementation.
     * @return the implementation
     */
    public static UDDI_Publication_PortType getApiInstance() {
        return instance;
    }

    public BusinessDetail save_business(Save_business body) throws UDDIException {
        BusinessDetail detail = new BusinessDetail();
        for (Iterator it = Store.each(body.getBusinessEntityArrayList()); it.hasNext(); ) {
            BusinessEntity business = (BusinessEntity) it.next();
            if (Store.isMissing(business.getBusinessKey())) {
                try {
                    business.setBusinessKey(Store.newKey(KEY_PREFIX));
                } catch (InvalidParameterException e) {
                    throw new UDDIException(e);
                }
            }
            for (Iterator s = Store.each(business.getBusinessServiceArrayList()); s.hasNext(); ) {
                saveService((BusinessService) s.next(), business.getBusinessKey());
            }
            businesses.put(business.getBusinessKey(), business);
            detail.addBusinessEntity(business);
        }
        return detail;
    }

    public ServiceDetail save_service(Save_service body) throws UDDIException {
        ServiceDetail detail = new ServiceDetail();
        for (Iterator it = Store.each(body.getBusinessServiceArrayList()); it.hasNext(); ) {
            BusinessService service = (BusinessService) it.next();
            BusinessEntity business = business(service.getBusinessKey());
            BusinessService old = (BusinessService) services.get(service.getServiceKey());
            if (old != null) {
                unlist(business(old.getBusinessKey()).getBusinessServiceArrayList(), old);
            }
            detail.addBusinessService(saveService(service, service.getBusinessKey()));
            business.addBusinessService(service);
        }
        return detail;
    }

    public BindingDetail save_binding(Save_binding body) throws UDDIException {
        BindingDetail detail = new BindingDetail();
        for (Iterator it = Store.each(body.getBindingTemplateArrayList()); it.hasNext(); ) {
            BindingTemplate binding = (BindingTemplate) it.next();
            BusinessService service = (BusinessService) get(services, binding.getServiceKey());
            BindingTemplate old = (BindingTemplate) bindings.get(binding.getBindingKey());
            if (old != null) {
                unlist(((BusinessService) get(services, old.getServiceKey())).getBindingTemplateArrayList(), old);
            }
            detail.addBindingTemplate(saveBinding(binding, binding.getServiceKey()));
            service.addBindingTemplate(binding);
        }
        return detail;
    }

    public TModelDetail save_tModel(Save_tModel body) throws UDDIException {
        TModelDetail detail = new TModelDetail();
        for (Iterator it = Store.each(body.getTModelArrayList()); it.hasNext(); ) {
            TModel tModel = (TModel) it.next();
            if (Store.isMissing(tModel.getTModelKey())) {
                try {
                    tModel.setTModelKey(Store.newKey(KEY_PREFIX));
                } catch (InvalidParameterException e) {
                    throw new UDDIException(e);
                }
            }
            tModels.put(tModel.getTModelKey(), tModel);
            detail.addTModel(tModel);
        }
        return detail;
    }

    /**
     * The services of a deleted business and their bindings are deleted with it.
     */
    public void delete_business(Delete_business body) throws UDDIException {
        for (Iterator it = Store.each(body.getBusinessKeyArrayList()); it.hasNext(); ) {
            String key = (String) it.next();
            business(key);
            businesses.remove(key);
            for (Iterator s = services.values().iterator(); s.hasNext(); ) {
                BusinessService service = (BusinessService) s.next();
                if (key.equals(service.getBusinessKey())) {
                    deleteBindings(service.getServiceKey());
                    s.remove();
                }
            }
        }
    }

    /**
     * A deleted service leaves the list of its business, and its bindings are deleted with it.
     */
    public void delete_service(Delete_service body) throws UDDIException {
        for (Iterator it = Store.each(body.getServiceKeyArrayList()); it.hasNext(); ) {
            BusinessService service = (BusinessService) get(services, (String) it.next());
            unlist(business(service.getBusinessKey()).getBusinessServiceArrayList(), service);
            deleteBindings(service.getServiceKey());
            services.remove(service.getServiceKey());
        }
    }

    /**
     * A deleted binding leaves the list of its service.
     */
    public void delete_binding(Delete_binding body) throws UDDIException {
        for (Iterator it = Store.each(body.getBindingKeyArrayList()); it.hasNext(); ) {
            BindingTemplate binding = (BindingTemplate) get(bindings, (String) it.next());
            unlist(((BusinessService) get(services, binding.getServiceKey())).getBindingTemplateArrayList(), binding);
            bindings.remove(binding.getBindingKey());
        }
    }

    /**
     * A deleted tModel is kept, marked deleted, as UDDI wants it.
     */
    public void delete_tModel(Delete_tModel body) throws UDDIException {
        for (Iterator it = Store.each(body.getTModelKeyArrayList()); it.hasNext(); ) {
            ((TModel) get(tModels, (String) it.next())).setDeleted(Boolean.TRUE);
        }
    }

    public void add_publisherAssertions(Add_publisherAssertions body) throws UDDIException {
        for (Iterator it = Store.each(body.getPublisherAssertionArrayList()); it.hasNext(); ) {
            PublisherAssertion assertion = (PublisherAssertion) it.next();
            business(assertion.getFromKey());
            business(assertion.getToKey());
            assertions.add(assertion);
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

    public void delete_publisherAssertions(Delete_publisherAssertions body) throws UDDIException {
        for (Iterator it = Store.each(body.getPublisherAssertionArrayList()); it.hasNext(); ) {
            PublisherAssertion assertion = (PublisherAssertion) it.next();
            if (!assertions.remove(assertion)) {
                throw new UDDIException(30000, "no such publisher assertion: " + assertion.getFromKey() + " to " + assertion.getToKey());
            }
        }
    }

    public PublisherAssertions get_publisherAssertions(Get_publisherAssertions body) throws UDDIException {
        PublisherAssertions result = new PublisherAssertions();
        for (Iterator it = assertions.iterator(); it.hasNext(); ) {
            result.addPublisherAssertion((PublisherAssertion) it.next());
        }
        return result;
    }

    /**
     * Every assertion kept is reported complete, since both ends are owned by the one publisher
     * of the stand-in.
     */
    public AssertionStatusReport get_assertionStatusReport(Get_assertionStatusReport body) throws UDDIException {
        // The completion status the request may ask for is ignored here, so every kept assertion
        // is returned as complete. A UDDI registry filters the report by the status asked.
        AssertionStatusReport report = new AssertionStatusReport();
        try {
            for (Iterator it = assertions.iterator(); it.hasNext(); ) {
                PublisherAssertion a = (PublisherAssertion) it.next();
                report.addAssertionStatusItem(new AssertionStatusItem(a.getFromKey(), a.getToKey(), a.getKeyedReference(),
                        new KeysOwned(a.getFromKey(), a.getToKey()), CompletionStatus.status_complete));
            }
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
        return report;
    }

    /**
     * This stub lists every business and tModel in its tables, including tModels marked deleted,
     * and it ignores the request's infoSelection. A UDDI registry lists only the publisher's own
     * entities and uses infoSelection to choose between hidden, visible or all of them.
     */
    public RegisteredInfo get_registeredInfo(Get_registeredInfo body) throws UDDIException {
        RegisteredInfo info = new RegisteredInfo();
        for (Iterator it = businesses.values().iterator(); it.hasNext(); ) {
            info.addBusinessInfo(businessInfo((BusinessEntity) it.next()));
        }
        for (Iterator it = tModels.values().iterator(); it.hasNext(); ) {
            info.addTModelInfo(tModelInfo((TModel) it.next()));
        }
        return info;
    }

    //
    // shared with the v3 inquiry, approver and custody stand-ins
    //

    /**
     * Returns the business of the key.
     * @throws UDDIException E_invalidKeyPassed for an unknown key
     */
    private BusinessEntity business(String key) throws UDDIException {
        return (BusinessEntity) get(businesses, key);
    }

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
    public static BusinessInfo businessInfo(BusinessEntity business) throws UDDIException {
        BusinessInfo info = new BusinessInfo();
        try {
            info.setBusinessKey(business.getBusinessKey());
            info.setNameArrayList(business.getNameArrayList());
            info.setDescriptionArrayList(business.getDescriptionArrayList());
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
        for (Iterator it = Store.each(business.getBusinessServiceArrayList()); it.hasNext(); ) {
            info.addServiceInfo(serviceInfo((BusinessService) it.next()));
        }
        return info;
    }

    /**
     * Returns the info of a service: its keys and names.
     */
    public static ServiceInfo serviceInfo(BusinessService service) throws UDDIException {
        try {
            return new ServiceInfo(service.getServiceKey(), service.getBusinessKey(), service.getNameArrayList());
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
    }

    /**
     * Returns the info of a tModel: its key, name and descriptions.
     */
    public static TModelInfo tModelInfo(TModel tModel) throws UDDIException {
        try {
            return new TModelInfo(tModel.getName(), tModel.getTModelKey(), tModel.getDescriptionArrayList());
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
    }

    private BusinessService saveService(BusinessService service, String businessKey) throws UDDIException {
        try {
            service.setBusinessKey(businessKey);
            if (Store.isMissing(service.getServiceKey())) {
                service.setServiceKey(Store.newKey(KEY_PREFIX));
            }
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
        for (Iterator it = Store.each(service.getBindingTemplateArrayList()); it.hasNext(); ) {
            saveBinding((BindingTemplate) it.next(), service.getServiceKey());
        }
        services.put(service.getServiceKey(), service);
        return service;
    }

    private BindingTemplate saveBinding(BindingTemplate binding, String serviceKey) throws UDDIException {
        try {
            binding.setServiceKey(serviceKey);
            if (Store.isMissing(binding.getBindingKey())) {
                binding.setBindingKey(Store.newKey(KEY_PREFIX));
            }
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
        bindings.put(binding.getBindingKey(), binding);
        return binding;
    }

    private void deleteBindings(String serviceKey) {
        for (Iterator it = bindings.values().iterator(); it.hasNext(); ) {
            if (serviceKey.equals(((BindingTemplate) it.next()).getServiceKey())) {
                it.remove();
            }
        }
    }

    /**
     * Takes the entity out of a list of its parent, which is null when the parent holds none.
     */
    private static void unlist(UDDIList list, Object entity) {
        for (Iterator it = Store.each(list); it.hasNext(); ) {
            if (it.next() == entity) {
                it.remove();
            }
        }
    }
}
