/*
 * Every method works on one shared store table keyed by subscription key, and a delete first looks
 * up each key, so one unknown key fails the call with E_invalidKeyPassed and removes none.
 */
package com.ixretia.uddi.subscription.v3;

import com.ixretia.uddi.standin.Store;

import java.util.Iterator;
import java.util.Map;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.subscription.v3.UDDI_Subscription_PortType;
import org.ixretia.uddi.client.subscription.v3.struct.Delete_subscription;
import org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptionResults;
import org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptions;
import org.ixretia.uddi.client.subscription.v3.struct.Save_subscription;
import org.ixretia.uddi.client.subscription.v3.struct.Subscription;
import org.ixretia.uddi.client.subscription.v3.struct.SubscriptionFilter;
import org.ixretia.uddi.client.subscription.v3.struct.SubscriptionResultsList;
import org.ixretia.uddi.client.subscription.v3.struct.Subscriptions;
import org.ixretia.uddi.client.v3.UDDIException;
import org.ixretia.uddi.client.v3.UDDI_Inquiry_PortType;
import org.ixretia.uddi.client.v3.struct.DispositionReport;

/**
 * Stands in for the registry server's in-process v3 subscription API implementation:
 * subscriptions are kept in the shared {@link Store} (a missing key gets a generated one), and
 * the results of a subscription are the answer of the v3 inquiry stand-in to the query of its
 * filter, for the coverage period asked; the assertion status report filter is answered by the v3
 * publication stand-in.
 */
public class SubscriptionApiImpl implements UDDI_Subscription_PortType {

    /** errno of a subscription key that is not known */
    static final int E_INVALID_KEY_PASSED = 10210;

    private static final SubscriptionApiImpl instance = new SubscriptionApiImpl();

    /** subscription key to subscription */
    private final Map subscriptions = Store.table("v3.subscription");

    /**
     * Returns the API implementation.
     * @return the implementation
     */
    public static UDDI_Subscription_PortType getApiInstance() {
        return instance;
    }

    public DispositionReport delete_subscription(Delete_subscription delete_subscription) throws UDDIException {
        for (Iterator it = Store.each(delete_subscription.getSubscriptionKeyArrayList()); it.hasNext(); ) {
            subscription((String) it.next());
        }
        for (Iterator it = Store.each(delete_subscription.getSubscriptionKeyArrayList()); it.hasNext(); ) {
            subscriptions.remove(it.next());
        }
        return DispositionReport.DISPOSITION_REPORT_SUCCESS;
    }

    public SubscriptionResultsList get_subscriptionResults(Get_subscriptionResults get_subscriptionResults) throws UDDIException {
        Subscription subscription = subscription(get_subscriptionResults.getSubscriptionKey());
        SubscriptionFilter filter = subscription.getSubscriptionFilter();
        UDDI_Inquiry_PortType inquiry = com.ixretia.uddi.inquiry.v3.InquiryApiImpl.getApiInstance();
        SubscriptionResultsList results = new SubscriptionResultsList();
        try {
            // The coverage period is only echoed back. The results are the filter's full current
            // answer, whereas UDDI v3 returns only the entities that changed within that period.
            results.setCoveragePeriod(get_subscriptionResults.getCoveragePeriod());
            results.setSubscription(subscription);
            if (filter.getFind_business() != null) {
                results.setBusinessList(inquiry.find_business(filter.getFind_business()));
            } else if (filter.getFind_service() != null) {
                results.setServiceList(inquiry.find_service(filter.getFind_service()));
            } else if (filter.getFind_binding() != null) {
                results.setBindingDetail(inquiry.find_binding(filter.getFind_binding()));
            } else if (filter.getFind_tModel() != null) {
                results.setTModelList(inquiry.find_tModel(filter.getFind_tModel()));
            } else if (filter.getFind_relatedBusinesses() != null) {
                results.setRelatedBusinessesList(inquiry.find_relatedBusinesses(filter.getFind_relatedBusinesses()));
            } else if (filter.getGet_businessDetail() != null) {
                results.setBusinessDetail(inquiry.get_businessDetail(filter.getGet_businessDetail()));
            } else if (filter.getGet_serviceDetail() != null) {
                results.setServiceDetail(inquiry.get_serviceDetail(filter.getGet_serviceDetail()));
            } else if (filter.getGet_bindingDetail() != null) {
                results.setBindingDetail(inquiry.get_bindingDetail(filter.getGet_bindingDetail()));
            } else if (filter.getGet_tModelDetail() != null) {
                results.setTModelDetail(inquiry.get_tModelDetail(filter.getGet_tModelDetail()));
            } else {
                results.setAssertionStatusItemArrayList(com.ixretia.uddi.publishing.v3.PublishingApiImpl.getApiInstance()
                        .get_assertionStatusReport(filter.getGet_assertionStatusReport()).getAssertionStatusItemArrayList());
            }
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
        return results;
    }

    public Subscriptions get_subscriptions(Get_subscriptions get_subscriptions) throws UDDIException {
        Subscriptions result = new Subscriptions();
        // Every kept subscription is returned whatever the authInfo, whereas UDDI v3 returns only
        // the subscriptions of the calling subscriber.
        for (Iterator it = subscriptions.values().iterator(); it.hasNext(); ) {
            result.addSubscription((Subscription) it.next());
        }
        return result;
    }

    public Subscriptions save_subscription(Save_subscription save_subscription) throws UDDIException {
        Subscriptions result = new Subscriptions();
        for (Iterator it = Store.each(save_subscription.getSubscriptionArrayList()); it.hasNext(); ) {
            Subscription subscription = (Subscription) it.next();
            if (Store.isMissing(subscription.getSubscriptionKey())) {
                try {
                    subscription.setSubscriptionKey(Store.newKey("uddi:standin:subscription:"));
                } catch (InvalidParameterException e) {
                    throw new UDDIException(e);
                }
            }
            subscriptions.put(subscription.getSubscriptionKey(), subscription);
            result.addSubscription(subscription);
        }
        return result;
    }

    /**
     * Returns the subscription of the key.
     * @throws UDDIException E_invalidKeyPassed for an unknown key
     */
    private Subscription subscription(String key) throws UDDIException {
        Subscription subscription = key == null ? null : (Subscription) subscriptions.get(key);
        if (subscription == null) {
            throw new UDDIException(E_INVALID_KEY_PASSED, "unknown subscription: " + key);
        }
        return subscription;
    }
}
