/*
 * Round-trip tests for the value set caching structures: each builds a request or value list,
 * writes it with toXML, reads it back with fromXML and expects an equal object, and one test edits
 * the XML to check that reading rejects a blank value.
 */
package org.ixretia.uddi.client.valueset.caching.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.valueset.caching.v3.struct.Get_allValidValues;
import org.ixretia.uddi.client.valueset.caching.v3.struct.ValidValuesList;
import org.junit.Test;

/**
 * Writes a value set cache request and its answer and reads them back.
 */
public class ValueSetCachingRoundTripTest {

    @Test
    public void requestAndValuesReadBackEqual() throws Exception {
        Get_allValidValues get = new Get_allValidValues("uddi:example.org:colors", "authtoken:1", "chunk-1");
        assertEquals(get, Get_allValidValues.fromXML(get.toXML()));

        ValidValuesList list = new ValidValuesList();
        list.setChunkToken("chunk-2");
        list.addKeyValue("red");
        list.addKeyValue("blue");
        assertEquals(list, ValidValuesList.fromXML(list.toXML()));
    }

    @Test
    public void rejectsBlankKeyValue() throws Exception {
        ValidValuesList list = new ValidValuesList();
        list.addKeyValue("red");
        try {
            // Replacing the text of the only keyValue with two spaces leaves a whitespace-only
            // value, which fromXML must refuse with exactly the E_NAME_TOO_SHORT code constant, as
            // assertSame checks.
            ValidValuesList.fromXML(list.toXML().replaceFirst(">red<", ">  <"));
            fail("blank keyValue accepted");
        } catch (InvalidParameterException e) {
            assertSame(InvalidParameterErrorCodes.E_NAME_TOO_SHORT, e.getErrorCodes());
        }
    }
}
