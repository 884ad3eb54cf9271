package com.ixretia.uddi.server.v1;

import com.ixretia.uddi.standin.Store;

import java.util.Iterator;
import java.util.Map;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.v1.PublishSoap;
import org.ixretia.uddi.client.v1.UDDIException;
import org.ixretia.uddi.client.v1.struct.*;

/**
 * Stands in for the registry server's in-process v1 publication API implementation: saves keep
 * the entities in the shared {@link Store} (a missing key gets a generated UUID key, and the
 * services and bindings an entity holds are kept too; a service or binding saved on its own is
 * listed in its business or service), deletes remove them with what they hold, and auth tokens
 * are issued and discarded.
 */
public class PublishingApiImpl implements PublishSoap {

    /** errno of a key that matches no entity */
    static final int E_INVALID_KEY_PASSED = 10210;

    /** the operator name the v1 answers carry */
    public static final String OPERATOR = "standin";

    private static final PublishingApiImpl instance = new PublishingApiImpl();

    private final Map businesses = Store.table("v1.business");
    private final Map services = Store.table("v1.service");
    private final Map bindings = Store.table("v1.binding");
    private final Map tModels = Store.table("v1.tModel");
    private final Map tokens = Store.table("v1.authToken");

    /**
     * Returns the API implementation.
     * @return the implementation
     */
    public static PublishSoap getApiInstance() {
        return instance;
    }

    public DispositionReport delete_binding(Delete_binding body) throws UDDIException {
        return delete(bindings, body.getBindingKeyArrayList());
    }

    public DispositionReport delete_business(Delete_business body) throws UDDIException {
        return delete(businesses, body.getBusinessKeyArrayList());
    }

    public DispositionReport delete_service(Delete_service body) throws UDDIException {
        return delete(services, body.getServiceKeyArrayList());
    }

    public DispositionReport delete_tModel(Delete_tModel body) throws UDDIException {
        return delete(tModels, body.getTModelKeyArrayList());
    }

    public DispositionReport discard_authToken(Discard_authToken body) throws UDDIException {
        if (tokens.remove(body.getAuthInfo()) == null) {
            throw new UDDIException(10120, "unknown auth token: " + body.getAuthInfo());
        }
        return DispositionReport.DISPOSITION_REPORT_SUCCESS;
    }

    /**
     * Unlike a real UDDI registry, this checks no credential: any userID that Store.isMissing
     * accepts gets a token. The token is kept only so that discard_authToken can reject unknown
     * tokens, and no other call here reads it.
     */
    public AuthToken get_authToken(Get_authToken body) throws UDDIException {
        if (Store.isMissing(body.getUserID())) {
            throw new UDDIException(10150, "userID is required");
        }
        try {
            AuthToken token = new AuthToken();
            token.setAuthInfo(Store.newKey("authToken:"));
            token.setOperator(OPERATOR);
            tokens.put(token.getAuthInfo(), body.getUserID());
            return token;
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
    }

    /**
     * Lists every kept business and tModel, whoever published it and without reading the request's
     * auth token, while the UDDI get_registeredInfo call lists only the entities of the publisher
     * the token belongs to.
     */
    public RegisteredInfo get_registeredInfo(Get_registeredInfo body) throws UDDIException {
        try {
            RegisteredInfo info = new RegisteredInfo();
            info.setOperator(OPERATOR);
            for (Iterator it = businesses.values().iterator(); it.hasNext(); ) {
                info.addBusinessInfo(businessInfo((BusinessEntity) it.next()));
            }
            for (Iterator it = tModels.values().iterator(); it.hasNext(); ) {
                info.addTModelInfo(tModelInfo((TModel) it.next()));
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
                unlist(bindings.get(binding.getBindingKey()));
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
                unlist(services.get(service.getServiceKey()));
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

    /**
     * A categorization is valid when its tModel is kept; any value is allowed.
     */
    public DispositionReport validate_categorization(Validate_categorization body) throws UDDIException {
        get(tModels, body.getTModelKey());
        return DispositionReport.DISPOSITION_REPORT_SUCCESS;
    }

    //
    // shared with the v1 inquiry stand-in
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
     * Returns the info of a business: its key, name and services.
     */
    public static BusinessInfo businessInfo(BusinessEntity business) throws InvalidParameterException {
        BusinessInfo info = new BusinessInfo();
        info.setBusinessKey(business.getBusinessKey());
        info.setName(business.getName());
        for (Iterator it = Store.each(business.getBusinessServiceArrayList()); it.hasNext(); ) {
            info.addServiceInfo(serviceInfo((BusinessService) it.next()));
        }
        return info;
    }

    /**
     * Returns the info of a service: its keys and name.
     */
    public static ServiceInfo serviceInfo(BusinessService service) throws InvalidParameterException {
        ServiceInfo info = new ServiceInfo();
        info.setServiceKey(service.getServiceKey());
        info.setBusinessKey(service.getBusinessKey());
        info.setName(service.getName());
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

    private DispositionReport delete(Map table, StringArrayList keys) throws UDDIException {
        for (Iterator it = Store.each(keys); it.hasNext(); ) {
            String key = (String) it.next();
            get(table, key);
            removed(table.remove(key));
        }
        return DispositionReport.DISPOSITION_REPORT_SUCCESS;
    }

    /**
     * Takes a removed entity out of its parent's list and removes the services and bindings it
     * holds from the tables. The parent is looked up in its table, so the children of an entity
     * already removed leave its list as it is.
     */
    private void removed(Object entity) {
        unlist(entity);
        if (entity instanceof BusinessEntity) {
            for (Iterator it = Store.each(((BusinessEntity) entity).getBusinessServiceArrayList()); it.hasNext(); ) {
                removed(services.remove(((BusinessService) it.next()).getServiceKey()));
            }
        } else if (entity instanceof BusinessService) {
            for (Iterator it = Store.each(((BusinessService) entity).getBindingTemplateArrayList()); it.hasNext(); ) {
                removed(bindings.remove(((BindingTemplate) it.next()).getBindingKey()));
            }
        }
    }

    /**
     * Takes a kept service out of its business's list, or a kept binding out of its service's
     * list; does nothing for null or another entity.
     */
    private void unlist(Object entity) {
        if (entity instanceof BusinessService) {
            BusinessEntity business = (BusinessEntity) businesses.get(((BusinessService) entity).getBusinessKey());
            if (business != null && business.getBusinessServiceArrayList() != null) {
                business.getBusinessServiceArrayList().remove(entity);
            }
        } else if (entity instanceof BindingTemplate) {
            BusinessService service = (BusinessService) services.get(((BindingTemplate) entity).getServiceKey());
            if (service != null && service.getBindingTemplateArrayList() != null) {
                service.getBindingTemplateArrayList().remove(entity);
            }
        }
    }
}
