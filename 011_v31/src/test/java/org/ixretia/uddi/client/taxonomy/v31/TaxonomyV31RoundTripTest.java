/*
 * Tests that a v3.1 taxonomy survives being written to XML and read back. A taxonomy whose
 * transformation names a service tModel and binding template must compare equal after toXML and
 * fromXML. A taxonomy detail written with the v3.1 serialization mapping must contain the given
 * URI and read back equal through the deserialization mapping. A transformation key of 256
 * characters must be rejected on reading.
 */
package org.ixretia.uddi.client.taxonomy.v31;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.io.StringWriter;

import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyDetail;
import org.ixretia.uddi.client.taxonomy.v31.struct.ExtensionMapping;
import org.ixretia.uddi.client.taxonomy.v31.struct.Taxonomy;
import org.ixretia.uddi.client.taxonomy.v31.struct.Transformation;
import org.ixretia.uddi.client.util.UDDIIndentXmlWriter;
import org.ixretia.uddi.client.v3.struct.AccessPoint;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.junit.Test;

import com.garnetor.xml.ReaderTokenizer;

/**
 * Writes a v3.1 taxonomy with its transformation and reads it back, alone and inside a v3
 * taxonomy detail through the v3.1 mapping.
 */
public class TaxonomyV31RoundTripTest {

    /**
     * Wraps the given transformation in a taxonomy with a fixed tModel name and key, so each test
     * varies only the transformation.
     */
    private static Taxonomy taxonomy(Transformation transformation) throws InvalidParameterException {
        TModel tModel = new TModel(new Name("Colors"));
        tModel.setTModelKey("uddi:example.org:colors");
        Taxonomy taxonomy = new Taxonomy(transformation);
        taxonomy.setTModel(tModel);
        return taxonomy;
    }

    @Test
    public void taxonomyWithTransformationReadsBackEqual() throws Exception {
        TModel service = new TModel(new Name("Color mapper"));
        service.setTModelKey("uddi:example.org:colors:mapper");
        Taxonomy taxonomy = taxonomy(new Transformation(service,
                new BindingTemplate(new AccessPoint("http://example.org/map", "endPoint"))));
        assertEquals(taxonomy, Taxonomy.fromXML(taxonomy.toXML()));

        TaxonomyDetail detail = new TaxonomyDetail();
        detail.addTaxonomy(taxonomy(new Transformation("uddi:example.org:colors:v2")));
        StringWriter out = new StringWriter();
        // Writing with the v3.1 serialization mapping pairs with the deserialization mapping used
        // below to read the detail back.
        detail.toXML(new UDDIIndentXmlWriter(out, false), ExtensionMapping.serializationMapping);
        String xml = out.toString();
        // Passing the XML as the message shows the whole output when the URI is missing or sits at
        // position 0.
        assertTrue(xml, xml.indexOf("http://ixretia.com/uddi/taxonomy/v3/5.5") > 0);
        Tokenizer tokenizer = new ReaderTokenizer(new StringReader(xml));
        // fromXML on a tokenizer needs it already moved onto the first token, as
        // Helper.deserialize does after setInput.
        tokenizer.next();
        assertEquals(detail, TaxonomyDetail.fromXML(tokenizer, ExtensionMapping.deserializationMapping));
    }

    @Test
    public void rejectsOverLongTransformationKey() throws Exception {
        StringBuffer key = new StringBuffer("uddi:");
        // Starts from the 5 characters of "uddi:" and appends 251 'k's, giving a 256-character
        // key.
        while (key.length() < 256) {
            key.append('k');
        }
        String xml = taxonomy(new Transformation("uddi:short")).toXML();
        try {
            // The long key is swapped into already written XML, so the length check runs while
            // reading.
            Taxonomy.fromXML(xml.replaceFirst("uddi:short", key.toString()));
            fail("over-long tModelKey accepted");
        } catch (InvalidParameterException e) {
            assertSame(InvalidParameterErrorCodes.E_NAME_TOO_LONG, e.getErrorCodes());
        }
    }
}
