package org.ixretia.uddi.admin;

import org.ixretia.uddi.admin.struct.CleanSubscriptionHistory;
import org.ixretia.uddi.admin.struct.DeleteTModel;
import org.ixretia.uddi.admin.struct.ReplaceKey;
import org.ixretia.uddi.admin.struct.ResetDiscoveryURLs;

/**
 * Maintenance operations.
 */
public interface AdministrationUtilsApi {

    /**
     * Deletes tModels.
     */
    public void deleteTModel(DeleteTModel deleteTModel)
            throws AdministrationUtilsException;
    
    /**
     * Replaces a UDDI key.
     */
    public void replaceKey(ReplaceKey replaceKey)
            throws AdministrationUtilsException;

    /**
     * Removes old subscription history.
     */
    public void cleanSubscriptionHistory(CleanSubscriptionHistory cleanSubscriptionHistory)
            throws AdministrationUtilsException;

    /**
     * Resets discovery URLs.
     */
    public void resetDiscoveryURLs(ResetDiscoveryURLs resetDiscoveryURLs)
            throws AdministrationUtilsException;
    
}
