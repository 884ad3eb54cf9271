/*
 * Tests the value set validation request: one writes a request holding a business entity to XML
 * and expects an equal object back, the other checks how the request keeps its entity lists and
 * that check() refuses an empty request.
 */
package org.ixretia.uddi.client.valueset.validation.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.v3.struct.BusinessEntity;
import org.ixretia.uddi.client.v3.struct.CategoryBag;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.NameArrayList;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.ixretia.uddi.client.valueset.validation.v3.struct.Validate_values;
import org.junit.Test;

/**
 * Writes a value set validation request and reads it back.
 */
public class ValueSetValidationRoundTripTest {

    /**
     * Builds a business entity with a name, a key and one keyed reference in its category bag, so
     * the round trip also covers nested structures.
     */
    private static BusinessEntity entity() throws InvalidParameterException {
        BusinessEntity entity = new BusinessEntity(new NameArrayList(new Name("Acme")));
        entity.setBusinessKey("uddi:example.org:acme");
        CategoryBag bag = new CategoryBag();
        bag.addKeyedReference(new KeyedReference("uddi:example.org:colors", "red"));
        entity.setCategoryBag(bag);
        return entity;
    }

    @Test
    public void validateValuesReadsBackEqual() throws Exception {
        Validate_values validate = new Validate_values();
        validate.setAuthInfo("authtoken:1");
        validate.addBusinessEntity(entity());
        assertEquals(validate, Validate_values.fromXML(validate.toXML()));
    }

    @Test
    public void keepsOneKindOfEntityAndRejectsNone() throws Exception {
        Validate_values validate = new Validate_values();
        validate.addBusinessEntity(entity());
        // Adding a tModel after a business entity leaves only the tModel list, as the next two
        // asserts expect: the business entity list becomes null and the tModel list holds one
        // item.
        validate.addTModel(new TModel(new Name("Colors")));
        assertNull(validate.getBusinessEntityArrayList());
        assertEquals(1, validate.getTModelArrayList().size());
        try {
            // A request with neither kind of entity must fail check() with E_UNSUPPORTED.
            new Validate_values().check();
            fail("request without entities accepted");
        } catch (InvalidParameterException e) {
            assertSame(InvalidParameterErrorCodes.E_UNSUPPORTED, e.getErrorCodes());
        }
    }
}
