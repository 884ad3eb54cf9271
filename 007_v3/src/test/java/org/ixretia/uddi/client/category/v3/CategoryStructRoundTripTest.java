/*
 * Checks that a category search request and a category result list survive writing to XML and
 * reading back unchanged, and that reading rejects a keyValue that is too long. Each structure is
 * built in code, written with toXML, parsed with its class's static fromXML and compared with
 * equals.
 */
package org.ixretia.uddi.client.category.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.category.v3.struct.Category;
import org.ixretia.uddi.client.category.v3.struct.CategoryList;
import org.ixretia.uddi.client.category.v3.struct.FindQualifier;
import org.ixretia.uddi.client.category.v3.struct.Find_category;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.uddi.client.v3.struct.ListDescription;
import org.junit.Test;

/**
 * Writes a category search and its result and reads them back.
 */
public class CategoryStructRoundTripTest {

    private static final String NAICS = "uddi:uddi.org:ubr:categorization:naics:2002";

    @Test
    public void findCategoryAndResultReadBackEqual() throws Exception {
        Find_category find = new Find_category(new KeyedReference(NAICS, "33%", "Manufacturing"));
        find.addFindQualifier(FindQualifier.findByName);
        find.addFindQualifier(FindQualifier.sortByValueAsc);
        find.setMaxRows(Integer.valueOf(20));
        // Equality after the round trip needs both find qualifiers and the max row count to be
        // written and read back.
        assertEquals(find, Find_category.fromXML(find.toXML()));

        CategoryList list = new CategoryList();
        list.setListDescription(new ListDescription(2, 2, 1));
        list.addCategory(new Category(new KeyedReference(NAICS, "332", "Fabricated Metal"), Boolean.FALSE, Boolean.FALSE));
        // This category differs from the first only in its last flag, so a round trip that lost or
        // swapped the two Boolean values would break equality.
        list.addCategory(new Category(new KeyedReference(NAICS, "3321", "Forging"), Boolean.FALSE, Boolean.TRUE));
        list.setTruncated(Boolean.FALSE);
        assertEquals(list, CategoryList.fromXML(list.toXML()));
    }

    @Test
    public void rejectsOverLongKeyValue() throws Exception {
        StringBuffer value = new StringBuffer();
        for (int i = 0; i < 256; i++) {
            value.append('3');
        }
        try {
            // The request is built with a short value and its text edited to hold 256 characters,
            // so the length check inside fromXML is what gets exercised. If the writer stopped
            // emitting keyValue="33" in double quotes, replaceFirst would change nothing and fail
            // would be reached.
            Find_category.fromXML(new Find_category(new KeyedReference(NAICS, "33")).toXML().replaceFirst("keyValue=\"33\"", "keyValue=\"" + value + "\""));
            fail("over-long keyValue accepted");
        } catch (InvalidParameterException e) {
            // assertSame compares by reference, so fromXML must report the shared E_NAME_TOO_LONG
            // constant itself.
            assertSame(InvalidParameterErrorCodes.E_NAME_TOO_LONG, e.getErrorCodes());
        }
    }
}
