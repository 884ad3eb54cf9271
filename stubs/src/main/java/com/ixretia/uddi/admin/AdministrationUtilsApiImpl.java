/*
 * Runs administrative operations directly on the shared Store tables. deleteTModel removes each
 * listed v3 tModel and throws INVALID_DATA at the first unknown key, leaving the earlier ones
 * removed. replaceKey works on the v3 tables when an old v3 key is given and on the v2 ones
 * otherwise, and moves the first entity found under the old key to the new key.
 * cleanSubscriptionHistory drops subscriptions that expire before the given date, and
 * resetDiscoveryURLs gives each v3 business a single discovery URL built from its key.
 */
package com.ixretia.uddi.admin;

import com.ixretia.uddi.standin.Store;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.admin.AdministrationUtilsApi;
import org.ixretia.uddi.admin.AdministrationUtilsErrorCodes;
import org.ixretia.uddi.admin.AdministrationUtilsException;
import org.ixretia.uddi.admin.struct.CleanSubscriptionHistory;
import org.ixretia.uddi.admin.struct.DeleteTModel;
import org.ixretia.uddi.admin.struct.ReplaceKey;
import org.ixretia.uddi.admin.struct.ResetDiscoveryURLs;
import org.ixretia.uddi.client.subscription.v3.struct.Subscription;
import org.ixretia.uddi.client.v3.struct.BusinessEntity;
import org.ixretia.uddi.client.v3.struct.DiscoveryURL;
import org.ixretia.uddi.client.v3.struct.DiscoveryURLArrayList;

/**
 * Stands in for the registry server's in-process administration utilities API implementation,
 * working on what the v2 and v3 stand-ins keep in the shared {@link Store}: tModels are deleted
 * for good (not only marked deleted), an entity key is replaced by a new one (a generated one
 * when none is given), subscriptions that expired before a date are dropped, and the discovery
 * URL of each v3 business is set back to the one the registry gives it.
 */
public class AdministrationUtilsApiImpl implements AdministrationUtilsApi {

    /** the discovery URL of a business, before its key */
    static final String DISCOVERY_URL = "http://localhost/uddi/discovery?businessKey=";

    private static final AdministrationUtilsApiImpl instance = new AdministrationUtilsApiImpl();

    /**
     * Returns the API implementation.
     * @return the implementation
     */
    public static AdministrationUtilsApi getApiInstance() {
        return instance;
    }

    public void deleteTModel(DeleteTModel deleteTModel) throws AdministrationUtilsException {
        Map tModels = Store.table("v3.tModel");
        for (Iterator it = Store.each(deleteTModel.getTModelKeyArrayList()); it.hasNext(); ) {
            String key = (String) it.next();
            if (tModels.remove(key) == null) {
                throw new AdministrationUtilsException(AdministrationUtilsErrorCodes.INVALID_DATA, "unknown tModel: " + key);
            }
        }
    }

    public void replaceKey(ReplaceKey replaceKey) throws AdministrationUtilsException {
        boolean v3 = replaceKey.getUddiKeyOldV3() != null;
        String old = v3 ? replaceKey.getUddiKeyOldV3() : replaceKey.getUddiKeyOldV2();
        String key = v3 ? replaceKey.getUddiKeyNewV3() : replaceKey.getUddiKeyNewV2();
        if (Store.isMissing(key)) {
            key = Store.newKey(v3 ? "uddi:standin:" : "");
        }
        String[] tables = {"business", "service", "binding", "tModel"};
        try {
            for (int i = 0; i < tables.length; i++) {
                Map table = Store.table((v3 ? "v3." : "v2.") + tables[i]);
                Object entity = table.remove(old);
                if (entity != null) {
                    setKey(entity, key);
                    table.put(key, entity);
                    return;
                }
            }
        } catch (InvalidParameterException e) {
            throw new AdministrationUtilsException(e);
        }
        throw new AdministrationUtilsException(AdministrationUtilsErrorCodes.INVALID_DATA, "unknown key: " + old);
    }

    public void cleanSubscriptionHistory(CleanSubscriptionHistory cleanSubscriptionHistory) throws AdministrationUtilsException {
        Date olderThan = cleanSubscriptionHistory.getOlderThan();
        for (Iterator it = Store.table("v3.subscription").values().iterator(); it.hasNext(); ) {
            Date expiresAfter = ((Subscription) it.next()).getExpiresAfter();
            if (expiresAfter != null && olderThan != null && expiresAfter.before(olderThan)) {
                it.remove();
            }
        }
    }

    public void resetDiscoveryURLs(ResetDiscoveryURLs resetDiscoveryURLs) throws AdministrationUtilsException {
        try {
            for (Iterator it = Store.table("v3.business").values().iterator(); it.hasNext(); ) {
                BusinessEntity business = (BusinessEntity) it.next();
                DiscoveryURLArrayList urls = new DiscoveryURLArrayList();
                urls.add(new DiscoveryURL(DISCOVERY_URL + business.getBusinessKey(), "businessEntity"));
                business.setDiscoveryURLArrayList(urls);
            }
        } catch (InvalidParameterException e) {
            throw new AdministrationUtilsException(e);
        }
    }

    private static void setKey(Object entity, String key) throws InvalidParameterException {
        if (entity instanceof BusinessEntity) {
            ((BusinessEntity) entity).setBusinessKey(key);
        } else if (entity instanceof org.ixretia.uddi.client.v3.struct.BusinessService) {
            ((org.ixretia.uddi.client.v3.struct.BusinessService) entity).setServiceKey(key);
        } else if (entity instanceof org.ixretia.uddi.client.v3.struct.BindingTemplate) {
            ((org.ixretia.uddi.client.v3.struct.BindingTemplate) entity).setBindingKey(key);
        } else if (entity instanceof org.ixretia.uddi.client.v3.struct.TModel) {
            ((org.ixretia.uddi.client.v3.struct.TModel) entity).setTModelKey(key);
        } else if (entity instanceof org.ixretia.uddi.client.v2.struct.BusinessEntity) {
            ((org.ixretia.uddi.client.v2.struct.BusinessEntity) entity).setBusinessKey(key);
        } else if (entity instanceof org.ixretia.uddi.client.v2.struct.BusinessService) {
            ((org.ixretia.uddi.client.v2.struct.BusinessService) entity).setServiceKey(key);
        } else if (entity instanceof org.ixretia.uddi.client.v2.struct.BindingTemplate) {
            ((org.ixretia.uddi.client.v2.struct.BindingTemplate) entity).setBindingKey(key);
        } else {
            ((org.ixretia.uddi.client.v2.struct.TModel) entity).setTModelKey(key);
        }
    }
}
