package org.ixretia.uddi.client.taxonomy.v3;

import org.garnetor.wasp.types.RequestMessageAttachment;
import org.garnetor.wasp.types.ResponseMessageAttachment;
import org.ixretia.uddi.client.taxonomy.v3.struct.Delete_taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.Download_taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.Find_taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.Get_taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.Save_taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyDetail;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyList;
import org.ixretia.uddi.client.taxonomy.v3.struct.Upload_taxonomy;
import org.ixretia.uddi.client.v3.UDDIException;
import org.ixretia.uddi.client.v3.struct.DispositionReport;

/**
 * This interface represents UDDI v3 Taxonomy API.
 */
public interface TaxonomyApi {
    /**
     * Method for <find_taxonomy> UDDI API message.
     * @param find_taxonomy Data object with the search criteria
     * @throws org.ixretia.uddi.client.v3.UDDIException Exception for UDDI errors
     * @return Taxonomy list data object.
     */
    public TaxonomyList find_taxonomy(Find_taxonomy find_taxonomy) throws UDDIException;

    /**
     * Method for <get_taxonomy> UDDI API message.
     * @param get_taxonomy Data object identifying the taxonomy to get
     * @throws org.ixretia.uddi.client.v3.UDDIException Exception for UDDI errors
     * @return Taxonomy data object.
     */
    public TaxonomyDetail get_taxonomy(Get_taxonomy get_taxonomy) throws UDDIException;

    /**
     * Method for <save_taxonomy> UDDI API message.
     * @param save_taxonomy Data object to save in Taxonomy document in UDDI
     * @throws org.ixretia.uddi.client.v3.UDDIException Exception for UDDI errors
     * @return Taxonomy data object.
     */
    public TaxonomyDetail save_taxonomy(Save_taxonomy save_taxonomy) throws UDDIException;

    /**
     * Method for <delete_taxonomy> UDDI API message.
     * @param delete_taxonomy Data object to delete taxonomy in UDDI.
     * @throws org.ixretia.uddi.client.v3.UDDIException Exception for UDDI errors
     * @return Disposition report.
     */
    public DispositionReport delete_taxonomy(Delete_taxonomy delete_taxonomy) throws UDDIException;

    /**
     * Method for <download_taxonomy> UDDI API message.
     * @param download_taxonomy Data object containing UDDI key to taxonomy.
     * @throws org.ixretia.uddi.client.v3.UDDIException Exception for UDDI errors
     * @return Taxonomy document.
     */
    public ResponseMessageAttachment download_taxonomy(Download_taxonomy download_taxonomy) throws UDDIException;

    /**
     * Method for <upload_taxonomy> UDDI API message.
     * @param upload_taxonomy Data object containing UDDI key to taxonomy.
     * @param taxonomy Taxonomy document which to upload
     * @throws org.ixretia.uddi.client.v3.UDDIException Exception for UDDI errors
     */
    public void upload_taxonomy(Upload_taxonomy upload_taxonomy, RequestMessageAttachment taxonomy) throws UDDIException;
    
}
