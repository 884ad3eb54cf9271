/*
 * Answers v3 inquiries from the maps and assertion list the v3 publishing class keeps in the
 * shared Store, building summaries and looking up keys through that class.
 */
package com.ixretia.uddi.inquiry.v3;

import com.ixretia.uddi.publishing.v3.PublishingApiImpl;
import com.ixretia.uddi.standin.Store;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.v3.UDDIException;
import org.ixretia.uddi.client.v3.UDDI_Inquiry_PortType;
import org.ixretia.uddi.client.v3.struct.*;

/**
 * Stands in for the registry server's in-process v3 inquiry API implementation: it reads what the
 * v3 publication stand-in kept in the shared {@link Store}. Finds return the entities whose names
 * match a name of the request (all of them when it gives none), gets return the entities of the
 * keys and reject an unknown key.
 */
public class InquiryApiImpl implements UDDI_Inquiry_PortType {

    private static final InquiryApiImpl instance = new InquiryApiImpl();

    private final Map businesses = Store.table("v3.business");
    private final Map services = Store.table("v3.service");
    private final Map bindings = Store.table("v3.binding");
    private final Map tModels = Store.table("v3.tModel");
    private final List assertions = Store.list("v3.assertions");

    /**
     * Returns the API implementation.
     * @return the implementation
     */
    public static UDDI_Inquiry_PortType getApiInstance() {
        return instance;
    }

    public BusinessList find_business(Find_business body) throws UDDIException {
        BusinessList list = new BusinessList();
        for (Iterator it = businesses.values().iterator(); it.hasNext(); ) {
            BusinessEntity business = (BusinessEntity) it.next();
            // Only the names are applied here, and for services also the business key; other find
            // criteria such as category or identifier bags and find qualifiers are not, unlike a
            // UDDI registry.
            if (matches(body.getNameArrayList(), business.getNameArrayList())) {
                list.addBusinessInfo(PublishingApiImpl.businessInfo(business));
            }
        }
        return list;
    }

    public ServiceList find_service(Find_service body) throws UDDIException {
        ServiceList list = new ServiceList();
        for (Iterator it = services.values().iterator(); it.hasNext(); ) {
            BusinessService service = (BusinessService) it.next();
            if ((body.getBusinessKey() == null || body.getBusinessKey().equals(service.getBusinessKey()))
                    && matches(body.getNameArrayList(), service.getNameArrayList())) {
                list.addServiceInfo(PublishingApiImpl.serviceInfo(service));
            }
        }
        return list;
    }

    public BindingDetail find_binding(Find_binding body) throws UDDIException {
        BindingDetail detail = new BindingDetail();
        for (Iterator it = bindings.values().iterator(); it.hasNext(); ) {
            BindingTemplate binding = (BindingTemplate) it.next();
            if (body.getServiceKey() == null || body.getServiceKey().equals(binding.getServiceKey())) {
                detail.addBindingTemplate(binding);
            }
        }
        return detail;
    }

    /**
     * Deleted tModels are not found, as UDDI wants it.
     */
    public TModelList find_tModel(Find_tModel body) throws UDDIException {
        TModelList list = new TModelList();
        for (Iterator it = tModels.values().iterator(); it.hasNext(); ) {
            TModel tModel = (TModel) it.next();
            if (!Boolean.TRUE.equals(tModel.getDeleted())
                    && (body.getName() == null || Store.matches(body.getName().getValue(), tModel.getName().getValue()))) {
                list.addTModelInfo(PublishingApiImpl.tModelInfo(tModel));
            }
        }
        return list;
    }

    public BusinessDetail get_businessDetail(Get_businessDetail body) throws UDDIException {
        BusinessDetail detail = new BusinessDetail();
        for (Iterator it = Store.each(body.getBusinessKeyArrayList()); it.hasNext(); ) {
            detail.addBusinessEntity((BusinessEntity) PublishingApiImpl.get(businesses, (String) it.next()));
        }
        return detail;
    }

    public ServiceDetail get_serviceDetail(Get_serviceDetail body) throws UDDIException {
        ServiceDetail detail = new ServiceDetail();
        for (Iterator it = Store.each(body.getServiceKeyArrayList()); it.hasNext(); ) {
            detail.addBusinessService((BusinessService) PublishingApiImpl.get(services, (String) it.next()));
        }
        return detail;
    }

    public BindingDetail get_bindingDetail(Get_bindingDetail body) throws UDDIException {
        BindingDetail detail = new BindingDetail();
        for (Iterator it = Store.each(body.getBindingKeyArrayList()); it.hasNext(); ) {
            detail.addBindingTemplate((BindingTemplate) PublishingApiImpl.get(bindings, (String) it.next()));
        }
        return detail;
    }

    public TModelDetail get_tModelDetail(Get_tModelDetail body) throws UDDIException {
        TModelDetail detail = new TModelDetail();
        for (Iterator it = Store.each(body.getTModelKeyArrayList()); it.hasNext(); ) {
            detail.addTModel((TModel) PublishingApiImpl.get(tModels, (String) it.next()));
        }
        return detail;
    }

    /**
     * Returns the businesses a publisher assertion relates to the given one, each with the
     * relationship and its direction.
     */
    public RelatedBusinessesList find_relatedBusinesses(Find_relatedBusinesses body) throws UDDIException {
        String key = body.getBusinessKey();
        PublishingApiImpl.get(businesses, key);
        try {
            RelatedBusinessesList list = new RelatedBusinessesList(key);
            for (Iterator it = assertions.iterator(); it.hasNext(); ) {
                PublisherAssertion assertion = (PublisherAssertion) it.next();
                // Every kept assertion counts, even one the other business has not made too; UDDI
                // reports a relationship only once both sides have asserted it.
                boolean from = key.equals(assertion.getFromKey());
                if (from || key.equals(assertion.getToKey())) {
                    BusinessEntity other = (BusinessEntity) PublishingApiImpl.get(businesses, from ? assertion.getToKey() : assertion.getFromKey());
                    SharedRelationships shared = new SharedRelationships(new KeyedReferenceArrayList(assertion.getKeyedReference()),
                            from ? Direction.toKey : Direction.fromKey);
                    list.addRelatedBusinessInfo(new RelatedBusinessInfo(other.getBusinessKey(), other.getNameArrayList(),
                            new SharedRelationshipsArrayList(shared)));
                }
            }
            return list;
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
    }

    public OperationalInfos get_operationalInfo(Get_operationalInfo body) throws UDDIException {
        OperationalInfos infos = new OperationalInfos();
        try {
            for (Iterator it = Store.each(body.getEntityKeyArrayList()); it.hasNext(); ) {
                String key = (String) it.next();
                if (!businesses.containsKey(key) && !services.containsKey(key) && !tModels.containsKey(key)) {
                    PublishingApiImpl.get(bindings, key);
                }
                // Only the key is filled in; a UDDI registry also reports the creation and
                // modification times, the node and the owner.
                infos.addOperationalInfo(new OperationalInfo(key));
            }
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
        return infos;
    }

    /**
     * Tells whether one of the names matches one of the patterns, or there is no pattern.
     */
    private static boolean matches(NameArrayList patterns, NameArrayList names) {
        if (patterns == null || patterns.isEmpty()) {
            return true;
        }
        for (Iterator p = patterns.iterator(); p.hasNext(); ) {
            String pattern = ((Name) p.next()).getValue();
            for (Iterator n = Store.each(names); n.hasNext(); ) {
                if (Store.matches(pattern, ((Name) n.next()).getValue())) {
                    return true;
                }
            }
        }
        return false;
    }
}
