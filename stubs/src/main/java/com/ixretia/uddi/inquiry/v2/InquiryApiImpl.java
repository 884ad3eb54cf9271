/*
 * Answers v2 inquiries from the maps and assertion list the v2 publishing class keeps in the
 * shared Store, building summaries through its businessInfo, serviceInfo and tModelInfo helpers.
 * Each result carries that class's OPERATOR, and an InvalidParameterException from the result
 * structs is rethrown as UDDIException.
 */
package com.ixretia.uddi.inquiry.v2;

import com.ixretia.uddi.publishing.v2.PublishingApiImpl;
import com.ixretia.uddi.standin.Store;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.v2.Inquire;
import org.ixretia.uddi.client.v2.UDDIException;
import org.ixretia.uddi.client.v2.struct.*;

/**
 * Stands in for the registry server's in-process v2 inquiry API implementation: it reads what the
 * v2 publication stand-in kept in the shared {@link Store}. Finds return the entities whose names
 * match a name of the request (all of them when it gives none), gets return the entities of the
 * keys and reject an unknown key.
 */
public class InquiryApiImpl implements Inquire {

    private static final String OPERATOR = PublishingApiImpl.OPERATOR;

    private static final InquiryApiImpl instance = new InquiryApiImpl();

    private final Map businesses = Store.table("v2.business");
    private final Map services = Store.table("v2.service");
    private final Map bindings = Store.table("v2.binding");
    private final Map tModels = Store.table("v2.tModel");
    private final List assertions = Store.list("v2.assertions");

    /**
     * Returns the API implementation.
     * @return the implementation
     */
    public static Inquire getApiInstance() {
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
            BusinessList list = new BusinessList("2.0", OPERATOR);
            for (Iterator it = businesses.values().iterator(); it.hasNext(); ) {
                BusinessEntity business = (BusinessEntity) it.next();
                // Only the names are applied here, and for services also the business key; other
                // find criteria such as category or identifier bags and find qualifiers are not,
                // unlike a UDDI registry.
                if (matches(body.getNameArrayList(), business.getNameArrayList())) {
                    list.addBusinessInfo(PublishingApiImpl.businessInfo(business));
                }
            }
            return list;
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
    }

    /**
     * Returns the businesses a publisher assertion relates to the given one, each with the
     * relationship and its direction.
     */
    public RelatedBusinessesList find_relatedBusinesses(Find_relatedBusinesses body) throws UDDIException {
        String key = body.getBusinessKey();
        PublishingApiImpl.get(businesses, key);
        try {
            RelatedBusinessesList list = new RelatedBusinessesList(key, "2.0", OPERATOR);
            for (Iterator it = assertions.iterator(); it.hasNext(); ) {
                PublisherAssertion assertion = (PublisherAssertion) it.next();
                // Every kept assertion counts, whether or not the other business has made it too;
                // a UDDI registry reports a relationship only once both sides have asserted it.
                boolean from = key.equals(assertion.getFromKey());
                if (from || key.equals(assertion.getToKey())) {
                    BusinessEntity other = (BusinessEntity) PublishingApiImpl.get(businesses, from ? assertion.getToKey() : assertion.getFromKey());
                    KeyedReferenceArrayList references = new KeyedReferenceArrayList();
                    references.add(assertion.getKeyedReference());
                    SharedRelationshipsArrayList shared = new SharedRelationshipsArrayList();
                    shared.add(new SharedRelationships(references, from ? Direction.toKey : Direction.fromKey));
                    list.addRelatedBusinessInfo(new RelatedBusinessInfo(other.getBusinessKey(), other.getNameArrayList(), shared));
                }
            }
            return list;
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
    }

    public ServiceList find_service(Find_service body) throws UDDIException {
        try {
            ServiceList list = new ServiceList("2.0", OPERATOR);
            for (Iterator it = services.values().iterator(); it.hasNext(); ) {
                BusinessService service = (BusinessService) it.next();
                if ((Store.isMissing(body.getBusinessKey()) || body.getBusinessKey().equals(service.getBusinessKey()))
                        && matches(body.getNameArrayList(), service.getNameArrayList())) {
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
                if (body.getName() == null || Store.matches(body.getName().getValue(), tModel.getName().getValue())) {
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
