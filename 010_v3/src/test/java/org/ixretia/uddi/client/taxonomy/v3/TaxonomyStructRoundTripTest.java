/*
 * Writes taxonomy structures with toXML, reads them back with each class's static fromXML and
 * asserts equality: find, get and save requests, a taxonomy detail, and standalone categories and
 * categorization bags. The shared taxonomy() builder gives the save request and the detail a
 * populated taxonomy with a two-level category tree under its validation. Some checks also search
 * the written text for an attribute or for the namespace. One test confirms that reading rejects a
 * blank keyValue.
 */
package org.ixretia.uddi.client.taxonomy.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.taxonomy.v3.struct.Categories;
import org.ixretia.uddi.client.taxonomy.v3.struct.CategorizationBag;
import org.ixretia.uddi.client.taxonomy.v3.struct.Categorization;
import org.ixretia.uddi.client.taxonomy.v3.struct.Category;
import org.ixretia.uddi.client.taxonomy.v3.struct.CategoryArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.Compatibility;
import org.ixretia.uddi.client.taxonomy.v3.struct.Find_taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.Get_taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.Save_taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.TModel;
import org.ixretia.uddi.client.taxonomy.v3.struct.Taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyDetail;
import org.ixretia.uddi.client.taxonomy.v3.struct.Validation;
import org.ixretia.uddi.client.v3.struct.Name;
import org.junit.Test;

/**
 * Writes taxonomy find, get and save requests with their categories and reads them back.
 */
public class TaxonomyStructRoundTripTest {

    /**
     * The tests only assert that this string occurs somewhere after the first character of the
     * output, not on which element it appears.
     */
    private static final String NS = "http://ixretia.com/uddi/taxonomy/v3/5.0";

    /**
     * Returns a new taxonomy on each call, so the save request and the detail never share an
     * instance. The tModel gets one key in its constructor and another through setTModelKey; the
     * save test checks that the constructor key is written as the tModelKeyV2 attribute.
     */
    static Taxonomy taxonomy() throws InvalidParameterException {
        TModel tModel = new TModel("uuid:c0b9fe13-179f-413d-8a5b-5004db8e5bb2");
        tModel.setTModelKey("uddi:example.org:colors");
        tModel.setName(new Name("Colors"));
        Taxonomy taxonomy = new Taxonomy(tModel);
        taxonomy.addCompatibility(Compatibility.businessEntity);
        taxonomy.addCategorization(Categorization.categorization);
        Validation validation = new Validation();
        Category warm = new Category("Warm", "warm");
        // Nesting Red under Warm makes the round trip cover child categories as well as top-level
        // ones.
        warm.addCategory(new Category("Red", "red"));
        validation.addCategory(warm);
        taxonomy.setValidation(validation);
        taxonomy.setCheck(Boolean.TRUE);
        return taxonomy;
    }

    @Test
    public void findGetAndSaveReadBackEqual() throws Exception {
        Find_taxonomy find = new Find_taxonomy();
        find.setName(new Name("Col%"));
        find.addCompatibility(Compatibility.tModel);
        find.addCategorization(Categorization.identifier);
        find.setCheck(Boolean.FALSE);
        assertEquals(find, Find_taxonomy.fromXML(find.toXML()));

        Get_taxonomy get = new Get_taxonomy(Boolean.TRUE);
        get.addTModelKey("uddi:example.org:colors");
        assertEquals(get, Get_taxonomy.fromXML(get.toXML()));

        Save_taxonomy save = new Save_taxonomy();
        save.setAuthInfo("authtoken:1");
        save.addTaxonomy(taxonomy());
        String xml = save.toXML();
        // indexOf > 0 also rules out a match at the very start of the text. The XML itself is
        // passed as the failure message so a mismatch shows what was written.
        assertTrue(xml, xml.indexOf("tModelKeyV2=\"uuid:c0b9fe13-179f-413d-8a5b-5004db8e5bb2\"") > 0);
        assertEquals(save, Save_taxonomy.fromXML(xml));

        TaxonomyDetail detail = new TaxonomyDetail();
        detail.addTaxonomy(taxonomy());
        assertEquals(detail, TaxonomyDetail.fromXML(detail.toXML()));
    }

    @Test
    public void validationWithEmptyCategoriesReadsBackEqual() throws Exception {
        Taxonomy taxonomy = taxonomy();
        // Checks that the detail still reads back equal when the validation holds an empty
        // category list instead of Warm and Red.
        taxonomy.getValidation().setCategoryArrayList(new CategoryArrayList());
        TaxonomyDetail detail = new TaxonomyDetail();
        detail.addTaxonomy(taxonomy);
        assertEquals(detail, TaxonomyDetail.fromXML(detail.toXML()));
    }

    @Test
    public void categoriesAndBagUseTheTaxonomyNamespace() throws Exception {
        Categories categories = new Categories();
        categories.addCategory(new Category("Blue", "blue"));
        // Categories written on their own, outside any taxonomy, are still expected to carry NS.
        String xml = categories.toXML();
        assertTrue(xml, xml.indexOf(NS) > 0);
        assertEquals(categories, Categories.fromXML(xml));

        CategorizationBag bag = new CategorizationBag();
        bag.addCategorization(Categorization.relationship);
        xml = bag.toXML();
        assertTrue(xml, xml.indexOf(NS) > 0);
        assertEquals(bag, CategorizationBag.fromXML(xml));
    }

    @Test
    public void rejectsEmptyKeyValue() throws Exception {
        Categories categories = new Categories();
        categories.addCategory(new Category("Blue", "blue"));
        try {
            // The match is case-sensitive, so only the quoted key value "blue" is replaced, not
            // the name "Blue". The test expects a value of one space to be rejected as
            // E_NAME_TOO_SHORT.
            Categories.fromXML(categories.toXML().replaceFirst("\"blue\"", "\" \""));
            fail("empty keyValue accepted");
        } catch (InvalidParameterException e) {
            assertSame(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, e.getErrorCodes());
        }
    }
}
