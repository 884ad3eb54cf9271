package com.ixretia.uddi.taxonomy.v3;

import com.ixretia.uddi.standin.Store;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.garnetor.wasp.types.RequestMessageAttachment;
import org.garnetor.wasp.types.ResponseMessageAttachment;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.taxonomy.v3.TaxonomyApi;
import org.ixretia.uddi.client.taxonomy.v3.struct.Delete_taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.Download_taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.Find_taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.Get_taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.Save_taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyDetail;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfo;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyList;
import org.ixretia.uddi.client.taxonomy.v3.struct.Upload_taxonomy;
import org.ixretia.uddi.client.v3.UDDIException;
import org.ixretia.uddi.client.v3.struct.DispositionReport;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Stands in for the registry server's in-process taxonomy API implementation, which both the v3
 * and the v3.1 taxonomy stubs name: taxonomies are kept in the shared {@link Store} by the key of
 * their tModel (a missing key gets a generated one), as given, so a v3.1 taxonomy comes back as
 * one. Finds match the tModel names; a taxonomy is downloaded as its XML document, and an
 * uploaded document is read as a v3.1 taxonomy when its root element is in the v3.1 namespace,
 * else as a v3 one, and saved the same way.
 */
public class TaxonomyApiImpl implements TaxonomyApi {

    /** errno of a taxonomy that is not kept */
    static final int E_INVALID_KEY_PASSED = 10210;

    /** errno of an uploaded document that cannot be read */
    static final int E_FATAL_ERROR = 10500;

    /** namespace of a v3.1 taxonomy document */
    static final String V31_NS = "http://ixretia.com/uddi/taxonomy/v3/5.5";

    private static final TaxonomyApiImpl instance = new TaxonomyApiImpl();

    /** tModelKey to taxonomy */
    private final Map taxonomies = Store.table("taxonomy");

    /**
     * Returns the API implementation.
     * @return the implementation
     */
    public static TaxonomyApi getApiInstance() {
        return instance;
    }

    public TaxonomyList find_taxonomy(Find_taxonomy find_taxonomy) throws UDDIException {
        TaxonomyList list = new TaxonomyList();
        try {
            for (Iterator it = taxonomies.values().iterator(); it.hasNext(); ) {
                Taxonomy taxonomy = (Taxonomy) it.next();
                TModel tModel = taxonomy.getTModel();
                if (find_taxonomy.getName() == null || Store.matches(find_taxonomy.getName().getValue(), tModel.getName().getValue())) {
                    TaxonomyInfo info = new TaxonomyInfo();
                    info.setTModelKey(tModel.getTModelKey());
                    info.setName(tModel.getName());
                    if (taxonomy.getCategorizationArrayList() != null) {
                        info.setCategorizationArrayList(taxonomy.getCategorizationArrayList());
                    }
                    if (taxonomy.getCompatibilityArrayList() != null) {
                        info.setCompatibilityArrayList(taxonomy.getCompatibilityArrayList());
                    }
                    info.setCheck(Boolean.TRUE.equals(taxonomy.getCheck()));
                    info.setUnvalidatable(taxonomy.getUnvalidatable());
                    list.addTaxonomyInfo(info);
                }
            }
        } catch (InvalidParameterException e) {
            throw new UDDIException(e);
        }
        return list;
    }

    public TaxonomyDetail get_taxonomy(Get_taxonomy get_taxonomy) throws UDDIException {
        TaxonomyDetail detail = new TaxonomyDetail();
        for (Iterator it = Store.each(get_taxonomy.getTModelKeyArrayList()); it.hasNext(); ) {
            detail.addTaxonomy(taxonomy((String) it.next()));
        }
        return detail;
    }

    public TaxonomyDetail save_taxonomy(Save_taxonomy save_taxonomy) throws UDDIException {
        TaxonomyDetail detail = new TaxonomyDetail();
        for (Iterator it = Store.each(save_taxonomy.getTaxonomyArrayList()); it.hasNext(); ) {
            Taxonomy taxonomy = (Taxonomy) it.next();
            TModel tModel = taxonomy.getTModel();
            if (Store.isMissing(tModel.getTModelKey())) {
                try {
                    tModel.setTModelKey(Store.newKey("uddi:standin:"));
                } catch (InvalidParameterException e) {
                    throw new UDDIException(e);
                }
            }
            taxonomies.put(tModel.getTModelKey(), taxonomy);
            detail.addTaxonomy(taxonomy);
        }
        return detail;
    }

    public DispositionReport delete_taxonomy(Delete_taxonomy delete_taxonomy) throws UDDIException {
        for (Iterator it = Store.each(delete_taxonomy.getTModelKeyArrayList()); it.hasNext(); ) {
            taxonomy((String) it.next());
        }
        for (Iterator it = Store.each(delete_taxonomy.getTModelKeyArrayList()); it.hasNext(); ) {
            taxonomies.remove(it.next());
        }
        return DispositionReport.DISPOSITION_REPORT_SUCCESS;
    }

    /**
     * Returns the XML document of the taxonomy.
     */
    public ResponseMessageAttachment download_taxonomy(Download_taxonomy download_taxonomy) throws UDDIException {
        Taxonomy taxonomy = taxonomy(download_taxonomy.getTModelKey());
        try {
            ResponseMessageAttachment attachment = new ResponseMessageAttachment();
            attachment.setContentType("text/xml");
            attachment.setData(new ByteArrayInputStream(taxonomy.toXML().getBytes("UTF-8")));
            return attachment;
        } catch (IOException e) {
            throw new UDDIException(e);
        }
    }

    /**
     * Reads the taxonomy document and saves the taxonomy.
     */
    public void upload_taxonomy(Upload_taxonomy upload_taxonomy, RequestMessageAttachment taxonomy) throws UDDIException {
        Save_taxonomy save = new Save_taxonomy();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element document = factory.newDocumentBuilder().parse(new InputSource(new InputStreamReader(taxonomy.getData(), "UTF-8"))).getDocumentElement();
            save.addTaxonomy(V31_NS.equals(document.getNamespaceURI())
                    ? org.ixretia.uddi.client.taxonomy.v31.struct.Taxonomy.fromXML(document) : Taxonomy.fromXML(document));
        } catch (Exception e) {
            throw new UDDIException(E_FATAL_ERROR, "the taxonomy document cannot be read: " + e.getMessage());
        }
        save_taxonomy(save);
    }

    /**
     * Returns the taxonomy of the key.
     * @throws UDDIException E_invalidKeyPassed for an unknown key
     */
    private Taxonomy taxonomy(String key) throws UDDIException {
        Taxonomy taxonomy = key == null ? null : (Taxonomy) taxonomies.get(key);
        if (taxonomy == null) {
            throw new UDDIException(E_INVALID_KEY_PASSED, "unknown taxonomy: " + key);
        }
        return taxonomy;
    }
}
