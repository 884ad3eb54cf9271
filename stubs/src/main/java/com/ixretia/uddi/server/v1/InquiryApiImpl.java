package com.ixretia.uddi.server.v1;

import com.ixretia.uddi.standin.Store;

import java.util.Iterator;
import java.util.Map;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.v1.InquireSoap;
import org.ixretia.uddi.client.v1.UDDIException;
import org.ixretia.uddi.client.v1.struct.*;

/**
 * Stands in for the registry server's in-process v1 inquiry API implementation: it reads what the
 * v1 publication stand-in kept in the shared {@link Store}. Finds return the entities whose name
 * matches the name of the request (all of them when it gives none), gets return the entities of
 * the keys and reject an unknown key.
 */
public class InquiryApiImpl implements InquireSoap {

    private static final String OPERATOR = PublishingApiImpl.OPERATOR;

    private static final InquiryApiImpl instance = new InquiryApiImpl();

    private final Map businesses = Store.table("v1.business");
    private final Map services = Store.table("v1.service");
    private final Map bindings = Store.table("v1.binding");
    private final Map tModels = Store.table("v1.tModel");

    /**
     * Returns the API implementation.
     * @return the implementation
     */
    public static InquireSoap getApiInstance() {
        return instance;
    }

    public BindingDetail find_binding(Find_binding body) throws UDDIException {
        try {
            BindingDetail detail = new BindingDetail();
            detail.setOperator(OPERATOR);
            for (Iterator it = bindings.values().iterator(); it.hasNext(); ) {
                BindingTemplate binding = (BindingTemplate) it.next();
                if (body.getServiceKey() == null || body.getServiceKey().equals(binding.getServiceKey())) {
                    detail.addBindingTemplate(binding);
                }
            }
            return detail;
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
    }

    public BusinessList find_business(Find_business body) throws UDDIException {
        try {
            BusinessList list = new BusinessList();
            list.setOperator(OPERATOR);
            for (Iterator it = businesses.values().iterator(); it.hasNext(); ) {
                BusinessEntity business = (BusinessEntity) it.next();
                if (Store.matches(body.getName(), business.getName())) {
                    list.addBusinessInfo(PublishingApiImpl.businessInfo(business));
                }
            }
            return list;
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
    }

    public ServiceList find_service(Find_service body) throws UDDIException {
        try {
            ServiceList list = new ServiceList();
            list.setOperator(OPERATOR);
            for (Iterator it = services.values().iterator(); it.hasNext(); ) {
                BusinessService service = (BusinessService) it.next();
                if ((Store.isMissing(body.getBusinessKey()) || body.getBusinessKey().equals(service.getBusinessKey()))
                        && Store.matches(body.getName(), service.getName())) {
                    list.addServiceInfo(PublishingApiImpl.serviceInfo(service));
                }
            }
            return list;
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
    }

    public TModelList find_tModel(Find_tModel body) throws UDDIException {
        try {
            TModelList list = new TModelList();
            list.setOperator(OPERATOR);
            for (Iterator it = tModels.values().iterator(); it.hasNext(); ) {
                TModel tModel = (TModel) it.next();
                if (Store.matches(body.getName(), tModel.getName())) {
                    list.addTModelInfo(PublishingApiImpl.tModelInfo(tModel));
                }
            }
            return list;
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
    }

    public BindingDetail get_bindingDetail(Get_bindingDetail body) throws UDDIException {
        try {
            BindingDetail detail = new BindingDetail();
            detail.setOperator(OPERATOR);
            for (Iterator it = Store.each(body.getBindingKeyArrayList()); it.hasNext(); ) {
                detail.addBindingTemplate((BindingTemplate) PublishingApiImpl.get(bindings, (String) it.next()));
            }
            return detail;
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
    }

    public BusinessDetail get_businessDetail(Get_businessDetail body) throws UDDIException {
        try {
            BusinessDetail detail = new BusinessDetail();
            detail.setOperator(OPERATOR);
            for (Iterator it = Store.each(body.getBusinessKeyArrayList()); it.hasNext(); ) {
                detail.addBusinessEntity((BusinessEntity) PublishingApiImpl.get(businesses, (String) it.next()));
            }
            return detail;
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
    }

    public BusinessDetailExt get_businessDetailExt(Get_businessDetailExt body) throws UDDIException {
        try {
            BusinessDetailExt detail = new BusinessDetailExt();
            detail.setOperator(OPERATOR);
            for (Iterator it = Store.each(body.getBusinessKeyArrayList()); it.hasNext(); ) {
                detail.addBusinessEntityExt(new BusinessEntityExt((BusinessEntity) PublishingApiImpl.get(businesses, (String) it.next())));
            }
            return detail;
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
    }

    public ServiceDetail get_serviceDetail(Get_serviceDetail body) throws UDDIException {
        try {
            ServiceDetail detail = new ServiceDetail();
            detail.setOperator(OPERATOR);
            for (Iterator it = Store.each(body.getServiceKeyArrayList()); it.hasNext(); ) {
                detail.addBusinessService((BusinessService) PublishingApiImpl.get(services, (String) it.next()));
            }
            return detail;
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
    }

    public TModelDetail get_tModelDetail(Get_tModelDetail body) throws UDDIException {
        try {
            TModelDetail detail = new TModelDetail();
            detail.setOperator(OPERATOR);
            for (Iterator it = Store.each(body.getTModelKeyArrayList()); it.hasNext(); ) {
                detail.addTModel((TModel) PublishingApiImpl.get(tModels, (String) it.next()));
            }
            return detail;
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
    }
}
